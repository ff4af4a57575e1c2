/*
 * Shows one page of a paged category grid. Every adapter instance shares the full category list
 * and covers only the slice starting at mIndex * mPargerSize, holding at most mPargerSize entries.
 * getView maps each cell to its global index, shows the name and picture, and attaches a click
 * handler. Tapping an entry with no app category value opens a ShareSDK share sheet for it.
 * Tapping any other entry first checks login; a signed-in user is sent to ProductAllTwoActivity
 * with the whole list, while a guest gets a login dialog whose button result handler2 turns into a
 * start of CommonActivity.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.privilio.loveingrechingdoor.activity.CommonActivity;
import com.privilio.loveingrechingdoor.activity.ProductAllTwoActivity;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.domain.IntegralHomeBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductGridViewAdapter extends BaseAdapter {

	private List<IntegralHomeBean.IntegralHome.IntegralHomeCategory> lists;
	private Context context;
	private int mIndex;
	private int mPargerSize;

	public ProductGridViewAdapter(Context context, List<IntegralHomeBean.IntegralHome.IntegralHomeCategory> lists, int mIndex, int mPargerSize) {
		this.context = context;
		this.lists = lists;
		this.mIndex = mIndex;
		this.mPargerSize = mPargerSize;
	}

	@Override
	public int getCount() {
		// Full pages report mPargerSize and the last page reports what remains. With 10 items and
		// page size 8, page 0 gives 8 because 10 > 8, and page 1 gives 10 - 8 = 2 because 10 > 16
		// is false.
		return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex
				* mPargerSize);
	}

	@Override
	public IntegralHomeBean.IntegralHome.IntegralHomeCategory getItem(int position) {
		// Turns the page-local position into an index in the shared list, so page 1 position 0
		// with page size 8 reads element 8.
		return lists.get(mIndex * mPargerSize + position);
	}

	@Override
	public long getItemId(int position) {
		return mIndex * mPargerSize + position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_gridview_integer, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.textView);
			holder.iv_nul = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This is the global index into lists. It is final so the click listener below reads the
		// same entry the cell shows.
		final int pos = position+mIndex*mPargerSize;


		if (!TextUtils.isEmpty(lists.get(pos).getName())){
			// Names of four or more characters are split after the fourth character. "abcdef"
			// shows as "abcd\nef", and a four-character name shows as "abcd" followed by an empty
			// second line.
			if (lists.get(pos).getName().length()>3){
				 holder.tv_name.setText(lists.get(pos).getName().substring(0, 4 ) +"\n" +lists.get(pos).getName().substring(4));
			}else{
				holder.tv_name.setText(lists.get(pos).getName());
			}
		}else{
			// Clearing the text keeps a recycled cell from showing the previous entry's name.
			holder.tv_name.setText("");
		}

		ImageLoader.getInstance().displayImage(lists.get(pos).getShow_pic(), holder.iv_nul, MyApplication.getInstance().getBigImageOptions());

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty category value marks the entry as a share item rather than a link to a
				// product category.
				if (TextUtils.isEmpty(lists.get(pos).getApp_category_value())) {
					oksshare(context, null, false,
							lists.get(pos).getShare_title(),
							lists.get(pos).getShare_desc(),
							lists.get(pos).getTurn(),
							lists.get(pos).getShow_pic());

				} else {
					if (toLogin()) {
						Intent intent = new Intent(context, ProductAllTwoActivity.class);
						// The whole list goes to the next screen, not just this page. The cast
						// requires the concrete list to implement Serializable, or it throws
						// ClassCastException.
						intent.putExtra("titleList", (Serializable) lists);
						intent.putExtra("captery", lists.get(pos).getApp_category_value());
						context.startActivity(intent);
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * 登陆验证
	 *
	 * @return true 验证通过，false:验证未通过
	 */
	private boolean toLogin() {
		// The result is false and a two-button dialog is shown when getUser_2() is null. In that
		// case the caller does nothing more, and going on to login is left to handler2.
		boolean flag = true;

		if (MyApplication.getInstance().getUser_2() == null) {

			UtilDialog.dialogTwoBtnContextxixi(context, "提示", "取消", "登录",
					"您还未登录，请先登录再操作", handler2, 2);

			flag = false;
		}

		return flag;

	}

	/**
	 * Receives the dialog's result. Code 2 is the value passed to the dialog in toLogin, and on
	 * that code it opens CommonActivity with KEY_FROM 0.
	 */
	private Handler handler2 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 2:

					context.startActivity(new Intent(context, CommonActivity.class)
							.putExtra("KEY_FROM", 0));
					break;
				default:
					break;
			}
		}
	};


	static class ViewHolder {
		private TextView tv_name;
		private ImageView iv_nul;

	}

	private void oksshare(final Context context, String tag, boolean silent, String title, String content, String url, String imagepath) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		// The same url serves as both the title link and the content link.
		oks.setTitleUrl(url);
		oks.setText(content);
		oks.setUrl(url);
		oks.setImageUrl(imagepath);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			}
		});
		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = platform;
				Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						platform.getName().equals(Wechat.NAME);
						return false;
					}
				});
				handler.sendMessage(msg);
				// Clears the stored authorization for the platform after each successful share, so
				// the next share through it must authorize again.
				platform.removeAccount(true);
			}

			@Override
			public void onError(Platform platform, int action, final Throwable throwable) {
				// ShareSDK callbacks may arrive off the UI thread, so the Toast is posted to the
				// main looper.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "分享 失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onCancel(final Platform platform, int action) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		// 启动分享GUI
		oks.show(context);

	}

}
