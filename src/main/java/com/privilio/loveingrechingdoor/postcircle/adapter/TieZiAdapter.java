/*
 * Draws each String in the list as one image row of item_tiezi for a list-style view. setActivity
 * hands the context and list to BaseAd, which supplies mInflater, mList and findBy as used in
 * setConvertView. The image is set again on every call, whether or not the row view is reused.
 */
package com.privilio.loveingrechingdoor.postcircle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseAd;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;

public class TieZiAdapter extends BaseAd<String> {

    public TieZiAdapter(Context mContext, List<String> ls) {
        setActivity(mContext, ls);
    }


    @Override
    protected View setConvertView(View convertView, int position) {
        ItemView itemView;
        // Inflates and looks up the ImageView only when no row view is offered for reuse. A reused
        // view gets its cached ItemView back from the tag, skipping the lookup.
        if (convertView == null) {
            itemView = new ItemView();
            convertView = mInflater.inflate(R.layout.item_tiezi, null);
            itemView.img_picture = (ImageView) findBy(convertView, R.id.img_picture);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        String entity = mList.get(position);
        Utils.setRoundedImage(entity, 10, 3, R.drawable.defalut_c, itemView.img_picture);
        return convertView;
    }


    /**
     * Row holder stored as the view's tag, caching the image view found at inflation.
     */
    class ItemView {
        private ImageView img_picture;
    }

}
