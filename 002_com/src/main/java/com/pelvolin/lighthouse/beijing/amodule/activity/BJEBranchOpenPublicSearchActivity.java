/*
 * Searches public announcements by keyword and lists the results with paging. The header is padded
 * by the status bar height and pull-to-refresh is turned off. A search starts only from the search
 * button or the keyboard's search action. search resets to page 1 and asks for results that
 * replace the list; each success then either marks the list complete, when the adapter holds at
 * least the reply's count, or advances mPage. Tapping an item that has an announcement id sets its
 * status to 1, opens the detail screen with id, type and title in a bundle, and redraws the list.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchOpenPublicListAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse10.beijing.http.entity.OpenPublicReply;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

@ActivityParam(isShowToolBar = false)
public class BJEBranchOpenPublicSearchActivity extends BaseActivity {
    /**
     * The next page to request: reset to 1 by each new search and advanced after a page that
     * leaves results still to fetch.
     */
    private int mPage = 1;
    /**
     * The last non-empty keyword, which is what the requests send.
     */
    private String searchText;
    private ZEditTextWithClear etSearch;
    private TextView tvSearch;//搜索按钮
    private ImageView ivReturn;//返回按钮
    private BJEBranchOpenPublicListAdapter mRecyclerViewAdapter;
    private ZRecyclerView zRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_life_search);
        resizeHeaderLayout();
        initData();
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_header);
        int height = ScreenUtil.getStatusBarHeight(this);
        // Adds the status bar height as top padding and grows the header by the same amount, so
        // its content keeps its original height below the status bar.
        rlTab.setPadding(0, height, 0, 0);
        rlTab.getLayoutParams().height += height;
    }

    private void initData() {
        etSearch = getView(R.id.et_search);
        ivReturn = getView(R.id.iv_return);
        tvSearch = getView(R.id.tv_search);

        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(v);
            }
        });

        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsRefreshEnabled(false);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setEmptyView(this, R.layout.view_pullrecycler_empty);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });

    }

    private void search(View v) {
        String str = etSearch.getText().toString();
        // Empty input shows a toast and sends no request; text made only of spaces still counts as
        // non-empty.
        if (str.length() > 0) {
            searchText = str;
            mPage = 1;
            zRecyclerView.setNoMore(false);
            // 0：刷新
            getDataFromServer(0, searchText);
            // The keyboard is closed after the request has been issued.
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    /**
     * Only slot 1 is written in this class.
     */
    private String[] requestTag = new String[2];

    /**
     * 服务器获取数据
     */
    public void getDataFromServer(final int type, String searchText) {
        requestTag[1] = BJEBranchApiMgr.getOpenpublicList(mPage, searchText,
                new ZResponse<OpenPublicReply>(OpenPublicReply.class) {

                    @Override
                    public void onSuccess(okhttp3.Response response, OpenPublicReply resObj) {
                        // Type 0 replaces the adapter's items; any other type appends to them.
                        setDataToRecyclerView(resObj.data, type == 0);
                        // Compares the adapter's total with the reply's count. For example, with a
                        // count of 25, holding 25 items sets no-more, while holding 10 moves mPage
                        // on to the next page.
                        if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                            zRecyclerView.setNoMore(true);
                        } else {
                            mPage++;
                        }
                    }
                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // On error a null list is passed; for a new search this clears the
                        // previous results.
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Ends the loading state whether the request succeeded or failed.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * 将获取到的数据设置给列表
     */
    public void setDataToRecyclerView(List<OpenPublicReply.DataBean> list, boolean isClear) {
        //初始化RecyclerView
        if (mRecyclerViewAdapter == null) {
            // The adapter and its click listener are set up once, on the first result.
            mRecyclerViewAdapter = new BJEBranchOpenPublicListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);

            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OpenPublicReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, OpenPublicReply.DataBean o) {
                    // Items without an announcement id do nothing when tapped.
                    if (!TextUtils.isEmpty(o.announcementId)) {
                        // Status 1 is set on the tapped item before the detail screen opens;
                        // notifyDataSetChanged then redraws the list so the change shows.
                        o.status = 1;

                        Bundle bundle = new Bundle();
                        bundle.putString("id", o.announcementId);
                        // The detail screen receives these values in a bundle under the "data"
                        // key.
                        bundle.putString("type", "0");
                        bundle.putString("title", "党务公开详情");

                        ActivityUtil.startActivity(mActivity, BJEBranchAnnouncementDetailActivity.class, "data", bundle);

                        mRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        //设置数据到RecyclerView中
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }


}
