/*
 * An Android list adapter that draws one of four kinds of health-record rows, chosen by the
 * integer type: the user's own blood-pressure records (127), customers' blood-pressure records
 * (147), the user's own body-fat records (149) and customers' body-fat records (146). getView
 * inflates a row or reuses a recycled one through its ViewHolder tag, fills it from the bean at
 * that position, opens a detail activity when the row is clicked, and sends a server delete
 * request when the row's delete button is pressed. A successful delete calls deleteitem, which
 * removes the item from the backing list and redraws. For type 127 a touch listener slides the
 * row's front layout sideways to show the delete button. Each row's open or closed state is kept
 * in the shared first array, which setContent sizes to the list.
 */
package com.privilio.loveingrechingdoor.control;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.common.AsmImageView;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetFatScaleRecordListBean;
import com.privilio.loveingrechingdoor.domain.GetMyCustomerFatScaleRecordListBean;
import com.privilio.loveingrechingdoor.domain.GetMyCustomerSphygRecordListBean;
import com.privilio.loveingrechingdoor.domain.SphygHistoryRecordListBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygDetailActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity.MyFatHomeDetailActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity.MyFatScaleDetailActivity;
import com.privilio.loveingrechingdoor.view.AsmGridView;
import com.privilio.loveingrechingdoor.view.MyListView;
import com.privilio.loveingrechingdoor.view.ProfitProgerssBar;
import com.privilio.loveingrechingdoor.view.RotateTextView;
import com.privilio.loveingrechingdoor.view.RoundImageViewTen;
import com.privilio.loveingrechingdoor.view.XCRoundRectImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;

public class CommonSecondAdapter extends BaseAdapter {
	
	/**
	 * Backing data. getView casts each element to the bean class that matches type, so the list
	 * must hold only that class.
	 */
	private List<?> list;
	/**
	 * Recomputed on every getCount call; it is 0 when there is no list.
	 */
	private int size=10;
	/**
	 * Chooses the getView branch and row layout; it is fixed by the constructor.
	 */
	private int type=-1;
	private String TAG="DEBUG";
	private int code;
	/**
	 * Null when the list constructor is used, so getView takes it from the parent the first time
	 * it runs.
	 */
	private Context context;
	protected String[] reason;
	/**
	 * Both formats are created again on every body-fat bind; dateFormat2 parses the server date
	 * and dateFormat writes the displayed text.
	 */
	private SimpleDateFormat dateFormat;
	private SimpleDateFormat dateFormat2; 
	/**
	 * One slide flag per list position: 1 means the row is open with its delete button showing, 0
	 * means closed. Only the type 127 touch handling reads or writes it.
	 */
	public int[] first;
	/**
	 * Shared by all rows and holds whichever slide animation was built most recently.
	 */
	private ObjectAnimator slideAnimator;
	/**
	 * Width of the delete button in pixels; it is the distance an open row is shifted left.
	 */
	private int bottomWidth;

	/**
	 * Use this constructor when the list is already at hand; context stays null until the first
	 * getView.
	 */
	public CommonSecondAdapter(int type,List<?> list) {
		super();
		if(list!=null){
			setContent(list);
		}
		this.code=1;
		this.type=type;
	}

