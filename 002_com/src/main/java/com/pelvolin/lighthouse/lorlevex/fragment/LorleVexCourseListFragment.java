/*
 * Shows a paged list of courses that the user can narrow with a search keyword or with a category
 * filter dialog. A refresh resets pageNum to 0. It then calls the recommend endpoint when
 * recommendation is non-empty, or the search endpoint with code and keyword otherwise. Each reply
 * goes through setDataToRecyclerView, which replaces the list on refresh and appends on load-more.
 * A refresh can be started by lazyLoad, by onResume when onCreateLoad is set, by a search submit
 * or by clearing the search box, by the filter dialog, and by a LorlevexCourseRefreshEvent. The
 * EventBus subscription is opened in createView and closed in onDestroy.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.util.SoftKeyboardUtil;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexCourseSearchListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse10.lorlevex.http.entity.CourseCategoryReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse.lorlevex.widget.LorleVexCourseFilterDialog;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LorleVexCourseListFragment extends BaseFrameFrag {
    private TextView filterTextView;
    private TextView toolbarTtile;
    private SearchView searchView;

    private LorleVexCourseSearchListAdapter mRecyclerViewAdapter;
    /**
     * Zero-based index of the next page to request. onRefresh resets it to 0, and a successful
     * reply advances it only while more items remain.
     */
    private int pageNum = 0;
    private int pageSize = 10;

    private ZRecyclerView zRecyclerView;
    private String[] requestTag = new String[2];
    private String keyword;//搜索关键词
    private String code;//分类专题ID


    private String recommendation;//推荐
    private String currentDate;//跳转后的标题名
    /**
     * newInstance puts only currentDate into the arguments, so this flag and needBack read false
     * unless the caller's bundle adds them.
     */
    private boolean onCreateLoad = false;//onResume时是否刷新数据
    private boolean needBack = false;//是否是跳转进来 限制finish

    public static LorleVexCourseListFragment newInstance(String currentDate) {
        LorleVexCourseListFragment lorleVexCourseListFragment = new LorleVexCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currentDate", currentDate);
        lorleVexCourseListFragment.setArguments(bundle);
        return lorleVexCourseListFragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_lorlevex_course_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        EventBus.getDefault().register(this);
        currentDate = getArguments().getString("currentDate");
        onCreateLoad = getArguments().getBoolean("onCreateLoad");
        needBack = getArguments().getBoolean("needBack");


        initRes();
        resizeHeaderLayout();

        toolbarTtile = (TextView) getView(R.id.toolbar_title);
        // A null or empty currentDate falls back to the fixed title.
        toolbarTtile.setText(TextUtils.isEmpty(currentDate) ? "干部网络学院" : currentDate);

        getView(R.id.toolbar_btn_left).setOnClickListener(v -> {
            // When opened from elsewhere, back closes the host. Otherwise the host must be
            // LorlevexMainActivity, because it is cast to switch to tab 2.
            if (needBack) {
                getActivity().finish();
            } else {
                SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                ((LorlevexMainActivity) getActivity()).switchTab(2);
            }
        });
    }

    /**
     * 筛选框赋值
     */
    private void onFilterTextViewClick(View view) {
        requestForCourseCategoryTree();
    }

    /**
     * 干部网络学院-获取课程分类树
     */
    private void requestForCourseCategoryTree() {
        LorlevexApiMgr.courseCategoryTreeList(new ZResponse<CourseCategoryReply>(CourseCategoryReply.class, getActivity(), "数据加载中...") {
            @Override
            public void onSuccess(Response response, CourseCategoryReply obj) {
                // Prepends a "全部" entry with only its name set, so the dialog lists it first; its
                // other fields stay unset.
                CourseCategoryReply.DataBean bean = new CourseCategoryReply.DataBean();
                bean.setName("全部");

                obj.getData().add(0, bean);

                LorleVexCourseFilterDialog dialog = LorleVexCourseFilterDialog.instance(getContext(), obj.getData());
                dialog.setSubmitInterface(new ZDialog.ZDialogParamSubmitInterface<HashMap>() {
                    @Override
                    public boolean submit(HashMap t) {
                        // A filter choice drops any search keyword and empties the box without
                        // submitting. The empty text can also reach onQueryTextChange, which sets
                        // keyword to "" and refreshes.
                        keyword = null;
                        searchView.setQuery("", false);
                        code = (String) t.get("code");
                        // A non-empty "type" value makes later refreshes and load-mores use the
                        // recommend endpoint instead of the search endpoint.
                        recommendation = (String) t.get("type");
                        // 刷新+滑动到列表顶部
                        zRecyclerView.refreshWithPull();
                        zRecyclerView.scrollToTop();
                        dialog.dismiss();
                        return false;
                    }
                });
                dialog.show();
            }
        });
    }


    /**
     * 标题栏设置高度
     */
    private void resizeHeaderLayout() {
        // Adds the status bar height as top padding and also to the toolbar height, so the content
        // keeps its original height below the status bar. For example, 144 px with a 72 px status
        // bar becomes 216 px with 72 px padding. This needs a fixed pixel height in the layout
        // params.
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height = rlTab.getLayoutParams().height + statusBarHeight;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // Skips the refresh while a load is already running, so two first-page requests do not
        // overlap.
        if (zRecyclerView != null && !zRecyclerView.isLoadingData()) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onStop() {
        // Ends any pull or load-more indicator that is still showing when the fragment leaves the
        // screen.
        zRecyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * 初始化资源
     */
    private void initRes() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        //setEmptyView
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        View view = mInflater.inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(view);
        zRecyclerView.setIsProceeConflict(true);

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 0 and clears the no-more flag, so load-more
                // works again after the list had reached its end.
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                if (!TextUtils.isEmpty(recommendation)) {
                    requestForCourseRecommendList(true);
                } else {
                    requestForCourseSearchList(true);
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current pageNum and applies the same endpoint choice as
                // onRefresh, so the pages stay in one result set.
                if (!TextUtils.isEmpty(recommendation)) {
                    requestForCourseRecommendList(false);
                } else {
                    requestForCourseSearchList(false);
                }
            }
        });


        searchView = (SearchView) getView(R.id.searchView);
        TextView textView = searchView.findViewById(R.id.search_src_text);
        // Sets the SearchView's inner text field to 15sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting stores the query and reloads from page 0. Returning true marks the
                // event as handled.
                keyword = query;
                zRecyclerView.refreshWithPull();
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only a change to empty text triggers a reload, with keyword "" rather than null.
                // Typing alone does not reload until the user submits.
                if (TextUtils.isEmpty(newText)) {
                    keyword = "";
                    zRecyclerView.refreshWithPull();
                    return true;
                }
                return false;
            }
        });

        filterTextView = (TextView) getView(R.id.filterTextView);
        filterTextView.setOnClickListener(this::onFilterTextViewClick);
    }

    /**
     * 推荐课程
     */
    private void requestForCourseRecommendList(boolean isClear) {
        // The recommend request sends recommendation and keyword but not code, so a category code
        // does not narrow this list.
        LorlevexApiMgr.courseRecommendList(recommendation, keyword, pageNum, pageSize,
                new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
                    @Override
                    public void onSuccess(Response response, LorlevexSubCourseListReply obj) {
                        setDataToRecyclerView(obj.datalist, isClear);
                        // Marks the end once the adapter holds at least totalelements items. For
                        // example, with total 23 and page size 10, pages 0 and 1 give 20 items and
                        // pageNum becomes 2. Page 2 adds 3, the count reaches 23, setNoMore is
                        // called and pageNum stays 2. An empty list never counts as the end, so
                        // pageNum still advances.
                        if (mRecyclerViewAdapter.getItemCount() >= obj.totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                            zRecyclerView.setNoMore(true);
                        } else {
                            pageNum++;//只有没到底的情况下才需要将页码++
                        }
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        // An error code of 204 skips the base error handling. Every error still
                        // calls setDataToRecyclerView with null, so a refresh passes null to
                        // setDatas.
                        if (error != 204) {
                            super.onError(error, errorMsg);
                        }
                        setDataToRecyclerView(null, isClear);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs when the request ends and stops the pull or load-more indicator.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }


    private void requestForCourseSearchList(boolean isClear) {
        // The search request sends an empty first argument together with code and keyword. This
        // makes the filter code and the keyword apply together here.
        LorlevexApiMgr.courseSearchList("", code, keyword, pageNum, pageSize,
                new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
                    @Override
                    public void onSuccess(Response response, LorlevexSubCourseListReply obj) {
                        setDataToRecyclerView(obj.datalist, isClear);
                        if (mRecyclerViewAdapter.getItemCount() >= obj.totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                            zRecyclerView.setNoMore(true);
                        } else {
                            pageNum++;//只有没到底的情况下才需要将页码++
                        }
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        if (error != 204) {
                            super.onError(error, errorMsg);
                        }
                        setDataToRecyclerView(null, isClear);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * 数据放入Adapter中
     */
    public void setDataToRecyclerView(List<LorlevexSubCourseListReply.DataBean> dataBeans, boolean isClear) {
        // The adapter is created and attached to the list on the first reply only; later replies
        // reuse it.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new LorleVexCourseSearchListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(dataBeans);
        } else {
            mRecyclerViewAdapter.addDatas(dataBeans);
        }
    }

    /**
     * Delivered on the main thread, so the list view can be touched directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseStudyEventBus(LorlevexCourseRefreshEvent courseRefreshEvent) {
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When onCreateLoad is set, every resume reloads the list from page 0.
        if (onCreateLoad) {
            zRecyclerView.refreshWithPull();
        }
    }
}
