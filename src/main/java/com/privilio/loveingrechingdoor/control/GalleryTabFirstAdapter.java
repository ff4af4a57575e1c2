/*
 * Supplies image views for a looping gallery: each position wraps onto the bitmap list by modulo,
 * the bitmap is scaled to the screen width, and an item whose type entry is "1" opens a product
 * detail screen with its matching id. The type and id lists use the same position, each wrapped by
 * its own size. The two-argument constructor leaves both lists null, so none of its items opens
 * anything.
 */
package com.privilio.loveingrechingdoor.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;

import java.util.List;

public class GalleryTabFirstAdapter extends BaseAdapter {
	private List<Bitmap> pageView;
	private Context mContext;
	private List<String> types;
	private List<String> goodsess;
	public GalleryTabFirstAdapter(Context context, List<Bitmap> pageViews,
			List<String> types, List<String> goodsess) {
		mContext = context;

		pageView = pageViews;
		this.types = types;
		this.goodsess = goodsess;
	}
	
	   public GalleryTabFirstAdapter(Context c , List<Bitmap> pageViews) {   
	        mContext = c; 
	        pageView = pageViews;
	    }
	
	// Effectively endless so the gallery can scroll around in a loop
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView i;
		
		// Shifts a negative position up by one list length; with 3 bitmaps, -1 becomes 2.
		if (position < 0){  
            position = pageView.size()+ position ;  
        } 
		if (convertView == null) {
			i = new ImageView(mContext);
			i.setAdjustViewBounds(false);
			i.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			// A recycled view keeps the scale settings from when it was created, so only its image
			// and listener are replaced.
			i = (ImageView) convertView;
		}
		
		Bitmap b = pageView.get(position % pageView.size());
		String type = types == null ? null : types.get(position % types.size());
		final String goodsid = goodsess == null ? null : goodsess.get(position % goodsess.size());
		Matrix matrix = new Matrix();
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		
		int w_screen = dm.widthPixels;
		// Keeps the bitmap's aspect ratio at full screen width: a 540x300 bitmap on a 1080-pixel
		// screen gives a height of 600, so sx and sy both come to 2.
		int h_screen = (w_screen * b.getHeight()) / b.getWidth();
		float sx = ((float) w_screen / b.getWidth());
		float sy = ((float) h_screen / b.getHeight());
		matrix.postScale(sx, sy);
		Bitmap resizeBmp = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
				b.getHeight(), matrix, true);
		i.setImageBitmap(resizeBmp);
		if ("1".equals(type)) {
			i.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mContext.startActivity(new Intent(mContext,MyIntegralProductDetailActivity.class).putExtra("id", goodsid));
				}
			});
		}else{
			// An empty listener replaces any listener left on a recycled view, so a reused view
			// never keeps an earlier item's navigation.
			i.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
		return i;
	}
}
