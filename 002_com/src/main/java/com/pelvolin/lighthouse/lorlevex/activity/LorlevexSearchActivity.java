/*
 * Search screen with a header sized to sit below the status bar, a clearable text field and a
 * list. The keyboard's search action calls search, which closes the keyboard for a non-empty key
 * and shows a toast for an empty one. A pull-to-refresh on the list only ends the indicator.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public class LorlevexSearchActivity extends BaseActivity {
	
	private ZRecyclerView zRecyclerView;
	private ZEditTextWithClear etSearch;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lorlevex_search);
		
		resizeHeaderLayout();
		initData();
	}
	
	private void resizeHeaderLayout(){
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_header);
        // Top padding and height grow by the same amount. A 120px header under a 60px status bar
        // becomes 180px tall with 60px of padding, so its content keeps its original space.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
	    rlTab.setPadding(0, statusBarHeight, 0, 0);
	    rlTab.getLayoutParams().height += statusBarHeight;
	}

	private void initData() {
		etSearch = (ZEditTextWithClear) getView(R.id.et_search);
		
		zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
		zRecyclerView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null));
		zRecyclerView.setIsRefreshEnabled(true);
		zRecyclerView.setIsShowNoMore(false);
		zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
			@Override
			public void onRefresh() {
				// Refresh loads nothing and only ends the pull indicator.
				zRecyclerView.setPullLoadMoreCompleted();
			}

			@Override
			public void onLoadMore() {

			}
		});
		
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false and gets the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                	search(textView);
                    return true;
                }
                return false;
            }
		});
	}
	
	private void search(View view){
		String key = etSearch.getText().toString();
		// An empty key shows a toast and leaves the keyboard open.
		if(key.length() > 0){
			KeyBoardUtil.closeKeybord(view.getContext(), view);
			
		}
		else{
			ToastUtil.toastShort("搜索关键字不能为空");
		}
	}

}
