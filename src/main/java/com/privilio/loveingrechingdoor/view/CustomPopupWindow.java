/*
 * Builds a popup panel for a product detail screen. For flag 135, 137 or 1002 it inflates a
 * purchase panel filled from the hosting activity's goods detail; for any other flag it inflates a
 * three-button panel. In the purchase panel the user picks a goods attribute from a tag list,
 * which updates the shown price and attrId. The user also picks a property from a grid, which
 * updates the category_ fields, and for 135 and 137 can edit a quantity held in value. The
 * constructor must run init before setPopupWindow and before attaching listeners, since init
 * creates the content view and finds the clickable views. Clicks on those views go to the caller's
 * OnItemClickListener; the popup itself only closes on a touch above its panel.
 */
package com.privilio.loveingrechingdoor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.CommonAdapter;
import com.privilio.loveingrechingdoor.domain.AsmGoodsDetailBean;
import com.privilio.loveingrechingdoor.mine.share.activity.NewMianFeiProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义PopWindow类
 *
 */
public class CustomPopupWindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Only assigned for flags other than 135, 137 and 1002, so these stay null on the purchase
	 * panels.
	 */
	private Button btn1, btn2, btn3;
	/**
	 * tv1 is the confirm view of the purchase panels; its clicks reach the caller through onClick.
	 */
	private TextView tv1, tv2,tv3, tv4, tv5, tv6, tv7, tv8, tv9;
	/**
	 * lay1 is the close area of the purchase panels; its click is forwarded to the listener like
	 * any other, not dismissed here.
	 */
	private LinearLayout lay1, lay2, lay3, lay4 ,lay5, lay6, lay7, lay8, lay9;
	/**
	 * Receives every click forwarded by onClick; while it is null, those clicks do nothing.
	 */
	private OnItemClickListener mListener;
	/**
	 * Root view inflated in init; it becomes the popup content and also receives the outside-tap
	 * touch handling.
	 */
	private View mPopView;
	/**
	 * Goods detail read from the hosting activity; the tag callbacks index its goods_attr list by
	 * tag position.
	 */
	private AsmGoodsDetailBean.AsmGoodsDetail myitem;
	private AsmGridView agv_category;
	private CommonAdapter mAdapter;
	private XCRoundRectImageView xcr_img;
	private TextView tv_title, tv_catgory;
	private TextView tv_calculation;
	private TextView tv_calculation2;
	private EditText calculation_et;
	private TextView tv_price;
	private TagContainerLayout mTagContainerLayout2;
	/**
	 * Attribute values in goods_attr order, so a tag's position is also its index into
	 * getGoods_attr(); filled once in init.
	 */
	final List<String> detailNameList = new ArrayList<String>();
	/**
	 * Properties shown in the grid, replaced in init by myitem.getPropertys(); grid item positions
	 * index into it directly.
	 */
	public List<AsmGoodsDetailBean.AsmGoodsDetail.Propertys> list = new ArrayList<AsmGoodsDetailBean.AsmGoodsDetail.Propertys>();
	int currentPosition;
	/**
	 * Id of the chosen goods attribute; preset to the first attribute when its value text is
	 * non-empty, updated on each tag tap, and left "" when there are no attributes.
	 */
	public String attrId = "";
	/**
	 * These three are set together from one grid tap and stay "" until the grid is tapped.
	 */
	public String category_propertyid="";
	public String category_name = "";
	public String category_goodsesid = "";
	/**
	 * Quantity; on panels 135 and 137 the text watcher keeps it at least 1, and on 1002 it stays
	 * at the value parsed from the layout text.
	 */
	public int value;

	/**
	 * @param context
	 * @param flag
	 *            弹窗类型（135、137、1002 或其他）
	 */
	public CustomPopupWindow(Context context, int flag) {
		super(context);
		// init must come first: it inflates mPopView and assigns tv1, lay1 or btn1-3, which
		// setPopupWindow and the listener calls below use.
		init(context, flag);
		setPopupWindow();
		// The purchase panels (135, 137, 1002) expose a confirm view and a close area; every other
		// flag uses the three-button layout.
		if (flag == 135) {
			// 设置按钮监听
			tv1.setOnClickListener(this);
			lay1.setOnClickListener(this);
		} else if (flag == 137) {
			// 设置按钮监听
			tv1.setOnClickListener(this);
			lay1.setOnClickListener(this);
		}else if (flag == 1002) {
			// 设置按钮监听
			tv1.setOnClickListener(this);
			lay1.setOnClickListener(this);
		} else {
			// 设置按钮监听
			btn1.setOnClickListener(this);
			btn2.setOnClickListener(this);
			btn3.setOnClickListener(this);
		}
	}
	/**
	 * Chooses the layout by flag and wires all in-panel behaviour; for 135, 137 and 1002 the
	 * context must be the matching detail activity, because it is cast to read the goods detail.
	 */
	private void init(Context context, int flag) {
		LayoutInflater inflater = LayoutInflater.from(context);
		if (flag == 135) {
			// The cast fails with ClassCastException if the popup is created from any other
			// activity type.
			MyIntegralProductDetailActivity activity = (MyIntegralProductDetailActivity) context;
			myitem = activity.list;
			list = myitem.getPropertys();
			mPopView = inflater.inflate(R.layout.dialog_integral_product_second, null);
			tv_price = (TextView) mPopView.findViewById(R.id.tv_price) ;
			mTagContainerLayout2 = (TagContainerLayout) mPopView.findViewById(R.id.tagcontainerLayout2);

			// ll_product_color reopens the attribute tag list; ll_choose_color is the row made
			// visible only when attributes exist.
			LinearLayout ll_product_color = (LinearLayout) mPopView.findViewById(R.id.ll_product_color);
			LinearLayout ll_choose_color = (LinearLayout) mPopView.findViewById(R.id.ll_choose_color);
			ll_product_color.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Shows the tags only when there is something to choose, resetting them from
					// detailNameList each time.
					if(detailNameList.size()>0){
						mTagContainerLayout2.setVisibility(View.VISIBLE);
						mTagContainerLayout2.setTags(detailNameList);
					}

				}

			});
			final TextView tv_product_color = (TextView) mPopView.findViewById(R.id.tv_product_color);

			// A null or an empty attribute list both fall back to the goods price; only a
			// non-empty list builds tags.
			if(myitem.getGoods_attr()!=null){
				if (myitem.getGoods_attr().size()>0) {
					ll_choose_color.setVisibility(View.VISIBLE);

					for (int i = 0; i < myitem.getGoods_attr().size(); i++) {
						detailNameList.add(myitem.getGoods_attr().get(i).getAttr_value());
					}
					// Preselects the first attribute only when its value text is non-empty. For
					// example, a first entry with value Red and price 10 sets the label to Red,
					// attrId to its id, and the price to ￥10. Otherwise attrId stays "" and
					// tv_price keeps its layout text.
					if(!TextUtils.isEmpty(myitem.getGoods_attr().get(0).getAttr_value())){
						tv_product_color.setText(myitem.getGoods_attr().get(0).getAttr_value());
						attrId =myitem.getGoods_attr().get(0).getId();
						tv_price.setText("￥"+myitem.getGoods_attr().get(0).getAttr_price());
					}
				}else{
					// No attributes: hide the chooser row and show the base goods price.
					ll_choose_color.setVisibility(View.GONE);
					tv_price.setText("￥"+myitem.getPrice());
				}

				if(detailNameList.size()>0){
					// Tags are filled once here, so they exist before the chooser row is first
					// tapped.
					mTagContainerLayout2.setTags(detailNameList);
				}

			}else{
				tv_price.setText("￥"+myitem.getPrice());
			}

			// Tag positions match goods_attr indexes because detailNameList was built in that
			// order. Choosing a tag updates the label, attrId and price, hides the list, and tints
			// the chosen tag view blue.
			mTagContainerLayout2.setOnTagClickListener(new TagView.OnTagClickListener() {

				@Override
				public void onTagClick(final int position, String text) {
					tv_product_color.setText(text);
					mTagContainerLayout2.setVisibility(View.GONE);
					attrId =myitem.getGoods_attr().get(position).getId();
					mTagContainerLayout2.getChildAt(position).setBackgroundColor(Color.BLUE);
					tv_price.setText("￥"+myitem.getGoods_attr().get(position).getAttr_price());
				}

				@Override
				public void onTagLongClick(int position, String text) {
					// A long press has the same effect as a tap.
					tv_product_color.setText(text);
					mTagContainerLayout2.setVisibility(View.GONE);
					attrId =myitem.getGoods_attr().get(position).getId();
					mTagContainerLayout2.getChildAt(position).setBackgroundColor(Color.BLUE);
					tv_price.setText("￥"+myitem.getGoods_attr().get(position).getAttr_price());
				}

				@Override
				public void onTagCrossClick(int position) {
				}
			});
			// Confirm view for panel 135; it is wired to this class's onClick in the constructor.
			tv1 = (TextView) mPopView.findViewById(R.id.tv_determine);
			lay1 = (LinearLayout) mPopView.findViewById(R.id.ll_closed);
			// The grid shows list through a CommonAdapter that also receives the flag.
			agv_category = (AsmGridView) mPopView.findViewById(R.id.agv_category);
			mAdapter = new CommonAdapter(context, flag);
			mAdapter.setContent(list);
			agv_category.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();

			agv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// Grid position indexes list directly, and all three category fields come from
					// the same entry, so they always describe one property.
					category_name = list.get(position).getName();
					category_goodsesid = list.get(position).getGoodsid();
					category_propertyid = list.get(position).getPropertyid();

				}
			});

			xcr_img = (XCRoundRectImageView)mPopView.findViewById(R.id.xcr_img);
			tv_title = (TextView)mPopView.findViewById(cn.smssdk.gui.R.id.tv_title);
			tv_catgory = (TextView)mPopView.findViewById(R.id.tv_catgory);
			if (myitem.getShow_pic() != null) {
				if (myitem.getShow_pic().startsWith("http://")) {
					Utility.loadImage(myitem.getShow_pic(), xcr_img);
				} else {
					Utility.loadImage(context.getResources().getString(R.string.head).concat(myitem.getShow_pic()), xcr_img);
				}
			}
			tv_title.setText(myitem.getTitle());
			if (myitem.getPropertys().size()>0){
				// String.valueOf shows the first property object's toString() result.
				tv_catgory.setText("已选：" +String.valueOf(myitem.getPropertys().get(0)));
			}else{
				// With no properties the label falls back to a fixed count of 1 and is forced
				// visible.
				tv_catgory.setText("已选： 1");
				tv_catgory.setVisibility(View.VISIBLE);
			}
			tv_calculation = (TextView)mPopView.findViewById(R.id.tv_calculation);
			tv_calculation2 = (TextView)mPopView.findViewById(R.id.tv_calculation2);
			calculation_et = (EditText)mPopView.findViewById(R.id.calculation_et);

			tv_calculation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Minus stops at 0 here; a 0 written to the field is then raised back to 1 by
					// the text watcher.
					if (value>0){
						value = value - 1;
					}else {
						value = 0;
					}
					calculation_et.setText(value+"");
				}
			});
			tv_calculation2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Plus has no upper bound; the new text is parsed back into value by the
					// watcher.
					value = value + 1;
					calculation_et.setText(value+"");
				}
			});

			calculation_et.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Every edit, including the setText calls from the plus and minus views,
					// reparses the field into value. When Utility.isNotNull rejects the text,
					// value becomes 1 but the field keeps what was typed.
					if (Utility.isNotNull(calculation_et.getText().toString())) {
						value = Integer.parseInt(calculation_et.getText().toString());
					}else{
						value = 1;
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {

					// Clamps to at least 1. The inner setText re-enters this watcher, but on that
					// pass value is already 1, so it stops. Trace: value 1, minus gives 0, text
					// "0", parsed 0, clamped to 1, text "1".
					if(value < 1){
						value = 1;
						calculation_et.setText(value + "");
					}

					// Keeps focus on the field and moves the cursor to the end after every change,
					// including programmatic ones.
					calculation_et.requestFocus();
					calculation_et.setSelection(calculation_et.getText()
							.toString().length());
				}
			});

			// Seeds value from the field's layout text; the watcher is already attached, so the
			// setText below also passes through it and gets the minimum of 1.
			if (calculation_et != null) {
				value = Integer.parseInt(calculation_et.getText().toString());
			} else {
				value = 1;
			}
			calculation_et.setText(value + "");
		}else if (flag == 137) {
			// Same setup as panel 135, except it uses the pay layout and tv_purchase_dialog as the
			// confirm view.
			MyIntegralProductDetailActivity activity = (MyIntegralProductDetailActivity) context;
			myitem = activity.list;
			list = myitem.getPropertys();
			mPopView = inflater.inflate(R.layout.dialog_integral_product_pay, null);
			tv_price = (TextView) mPopView.findViewById(R.id.tv_price) ;
			mTagContainerLayout2 = (TagContainerLayout) mPopView.findViewById(R.id.tagcontainerLayout2);

			LinearLayout ll_product_color = (LinearLayout) mPopView.findViewById(R.id.ll_product_color);
			LinearLayout ll_choose_color = (LinearLayout) mPopView.findViewById(R.id.ll_choose_color);
			ll_product_color.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(detailNameList.size()>0){
						mTagContainerLayout2.setVisibility(View.VISIBLE);
						mTagContainerLayout2.setTags(detailNameList);
					}

				}

			});
			final TextView tv_product_color = (TextView) mPopView.findViewById(R.id.tv_product_color);

			if(myitem.getGoods_attr()!=null){
				if (myitem.getGoods_attr().size()>0) {
					ll_choose_color.setVisibility(View.VISIBLE);

					for (int i = 0; i < myitem.getGoods_attr().size(); i++) {
						detailNameList.add(myitem.getGoods_attr().get(i).getAttr_value());
					}
					if(!TextUtils.isEmpty(myitem.getGoods_attr().get(0).getAttr_value())){
						tv_product_color.setText(myitem.getGoods_attr().get(0).getAttr_value());
						attrId =myitem.getGoods_attr().get(0).getId();
						tv_price.setText("￥"+myitem.getGoods_attr().get(0).getAttr_price());
					}
				}else{
					ll_choose_color.setVisibility(View.GONE);
					tv_price.setText("￥"+myitem.getPrice());
				}

				if(detailNameList.size()>0){
					mTagContainerLayout2.setTags(detailNameList);
				}

			}else{
				tv_price.setText("￥"+myitem.getPrice());
			}

			mTagContainerLayout2.setOnTagClickListener(new TagView.OnTagClickListener() {

				@Override
				public void onTagClick(final int position, String text) {
					tv_product_color.setText(text);
					mTagContainerLayout2.setVisibility(View.GONE);
					attrId =myitem.getGoods_attr().get(position).getId();
					mTagContainerLayout2.getChildAt(position).setBackgroundColor(Color.BLUE);
					tv_price.setText("￥"+myitem.getGoods_attr().get(position).getAttr_price());
				}

				@Override
				public void onTagLongClick(int position, String text) {
					tv_product_color.setText(text);
					mTagContainerLayout2.setVisibility(View.GONE);
					attrId =myitem.getGoods_attr().get(position).getId();
					mTagContainerLayout2.getChildAt(position).setBackgroundColor(Color.BLUE);
					tv_price.setText("￥"+myitem.getGoods_attr().get(position).getAttr_price());
				}

				@Override
				public void onTagCrossClick(int position) {
				}
			});
			// Confirm view for panel 137, wired to onClick in the constructor.
			tv1 = (TextView) mPopView.findViewById(R.id.tv_purchase_dialog);
			lay1 = (LinearLayout) mPopView.findViewById(R.id.ll_closed);
			agv_category = (AsmGridView) mPopView.findViewById(R.id.agv_category);
			mAdapter = new CommonAdapter(context, flag);
			mAdapter.setContent(list);
			agv_category.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();

			agv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					category_name = list.get(position).getName();
					category_goodsesid = list.get(position).getGoodsid();
					category_propertyid = list.get(position).getPropertyid();

				}
			});

			xcr_img = (XCRoundRectImageView)mPopView.findViewById(R.id.xcr_img);
			tv_title = (TextView)mPopView.findViewById(cn.smssdk.gui.R.id.tv_title);
			tv_catgory = (TextView)mPopView.findViewById(R.id.tv_catgory);
			if (myitem.getShow_pic() != null) {
				if (myitem.getShow_pic().startsWith("http://")) {
					Utility.loadImage(myitem.getShow_pic(), xcr_img);
				} else {
					Utility.loadImage(context.getResources().getString(R.string.head).concat(myitem.getShow_pic()), xcr_img);
				}
			}
			tv_title.setText(myitem.getTitle());
			if (myitem.getPropertys().size()>0){
				tv_catgory.setText("已选：" +String.valueOf(myitem.getPropertys().get(0)));
			}else{
				tv_catgory.setText("已选： 1");
				tv_catgory.setVisibility(View.VISIBLE);
			}
			tv_calculation = (TextView)mPopView.findViewById(R.id.tv_calculation);
			tv_calculation2 = (TextView)mPopView.findViewById(R.id.tv_calculation2);
			calculation_et = (EditText)mPopView.findViewById(R.id.calculation_et);

			tv_calculation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (value>0){
						value = value - 1;
					}else {
						value = 0;
					}
					calculation_et.setText(value+"");
				}
			});
			tv_calculation2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					value = value + 1;
					calculation_et.setText(value+"");
				}
			});

			calculation_et.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (Utility.isNotNull(calculation_et.getText().toString())) {
						value = Integer.parseInt(calculation_et.getText().toString());
					}else{
						value = 1;
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {

					if(value < 1){
						value = 1;
						calculation_et.setText(value + "");
					}

					calculation_et.requestFocus();
					calculation_et.setSelection(calculation_et.getText()
							.toString().length());
				}
			});

			if (calculation_et != null) {
				value = Integer.parseInt(calculation_et.getText().toString());
			} else {
				value = 1;
			}
			calculation_et.setText(value + "");
		}else if (flag == 1002){
			// Reads the goods detail from the free-product detail activity and reuses the pay
			// layout of panel 137.
			NewMianFeiProductDetailActivity activity = (NewMianFeiProductDetailActivity) context;
			myitem = activity.list;
			list = myitem.getPropertys();
			mPopView = inflater.inflate(R.layout.dialog_integral_product_pay, null);
			tv_price = (TextView) mPopView.findViewById(R.id.tv_price) ;
			mTagContainerLayout2 = (TagContainerLayout) mPopView.findViewById(R.id.tagcontainerLayout2);

			LinearLayout ll_product_color = (LinearLayout) mPopView.findViewById(R.id.ll_product_color);
			LinearLayout ll_choose_color = (LinearLayout) mPopView.findViewById(R.id.ll_choose_color);
			ll_product_color.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(detailNameList.size()>0){
						mTagContainerLayout2.setVisibility(View.VISIBLE);
						mTagContainerLayout2.setTags(detailNameList);
					}

				}

			});
			final TextView tv_product_color = (TextView) mPopView.findViewById(R.id.tv_product_color);

			if(myitem.getGoods_attr()!=null){
				if (myitem.getGoods_attr().size()>0) {
					ll_choose_color.setVisibility(View.VISIBLE);

					for (int i = 0; i < myitem.getGoods_attr().size(); i++) {
						detailNameList.add(myitem.getGoods_attr().get(i).getAttr_value());
					}
					if(!TextUtils.isEmpty(myitem.getGoods_attr().get(0).getAttr_value())){
						tv_product_color.setText(myitem.getGoods_attr().get(0).getAttr_value());
						attrId =myitem.getGoods_attr().get(0).getId();
						tv_price.setText("￥"+myitem.getGoods_attr().get(0).getAttr_price());
					}
				}else{
					ll_choose_color.setVisibility(View.GONE);
					tv_price.setText("￥"+myitem.getPrice());
				}

				if(detailNameList.size()>0){
					mTagContainerLayout2.setTags(detailNameList);
				}

			}else{
				tv_price.setText("￥"+myitem.getPrice());
			}

			mTagContainerLayout2.setOnTagClickListener(new TagView.OnTagClickListener() {

				@Override
				public void onTagClick(final int position, String text) {
					tv_product_color.setText(text);
					mTagContainerLayout2.setVisibility(View.GONE);
					attrId =myitem.getGoods_attr().get(position).getId();
					mTagContainerLayout2.getChildAt(position).setBackgroundColor(Color.BLUE);
					tv_price.setText("￥"+myitem.getGoods_attr().get(position).getAttr_price());
				}

				@Override
				public void onTagLongClick(int position, String text) {
					tv_product_color.setText(text);
					mTagContainerLayout2.setVisibility(View.GONE);
					attrId =myitem.getGoods_attr().get(position).getId();
					mTagContainerLayout2.getChildAt(position).setBackgroundColor(Color.BLUE);
					tv_price.setText("￥"+myitem.getGoods_attr().get(position).getAttr_price());
				}

				@Override
				public void onTagCrossClick(int position) {
				}
			});
			tv1 = (TextView) mPopView.findViewById(R.id.tv_purchase_dialog);
			lay1 = (LinearLayout) mPopView.findViewById(R.id.ll_closed);
			agv_category = (AsmGridView) mPopView.findViewById(R.id.agv_category);
			mAdapter = new CommonAdapter(context, flag);
			mAdapter.setContent(list);
			agv_category.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();

			agv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					category_name = list.get(position).getName();
					category_goodsesid = list.get(position).getGoodsid();
					category_propertyid = list.get(position).getPropertyid();

				}
			});

			xcr_img = (XCRoundRectImageView)mPopView.findViewById(R.id.xcr_img);
			tv_title = (TextView)mPopView.findViewById(cn.smssdk.gui.R.id.tv_title);
			tv_catgory = (TextView)mPopView.findViewById(R.id.tv_catgory);
			if (myitem.getShow_pic() != null) {
				if (myitem.getShow_pic().startsWith("http://")) {
					Utility.loadImage(myitem.getShow_pic(), xcr_img);
				} else {
					Utility.loadImage(context.getResources().getString(R.string.head).concat(myitem.getShow_pic()), xcr_img);
				}
			}
			tv_title.setText(myitem.getTitle());
			if (myitem.getPropertys().size()>0){
				tv_catgory.setText("已选：" +String.valueOf(myitem.getPropertys().get(0)));
			}else{
				tv_catgory.setText("已选： 1");
				tv_catgory.setVisibility(View.VISIBLE);
			}
			tv_calculation = (TextView)mPopView.findViewById(R.id.tv_calculation);
			tv_calculation2 = (TextView)mPopView.findViewById(R.id.tv_calculation2);
			calculation_et = (EditText)mPopView.findViewById(R.id.calculation_et);
			// The quantity is read-only here, and no plus, minus or text watcher is attached, so
			// value stays whatever the layout text parses to.
			calculation_et.setEnabled(false);

			if (calculation_et != null) {
				value = Integer.parseInt(calculation_et.getText().toString());
			} else {
				value = 1;
			}
			calculation_et.setText(value + "");
		} else {
			// Fallback panel with three buttons; no goods data is read, so the selection fields
			// keep their defaults.
			mPopView = inflater.inflate(R.layout.dialog_integral_product, null);
			btn1 = (Button) mPopView.findViewById(R.id.id_btn_take_photo);
			btn2 = (Button) mPopView.findViewById(R.id.id_btn_select);
			btn3 = (Button) mPopView.findViewById(R.id.id_btn_cancelo);
		}
	}

	/**
	 * 设置popwindow窗口的各项属性
	 */
	@SuppressLint("InlinedApi")
	private void setPopupWindow() {
		// mPopView must already have been inflated by init.
		this.setContentView(mPopView); // 设置View
		this.setWidth(LayoutParams.FILL_PARENT); // 设置弹出窗口的宽
		this.setHeight(LayoutParams.WRAP_CONTENT); // 设置弹出窗口的高
		// A focusable popup lets the embedded quantity field receive keyboard input.
		this.setFocusable(true); // 设置弹出窗口可获得焦点
		this.setAnimationStyle(R.style.mypopwindow_anim_style); // 设置动画
		// A fully transparent background drawable, so only mPopView's own drawing is visible.
		this.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置背景透明

		// Taps on the root view above the id_pop_layout child close the popup, so every layout
		// inflated in init needs a view with that id.
		mPopView.setOnTouchListener(new View.OnTouchListener() { // 设置触摸监听
			public boolean onTouch(View v, MotionEvent event) {
				// getTop()获取菜单顶部的坐标，如果触屏在菜单顶部上面时就消失
				int height = mPopView.findViewById(R.id.id_pop_layout)
						.getTop();
				int y = (int) event.getY();
				// Dismisses only on finger-up, comparing the touch y in root-view coordinates with
				// the child's top.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the root view, whether or not it
				// dismissed the popup.
				return true;
			}
		});
	}

	/**
	 * 设置接口OnClick的方法
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		// Keeps only one listener; a later call replaces the earlier one.
		mListener = listener;
	}

	/**
	 * 创建接口
	 *
	 */
	public interface OnItemClickListener {
		/**
		 * Receives the clicked view itself, so its id tells which of tv1, lay1 or btn1-3 was
		 * tapped.
		 */
		public void setOnItemClick(View v);
	}

	//添加点击响应
	@Override
	public void onClick(View v) {
		// Clicks that arrive before a listener is set are dropped.
		if (mListener != null) {
			mListener.setOnItemClick(v);
		}
	}
}
