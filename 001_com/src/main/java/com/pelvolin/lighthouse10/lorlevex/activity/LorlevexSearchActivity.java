/*
 * Search screen with a custom header and a result list. onCreate sets the layout, pads the header
 * below the status bar, then calls initData to bind the search field and the list and register
 * their listeners. Pressing the keyboard's search action calls doSearch, which closes the keyboard
 * for a non-empty query and shows a toast for an empty one. The list's refresh and load-more
 * callbacks have empty bodies.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 自定义搜索栏
 */
public class LorlevexSearchActivity extends BaseActivity {
    private ZEditTextWithClear searchEdit;
    private ZRecyclerView recyclerView;

    private void setHeaderPadding() {
        // 顶部留出状态栏高度
        RelativeLayout headers = getView(R.id.rl_header);

        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        headers.setPadding(0, statusBarHeight, 0, 0);
        // The top padding equals the status bar height, and the height stored in the header's
        // layout params grows by the same amount; for example, a 120 px header with a 72 px status
        // bar becomes 192 px.
        ViewGroup.LayoutParams layoutParams = headers.getLayoutParams();
        layoutParams.height = headers.getLayoutParams().height + statusBarHeight;
    }

    private void doSearch(View view) {
        // Only the length is checked, so a query made only of spaces counts as non-empty.
        if (searchEdit.getText().toString().length() > 0) {
            // 隐藏键盘
            KeyBoardUtil.closeKeybord(view.getContext(), view);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_search);
        setHeaderPadding();

        initData();

    }

    private void initData() {
        searchEdit = getView(R.id.et_search);

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.K(true);
        recyclerView.L(false);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //判断是否是搜索键
                    doSearch(v);
                    return true;
                }
                return false;
            }
        });
    }
}
