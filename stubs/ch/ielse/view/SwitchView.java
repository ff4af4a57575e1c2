/*
 * Stand-in for SwitchView (ch.ielse.view.SwitchView): a platform Switch. A tap asks the
 * OnStateChangedListener (toggleToOn/toggleToOff), which sets the state with toggleSwitch;
 * with no listener the tap toggles it directly.
 */
package ch.ielse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchView extends Switch {
    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private OnStateChangedListener mListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    public boolean isOpened() {
        return isChecked();
    }

    public void toggleSwitch(boolean open) {
        setChecked(open);
    }

    @Override
    public void toggle() {
        if (mListener == null) {
            super.toggle();
        } else if (isChecked()) {
            mListener.toggleToOff(this);
        } else {
            mListener.toggleToOn(this);
        }
    }
}
