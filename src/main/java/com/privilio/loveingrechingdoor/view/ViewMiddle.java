/*
 * A two-column picker: the left list shows group names and the right list shows the child names of
 * the selected group. With type 0 the data comes from the specials bean, and with type 1 from
 * entry 6 of the districts bean, both obtained through Utility. Clicking a group empties the right
 * list and fetches that group's children from the server. The callback stores them in children and
 * refills childrenItem, the list shared with the right adapter. Clicking a child makes it the
 * shown text and reports it, with both positions, to the OnSelectListener; updateShowText restores
 * a selection by names.
 */
package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.TextAdapter;
import com.privilio.loveingrechingdoor.control.TextChildAdapter;
import com.privilio.loveingrechingdoor.domain.CityCirclesBean;
import com.privilio.loveingrechingdoor.domain.CityCirclesBean.Circle_one;
import com.privilio.loveingrechingdoor.domain.DistrictsBean;
import com.privilio.loveingrechingdoor.domain.MainSpecialsBean;
import com.privilio.loveingrechingdoor.domain.MainSpecialsBean.SpecialItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 区域局部选择的自定义控件
 * 
 * 
 */
public class ViewMiddle extends LinearLayout implements ViewBaseAction {
	/**
	 * ListView
	 */
	private ListView regionListView, plateListView;
	/**
	 * ListView adapter
	 */
	private TextAdapter earaListViewAdapter;
	/**
	 * Displays childrenItem, so every change to that list must be followed by a notify on this
	 * adapter.
	 */
	private TextChildAdapter plateListViewAdapter;
	/**
	 * 区域数据
	 */
	private ArrayList<String> groups = new ArrayList<String>();
	/**
	 * 区域数据 Map
	 */
	private LinkedList<String> childrenItem = new LinkedList<String>();
	/**
	 * Child names keyed by group index 0..n-1, filled in order, so any index below size() has an
	 * entry.
	 */
	private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 暂时没卵用
	 */
	private int group;
	/**
	 * titleicon左边的位置
	 */
	private int tEaraPosition = 0;
	/**
	 * titleicon右边的位置
	 */
	private int tBlockPosition = 0;

	/**
	 * 呈现的文本
	 */
	private String showString = "不限";
	private MainSpecialsBean sbean;
	private DistrictsBean dbean;
	/**
	 * 0 selects the specials data and 1 the districts data; any other value leaves both lists
	 * empty.
	 */
	private int type;
	public ViewMiddle(Context context) {
		super(context);
		init(context);
	}

	/**
	 * type is assigned before init because init reads it to pick the data source; the one-argument
	 * constructor leaves type at 0.
	 */
	public ViewMiddle(Context context,List<?> mlist,int mType) {
		super(context);
		this.list = mlist;
		this.type = mType;
		init(context);
	}

