/*
 * Stand-in for CountdownView (cn.iwgang.countdownview.CountdownView): a text showing the time
 * left as hours:minutes:seconds. updateShow shows a given time, allShowZero shows 00:00:00, and
 * start counts down from a time, once a second, until zero.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private long mEndTime;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEndTime - SystemClock.elapsedRealtime();
            updateShow(left);
            if (left > 0) {
                postDelayed(this, left % 1000 == 0 ? 1000 : left % 1000);
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millisecond) {
        removeCallbacks(mTick);
        mEndTime = SystemClock.elapsedRealtime() + millisecond;
        mTick.run();
    }

    public void updateShow(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    public void allShowZero() {
        removeCallbacks(mTick);
        updateShow(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
