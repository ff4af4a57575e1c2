/*
 * Stand-in for AndroidTagView (co.lujun.androidtagview.TagView): one tag of a
 * TagContainerLayout, a text whose click and long click go to the OnTagClickListener with the
 * tag's position and text.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TagView extends TextView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    TagView(Context context, final int position, final String text, final TagContainerLayout container) {
        super(context);
        setText(text);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (container.mOnTagClickListener != null) {
                    container.mOnTagClickListener.onTagClick(position, text);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (container.mOnTagClickListener == null) {
                    return false;
                }
                container.mOnTagClickListener.onTagLongClick(position, text);
                return true;
            }
        });
    }
}
