/*
 * A single list adapter that draws rows for many different list screens. The int type passed to a
 * constructor picks the branch in getView, which decides both the row layout and the bean class
 * that each list element is cast to. Every branch follows the view-holder pattern: it inflates and
 * looks up child views only for a new row, then binds the fields of list.get(position).
 * System-message rows send read, unread and delete requests through ServerDataManager; on success
 * these update the shared list and redraw it. Order rows can confirm receipt. Some rows host a
 * nested list backed by CommonSecondAdapter, whose height is set by
 * setListViewHeightBasedOnChildren.
 */
package com.privilio.loveingrechingdoor.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.privilio.loveingrechingdoor.common.AsmImageView;
import com.privilio.loveingrechingdoor.common.TextPicture;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.AsmGoodsListBean;
import com.privilio.loveingrechingdoor.domain.AsmGoodsOrderDetailBean;
import com.privilio.loveingrechingdoor.domain.AsmGoodsOrderListBean;
import com.privilio.loveingrechingdoor.domain.AsmGoodsShopCartListBeanTwo;
import com.privilio.loveingrechingdoor.domain.AutoSpBean;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetExperienceShop;
import com.privilio.loveingrechingdoor.domain.GetFatScaleRecordListBean;
import com.privilio.loveingrechingdoor.domain.GetMyCustomerFatScaleRecordListBean;
import com.privilio.loveingrechingdoor.domain.GetMyCustomerSphygRecordListBean;
import com.privilio.loveingrechingdoor.domain.GetSmartSignSubsidyBean;
import com.privilio.loveingrechingdoor.domain.HotSpecialsBriefBean;
import com.privilio.loveingrechingdoor.domain.MyRequestDetail;
import com.privilio.loveingrechingdoor.domain.MyShareBean;
import com.privilio.loveingrechingdoor.domain.MySmartBean;
import com.privilio.loveingrechingdoor.domain.RecordInfoBean;
import com.privilio.loveingrechingdoor.domain.RequestServiceBean;
import com.privilio.loveingrechingdoor.domain.SphygHistoryRecordListBean;
import com.privilio.loveingrechingdoor.domain.SystemMsgBean;
import com.privilio.loveingrechingdoor.view.MyListView;
import com.privilio.loveingrechingdoor.view.RoundImageViewTen;
import com.privilio.loveingrechingdoor.view.Utils;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;

public class CommonAdapter extends BaseAdapter {

	/**
	 * Row count cached by getCount. It is refreshed from list whenever list is non-null; otherwise
	 * the last stored value is returned, starting at 10.
	 */
	private int size = 10;

	private Context context;

	/**
	 * Selects the branch in getView. It is assigned only by the constructors, so every row of one
	 * adapter, and every recycled convertView it gets back, comes from the same branch and carries
	 * the same ViewHolder fields.
	 */
	private int type = -1;

	/**
	 * Row data shared by getView and by the server callbacks. setContent and refresh(list) replace
	 * it, deleteitem shortens it and ReadSystemMessages and SetNoReadSystemMessages edit its
	 * elements. Each element must be the class that the current type's branch casts to, or getView
	 * throws ClassCastException.
	 */
	private List<?> list;

	/**
	 * Set through setOnSeckillClick. Only the type 404 branch calls it, when the call text of a
	 * shop row is tapped, passing that row's position and flag 0.
	 */
	private OnSeckillClick onSeckillClick;

	private SimpleDateFormat dateFormat;

	private SimpleDateFormat dateFormat2;

	private String TAG = "DEBUG";

	private int code = 1;

	private int[] value;

	private int[] img_order;

	private boolean[] result;

	public int[] first;

	protected String[] reason;

	/**
	 * Sizes value, result and img_order to list.size() and fills them with 0, false and the green
	 * plus drawable id, one slot per element. It stores neither the list nor a context; rows get
	 * their data later through setContent or refresh(list).
	 */
	public CommonAdapter(int type, List<?> list) {
		this.type = type;
		value = new int[list.size()];
		for (int i = 0; i < list.size(); i++)
			value[i] = 0;
		result = new boolean[list.size()];
		for (int i = 0; i < list.size(); i++)
			result[i] = false;
		img_order = new int[list.size()];
		for (int i = 0; i < list.size(); i++)
			img_order[i] = R.drawable.plusgreen_2x;
	}

	/**
	 * Supplies the Context used to inflate every row layout and to build toasts, resource strings
	 * and server requests. The data comes afterwards through setContent or refresh(list).
	 */
	public CommonAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * Replaces the data without notifying observers, so a list that is already on screen redraws
	 * only on its next layout pass. refresh(list) swaps the data and notifies in one call.
	 */
	public void setContent(List<?> list) {

		this.list = list;
	}