	private List<?> list;
	/**
	 * 更新选中
	 * @param ea
	 * @param bl
	 */
	public void updateShowText(String ea, String bl) {
		// A null name leaves both selections and the shown text unchanged.
		if (ea == null || bl == null) {
			return;
		}

		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).equals(ea)) {
				earaListViewAdapter.setSelectedPosition(i);
				childrenItem.clear();
				// Uses the same size test as the click handler, so only indexes that were filled
				// are read from children.
				if(i < children.size()){
					childrenItem.addAll(children.get(i));
				}
				tEaraPosition = i;
				break;
			}
		}

		// If ea matched no group, this searches the children that were already shown. Each child
		// has "不限" removed, and bl is trimmed before comparing; for example, child "A不限" matches
		// bl " A ".
		for (int j = 0; j < childrenItem.size(); j++) {//去掉不限后比较
			if (childrenItem.get(j).replace("不限", "").equals(bl.trim())) {
				plateListViewAdapter.setSelectedPosition(j);
				tBlockPosition = j;
				break;
			}
		}

		// Only scrolls the lists; showString is not changed here.
		setDefaultSelect();
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_region, this, true);
		regionListView = (ListView) findViewById(R.id.listView);
		plateListView = (ListView) findViewById(R.id.listView2);
		if(type == 0){
			sbean = Utility.getMainSpecialsBean(context);
			for(int i = 0 ; i <sbean.getList().size();i++){
				groups.add(sbean.getList().get(i).getName());
				LinkedList<String> tItem = new LinkedList<String>();
				if(sbean.getList().get(i).getSons()!=null){
					for(int j =0;j<sbean.getList().get(i).getSons().size();j++){
						tItem.add(sbean.getList().get(i).getSons().get(j).getName());
				}
			}
				// Stored even when empty, which keeps the keys dense so that children.size()
				// equals the group count.
				children.put(i, tItem);
		}
		} else if(type == 1){
			dbean = Utility.getDistrictsBean(context);
			// Groups are the childs of entry 6 of the districts data, and each one's bizcircle
			// names, or none when null, become its children.
			for(int i = 0 ; i <dbean.getData().get(6).getChilds().size();i++){
				groups.add(dbean.getData().get(6).getChilds().get(i).getName());
				LinkedList<String> tItem = new LinkedList<String>();
				if(dbean.getData().get(6).getChilds().get(i).getBizcircles()!=null){
					for(int j =0;j<dbean.getData().get(6).getChilds().get(i).getBizcircles().size();j++){
						tItem.add(dbean.getData().get(6).getChilds().get(i).getBizcircles().get(j).getName());
						}
					}
				children.put(i, tItem);
		}
	
		}

		// 初始化左右ListView
		earaListViewAdapter = new TextAdapter(context, groups,
				R.drawable.ll_border_press, R.drawable.back4_2x,
				R.drawable.choose_eara_item_selector);
		earaListViewAdapter.setTextSize(17);
		earaListViewAdapter.setTextColor(2.1316895E09F);
		// The NoNotify variant is used because the adapter is not attached to its ListView yet.
		earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
		regionListView.setAdapter(earaListViewAdapter);
		// The handler uses plateListViewAdapter, which is created further down in init, so it
		// relies on that field being set before the first click.
		earaListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
					public void onItemClick(View view, final int position) {
						if (position < children.size()) {
							tEaraPosition = position;
							// The right list is cleared and refreshed before the request, so it
							// shows nothing while waiting; if the response is null, it stays
							// empty.
							childrenItem.clear();
							plateListViewAdapter.notifyDataSetChanged();
							if(type == 0){
								getSpecialsChilds(sbean.getList().get(position),position);
							}else{
								GetDistrictsCircles(dbean.getData().get(6).getChilds().get(position),position);
							}
						}
					}
					// Sends a GET for the districts and bizcircles and takes the district at the
					// clicked index from the parsed result.
					private void GetDistrictsCircles(final Circle_one circle_one,final int index) {
						try {
							RequestBean bean = new RequestBean();
							LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
							bean.setRequestDataMap(map);
							bean.setContext(context);
							bean.setHttpType(2);
							bean.setNeedEncrypting(false);
							bean.setRequestUrl("GetDistrictsAndBizCircle");
							bean.setParseClass(CityCirclesBean.class);
							ServerDataManager manager = new ServerDataManager(context,getResources().getString(R.string.defaults), null, null);
							manager.getDataFromServerHttpGet(bean,new DataCallback<CityCirclesBean>() {

								@Override
								public void processData(int paramServerDataCode,CityCirclesBean paramObject,String errorMessage) {
									if (paramObject!=null) {
										
										// Writes the fetched bizcircles back into dbean and saves
										// them through Utility, unlike the specials path, which
										// only updates sbean in memory.
										circle_one.setBizcircles(paramObject.getDistricts().get(index).getBizcircles());
										dbean.getData().get(6).getChilds().set(index, circle_one);
										Utility.setMainDistrictsBeanBean(context, dbean);
										LinkedList<String> tItem = new LinkedList<String>();
										if(paramObject.getDistricts().get(index).getBizcircles()!=null){
											for(int j =0;j<paramObject.getDistricts().get(index).getBizcircles().size();j++){
												tItem.add(paramObject.getDistricts().get(index).getBizcircles().get(j).getName());
										}
									}
										children.put(index, tItem);
										// Appends to childrenItem, relying on the clear done in
										// onItemClick.
										childrenItem.addAll(children.get(index));
										plateListViewAdapter.notifyDataSetChanged();
								}
							}
							},true);
						} catch (Exception e) {
							// A failure while building or sending the request is only logged, and
							// the right list stays empty.
							LogTool.e(TAG, e);
						}
					}

					private void getSpecialsChilds(final SpecialItem specialItem,final int index) {
						try {
							RequestBean bean = new RequestBean();
							LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
							bean.setRequestDataMap(map);
							bean.setContext(context);
							bean.setHttpType(4);
							bean.setNeedEncrypting(false);
							bean.setRequestUrl("GetParentAndSonsSpecialsBrief");
							bean.setParseClass(MainSpecialsBean.class);
							ServerDataManager manager = new ServerDataManager(context,
									getResources().getString(R.string.task), null,
									null);
							manager.getDataFromServer(bean,new DataCallback<MainSpecialsBean>() {

										public void processData(int paramServerDataCode,
												MainSpecialsBean paramObject,
												String errorMessage) {
											if (paramObject != null) {
												// Replaces the clicked item's sons with those at the
												// same index in the fresh response, so both lists
												// must keep the same order.
												specialItem.setSons(paramObject.getList().get(index).getSons());
												sbean.getList().set(index, specialItem);
												LinkedList<String> tItem = new LinkedList<String>();
												if(paramObject.getList().get(index).getSons()!=null){
													for(int j =0;j<paramObject.getList().get(index).getSons().size();j++){
														tItem.add(paramObject.getList().get(index).getSons().get(j).getName());
												}
											}
												children.put(index, tItem);
												childrenItem.addAll(children.get(index));
												plateListViewAdapter.notifyDataSetChanged();
										} 
									}
								}, "请稍后", false);
						} catch (Exception e) {
							LogTool.e(TAG, e);
						}
					}
				});
		
		// 默认设置不限
		if(tEaraPosition < children.size()){
			// Starts with the children of group tEaraPosition (0 at construction); with no groups
			// the right list starts empty.
			childrenItem.addAll(children.get(tEaraPosition));
		}
	
		plateListViewAdapter = new TextChildAdapter(context, childrenItem, R.drawable.ll_border_press, R.drawable.o_2x, R.drawable.choose_plate_item_selector);
		plateListViewAdapter.setTextSize(15);
		plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
		plateListView.setAdapter(plateListViewAdapter);
		plateListViewAdapter.setOnItemClickListener(new TextChildAdapter.OnItemClickListener() {
					public void onItemClick(View view, int position) {
						tBlockPosition = position;
						// Passes the child text as is, without removing "不限" as init does.
						showString = childrenItem.get(position);
						if (mOnSelectListener != null) {
							mOnSelectListener.getValue(showString, tEaraPosition,
									position);
						}

					}
				});
		//默认选定
		if(tBlockPosition < childrenItem.size()){
			// With tBlockPosition 0, the first child becomes the shown text; if there are no
			// children, showString keeps its initial "不限".
			showString = childrenItem.get(tBlockPosition);
		}
	
		// Removes the marker, so a first child "不限" or the untouched default both become an empty
		// string.
		if (showString.contains("不限")) {
			showString = showString.replace("不限", "");
		}
		setDefaultSelect();
	}
	
	// 设置默认选择
	public void setDefaultSelect() {
		// setSelection scrolls each list to the stored position; highlighting is handled by the
		// adapters.
		regionListView.setSelection(tEaraPosition);
		plateListView.setSelection(tBlockPosition);
	}
	
	/**
	 * titleicon显示的文字
	 * 
	 * @return
	 */
	public String getShowText() {
		return showString;
	}

	// 回调的接口
	public interface OnSelectListener {
		public void getValue(String showText, int groupPosition, int childPosition);
	}

	/**
	 * Null until setOnSelectListener is called, in which case child clicks still update showString
	 * but report nothing.
	 */
	private OnSelectListener mOnSelectListener;

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	// 供调用的方法
	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	protected String TAG = ViewMiddle.class.getSimpleName();

}