	/**
	 * No list is set here, so getCount returns 0 until setContent or refresh provides one.
	 */
	public CommonSecondAdapter(Context context,int type) {
		super();
		this.context=context;
		this.code=1;
		this.type=type;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	/**设置内容
	 * @param list 内容
	 */
	public void setContent(List<?> list) {
		// The list must not be null, because list.size() is called below; the first constructor
		// checks this before calling.
		this.list = list;
		// Allocates one slide flag per item, and the loop sets every flag to 0 so all rows start
		// closed.
		first=new int[list.size()];
		for(int i=0;i<list.size();i++){
			 first[i]=0;
		}
	}

	@Override
	public int getCount() {
		// A missing list counts as empty, so the ListView shows no rows and asks for no views.
		if(list!=null){
			size=list.size();
		}else{
			size=0;
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when no list has been set.
		return list!=null?list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View converview, ViewGroup parent) {
		// The list constructor gives no Context, so the parent view's Context is used to inflate
		// rows and start activities.
		if(context==null){
			context=parent.getContext();
		}
		// Own blood-pressure rows; this is the only branch with swipe-to-reveal delete.
		if(type==127){//我的血压记录
			ViewHolder holder=null;
			if(converview==null){
				converview=View.inflate(context,R.layout.my_sphyg_home_record_item_item, null);
				holder = new ViewHolder();
				holder.tv1=(TextView) converview.findViewById(R.id.statusMemo);
				holder.tv2=(TextView) converview.findViewById(R.id.pressure);
				holder.tv3=(TextView) converview.findViewById(R.id.tv_heart);
				holder.tv4=(TextView) converview.findViewById(R.id.tv_time);
				holder.tv5=(TextView) converview.findViewById(cn.smssdk.gui.R.id.tv_name);
				holder.lay=(LinearLayout) converview.findViewById(R.id.conversatinListview_front);
				holder.lay2=(LinearLayout) converview.findViewById(R.id.ll_click_item);
				holder.btnButton=(Button) converview.findViewById(R.id.conversationlist_delete);
				// Storing the holder as the tag lets a recycled row skip the findViewById lookups.
				converview.setTag(holder);
			}else{
				holder=(ViewHolder) converview.getTag();
			}
			// Throws ClassCastException if the list holds anything other than
			// SphygHistoryRecordListItem for this type.
			final SphygHistoryRecordListBean.SphygHistoryRecordList.SphygHistoryRecordListItem item=(SphygHistoryRecordListBean.SphygHistoryRecordList.SphygHistoryRecordListItem)list.get(position);
			holder.tv1.setText(item.getStatusMemo());
			holder.tv1.setTextColor(0xff666666);
			// Pressure is shown as systolic over diastolic, for example 120 and 80 become
			// "120/80".
			holder.tv2.setText(item.getSystolic_pressure()+"/"+item.getDiastolic_pressure());
			holder.tv3.setText(item.getHeart_rate());
			holder.tv4.setText(item.getTime());
			holder.btnButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View arg0) {
                	// The position captured at bind time is the index deleteitem removes once the
                	// server confirms.
                	SphygRecordDelete(item.getId(),position);
                }
            });
			final Button btnButton=holder.btnButton;
			Utility.cehua(btnButton,context,1,list.size(), position,holder.lay);
			// getWidth returns 0 until the button has been laid out, so on a first bind the open
			// offset can be 0; the touch listener reads it again on every event.
			bottomWidth = btnButton.getWidth();
			// A recycled view may still carry another row's translation, so it is reset from this
			// position's flag: closed rows go to 0 and open rows go to minus the button width.
			if(first[position]==0)
			{
				slideAnimator = ObjectAnimator.ofFloat(holder.lay,
						"translationX", new float[] { 0.0f, 0});
				slideAnimator.start();
			}else{
				slideAnimator = ObjectAnimator.ofFloat(holder.lay,
						"translationX", new float[] { 0, -bottomWidth});
				slideAnimator.start();
			}
			holder.lay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, MySphygDetailActivity.class).putExtra("id",item.getId()));
				}
			});
			final ViewHolder h = holder;
			// downX, downY and result belong to this one binding and last from ACTION_DOWN to
			// ACTION_UP.
			h.lay.setOnTouchListener(new android.view.View.OnTouchListener() {
				int downX;
				int downY;
				boolean result=false;

				@Override
				public boolean onTouch(View view, MotionEvent motionevent) {
					float ddx;
					bottomWidth = btnButton.getWidth();
					int dx = 0;
					int dy = 0;
					switch (motionevent.getAction()) {
					case MotionEvent.ACTION_DOWN://手指按下
						// Raw screen coordinates are used because the view's own coordinates move
						// as it is translated during the drag.
						downX = (int) motionevent.getRawX();
						downY = (int) motionevent.getRawY();
						result =false;
						break;
					case MotionEvent.ACTION_MOVE://手指移动
						dx = (int) (motionevent.getRawX() - downX);
						dy = (int) (motionevent.getRawY() - downY);
						// An open row follows the finger from its open offset: with bottomWidth
						// 200, dragging right by 50 gives a translation of -150. Every branch here
						// comes to dx minus bottomWidth.
						if(first[position]==1){
							if (dx > 0) {// 向右滑动
								view.setTranslationX(dx-bottomWidth);
								result =true;
							}else if(dx==0){
								if(dy==0){
									view.setTranslationX(-bottomWidth);
								}else{
									view.setTranslationX(dx-bottomWidth);
								}
								result =true;
							} else {
								view.setTranslationX(dx-bottomWidth);
								result =true;
							}
						}else{
							// A closed row follows the finger from 0: dragging left by 80 gives
							// -80. When dx is 0 both sub-branches set 0.
							if (dx > 0) {// 向右滑动
								view.setTranslationX(dx);
								result =true;
							} else if(dx==0){
								if(dy==0){
									view.setTranslationX(0);
								}else{
									view.setTranslationX(0-dx);
								}
								result =true;
							} else if(dx<0){
								view.setTranslationX(dx);
								result =true;
							} else{
								result =true;
							}
						}
						break;
					case MotionEvent.ACTION_UP://手指抬起
		            case MotionEvent.ACTION_CANCEL:
						// On release the row snaps to fully open or fully closed, depending on
						// where the drag left it.
						ddx = view.getTranslationX();
						if(first[position]==0){
							// A closed row opens only if it was dragged left by more than 20 px.
							// For example, -30 animates to -bottomWidth and is marked open, -15
							// snaps back to 0, and a rightward drag also closes.
							if(ddx<0&&Math.abs(ddx)>20){
								slideAnimator = ObjectAnimator.ofFloat(view, "translationX",new float[] { ddx, -bottomWidth })
										.setDuration(100);
								// The listener must be added before start so that its end callback
								// runs for this animation.
								setFirst1();
								slideAnimator.start();
							}else if(ddx==0){
								// No movement means a plain tap. Returning false lets the view's
								// own touch handling receive the release, and that handling fires
								// the click listener that opens the detail screen.
								result =false;
							}else{
								slideAnimator = ObjectAnimator.ofFloat(view, "translationX",new float[] { ddx, 0 })
										.setDuration(100);
								setFirst0();
								slideAnimator.start();
							}
						}else{
							// ddx plus bottomWidth is how far an open row moved right. With
							// bottomWidth 200 and ddx -170 that is 30, which is more than 20, so
							// the row closes. A total of exactly 0 (no movement) also closes it.
							// Anything else, such as a small right drag or a further left drag,
							// keeps it open.
							if(ddx+bottomWidth>0&&ddx+bottomWidth>20){
								slideAnimator = ObjectAnimator.ofFloat(view, "translationX",new float[] { ddx, 0 })
										.setDuration(100);
								setFirst0();
								slideAnimator.start();
							}else if(ddx+bottomWidth==0){
								slideAnimator = ObjectAnimator.ofFloat(view, "translationX",new float[] { ddx, 0 })
										.setDuration(100);
								setFirst0();
								slideAnimator.start();
							}else{
								slideAnimator = ObjectAnimator.ofFloat(view, "translationX",new float[] { ddx, -bottomWidth })
										.setDuration(100);
								setFirst1();
								slideAnimator.start();
							}
						}

						break;
					}
					return result;
				}

				// Once the open animation ends, every flag is cleared and only this position is
				// set to 1, so at most one row is recorded as open. A cancel sets this position to
				// 1 without clearing the others.
				private void setFirst1() {
					slideAnimator.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}
						@Override
						public void onAnimationEnd(Animator animation) {
							for(int i=0;i<first.length;i++){
							 first[i]=0;
							}
							first[position]=1;
							result=true;
						}

						@Override
						public void onAnimationCancel(Animator animation) {
							first[position]=1;
							result=true;
						}
					});
				}

				// Records this position as closed whether the animation ends normally or is
				// cancelled.
				private void setFirst0() {
					slideAnimator.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}
						@Override
						public void onAnimationEnd(Animator animation) {
							first[position]=0;
							result=true;
						}

						@Override
						public void onAnimationCancel(Animator animation) {
							first[position]=0;
							result=true;
						}
					});
				}
			});
		}else if(type==147){//客户血压数据
			ViewHolder holder=null;
			if(converview==null){
				converview=View.inflate(context,R.layout.my_sphyg_data_item, null);
				holder = new ViewHolder();
				holder.tv1=(TextView) converview.findViewById(R.id.statusMemo);
				holder.tv2=(TextView) converview.findViewById(R.id.pressure);
				holder.tv3=(TextView) converview.findViewById(R.id.tv_heart);
				holder.tv4=(TextView) converview.findViewById(R.id.tv_time);
				holder.tv5=(TextView) converview.findViewById(R.id.tv_user);
				holder.lay=(LinearLayout) converview.findViewById(R.id.conversatinListview_front);
				holder.lay2=(LinearLayout) converview.findViewById(R.id.ll_title_item);
				holder.btnButton=(Button) converview.findViewById(R.id.conversationlist_delete);
				holder.ll_lay1=(LinearLayout) converview.findViewById(R.id.ll_lay1);
				holder.ll_lay2=(LinearLayout) converview.findViewById(R.id.ll_lay2);
				holder.ll_lay3=(LinearLayout) converview.findViewById(R.id.ll_lay3);
				holder.ll_lay4=(LinearLayout) converview.findViewById(R.id.ll_lay4);
				holder.ll_lay5=(LinearLayout) converview.findViewById(R.id.ll_lay5);
				holder.ll_lay6=(LinearLayout) converview.findViewById(R.id.ll_lay6);
				converview.setTag(holder);
			}else{
				holder=(ViewHolder) converview.getTag();
			}
			final GetMyCustomerSphygRecordListBean.GetMyCustomerSphygRecordList.GetMyCustomerSphygRecord item=(GetMyCustomerSphygRecordListBean.GetMyCustomerSphygRecordList.GetMyCustomerSphygRecord)list.get(position);
			// The ll_lay views are shown only on the first row. Because rows are recycled, both
			// VISIBLE and GONE must be set on every bind.
			if(position == 0){
				holder.ll_lay1.setVisibility(View.VISIBLE);
				holder.ll_lay2.setVisibility(View.VISIBLE);
				holder.ll_lay3.setVisibility(View.VISIBLE);
				holder.ll_lay4.setVisibility(View.VISIBLE);
				holder.ll_lay5.setVisibility(View.VISIBLE);
				holder.ll_lay6.setVisibility(View.VISIBLE);
			}else{
				holder.ll_lay1.setVisibility(View.GONE);
				holder.ll_lay2.setVisibility(View.GONE);
				holder.ll_lay3.setVisibility(View.GONE);
				holder.ll_lay4.setVisibility(View.GONE);
				holder.ll_lay5.setVisibility(View.GONE);
				holder.ll_lay6.setVisibility(View.GONE);
			}
			holder.tv1.setText(item.getStatusMemo());
			holder.tv1.setTextColor(0xff666666);
			holder.tv2.setText(item.getSystolic_pressure()+"/"+item.getDiastolic_pressure());
			holder.tv3.setText(item.getHeart_rate());
			holder.tv4.setText(item.getTime());
			holder.tv5.setText(item.getNickname());
			// When Utility.isNull reports no nickname, the user number is shown instead.
			if(Utility.isNull(item.getNickname())){
				holder.tv5.setText(item.getUserno());
			}
			holder.lay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, MySphygDetailActivity.class).putExtra("id",item.getId()));
				}
			});
			holder.btnButton.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					SphygRecordDelete(item.getId(),position);
				}
			});
		}else if(type==149){//我的体脂记录
			// Own body-fat rows, with a delete button and a detail screen for the fat-scale
			// record.
			ViewHolder holder=null;
			if(converview==null){
				converview=View.inflate(context,R.layout.my_fat_measure_item, null);
				holder = new ViewHolder();
				holder.tv1=(TextView) converview.findViewById(R.id.tv_time);
				holder.tv3=(TextView) converview.findViewById(R.id.tv_weight);
				holder.tv4=(TextView) converview.findViewById(R.id.tv_pbf);
				holder.tv5=(TextView) converview.findViewById(R.id.tv_fat);
				holder.lay=(LinearLayout) converview.findViewById(R.id.conversatinListview_front);
				holder.btnButton=(Button) converview.findViewById(R.id.conversationlist_delete);
				holder.ll_lay1=(LinearLayout) converview.findViewById(R.id.ll_lay1);
				holder.ll_lay2=(LinearLayout) converview.findViewById(R.id.ll_lay2);
				holder.ll_lay3=(LinearLayout) converview.findViewById(R.id.ll_lay3);
				holder.ll_lay4=(LinearLayout) converview.findViewById(R.id.ll_lay4);
				holder.ll_lay5=(LinearLayout) converview.findViewById(R.id.ll_lay5);
				holder.ll_lay6=(LinearLayout) converview.findViewById(R.id.ll_lay6);
				converview.setTag(holder);
			}else{
				holder=(ViewHolder) converview.getTag();
			}
			final GetFatScaleRecordListBean.GetFatScaleRecordList item=(GetFatScaleRecordListBean.GetFatScaleRecordList)list.get(position);
			Utility.cehua(holder.btnButton,context,1,list.size(), position,holder.lay);

			// Same first-row-only rule as above, but ll_lay2 is not toggled in this layout.
			if(position == 0){
				holder.ll_lay1.setVisibility(View.VISIBLE);
				holder.ll_lay3.setVisibility(View.VISIBLE);
				holder.ll_lay4.setVisibility(View.VISIBLE);
				holder.ll_lay5.setVisibility(View.VISIBLE);
				holder.ll_lay6.setVisibility(View.VISIBLE);
			}else{
				holder.ll_lay1.setVisibility(View.GONE);
				holder.ll_lay3.setVisibility(View.GONE);
				holder.ll_lay4.setVisibility(View.GONE);
				holder.ll_lay5.setVisibility(View.GONE);
				holder.ll_lay6.setVisibility(View.GONE);
			}

			dateFormat=new SimpleDateFormat("MMdd HH:mm");
			dateFormat2=new SimpleDateFormat("MM/dd HH:mm");
			try {
				// Turns "MM/dd HH:mm" into "MMdd HH:mm", for example "03/15 08:30" becomes "0315
				// 08:30". If parsing fails, the stack trace is printed and tv1 keeps whatever text
				// it already had.
				holder.tv1.setText(dateFormat.format(dateFormat2.parse(item.getMeasurement_date())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.tv1.setTextColor(0xff666666);
			holder.tv3.setText(item.getWeight());
			holder.tv4.setText(item.getPbf());
			// Fat mass is shown with a "Kg" suffix, for example 12.5 becomes "12.5Kg".
			holder.tv5.setText(item.getFat()+"Kg");
			holder.lay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, MyFatScaleDetailActivity.class).putExtra("id",item.getId()));
				}
			});
			holder.btnButton.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					FatScaleRecordDelete(item.getId(),position);
				}
			});
		}else if(type==146){//客户体脂数据
			// Customer body-fat rows; a click opens a different detail screen that needs more
			// details about the customer.
			ViewHolder holder=null;
			if(converview==null){
				converview=View.inflate(context,R.layout.my_fat_data_item, null);
				holder = new ViewHolder();
				holder.tv1=(TextView) converview.findViewById(R.id.tv_time);
				holder.tv2=(TextView) converview.findViewById(R.id.tv_user);
				holder.tv3=(TextView) converview.findViewById(R.id.tv_weight);
				holder.tv4=(TextView) converview.findViewById(R.id.tv_pbf);
				holder.tv5=(TextView) converview.findViewById(R.id.tv_fat);
				holder.lay=(LinearLayout) converview.findViewById(R.id.conversatinListview_front);
				holder.lay2=(LinearLayout) converview.findViewById(R.id.ll_title_item);
				holder.btnButton=(Button) converview.findViewById(R.id.conversationlist_delete);
				holder.ll_lay1=(LinearLayout) converview.findViewById(R.id.ll_lay1);
				holder.ll_lay2=(LinearLayout) converview.findViewById(R.id.ll_lay2);
				holder.ll_lay3=(LinearLayout) converview.findViewById(R.id.ll_lay3);
				holder.ll_lay4=(LinearLayout) converview.findViewById(R.id.ll_lay4);
				holder.ll_lay5=(LinearLayout) converview.findViewById(R.id.ll_lay5);
				holder.ll_lay6=(LinearLayout) converview.findViewById(R.id.ll_lay6);
				converview.setTag(holder);
			}else{
				holder=(ViewHolder) converview.getTag();
			}
			
			final GetMyCustomerFatScaleRecordListBean.GetMyCustomerFatScaleRecordList.GetMyCustomerFatScaleRecord item=(GetMyCustomerFatScaleRecordListBean.GetMyCustomerFatScaleRecordList.GetMyCustomerFatScaleRecord)list.get(position);
			if(position == 0){
				holder.ll_lay1.setVisibility(View.VISIBLE);
				holder.ll_lay2.setVisibility(View.VISIBLE);
				holder.ll_lay3.setVisibility(View.VISIBLE);
				holder.ll_lay4.setVisibility(View.VISIBLE);
				holder.ll_lay5.setVisibility(View.VISIBLE);
				holder.ll_lay6.setVisibility(View.VISIBLE);
			}else{
				holder.ll_lay1.setVisibility(View.GONE);
				holder.ll_lay2.setVisibility(View.GONE);
				holder.ll_lay3.setVisibility(View.GONE);
				holder.ll_lay4.setVisibility(View.GONE);
				holder.ll_lay5.setVisibility(View.GONE);
				holder.ll_lay6.setVisibility(View.GONE);
			}
			dateFormat=new SimpleDateFormat("HH:mm");
			dateFormat2=new SimpleDateFormat("MM/dd HH:mm");
			try {
				// Only the time is kept, for example "03/15 08:30" becomes "08:30".
				holder.tv1.setText(dateFormat.format(dateFormat2.parse(item.getMeasurement_date())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.tv1.setTextColor(0xff666666);
			holder.tv2.setText(item.getNickname());
			holder.tv3.setText(item.getWeight());
			holder.tv4.setText(item.getPbf());
			holder.tv5.setText(item.getFat()+"Kg");
			holder.lay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The detail screen receives the record id together with the device id, user
					// number and nickname.
					context.startActivity(new Intent(context, MyFatHomeDetailActivity.class)
					.putExtra("id",item.getId())
					.putExtra("deviceid",item.getDeviceid())
					.putExtra("userno",item.getUserno())
					.putExtra("name",item.getNickname()));
				}
			});
			holder.btnButton.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					FatScaleRecordDelete(item.getId(),position);
				}
			});
		}
		
		System.gc();
		return converview;
	}

	/**
	 * Builds a request whose only parameter is the record id, sends it to the FatScaleRecordDelete
	 * endpoint at the host_url resource, and has the reply parsed into BaseParserBean. A code of
	 * "0" shows the server message and removes the row. Any other code shows the message and keeps
	 * the row. A null reply shows a network-error toast. Exceptions thrown while building or
	 * sending the request are logged under TAG.
	 */
	private void FatScaleRecordDelete(final String id,final int position) {
		try {
			RequestBean rb = new RequestBean();
			LinkedHashMap<String, Object> lhm = new LinkedHashMap<>();
			lhm.put("id", id);
			rb.setRequestDataMap(lhm);
			
			rb.setContext(context);
			rb.setHttpType(4);
			rb.setNeedEncrypting(false);
			rb.setRequestUrl("FatScaleRecordDelete");
			rb.setParseClass(BaseParserBean.class);
			ServerDataManager sdm = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url), null, null);
			sdm.getDataFromServer(rb, new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int paramInt, BaseParserBean paramObject,
						String paramString) {
					BaseParserBean bpb = null;
					if (paramObject != null) {
						bpb = paramObject;
						// The row is removed only after the server reports code "0", so the local
						// list does not change when the server side fails.
						if (bpb.getCode().equals("0")) {
							Toast.makeText(context,
									bpb.getMessage(), Toast.LENGTH_LONG).show();
							deleteitem(position);
						}else{
							Toast.makeText(context,
									bpb.getMessage(), Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(context,
								"网络链接错误", Toast.LENGTH_LONG).show();
					}
				}
			},"请稍后",false);
		} catch (Exception e) {
			LogTool.e(TAG,  e);
		}		
	}

	/**
	 * Follows the same flow as FatScaleRecordDelete, but calls the SphygRecordDelete endpoint; the
	 * blood-pressure branches use it.
	 */
	private void SphygRecordDelete(final String id,final int position) {
		try {
			RequestBean rb = new RequestBean();
			LinkedHashMap<String, Object> lhm = new LinkedHashMap<>();
			lhm.put("id", id);
			rb.setRequestDataMap(lhm);
			
			rb.setContext(context);
			rb.setHttpType(4);
			rb.setNeedEncrypting(false);
			rb.setRequestUrl("SphygRecordDelete");
			rb.setParseClass(BaseParserBean.class);
			ServerDataManager sdm = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url), null, null);
			sdm.getDataFromServer(rb, new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int paramInt, BaseParserBean paramObject,
						String paramString) {
					BaseParserBean bpb = null;
					if (paramObject != null) {
						bpb = paramObject;
						if (bpb.getCode().equals("0")) {
							Toast.makeText(context,
									bpb.getMessage(), Toast.LENGTH_LONG).show();
							deleteitem(position);
						}else{
							Toast.makeText(context,
									bpb.getMessage(), Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(context,
								"网络链接错误", Toast.LENGTH_LONG).show();
					}
				}
			},"请稍后",false);
		} catch (Exception e) {
			LogTool.e(TAG,  e);
		}		
	}

	/**
	 * Swaps in a new list and redraws. The first array stays as setContent last sized it.
	 */
	public void refresh(List<?> list){
		this.list = list;
		notifyDataSetChanged();
	}
	/**
	 * Removes by index, so the list passed in must support remove. The adapter is then invalidated
	 * so the ListView rebuilds its rows.
	 */
	protected void deleteitem(int location) {
		list.remove(location);
		notifyDataSetInvalidated();
	}
	
	/**
	 * Caches a row's child views through its tag. Each getView branch fills only the fields its
	 * layout has, and the rest stay null.
	 */
	public class ViewHolder {
		public TextView tv13;
		public TextView tv12;
		public TextView tv11;
		public TextView tv10;
		MyListView lv_listview;
		GridView gridView_fabfirst2_item;
		GridView gridView_tab1_item3;
		RotateTextView mText;
		AsmGridView gv_detail;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv6;
		TextView tv7;
		TextView tv8;
		TextView tv9;
		RoundImageViewTen avatarImg;
		public LinearLayout lay3;
		Button btnButton;
		Button btnButton2;
		LinearLayout img_lay;
		ImageView img;
		ImageView img2;
		ImageView img3;
		ImageView iv_1;
		ImageView iv_2;
		ImageView iv_3;
		ImageView iv_4;
		ImageView iv_5;
		LinearLayout lay;
		LinearLayout lay2;
		ProfitProgerssBar progress1;
		RelativeLayout rela1;
		ListView lv1;
		LinearLayout ll_lay1;
		LinearLayout ll_lay2;
		LinearLayout ll_lay3;
		LinearLayout ll_lay4;
		LinearLayout ll_lay5;
		LinearLayout ll_lay6;
		LinearLayout ll_lay7;
		LinearLayout ll_lay8;
		LinearLayout ll_lay9;
		LinearLayout ll_lay10;
		LinearLayout level_lay;
		XCRoundRectImageView aimg2;
		AsmImageView aimg;
	}
}
