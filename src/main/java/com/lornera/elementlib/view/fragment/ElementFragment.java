/*
 * Base for list fragments that load data page by page and show a footer for loading or "load
 * more". refresh() or getMore() sets requestPage and puts the footer into its loading state.
 * setPageData() then takes in a response only when its page index matches requestPage.
 * returnNormal() then shows or hides the load-more button by comparing currentPage with pageCount.
 * The subclass must set list, adapter, listView and the footer views before these methods run.
 */
package com.lornera.elementlib.view.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.model.ServerDataManager;

import java.util.List;

public abstract class ElementFragment extends Fragment {
	protected final String TAG = ElementFragment.class.getSimpleName();
	protected List list;
	protected BaseAdapter adapter;
	protected PopupWindow popupWindow;
	protected ProgressBar footerPB;
	protected TextView footerTV;
	protected ServerDataManager serverDataManager;
	protected View footerView, footerBtn;
	protected ListView listView;
	protected int currentPage = 1; // 当前的页面
	protected int requestPage = 1; // 请求的页面
	protected int pageCount = 0; // 总页面数

	protected void showToastShort(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	protected void showToastLong(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}

	protected void refresh() {
		try {
			this.requestPage = 1;
			if (this.footerBtn != null) {
				// Removing the listener stops repeated clicks from requesting pages again while
				// one load is in progress.
				this.footerBtn.setOnClickListener(null);
			}

			// A null footerPB or footerTV throws here and the error is only logged, but
			// requestPage has already been changed.
			this.footerPB.setVisibility(View.VISIBLE);
			this.footerTV.setText("正在加载");
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	protected void getMore() {
		try {
			// For example, currentPage 2 requests page 3; currentPage itself advances only when
			// setPageData accepts the response.
			this.requestPage = this.currentPage + 1;
			if (this.footerBtn != null) {
				this.footerBtn.setOnClickListener(null);
			}

			this.footerPB.setVisibility(View.VISIBLE);
			this.footerTV.setText("正在加载");
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	protected void returnNormal() {
		try {
			// With pageCount 5, currentPage 3 shows the button; pageCount 0 or currentPage 5 hides
			// the footer.
			if (this.pageCount > 0 && this.currentPage < this.pageCount) {
				// 显示加载按钮
				footerView.setVisibility(View.VISIBLE);

				if (footerBtn != null) {
					footerBtn.setVisibility(View.VISIBLE);
					footerBtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							getMore();
						}
					});
				}

				this.footerPB.setVisibility(View.GONE);
				this.footerTV.setText("点击加载更多");
			} else {
				// With pageCount 0 this sets currentPage to 0, so the next getMore() requests page
				// 1.
				this.currentPage = this.pageCount;
				footerView.setVisibility(View.GONE);

				if (footerBtn != null) {
					footerBtn.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	protected void setPageData(int responsePageIndex, int pageCount,
			List responseList) {
		// This is stored even when the response is then dropped as stale.
		this.pageCount = pageCount;

		// Dropping responses for any other page keeps an earlier getMore() response from being
		// appended after a refresh.
		if (this.requestPage == responsePageIndex) {
			this.currentPage = this.requestPage;

			// 刷新或者第一次进来都需要清空
			if (this.currentPage == 1) {
				this.list.clear();
			}

			if (responseList != null && responseList.size() > 0) {
				this.list.addAll(responseList);
			}

			// 刷新
			if (this.currentPage == 1) {
				adapter.notifyDataSetInvalidated();
				// 滚动到顶部
				if (this.list.size() > 0) {
					listView.setSelection(0);
				}
			} else {
				adapter.notifyDataSetChanged();
			}// end if-else
		}
	}
}