	/**
	 * 设置点击事件监听
	 */
	public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
		this.onSeckillClick = onSeckillClick;
	}

	/**
	 * Returns the current list size and stores it in size. When no list has been set, it returns
	 * the stored size instead, which is 10 until a list has been seen.
	 */
	@Override
	public int getCount() {

		if (list != null)
			size = list.size();
		return size;
	}

	@Override
	public Object getItem(int position) {

		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Builds or reuses one row and binds it to list.get(position). Every branch inflates a layout
	 * and caches its child views in a ViewHolder only when converview is null; otherwise it takes
	 * the holder back from the view's tag. Data is then bound in both cases, because a recycled
	 * view still shows the previous row. Click listeners are also replaced on each bind, so each
	 * one captures the current item and position rather than those of the row the view last
	 * displayed.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View converview, ViewGroup arg2) {

		// Types 2509 and 2508 share one search-item layout and show only a name. They differ only
		// in the bean class they cast to.
		if (type == 2509) {
			final ViewHolder holder;
			if (converview == null) {
				holder = new ViewHolder();
				converview = View.inflate(context, R.layout.activity_tab1_search_item, null);
				holder.tv1 = (TextView) converview.findViewById(R.id.activity_tab1_gra_item2_item_tv);

				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}

			HotSpecialsBriefBean.HotSpecials bean = (HotSpecialsBriefBean.HotSpecials) list.get(position);
			holder.tv1.setText(bean.getName());

		} else if (type == 2508) {
			final ViewHolder holder;
			if (converview == null) {
				holder = new ViewHolder();
				converview = View.inflate(context, R.layout.activity_tab1_search_item, null);
				holder.tv1 = (TextView) converview.findViewById(R.id.activity_tab1_gra_item2_item_tv);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}

			AutoSpBean.Sp bean = (AutoSpBean.Sp) list.get(position);
			holder.tv1.setText(bean.getName());

		} else if (type == 20) {
			// System-message rows: a front layout with content and time, plus delete and
			// read-toggle buttons. Their actions go to the three request methods below, which
			// update list and redraw on success.
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.system_item_info, null);
				holder = new ViewHolder();
				holder.lay = (LinearLayout) converview.findViewById(R.id.conversatinListview_front);
				holder.tv1 = (TextView) converview.findViewById(R.id.content);
				holder.tv2 = (TextView) converview.findViewById(R.id.time);
				holder.btnButton = (Button) converview.findViewById(R.id.conversationlist_delete);
				holder.btnButton2 = (Button) converview.findViewById(R.id.conversationlist_unread);
				holder.img = (ImageView) converview.findViewById(R.id.img);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			final SystemMsgBean.SystemMsgInfoBean item = (SystemMsgBean.SystemMsgInfoBean) list.get(position);

			final Button btnButton = holder.btnButton;
			final Button btnButton2 = holder.btnButton2;
			final TextView tv1 = holder.tv1;
			final TextView tv2 = holder.tv2;

			// Passes the delete button, context, the list size, the position and the front layout
			// to Utility.cehua. The value 2 is passed as given.
			Utility.cehua(btnButton, context, 2, list.size(), position, holder.lay);

			// Status "1" renders the row as read: grey text, and a blue button offering to mark it
			// unread. Any other status renders dark text with a yellow button offering to mark it
			// read. This branch runs on every bind, so a recycled row never keeps the colours of
			// the message it showed before.
			if (item.getStatus().equals("1") && !item.getStatus().isEmpty()) {
				tv1.setTextColor(0xff999999);
				tv2.setTextColor(0xff999999);
				btnButton2.setText("设为未读");
				btnButton2.setBackgroundResource(R.color.blue);

			} else {
				tv1.setTextColor(0xff333333);
				tv2.setTextColor(0xff333333);
				btnButton2.setText("设为已读");
				btnButton2.setBackgroundResource(R.color.yellow);
			}

			// The request is chosen from the button's current label, which the status check above
			// just set. The labels and the two comparisons here must therefore stay identical, or
			// a tap sends no request at all.
			holder.btnButton2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (btnButton2.getText().equals("设为未读")) {
						SetNoReadSystemMessages(item.getId(), position);
					} else if (btnButton2.getText().equals("设为已读")) {
						ReadSystemMessages(item.getId(), position);
					}

				}
			});
			holder.btnButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DeleteSystemMessages(item.getId(), position);
				}
			});

			// Registering even an empty listener makes the front layout clickable, so taps on it
			// are handled here and are not passed to the list as item clicks.
			holder.lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
			holder.tv1.setText(item.getContent());
			holder.tv2.setText(item.getTime());

		} else if (type == 43) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.record_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.time);
				holder.tv2 = (TextView) converview.findViewById(R.id.special_name);
				holder.tv3 = (TextView) converview.findViewById(R.id.money);
				holder.tv4 = (TextView) converview.findViewById(R.id.status);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}

			// Transaction rows. A money string starting with "-", such as "-12.00", gets the minus
			// colour; any other value, such as "30.00", gets the charge colour.
			RecordInfoBean.RecordInfoDataBean.RecordInfoDataItemBean bean = (RecordInfoBean.RecordInfoDataBean.RecordInfoDataItemBean) list.get(position);

			holder.tv1.setText(bean.getCreatetime());
			holder.tv2.setText(bean.getName());

			if (bean.getMoney().startsWith("-"))
				holder.tv3.setTextColor(context.getResources().getColor(R.color.money_minus));
			else
				holder.tv3.setTextColor(context.getResources().getColor(R.color.money_charge));
			holder.tv3.setText(bean.getMoney());
			// Uses the fixed success text unless Utility.isNull rejects statusmemo, in which case
			// the bean's own status memo is shown.
			String statusString = "交易成功";
			if (!Utility.isNull(bean.statusmemo))
				statusString = bean.statusmemo;
			holder.tv4.setText(statusString);

		} else if (type == 2504) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.myshare_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.myshare_name);
				holder.tv2 = (TextView) converview.findViewById(R.id.myshare_money);
				holder.tv3 = (TextView) converview.findViewById(R.id.myshare_createtime);
				holder.tv4 = (TextView) converview.findViewById(R.id.myshare_statusmemo);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}

			MyShareBean.Share_List.MyShare bean = (MyShareBean.Share_List.MyShare) list.get(position);

			holder.tv1.setText(bean.getName());
			holder.tv2.setText(bean.getMoney());
			holder.tv3.setText(bean.getCreatetime());
			holder.tv4.setText(bean.getStatusmemo());

		} else if (type == 9000) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.lv_sphyg_record, null);
				holder = new ViewHolder();
				holder.iv_1 = (ImageView) converview.findViewById(R.id.img_show_result);
				holder.tv1 = (TextView) converview.findViewById(R.id.tv_date);
				holder.tv2 = (TextView) converview.findViewById(R.id.tv_time);
				holder.tv3 = (TextView) converview.findViewById(R.id.tv_high_presure);
				holder.tv4 = (TextView) converview.findViewById(R.id.tv_low_presure);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}

			SphygHistoryRecordListBean.SphygHistoryRecordList.SphygHistoryRecordListItem bean = (SphygHistoryRecordListBean.SphygHistoryRecordList.SphygHistoryRecordListItem) list.get(position);
			holder.tv1.setText(bean.getDate());
			holder.tv2.setText(bean.getTime());
			holder.tv3.setText(bean.getSystolic_pressure());
			holder.tv4.setText(bean.getDiastolic_pressure());

			// Maps each of the seven blood-pressure level labels to its matching result drawable.
			// Switching on a String compares with equals, so the label must match exactly.
			switch (bean.getStatusMemo()) {
			case "偏低":
				holder.iv_1.setImageResource(R.drawable.record_sphyg_low_2x);
				break;
			case "正常":
				holder.iv_1.setImageResource(R.drawable.record_sphyg_normal_2x);
				break;
			case "偏高":
				holder.iv_1.setImageResource(R.drawable.record_sphyg_hight_2x);
				break;
			case "较高":
				holder.iv_1.setImageResource(R.drawable.record_sphyg_very_hight2x);
				break;
			case "很高":
				holder.iv_1.setImageResource(R.drawable.record_sphyg_highter2x);
				break;
			case "极高":
				holder.iv_1.setImageResource(R.drawable.record_sphyg_highest_2x);
				break;
			case "未知":
				holder.iv_1.setImageResource(R.drawable.record_sphyg_unknow2x);
				break;
			}

		} else if (type == 404) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.item_shop_choose, null);
				holder = new ViewHolder();
				holder.lay = (LinearLayout) converview.findViewById(R.id.ll_context);
				holder.lay2 = (LinearLayout) converview.findViewById(R.id.ll_address);
				holder.img = (ImageView) converview.findViewById(R.id.jiantou);
				holder.tv1 = (TextView) converview.findViewById(cn.smssdk.gui.R.id.tv_name);
				holder.tv2 = (TextView) converview.findViewById(R.id.tv_address);
				holder.tv3 = (TextView) converview.findViewById(cn.smssdk.gui.R.id.tv_phone);
				holder.tv4 = (TextView) converview.findViewById(R.id.tv_call);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			GetExperienceShop.ListBean bean = (GetExperienceShop.ListBean) list.get(position);
			holder.tv1.setText(bean.getName());
			holder.tv2.setText(bean.getAddress());
			holder.tv3.setText(bean.getPhone());
			holder.img.setBackgroundResource(R.drawable.right_jiantou);
			// The call text does not dial anything itself. It hands the row position, with flag 0,
			// to the OnSeckillClick set by the owner, so the owner must set that listener before
			// the rows can be tapped.
			holder.tv4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onSeckillClick.onSeckillClick(position, 0);
				}
			});
			// Tapping the row toggles the address panel between GONE and VISIBLE and swaps the
			// arrow to match: down when open, right when closed. This open or closed state is held
			// only in the views themselves.
			holder.lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (holder.lay2.getVisibility() == View.GONE) {
						holder.lay2.setVisibility(View.VISIBLE);
						holder.img.setBackgroundResource(R.drawable.down_jiantou);
					} else {
						holder.lay2.setVisibility(View.GONE);
						holder.img.setBackgroundResource(R.drawable.right_jiantou);
					}
				}
			});
		} else if (type == 401) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.item_my_smart, null);
				holder = new ViewHolder();
				holder.img = (ImageView) converview.findViewById(R.id.avatar_img);
				holder.tv1 = (TextView) converview.findViewById(R.id.title);
				holder.tv2 = (TextView) converview.findViewById(R.id.tv_explain);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			MySmartBean bean = (MySmartBean) list.get(position);
			// The bean supplies a drawable resource id rather than a URL, and it is set as the
			// image's background.
			holder.img.setBackgroundResource(bean.getImageID());
			holder.tv1.setText(bean.getTitle());
			holder.tv2.setText(bean.getExplain());
		} else if (type == 128) {

		} else if (type == 135) {
			final ViewHolder holder;
			if (converview == null) {
				holder = new ViewHolder();
				converview = View.inflate(context, R.layout.integral_product_details_item, null);

				holder.btnButton = (Button) converview.findViewById(R.id.btn_category);

				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}

			// Here the list holds plain Strings, one button label per element.
			String name = (String) list.get(position);
			holder.btnButton.setText(name);
		} else if (type == 129) {
			final ViewHolder holder;
			if (converview == null) {
				holder = new ViewHolder();
				converview = View.inflate(context, R.layout.integral_mall_home_list_item, null);
				holder.img = (ImageView) converview.findViewById(R.id.head_img);
				holder.tv1 = (TextView) converview.findViewById(cn.smssdk.gui.R.id.tv_title);
				holder.tv2 = (TextView) converview.findViewById(R.id.tv_vcurrency);
				holder.tv3 = (TextView) converview.findViewById(R.id.tv_price);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}

			AsmGoodsListBean.AsmGoodsListItemBean.AsmGoddsListItem bean = (AsmGoodsListBean.AsmGoodsListItemBean.AsmGoddsListItem) list.get(position);
			if (Utility.isNotNull(bean.getShow_pic())) {
				if (bean.getShow_pic().startsWith("http://")) {
					Utility.loadImage(bean.getShow_pic(), holder.img);
				} else {
					Utility.loadImage(context.getResources().getString(R.string.head).concat(bean.getShow_pic()), holder.img);
				}
			}
			holder.tv1.setText(bean.getTitle());
			holder.tv2.setText(bean.getVcurrency());
			holder.tv3.setText(bean.getPrice() + "元");
		} else if (type == 131) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.integral_product_record_item, null);
				holder = new ViewHolder();
				holder.avatarImg = (RoundImageViewTen) converview.findViewById(R.id.avatar_img);
				holder.tv1 = (TextView) converview.findViewById(cn.smssdk.gui.R.id.tv_title);
				holder.tv2 = (TextView) converview.findViewById(R.id.tv_price);
				holder.tv3 = (TextView) converview.findViewById(R.id.pay_status);
				holder.tv4 = (TextView) converview.findViewById(R.id.tv_time);
				holder.tv5 = (TextView) converview.findViewById(R.id.tv_num);
				holder.tv6 = (TextView) converview.findViewById(R.id.tv_fahuo_status);
				holder.tv7 = (TextView) converview.findViewById(R.id.tv_comfirm_fahuo);

				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}

			final AsmGoodsOrderListBean.ResultBean.ListBean bean = (AsmGoodsOrderListBean.ResultBean.ListBean) list.get(position);

			if (Utility.isNotNull(bean.getGoods_show_pic())) {
				String headImgurl;
				if (bean.getGoods_show_pic().startsWith("http://")) {
					headImgurl = bean.getGoods_show_pic();
				} else {
					headImgurl = context.getResources().getString(R.string.head).concat(bean.getGoods_show_pic());
				}
				// Loads the image asynchronously and sets it only in onLoadingComplete, after
				// Utility.toRoundBitmap reshapes it. The final local copy lets the anonymous
				// listener reach the holder's image view.
				final RoundImageViewTen imageView = holder.avatarImg;
				ImageLoader.getInstance().loadImage(headImgurl, null, null, new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						imageView.setImageBitmap(Utility.toRoundBitmap(loadedImage));
					}
				});
			}
			holder.tv1.setText(bean.getGoods_title());
			holder.tv2.setText("￥" + bean.getGoods_price());

			// Only "0" and "1" set a pay-status text. An empty or other value leaves tv3 as it
			// was.
			if (!TextUtils.isEmpty(bean.getPay_status())) {
				if (bean.getPay_status().equals("0")) {
					holder.tv3.setText("未支付");
				} else if (bean.getPay_status().equals("1")) {
					holder.tv3.setText("已支付");
				}
			}

			holder.tv4.setText(bean.getCreatetime());
			holder.tv5.setText("x " + bean.getNum());

			// Hides the confirm-receipt text and removes its listener before checking the status.
			// Without this, a recycled row from a shipped order would keep a visible button that
			// confirms the wrong order.
			holder.tv7.setVisibility(View.GONE);
			holder.tv7.setOnClickListener(null);
			// Order status codes map to shipped ("1"), not shipped ("0"), received ("5"), cannot
			// ship ("-1") and returned ("-2"). Only the shipped state shows the confirm button,
			// which sends the row's relationship_id to confirmShouHuo.
			if (bean.getStatus().equals("1")) {
				holder.tv6.setText("已发货");
				holder.tv7.setVisibility(View.VISIBLE);
				holder.tv7.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmShouHuo(bean.getRelationship_id());
					}
				});

			} else if (bean.getStatus().equals("0")) {
				holder.tv6.setText("未发货");
			} else if (bean.getStatus().equals("5")) {
				holder.tv6.setText("已收货");
			} else if (bean.getStatus().equals("-1")) {
				holder.tv6.setText("不能发货");
			}else if (bean.getStatus().equals("-2")) {
				holder.tv6.setText("退货");
			}
		} else if (type == 150) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.sphyg_vcurrency_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(cn.smssdk.gui.R.id.tv_title);
				holder.tv2 = (TextView) converview.findViewById(R.id.tv_all_take);
				holder.tv4 = (TextView) converview.findViewById(R.id.tv_all_notake);
				holder.tv3 = (TextView) converview.findViewById(R.id.tv_all_day);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			GetSmartSignSubsidyBean.SmartSignSubsidy bean = (GetSmartSignSubsidyBean.SmartSignSubsidy) list.get(position);
			holder.tv1.setText(bean.getName());
			holder.tv2.setText(bean.getTake_subsidy());
			holder.tv4.setText(bean.getRemain_subsidy());
			holder.tv3.setText(bean.getSign_count());
		} else if (type == 126) {
			final ViewHolder holder;

			if (converview == null) {
				converview = View.inflate(context, R.layout.my_sphyg_home_record_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.sendtime);
				holder.tv2 = (TextView) converview.findViewById(R.id.tv_sign);
				holder.lv_listview = (MyListView) converview.findViewById(R.id.lv_listview);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			// Each day's row nests a list of that day's readings. A new CommonSecondAdapter of
			// type 127 is built on every bind, because the recycled inner list view would
			// otherwise still hold the previous day's data.
			SphygHistoryRecordListBean.SphygHistoryRecordList bean = (SphygHistoryRecordListBean.SphygHistoryRecordList) list.get(position);
			holder.tv1.setText(bean.getDate());
			// An is_sign of 0 shows the not-signed text; any other value shows signed. Both cases
			// use the same background colour.
			if (bean.getIs_sign() == 0) {
				holder.tv2.setText("未签到");
				holder.tv2.setBackgroundResource(R.color.bg);
			} else {
				holder.tv2.setText("已签到");
				holder.tv2.setBackgroundResource(R.color.bg);
			}
			CommonSecondAdapter mAdapter = new CommonSecondAdapter(context, 127);
			mAdapter.setContent(bean.getList());
			holder.lv_listview.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
			// Sets the nested list's height to the sum of its rows, so that all readings show
			// inside this row instead of in a scrolling window of one row's height.
			setListViewHeightBasedOnChildren(holder.lv_listview);

		} else if (type == 145) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.sphyg_data, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.sendtime);
				holder.lv_listview = (MyListView) converview.findViewById(R.id.lv_listview);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			GetMyCustomerSphygRecordListBean.GetMyCustomerSphygRecordList bean = (GetMyCustomerSphygRecordListBean.GetMyCustomerSphygRecordList) list.get(position);
			holder.tv1.setText(bean.getDate());
			// Types 145, 148 and 144 follow the same nested pattern with inner types 147, 149 and
			// 146. They do not call the height helper, and 148 leaves tv1 unset.
			CommonSecondAdapter mAdapter = new CommonSecondAdapter(context, 147);
			mAdapter.setContent(bean.getList());
			holder.lv_listview.setAdapter(mAdapter);

		} else if (type == 148) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.fat_measure, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.sendtime);
				holder.lv_listview = (MyListView) converview.findViewById(R.id.lv_listview);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			GetFatScaleRecordListBean bean = (GetFatScaleRecordListBean) list.get(position);
			CommonSecondAdapter mAdapter = new CommonSecondAdapter(context, 149);
			mAdapter.setContent(bean.getList());
			holder.lv_listview.setAdapter(mAdapter);

		} else if (type == 144) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.fat_data, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.sendtime);
				holder.lv_listview = (MyListView) converview.findViewById(R.id.lv_listview);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
			dateFormat2 = new SimpleDateFormat("yyyyMMdd");
			GetMyCustomerFatScaleRecordListBean.GetMyCustomerFatScaleRecordList bean = (GetMyCustomerFatScaleRecordListBean.GetMyCustomerFatScaleRecordList) list.get(position);
			holder.tv1.setText(bean.getDate());
			CommonSecondAdapter mAdapter = new CommonSecondAdapter(context, 146);
			mAdapter.setContent(bean.getList());
			holder.lv_listview.setAdapter(mAdapter);

		} else if (type == 29) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.daipiyuyue, null);
				holder = new ViewHolder();
				holder.img = (ImageView) converview.findViewById(R.id.iv_head);
				holder.tv1 = (TextView) converview.findViewById(R.id.tv_single);
				holder.tv2 = (TextView) converview.findViewById(R.id.tv_content);
				holder.tv6 = (TextView) converview.findViewById(R.id.tv_server);
				holder.tv3 = (TextView) converview.findViewById(R.id.tv_time);
				holder.tv4 = (TextView) converview.findViewById(R.id.tv_distance);
				holder.tv5 = (TextView) converview.findViewById(R.id.tv_browse);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			// Recolours the status badge's background. That background must be a GradientDrawable
			// (for example a shape drawable), or the cast throws ClassCastException.
			GradientDrawable myGrad = (GradientDrawable) holder.tv6.getBackground();
			myGrad.setColor(0xffc1a386);

			Log.e("Comparams==>", "SERVICE_TABTWO_RECEIVED");
			RequestServiceBean.RequestServiceItemBean bean = (RequestServiceBean.RequestServiceItemBean) list.get(position);

			if (Utility.isNotNull(bean.getAvatar())) {
				String headImgurl;
				if (bean.getAvatar().startsWith("http://")) {
					headImgurl = bean.getAvatar();
				} else {
					headImgurl = context.getResources().getString(R.string.head).concat(bean.getAvatar());
				}
				Utility.loadImage(headImgurl, holder.img);
			} else
				holder.img.setImageResource(R.drawable.default_avatar);
			Log.e("Comparams==>", "SERVICE_TABTWO_RECEIVED");
			holder.tv1.setText("抢单" + bean.getAnswer_count());

			// With at least one attachment, an inline image tag is appended to the title, whose
			// src is the drawable's integer resource id. The result goes through
			// TextPicture.getSpanned before it is set. For example, title T becomes T<img
			// src="id">. A non-empty sgoods_sid makes sgoodstitle the text instead of title.
			if (bean.getAttach_link() != null && bean.getAttach_link().size() > 0) {
				if (!"".equals(bean.getSgoods_sid())) {
					String str1;
					str1 = bean.getSgoodstitle() + "<img src=\"" + R.drawable.inline_img_icon + "\">";
					holder.tv2.setText(TextPicture.getSpanned(str1, context));
				} else {
					String str;
					str = bean.getTitle() + "<img src=\"" + R.drawable.inline_img_icon + "\">";
					holder.tv2.setText(TextPicture.getSpanned(str, context));
				}

			} else {
				if (!"".equals(bean.getSgoods_sid())) {
					holder.tv2.setText(bean.getSgoodstitle());
				} else {
					holder.tv2.setText(bean.getTitle());
				}
			}
			Log.e("Comparams==>", "SERVICE_TABTWO_RECEIVED");
			// Elapsed time is the current epoch milliseconds minus update_time as parsed by
			// Utility.getDaytimeLong, and Utility.calcateTime formats it for display.
			String str_time = Utility.calcateTime(System.currentTimeMillis() - Utility.getDaytimeLong(bean.getUpdate_time()));
			holder.tv3.setText(str_time);
			Log.e("Comparams==>", "SERVICE_TABTWO_RECEIVED");
			// The distance is computed only when both the device's stored coordinates and the
			// bean's lat and lng pass isNotNull. Double.valueOf throws NumberFormatException on
			// any value that is not numeric. When the check fails, tv4 keeps its previous text.
			if (Utility.isNotNull(Utility.Currentlat) && Utility.isNotNull(Utility.Currentlon) && Utility.isNotNull(bean.getLat()) && Utility.isNotNull(bean.getLng())) {
				holder.tv4.setText(Utility.autoChangeUnit(Utility.GetDistance(Double.valueOf(Utility.Currentlat), Double.valueOf(Utility.Currentlon), Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng()))));
			}
			Log.e("Comparams==>", "SERVICE_TABTWO_RECEIVED");
			holder.tv5.setText("浏览" + bean.getView_count());
			holder.tv6.setText(bean.getStatusmemo());
		} else if (type == 27) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.hasfinished_request_item, null);
				holder = new ViewHolder();
				holder.img = (ImageView) converview.findViewById(R.id.iv_head);
				holder.tv1 = (TextView) converview.findViewById(R.id.tv_single);
				holder.tv2 = (TextView) converview.findViewById(R.id.tv_content);
				holder.tv6 = (TextView) converview.findViewById(R.id.tv_server);
				holder.tv3 = (TextView) converview.findViewById(R.id.tv_time);
				holder.tv4 = (TextView) converview.findViewById(R.id.tv_distance);
				holder.tv5 = (TextView) converview.findViewById(R.id.tv_browse);
				holder.img2 = (ImageView) converview.findViewById(R.id.iv_0);
				holder.img3 = (ImageView) converview.findViewById(R.id.iv_1);
				holder.tv7 = (TextView) converview.findViewById(R.id.tv_price);
				holder.tv8 = (TextView) converview.findViewById(R.id.tv_make);
				holder.tv9 = (TextView) converview.findViewById(R.id.lborder);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			// Finished-request rows reuse the type 29 binding, but first reset the price, make,
			// image, count and browse views to their default visibility. A recycled row that last
			// showed a goods request would otherwise keep those views hidden.
			GradientDrawable yGrad = (GradientDrawable) holder.tv8.getBackground();
			yGrad.setColor(0xff4dc186);
			holder.tv9.setBackgroundColor(0xffdddddd);
			holder.tv7.setVisibility(View.GONE);
			holder.tv8.setVisibility(View.GONE);
			holder.img2.setVisibility(View.VISIBLE);
			holder.img3.setVisibility(View.VISIBLE);
			holder.tv1.setVisibility(View.VISIBLE);
			holder.tv5.setVisibility(View.VISIBLE);
			GradientDrawable myGrad = (GradientDrawable) holder.tv6.getBackground();
			myGrad.setColor(0xffdddddd);

			Log.e("Comparams==>", "SERVICE_TABTWO_RECEIVED");
			RequestServiceBean.RequestServiceItemBean bean = (RequestServiceBean.RequestServiceItemBean) list.get(position);

			if (Utility.isNotNull(bean.getAvatar())) {
				String headImgurl;
				if (bean.getAvatar().startsWith("http://")) {
					headImgurl = bean.getAvatar();
				} else {
					headImgurl = context.getResources().getString(R.string.head).concat(bean.getAvatar());
				}
				Utility.loadImage(headImgurl, holder.img);
			} else
				holder.img.setImageResource(R.drawable.default_avatar);
			Log.e("Comparams==>", "SERVICE_TABTWO_RECEIVED");
			holder.tv1.setText("抢单" + bean.getAnswer_count());

			if (bean.getAttach_link() != null && bean.getAttach_link().size() > 0) {
				if (!"".equals(bean.getSgoods_sid())) {
					String str1;
					str1 = bean.getSgoodstitle() + "<img src=\"" + R.drawable.inline_img_icon + "\">";
					holder.tv2.setText(TextPicture.getSpanned(str1, context));
				} else {
					String str;
					str = bean.getTitle() + "<img src=\"" + R.drawable.inline_img_icon + "\">";
					holder.tv2.setText(TextPicture.getSpanned(str, context));
				}

			} else {
				if (!"".equals(bean.getSgoods_sid())) {
					holder.tv2.setText(bean.getSgoodstitle());
				} else {
					holder.tv2.setText(bean.getTitle());
				}
			}
			Log.e("Comparams==>", "SERVICE_TABTWO_RECEIVED");
			String str_time = Utility.calcateTime(System.currentTimeMillis() - Utility.getDaytimeLong(bean.getUpdate_time()));
			holder.tv3.setText(str_time);
			Log.e("Comparams==>", "SERVICE_TABTWO_RECEIVED");
			if (Utility.isNotNull(Utility.Currentlat) && Utility.isNotNull(Utility.Currentlon) && Utility.isNotNull(bean.getLat()) && Utility.isNotNull(bean.getLng())) {
				holder.tv4.setText(Utility.autoChangeUnit(Utility.GetDistance(Double.valueOf(Utility.Currentlat), Double.valueOf(Utility.Currentlon), Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng()))));
			}
			Log.e("Comparams==>", "SERVICE_TABTWO_RECEIVED");
			holder.tv5.setText("浏览" + bean.getView_count());
			// Goods requests, marked by a non-null sgoods_sid, swap the images, count and browse
			// texts for the price and make texts.
			if (Utility.isNotNull(bean.getSgoods_sid())) {
				holder.tv7.setVisibility(View.VISIBLE);
				holder.tv8.setVisibility(View.VISIBLE);
				holder.img2.setVisibility(View.GONE);
				holder.img3.setVisibility(View.GONE);
				holder.tv1.setVisibility(View.GONE);
				holder.tv5.setVisibility(View.GONE);
				// Shows the bid with a currency sign only when it is non-empty, not just
				// whitespace, and not "0.00". For example, "15.00" gives "￥15.00", while "0.00" or
				// "  " gives the negotiable text.
				if (!bean.getMybidding().equals("") && bean.getMybidding().trim().length() > 0 && !bean.getMybidding().equals("0.00"))
					holder.tv7.setText("￥" + bean.getMybidding());
				else
					holder.tv7.setText(" 面议");
			}
			holder.tv6.setText(bean.getStatusmemo());
		} else if (type == 133) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.integral_product_pay_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.tv_price);
				holder.tv2 = (TextView) converview.findViewById(cn.smssdk.gui.R.id.tv_title);
				holder.tv3 = (TextView) converview.findViewById(R.id.tv_num);
				holder.img = (ImageView) converview.findViewById(R.id.iv_icon);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			final AsmGoodsOrderDetailBean.AsmGoodsOrderDetail.GoodsList bean = (AsmGoodsOrderDetailBean.AsmGoodsOrderDetail.GoodsList) list.get(position);
			// The line total is the float product of the price and quantity strings. Price "2.5"
			// and num "3" give 7.5f, which concatenation prints as "7.5". Float.parseFloat throws
			// NumberFormatException on text that is not numeric and NullPointerException on null.
			holder.tv1.setText("" + Float.parseFloat(bean.getPrice()) * Float.parseFloat(bean.getNum()));
			holder.tv2.setText("" + bean.getTitle());
			holder.tv3.setText("×" + bean.getNum());
			Utils.setRoundedImage(bean.getShow_pic(), 10, 3, R.drawable.defalut_c, holder.img);
		} else if (type == 10204) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.caizuan_product_pay_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.tv_price);
				holder.tv2 = (TextView) converview.findViewById(cn.smssdk.gui.R.id.tv_title);
				holder.tv3 = (TextView) converview.findViewById(R.id.tv_num);
				holder.img = (ImageView) converview.findViewById(R.id.iv_icon);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			final AsmGoodsOrderDetailBean.AsmGoodsOrderDetail.GoodsList bean = (AsmGoodsOrderDetailBean.AsmGoodsOrderDetail.GoodsList) list.get(position);
			// Same line total, scaled by 100 and labelled in the other currency. Price "2.5" and
			// num "3" give 2.5 × 100 × 3 = 750.0f, shown as "750.0彩钻".
			holder.tv1.setText(Float.parseFloat(bean.getPrice()) * 100 * Float.parseFloat(bean.getNum()) + "彩钻");
			holder.tv2.setText("" + bean.getTitle());
			holder.tv3.setText("×" + bean.getNum());
			Utils.setRoundedImage(bean.getShow_pic(), 10, 3, R.drawable.defalut_c, holder.img);
		} else if (type == 138) {
			final ViewHolder holder;
			if (converview == null) {
				converview = View.inflate(context, R.layout.integral_product_pay_item, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) converview.findViewById(R.id.tv_price);
				holder.tv2 = (TextView) converview.findViewById(cn.smssdk.gui.R.id.tv_title);
				holder.tv3 = (TextView) converview.findViewById(R.id.tv_num);
				converview.setTag(holder);
			} else {
				holder = (ViewHolder) converview.getTag();
			}
			final AsmGoodsShopCartListBeanTwo.ResultBean.ListBean bean = (AsmGoodsShopCartListBeanTwo.ResultBean.ListBean) list.get(position);
			// Cart rows reuse the pay-item layout but show no image. The total is price × num with
			// a currency sign, for example "￥7.5".
			holder.tv1.setText("￥" + Float.parseFloat(bean.getPrice()) * Float.parseFloat(bean.getNum()));
			holder.tv2.setText("" + bean.getTitle());
			holder.tv3.setText("×" + bean.getNum());
		} else if (type == 132) {
			// Inflates the fat-scale row and tags it with an empty holder, but binds no data. The
			// row shows the layout's default content.
			if (converview == null) {
				converview = View.inflate(context, R.layout.my_fat_scale_home_item, null);
				final ViewHolder holder = new ViewHolder();
				converview.setTag(holder);
			} else {
				final ViewHolder holder = (ViewHolder) converview.getTag();
			}

		}
		System.gc();
		return converview;
	}

	/**
	 * Asks the server to delete one system message. The request carries only the message id, goes
	 * to the DeleteSystemMessages endpoint as httpType 4 without encryption, and is parsed into
	 * MyRequestDetail. The last two arguments of getDataFromServer are passed as given.
	 */
	private void DeleteSystemMessages(String id, final int position) {
		try {
			RequestBean requestBean = new RequestBean();

			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			requestDataMap.put("id", id);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(context);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("DeleteSystemMessages");
			requestBean.setParseClass(MyRequestDetail.class);
			// A new ServerDataManager is built for every request, pointed at the R.string.host_url
			// base address.
			ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServer(requestBean, new DataCallback<MyRequestDetail>() {

				@Override
				public void processData(int paramInt, MyRequestDetail bean, String paramString) {
					// A null bean is reported as a network error. Code "0" shows the server's
					// message and removes the row at the position captured when the row was bound.
					// Any other code shows the message and leaves the list as it is.
					if (bean != null) {
						if (bean.getCode().equals("0")) {
							Toast.makeText(context, bean.getMessage(), Toast.LENGTH_LONG).show();
							deleteitem(position);
						} else {
							Toast.makeText(context, bean.getMessage(), Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(context, "网络链接错误", Toast.LENGTH_LONG).show();
					}

				}
			}, "请稍后", false);
		} catch (Exception e) {
			// Failures while building or sending the request are only logged under TAG, so the
			// user sees nothing.
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Marks one message read on the server, using the same request shape as DeleteSystemMessages.
	 * The server's message is toasted whenever a bean comes back, whatever its code.
	 */
	private void ReadSystemMessages(String id, final int position) {
		try {
			RequestBean requestBean = new RequestBean();

			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			requestDataMap.put("id", id);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(context);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("ReadSystemMessages");
			requestBean.setParseClass(MyRequestDetail.class);
			ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServer(requestBean, new DataCallback<MyRequestDetail>() {

				@Override
				public void processData(int paramInt, MyRequestDetail bean, String paramString) {
					if (bean != null) {
						Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
						// On success the row's status becomes "1" and the list is redrawn. getView
						// then greys the row and relabels its button to offer mark-unread.
						if (bean.getCode().equals("0")) {
							((SystemMsgBean.SystemMsgInfoBean) list.get(position)).setStatus("1");
							refresh(list);
						}
					} else {
						Toast.makeText(context, "网络链接错误", Toast.LENGTH_SHORT).show();
					}

				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Mirror of ReadSystemMessages. On code "0" it sets status "0", so the redrawn row shows dark
	 * text and offers mark-read again.
	 */
	private void SetNoReadSystemMessages(String id, final int position) {
		try {
			RequestBean requestBean = new RequestBean();

			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			requestDataMap.put("id", id);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(context);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("SetNoReadSystemMessages");
			requestBean.setParseClass(MyRequestDetail.class);
			ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServer(requestBean, new DataCallback<MyRequestDetail>() {

				@Override
				public void processData(int paramInt, MyRequestDetail bean, String paramString) {
					if (bean != null) {
						Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
						if (bean.getCode().equals("0")) {
							((SystemMsgBean.SystemMsgInfoBean) list.get(position)).setStatus("0");
							refresh(list);
						}
					} else {
						Toast.makeText(context, "网络链接错误", Toast.LENGTH_SHORT).show();
					}

				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * Cache of a row's child views, stored in the row's tag. One class serves every type: each
	 * branch fills only the fields its layout has, and because type is fixed per adapter, a
	 * recycled view's holder always has the fields its branch reads.
	 */
	public class ViewHolder {

		RoundImageViewTen avatarImg;

		TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9;

		ImageView img, img2, img3;

		Button btnButton, btnButton2;

		MyListView lv_listview;

		public LinearLayout lay3;

		LinearLayout lay, lay2;

		AsmImageView aimg;

		ImageView iv_1;

	}

	/**
	 * Callback for row actions, receiving the row position and an action flag. The type 404 branch
	 * sends flag 0.
	 */
	public interface OnSeckillClick {
		public void onSeckillClick(int position, int flag);
	}

	/**
	 * Redraws the current rows without changing the data. Used after editing list elements in
	 * place.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * Replaces the data and redraws in one step. The message callbacks pass the same list back
	 * after changing an element's status.
	 */
	public void refresh(List<?> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Removes the element at position from the shared list and calls notifyDataSetInvalidated
	 * rather than notifyDataSetChanged. A list that does not support remove throws
	 * UnsupportedOperationException.
	 */
	protected void deleteitem(int position) {
		list.remove(position);
		notifyDataSetInvalidated();
	}

	/**
	 * Gives a ListView a fixed height equal to all its rows plus the dividers between them, so
	 * that it shows every row without scrolling.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// getView is called with a null convertView for each position, so every row is inflated
		// and bound again just to be measured.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Passing 0 for both specs measures the row as UNSPECIFIED, so it reports its natural
			// height rather than one limited by its parent.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Uses one divider fewer than the row count. For example, three rows of 40 px with a 1 px
		// divider give 120 + 1 × 2 = 122 px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Tells the server that the order behind relationship_id has been received. The request goes
	 * to AsmGoodsHasReceipt as httpType 4 without encryption, and the reply is parsed into
	 * BaseParserBean.
	 */
	private void confirmShouHuo(String id) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> available = new LinkedHashMap<String, Object>();
			available.put("relationship_id", id);
			requestBean.setRequestDataMap(available);
			requestBean.setContext(context);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("AsmGoodsHasReceipt");
			requestBean.setParseClass(BaseParserBean.class);
			ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_url), null, null);

			dataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {

				@Override
				public void processData(int paramInt, BaseParserBean bean, String paramString) {
					if (bean != null) {
						// A message is shown only when the code is "-1" and the message is not
						// null. Any other code produces no toast, and the row is not redrawn.
						if ("-1".equals(bean.getCode()) && Utility.isNotNull(bean.getMessage())) {
							Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();

						}

					} else { // 网络错误
						// A null bean means nothing could be parsed, so the network-unavailable
						// string resource is shown.
						Toast.makeText(context, context.getResources().getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show();
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

}
