/*
 * Shows the fat-scale report for one measurement record and a recommended product under it.
 * initView shows a progress dialog, sets the layout and starts in the no-data state. initData then
 * reads the "id", "phone" and "flag" intent extras and sends a request for that record. The
 * success callback stores the analysis, report list and recommend list, then fills the summary and
 * recommendation card (initMp) before building one expandable row per report item (initDetail).
 * The "flag" value decides, here and in the click handlers, whether the buy-now, call and memo
 * controls are shown and whether the recommendation card opens a product page.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.GetFatScaleLastReportBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ToothWeightDetailAc extends BaseActivity {
	private TextView tv_call,tv_description,tv_size,tv_title,tv_price,tv_value,tv_memo,tv_weight;
	private ImageView img_back,img_recomand,iv_buynow,iv_buynow2,iv_add_recomand;	
	private LinearLayout ll_content,ll_nodata,ll_recomand,ll_detail_data,ll_add_recomand;	
	private Context context = this;
	private String id;	
	/**
	 * Analysis summary from the last successful response; null until the callback runs.
	 */
	private GetFatScaleLastReportBean.AnalyseBean analyseBean = null;
	private List<GetFatScaleLastReportBean.ReportBean> reportList = new ArrayList<GetFatScaleLastReportBean.ReportBean>();
	private List<GetFatScaleLastReportBean.RecommendBean> recommendList = new ArrayList<GetFatScaleLastReportBean.RecommendBean>();
	/**
	 * The phone number used by the call button; flag "0" switches the screen to the mode with memo
	 * and second buy image and no call button.
	 */
	private String phone,flag;	
	private String recommend_goods_id;
	private String recommend_goods_price;
	private String recommend_goods_show_pic;
	private String recommend_goods_title;
	/**
	 * The most recent marker animation started by moveTo; each tap replaces it.
	 */
	private TranslateAnimation ta;  
	@Override
	protected void initView() {
		showProgressDialog();
		setContentView(R.layout.activity_myclient_fat_detail);
		findView();
		// Content stays hidden behind the no-data layout until the response callback switches it
		// with isHaveData(true, ...).
		isHaveData(false, ll_content, ll_nodata);
	}	

	private void findView() {
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
		tv_description = (TextView) findViewById(R.id.tv_description);		
		ll_recomand = (LinearLayout) findViewById(R.id.ll_recomand);
		ll_detail_data = (LinearLayout) findViewById(R.id.ll_detail_data);
		tv_size = (TextView) findViewById(R.id.tv_size);
		img_recomand = (ImageView) findViewById(R.id.img_recomand);		
		tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_value = (TextView) findViewById(R.id.tv_value);
		iv_buynow = (ImageView) findViewById(R.id.iv_buynow);
		iv_buynow2 = (ImageView) findViewById(R.id.iv_buynow2);
		tv_call = (TextView) findViewById(R.id.tv_call);
		tv_memo = (TextView) findViewById(R.id.tv_memo);
		img_back = (ImageView) findViewById(R.id.img_back);
		tv_weight = (TextView) findViewById(R.id.tv_weight);
		ll_add_recomand = (LinearLayout) findViewById(R.id.ll_add_recomand);
		iv_add_recomand = (ImageView) findViewById(R.id.iv_add_recomand);
		tv_call.setOnClickListener(this);
		iv_add_recomand.setOnClickListener(this);
		img_back.setOnClickListener(this);
		ll_recomand.setOnClickListener(this);
	}


	@Override
	protected void initData() {	
		id = getIntent().getStringExtra("id");
		phone = getIntent().getStringExtra("phone");	
		flag = getIntent().getStringExtra("flag");
		// Only the exact string "0" selects the first layout; a missing or null flag falls into
		// the else branch.
		if ("0".equals(flag)) {
			iv_buynow.setVisibility(View.GONE);
			iv_buynow2.setVisibility(View.VISIBLE);	
			tv_call.setVisibility(View.GONE);
			tv_memo.setVisibility(View.VISIBLE);
		}else {
			iv_buynow.setVisibility(View.VISIBLE);
			iv_buynow2.setVisibility(View.GONE);
			tv_call.setVisibility(View.VISIBLE);
			tv_memo.setVisibility(View.GONE);
		}				
		GetFatScaleDetailReport(id);	
	}
	
	/**
	 * 根据检测ID获取体脂报告
	 */
	private void GetFatScaleDetailReport(String id) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			showProgressDialog();
			map.put("recordid", id);
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("GetFatScaleDetailReport");
			bean.setParseClass(GetFatScaleLastReportBean.class);
			// The base address comes from the smart_url string resource; the request path is the
			// "GetFatScaleDetailReport" name set above.
			ServerDataManager manager = new ServerDataManager(this,getResources().getString(R.string.smart_url), null, null);
			manager.getDataFromServer(bean,new DataCallback<GetFatScaleLastReportBean>() {
				@Override
				public void processData(int paramInt,GetFatScaleLastReportBean quickDiagnoBean, String paramString) {
					// On a null response the progress dialog is still hidden below, but the
					// content stays hidden and the no-data layout remains.
					if(quickDiagnoBean!=null){
						hideProgressDialog();
						isHaveData(true, ll_content, ll_nodata);
						// Only code "0" fills the screen; any other code leaves the content
						// visible but unpopulated.
						if(quickDiagnoBean.getCode()!=null && quickDiagnoBean.getCode().equals("0")){						
							analyseBean = quickDiagnoBean.getAnalyse();
							// The reportList field must be assigned before initMp runs, because
							// initMp reads the field rather than a parameter.
							reportList = quickDiagnoBean.getReport();
							recommendList = quickDiagnoBean.getRecommend();
							initMp(analyseBean,recommendList);
							initDetail(reportList);
						}
					}				
					hideProgressDialog();
				}
			}, true);
		} catch (Exception e) {
			// Any exception while building or sending the request is only logged, so the progress
			// dialog shown above stays up.
			LogTool.e(TAG, e);
		}
	}
	
	/**
	 * 初始化体测详情
	 */
	private void initDetail(List<GetFatScaleLastReportBean.ReportBean> reportList) {
		for (int i = 0; i < reportList.size(); i++) {
			View inflate = View.inflate(context,R.layout.lv_myclient_detail_fat, null);
			TextView tv_name = (TextView) inflate.findViewById(cn.smssdk.gui.R.id.tv_name);
			TextView tv_value = (TextView) inflate.findViewById(R.id.tv_value);
			TextView tv_status = (TextView) inflate.findViewById(R.id.tv_status);
			TextView tv_description = (TextView) inflate.findViewById(R.id.tv_description);				
			final LinearLayout ll_secondView = (LinearLayout) inflate.findViewById(R.id.ll_secondView);
			final ImageView img_circle = (ImageView) inflate.findViewById(R.id.img_circle);
			final ImageView img_progress = (ImageView) inflate.findViewById(R.id.img_progress);
			ll_secondView.setVisibility(View.GONE);
			// Rows are expandable only when the value is non-empty and parses to a number above
			// zero; a non-numeric value makes Double.valueOf throw. Other rows show just the name
			// with "- -" placeholders and get no click handler.
			if (!TextUtils.isEmpty(reportList.get(i).getValue()) && Double.valueOf(reportList.get(i).getValue()) > 0) {
				if (!TextUtils.isEmpty(reportList.get(i).getName())) {
					tv_name.setText(reportList.get(i).getName());
				} else {
					tv_name.setText("- -");
				}
				if (!TextUtils.isEmpty(reportList.get(i).getMemo())) {
					tv_status.setText(reportList.get(i).getMemo());
				} else {
					tv_status.setText("- -");
				}
				if (!TextUtils.isEmpty(reportList.get(i).getValue())) {
					tv_value.setText(reportList.get(i).getValue());
				} else {
					tv_value.setText("- -");
				}
				if (!TextUtils.isEmpty(reportList.get(i).getDesc())) {
					tv_description.setText(reportList.get(i).getDesc());
				} else {
					tv_description.setText("- -");
				}
				
				// The first and last entries of the point list are taken as the range ends, so
				// each expandable item needs at least one point.
				final Double min = reportList.get(i).getPoint().get(0);
				final Double max = reportList.get(i).getPoint().get(reportList.get(i).getPoint().size()-1);
				final String circle_value = reportList.get(i).getValue();
				// Measured once while the row is built, before it is attached, so this is the
				// bar's own desired width rather than its laid-out width.
				final int viewWidth = getViewWidth(img_progress);
				inflate.setOnClickListener(new View.OnClickListener() {							
					@Override
					public void onClick(View v) {
						// Each tap toggles the detail panel; every opening replays the marker
						// animation from the left edge.
						if (ll_secondView.getVisibility() == View.GONE) {	
							ll_secondView.setVisibility(View.VISIBLE);
							moveTo(img_circle, viewWidth, min, max, circle_value);							
						}else {
							ll_secondView.setVisibility(View.GONE);
						}												
					}
				});
			} else {
				if (!TextUtils.isEmpty(reportList.get(i).getName())) {
					tv_name.setText(reportList.get(i).getName());
				} else {
					tv_name.setText("- -");
				}
				tv_status.setText("- -");
				tv_value.setText("- -");
			}
			ll_detail_data.addView(inflate);
		}	
	}
	
	private Handler handler = new Handler(){
		@Override
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Message 2 opens the product page for the cached recommend_goods_id; every other
			// message is ignored.
			case 2:
				startActivity(new Intent(context, MyIntegralProductDetailActivity.class).putExtra("id", recommend_goods_id));
				break;
			default:
				break;
			}
		}		
	};
	
	/**
	 * 初始化美配推荐
	 */
	private void initMp(GetFatScaleLastReportBean.AnalyseBean analyseBean,final List<GetFatScaleLastReportBean.RecommendBean> recommendList) {
			if (analyseBean != null) {
				if (!TextUtils.isEmpty(analyseBean.getTitle())) {
					tv_size.setText(analyseBean.getTitle());
				} else {			
					tv_size.setText("");
				}
				if (!TextUtils.isEmpty(analyseBean.getDesc())) {
					tv_description.setText(analyseBean.getDesc());
				} else {
					tv_description.setText("");			
				}
				// Reads the second report entry as the weight shown in the summary, so this path
				// expects reportList to hold at least two items; "未知" is shown when that value is
				// empty.
				if (!TextUtils.isEmpty(reportList.get(1).getValue())) {
					tv_weight.setText(reportList.get(1).getValue());
				} else {			
					tv_weight.setText("未知");
				}
			}
			// The card is shown only when the list has entries; setRecommendContent may still hide
			// it if the first entry is incomplete.
			if (recommendList.size() == 0) {
				ll_recomand.setVisibility(View.GONE);
			}else {
				ll_recomand.setVisibility(View.VISIBLE);					
				setRecommendContent(recommendList);									
			}						
	}

	
	private void setRecommendContent(List<GetFatScaleLastReportBean.RecommendBean> recommendList){		
		// Only the first recommendation is used. Without both a title and a price the card is
		// hidden, and outside flag "0" the add-recommendation area is shown instead.
		if (TextUtils.isEmpty(recommendList.get(0).getRecommend_goods_title()) || TextUtils.isEmpty(recommendList.get(0).getRecommend_goods_price())) {
			ll_recomand.setVisibility(View.GONE);
			if (!"0".equals(flag)) {
				ll_add_recomand.setVisibility(View.VISIBLE);
			}						
		}else {
			// These fields cache the shown product so click handlers can open it by id later.
			recommend_goods_id = recommendList.get(0).getRecommend_goods_id();
			recommend_goods_price = recommendList.get(0).getRecommend_goods_price();
			tv_price.setText(recommend_goods_price);
			recommend_goods_title = recommendList.get(0).getRecommend_goods_title();
			tv_title.setText(recommend_goods_title);
			recommend_goods_show_pic = recommendList.get(0).getRecommend_goods_show_pic();
			// The image loads asynchronously; the card shows text first and the image, cut to a
			// round bitmap, when loading completes.
			ImageLoader.getInstance().loadImage(recommend_goods_show_pic,null,null,new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
					img_recomand.setImageBitmap(Utility.toRoundBitmap(loadedImage));
				}				
			});
		}
	}

	/**
	 * Moves the marker along the bar in proportion to where value lies between min and max.
	 * Example: width 200, min 10, max 30, value 20 gives x = 200 / 20 * 10 = 100, so the circle's
	 * centre slides from the bar's left edge to 100. Values above max pin the marker to the right
	 * end. Values at or below min, or equal to max, start no animation.
	 */
	public void moveTo(ImageView circle,double width,double min,double max,String value){		
		double valueInt = Double.parseDouble(value);
		int circleWidth = getCircleWidth(circle);
		if (valueInt<max && valueInt>min) {
			double x = width/(max-min)*(valueInt-min);
			Log.v(ToothWeightDetailAc.class.getSimpleName(),x+"");
			// Both ends are shifted left by half the circle width so the circle's centre, not its
			// left edge, lands on the computed position.
			ta=new TranslateAnimation(-circleWidth/2, (float)x-circleWidth/2, 0, 0);  
		}else if (valueInt>max) {
			ta=new TranslateAnimation(-circleWidth/2, (float)width-circleWidth/2, 0, 0);
		}else {
			return;
		}					
	    ta.setDuration(1500);
	    // setFillAfter keeps the circle at the end position after the 1500 ms animation instead of
	    // snapping back.
	    ta.setFillAfter(true);
	    circle.setAnimation(ta);
	    ta.startNow();
	}
	
	/**
	 * An UNSPECIFIED spec of zero lets the view report its natural width, independent of any
	 * parent constraints or layout pass.
	 */
	private int getViewWidth(View view) {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		int width = view.getMeasuredWidth();
		return width;
	}
	
	/**
	 * Uses the same unconstrained measuring as getViewWidth, applied to the marker circle so
	 * moveTo can centre it.
	 */
	private int getCircleWidth(View circle) {
		int x = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int y = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		circle.measure(x, y);
		int circleWidth = circle.getMeasuredWidth();
		return circleWidth;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			back();
			break;
		case R.id.tv_call:
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			Intent intent = new Intent("android.intent.action.DIAL",Uri.parse("tel:" + phone));
			startActivity(intent);
			break;
		case R.id.ll_recomand:
			// The recommendation opens the product page only in flag "0" mode; recommend_goods_id
			// stays null if no complete recommendation was shown.
			if ("0".equals(flag)) {
				startActivity(new Intent(this,MyIntegralProductDetailActivity.class).putExtra("id", recommend_goods_id));
			}			
			break;										
		default:
			break;
		}
	}
}
