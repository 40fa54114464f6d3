/*
 * Searches the open-affairs announcement list by keyword and pages through the results with
 * load-more only, because pull refresh is off. A search from the button or the keyboard's search
 * key stores the keyword, resets to page 1 and requests a fresh first page. Load-more repeats the
 * stored keyword with the current mPage. Each reply replaces or appends adapter data, and then the
 * adapter's item count is compared with the reply's total count to decide whether to end paging or
 * advance the page.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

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
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixOpenPublicListAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.OpenPublicReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

@ActivityParam(isShowToolBar = false)
public class NewBrisaNixOpenPublicSearchActivity extends BaseActivity {

    private ZEditTextWithClear              etSearch;
    private ImageView                       ivReturn;
    private TextView                        tvSearch;
    private ZRecyclerView                  zRecyclerView;
    private NewBrisaNixOpenPublicListAdapter mRecyclerViewAdapter;

    private int    mPage      = 1;
    /**
     * Last submitted keyword. Load-more reuses it, so editing the field without searching does not
     * change later pages.
     */
    private String searchText = null;
    private String[] requestTag = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_life_search);
        resizeHeaderLayout();
        initData();
    }

    /**
     * Extends the header under the status bar. The top padding equals the status bar height and
     * the height grows by the same amount, so the content keeps its size. Example: a 48px header
     * with a 24px status bar becomes 72px tall with 24px of top padding.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab         = (RelativeLayout) getView(R.id.rl_header);
        int            statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    private void initData() {
        etSearch = (ZEditTextWithClear) getView(R.id.et_search);
        ivReturn = (ImageView) getView(R.id.iv_return);
        tvSearch = (TextView) getView(R.id.tv_search);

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

        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        // Pull refresh is disabled, so onRefresh below stays empty and a fresh first page comes
        // only from search.
        zRecyclerView.setIsRefreshEnabled(false);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setEmptyView(this, R.layout.view_pullrecycler_empty);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // mPage was already advanced by the previous reply, so this fetches the next page.
                getDataFromServer(1, searchText);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search key. Other actions return false and fall through
                // to default handling.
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
        // Empty input is rejected with a toast. Whitespace-only text passes, because only the
        // length is checked.
        if (str.length() > 0) {
            searchText = str;
            mPage = 1;
            // Clears a no-more flag left by the previous keyword before loading the first page for
            // the new one.
            zRecyclerView.setNoMore(false);
            getDataFromServer(0, searchText);
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    public void getDataFromServer(final int type, String str) {
        requestTag[1] = NewBrisaNixApiMgr.getOpenpublicList(mPage, str, new ZResponse<OpenPublicReply>(OpenPublicReply.class) {
            @Override
            public void onSuccess(Response response, OpenPublicReply resObj) {
                // type 0 replaces the adapter data and type 1 appends to it.
                setDataToRecyclerView(resObj.data, type == 0);
                // Paging ends once the adapter holds at least the reported total; otherwise mPage
                // advances for the next load-more. Example: with a total of 25 and 10 items after
                // the first page, mPage becomes 2. After three pages the adapter holds 25 items
                // and no-more is set.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int errorType, String msg) {
                super.onError(errorType, msg);
                // A failure still goes through setDataToRecyclerView with a null list and the same
                // refresh flag, so the adapter is created even if the first search fails.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the load-more indicator after both success and failure.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<OpenPublicReply.DataBean> list, boolean mIsRefresh) {
        // The adapter and its item-click listener are set up once, on the first reply.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixOpenPublicListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OpenPublicReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, OpenPublicReply.DataBean object) {
                    String idKey = object.announcementId;
                    if (!TextUtils.isEmpty(idKey)) {
                        // Items without an announcement id ignore taps. For the others, status is
                        // set to 1 in the adapter's own object, the detail screen is opened with
                        // id, type and title in a bundle under the data key, and the list is
                        // redrawn.
                        object.status = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", idKey);
                        bundle.putString("type", "0");
                        bundle.putString("title", "党务公开详情");
                        ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementDetailActivity.class, "data", bundle);
                        mRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        if (mIsRefresh) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
