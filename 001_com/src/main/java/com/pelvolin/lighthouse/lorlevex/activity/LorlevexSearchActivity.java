/*
 * Provides a search screen whose header is padded below the status bar. The result list gets an
 * empty view and a load-more listener, and the input field gets an editor-action listener. search
 * only checks that the input is not empty and hides the keyboard; it sends no request itself.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public class LorlevexSearchActivity extends BaseActivity {

    private ZRecyclerView resultList;
    private ZEditTextWithClear searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_search);
        initHeader();
        initView();
    }

    private void initView() {
        searchInput = (ZEditTextWithClear) $(R.id.et_search);
        resultList = (ZRecyclerView) $(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null);
        resultList.c(emptyView);
        resultList.b(true);
        resultList.c(false);
        resultList.a(new SearchLoadMoreListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * 设置header栏的显示
     */
    private void initHeader() {
        RelativeLayout rootLayout = (RelativeLayout) $(R.id.rl_header);
        // The header gets top padding equal to the status bar height and grows by the same amount,
        // so its content keeps its own height. For example, a 48 px header with a 24 px status bar
        // becomes 72 px with 24 px of top padding.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        rootLayout.setPadding(0, statusBarHeight, 0, 0);
        rootLayout.getLayoutParams().height += statusBarHeight;
    }

    final void search(View view) {
        String searchContent = searchInput.getText().toString();
        // Any non-empty text passes, including text made only of spaces.
        if (!(searchContent.length() > 0)){
            ToastUtil.show("搜索关键字不能为空");
        } else {
            // The view supplies the context and the target for hiding the keyboard.
            ViewUtil.hideKeyboard(view.getContext(), view);
        }
    }
}
