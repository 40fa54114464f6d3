/*
 * Searches public branch affairs by keyword and lists the results page by page. The header is
 * padded by the status bar height, since this activity has no toolbar. search reads the input; for
 * non-empty text it stores the keyword, resets page to 1, clears the no-more flag, starts a load
 * of type 0 and hides the keyboard. loadPage passes its type on to SearchCallback. showResults
 * replaces the list when isRefresh is true and appends otherwise.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.brisanix.ui.adapter.OpenPublicAdapter;
import com.pelvolin.lighthouse.newebranch.http.entity.OpenPublicReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 搜索页面
 */
@ActivityParam(isShowToolBar = false)
public class NewBrisaNixOpenPublicSearchActivity extends BaseActivity {
    private String keyword;
    OpenPublicAdapter searchAdapter;
    int page = 1;
    ZRecyclerView recyclerView;
    private ZEditTextWithClear searchInput;
    private ImageView backButton;
    private TextView searchButton;
    /**
     * Only index 1 is used, by loadPage.
     */
    private String[] requestTasks = new String[2];

    private void initViews() {
        searchInput = (ZEditTextWithClear) getView(R.id.et_search);
        backButton = (ImageView) getView(R.id.iv_return);
        searchButton = (TextView) getView(R.id.tv_search);

        backButton.setOnClickListener(new SearchBackClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.b(false);
        recyclerView.c(false);

        recyclerView.a(this, R.layout.view_pullrecycler_empty);

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    private void initHeader() {
        RelativeLayout rl_actionbar = (RelativeLayout) getView(R.id.rl_header);
        int statusHeight = ScreenUtil.getStatusBarHeight(this);
        rl_actionbar.setPadding(0, statusHeight, 0, 0);
        // The height grows by the same amount as the top padding, so the header content keeps its
        // full height below the status bar.
        rl_actionbar.getLayoutParams().height += statusHeight;
    }


    final void search(View view) {
        String searchKeyword = searchInput.getText().toString();
        // Only empty text is refused; text made only of spaces still starts a search.
        if (searchKeyword.length() > 0) {
            keyword = searchKeyword;
            // A new keyword restarts from the first page, and setNoMore(false) lets loading more
            // work again.
            page = 1;
            recyclerView.setNoMore(false);
            loadPage(0, keyword);
            ViewUtil.hideSoftInput(view.getContext(), view);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_life_search);
        initHeader();
        initViews();
    }

    public void loadPage(int type, String keyword) {
        // The page comes from the field, not a parameter, so callers set page before loading
        // further pages.
        requestTasks[1] = BrisaNixApi.searchOpenPublic(page, keyword, new SearchCallback(this, OpenPublicReply.class, type));
    }

    public void showResults(List<OpenPublicReply.DataBean> data, boolean isRefresh) {
        // The adapter and its item click listener are created once; later calls only change the
        // data.
        if (searchAdapter == null) {
            searchAdapter = new OpenPublicAdapter();
            recyclerView.setAdapter(searchAdapter);
            //点击事件
            searchAdapter.setOnItemClickListener(new SearchItemListener(this));
        }

        if (isRefresh) {
            searchAdapter.setDatas(data);
        } else {
            searchAdapter.addDatas(data);
        }
    }

}
