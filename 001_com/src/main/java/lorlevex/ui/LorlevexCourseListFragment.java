/*
 * Lists courses in a pull-to-refresh, paged list filled by one of two requests: a recommendation
 * query when a category filter has set a type, and a keyword and category search otherwise. The
 * search box, the filter dialog, the lazy first load, resume with the onCreateLoad flag and a
 * course refresh event all go through refreshWithPull, whose refresh callback resets the page and
 * picks the request. Each success hands its page to setDataToRecyclerView, which replaces the list
 * on refresh and appends on load-more, and then either advances the page or marks the end. The
 * fragment registers with EventBus in createView and unregisters in onDestroy, where it also
 * cancels pending requests.
 */
package lorlevex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.CourseCategoryReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;

import app.dialog3.CourseFilterDialog;
import app.http.RequestHelper;
import app.util.ActivityHelper;
import com.pelvolin.frame.util.ScreenUtil;
import api3.LorlevexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import lorlevex.adapter.CourseSearchAdapter;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LorlevexCourseListFragment extends BaseFrameFrag {
    private CourseSearchAdapter adapter;
    private SearchView searchView;

    private ZRecyclerView pullRecycler;
    /**
     * Zero-based page index sent with each list request; it is reset to 0 on refresh and advanced
     * only after a page that did not reach the server total.
     */
    private int page = 0;
    private int pageSize = 10;
    private String currentDate;
    private TextView toolbarTitle;
    /**
     * Read from the arguments in createView; when true, every onResume reloads the list from the
     * first page.
     */
    private boolean onCreateLoad = false;
    private String categoryCode;
    private String keyword;
    private TextView filterTextView;
    /**
     * Set only by the filter dialog; a non-empty value switches both refresh and load-more from
     * the search request to the recommendation request.
     */
    private String type;
    private boolean needBack = false;

    public static LorlevexCourseListFragment newInstance(String currentDate) {
        LorlevexCourseListFragment fragment = new LorlevexCourseListFragment();
        Bundle args = new Bundle();
        args.putString("currentDate", currentDate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Extends the toolbar under the status bar: the status bar height becomes top padding and is
     * also added to the layout height, so the toolbar content keeps its own height below the
     * status bar.
     */
    private void resizeHeaderLayout() {
        RelativeLayout headLayout = (RelativeLayout) getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        headLayout.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = headLayout.getLayoutParams();
        layoutParams.height = layoutParams.height + statusBarHeight;
    }

    private void initViews() {
        pullRecycler = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        pullRecycler.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        pullRecycler.setIsProceeConflict(true);

        pullRecycler.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and clearing no-more lets a list that had reached its end
                // load pages again after a pull.
                page = 0;
                pullRecycler.setNoMore(false);

                if (!TextUtils.isEmpty(type))
                    loadRecommend(true);
                else {loadSearch(true);}
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current page, which the last success already advanced, and
                // appends rather than replaces.
                if (!TextUtils.isEmpty(type)) {
                    loadRecommend(false);
                } else {
                    loadSearch(false);
                }
            }
        });
        searchView = (SearchView) getView(R.id.searchView);

        TextView txtSearch = ((TextView) searchView.findViewById(R.id.search_src_text));
        txtSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Submitting stores the keyword and reloads from the first page; category and type
                // stay as the filter left them.
                keyword = newText;
                pullRecycler.refreshWithPull();
                // 点击搜索的时候隐藏软键盘
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box resets the keyword and reloads at once; other edits return
                // false and fetch nothing until submit.
                if (TextUtils.isEmpty(newText)) {
                    keyword = "";
                    pullRecycler.refreshWithPull();
                    return true;
                }
                return false;
            }
        });
        filterTextView = (TextView) getView(R.id.filterTextView);
        filterTextView.setOnClickListener(this::onFilterClick);
    }

    /**
     * With needBack the host activity is simply finished. Otherwise the host must be a
     * LorlevexMainActivity, or the cast below throws.
     */
    private void onBackClick(View view) {
        if (needBack) {
            getActivity().finish();
        } else {
            ActivityHelper.handleBack(getActivity());
            ((LorlevexMainActivity) getActivity()).selectTab(2);
        }
    }


    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // The arguments are read without a null check, which holds for instances built by
        // newInstance.
        currentDate = getArguments().getString("currentDate");
        onCreateLoad = getArguments().getBoolean("onCreateLoad");
        needBack = getArguments().getBoolean("needBack");

        initViews();
        resizeHeaderLayout();

        toolbarTitle = (TextView) getView(R.id.toolbar_title);
        // An empty currentDate falls back to a fixed title string.
        toolbarTitle.setText(TextUtils.isEmpty(currentDate) ? "干部网络学院" : currentDate);
        getView(R.id.toolbar_btn_left).setOnClickListener(this::onBackClick);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // Skips the first load when a request is already in flight, for example one started by
        // onResume.
        if (pullRecycler != null && !pullRecycler.isLoadingData())
            pullRecycler.refreshWithPull();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_lorlevex_course_list;
    }

    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Cancels the list and category requests whose tags are still recorded in requestTags.
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onCreateLoad)
            pullRecycler.refreshWithPull();
    }

    @Override
    public void onStop() {
        // Ends any pull or load-more indicator before the fragment stops.
        pullRecycler.setPullLoadMoreCompleted();
        super.onStop();
    }

    /**
     * Creates the adapter on the first result and attaches it once; clearDatas true replaces the
     * list (refresh), and false appends to it (load-more).
     */
    public void setDataToRecyclerView(List<LorlevexSubCourseListReply.DataBean> datas, boolean clearDatas) {

        if (adapter == null) {
            adapter = new CourseSearchAdapter();
            pullRecycler.setAdapter(adapter);
        }
        if (clearDatas)
            adapter.setDatas(datas);
        else
            adapter.addDatas(datas);
    }


    private void onFilterClick(View view) {
        showCategoryDialog();
    }

    private void showCategoryDialog() {
        // The tag goes in slot 1 so a category request never overwrites the list request tag in
        // slot 0.
        requestTags[1] = LorlevexApiRequests.getCourseCategoryTree(new ZResponse<CourseCategoryReply>(CourseCategoryReply.class, getActivity(),
                "数据加载中...") {
            @Override
            public void onSuccess(Response response, CourseCategoryReply res) {
                // A name-only entry is inserted at the top of the returned category list before
                // the dialog is built.
                CourseCategoryReply.DataBean allItem = new CourseCategoryReply.DataBean();
                allItem.setName("全部");
                res.getData().add(0, allItem);
                CourseFilterDialog filterDialog = CourseFilterDialog.create(LorlevexCourseListFragment.this.getContext(), res.getData());
                filterDialog.setListener(new com.zcolin.gui.ZDialog.ZDialogParamSubmitInterface<HashMap>() {
                    @Override
                    public boolean submit(HashMap map) {

                        // Choosing a filter drops the keyword and empties the search box, then
                        // takes code and type from the submitted map; a missing key leaves that
                        // field null, and a null type sends the next load to the search request.
                        keyword = null;
                        searchView.setQuery("", false);
                        categoryCode = (String) map.get("code");
                        type = (String) map.get("type");

                        // Reloads from the first page with the new filter and scrolls back to the
                        // top.
                        pullRecycler.refreshWithPull();
                        pullRecycler.scrollToTop();
                        filterDialog.dismiss();
                        return false;
                    }
                });
                filterDialog.show();
            }
        });
    }
    /**
     * Slot 0 holds the tag of the latest list request and slot 1 that of the latest category
     * request; onDestroy cancels both.
     */
    private String[] requestTags = new String[2];

    private void loadRecommend(boolean flag) {
        requestTags[0] = LorlevexApiRequests.getRecommendCourses(type,keyword, page, pageSize, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply res) {
                setDataToRecyclerView(res.datalist, flag);
                // End detection compares the items held with the server total: with pageSize 10
                // and totalelements 25, the first load holds 10 and page becomes 1, the second
                // holds 20 and page becomes 2, and the third holds 25, so no-more is set and page
                // stays.
                if (adapter.getItemCount() >= res.totalelements && adapter.getItemCount() != 0) {
                    pullRecycler.setNoMore(true);
                } else {
                    page++;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull or load-more indicator once the request is finished.
                pullRecycler.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Status 204 skips the base error handling; in every case null goes to the adapter
                // with the same clear flag a success would use.
                if (errCode != 204) {
                    super.onError(errCode, errMsg);
                }
                setDataToRecyclerView(null, flag);
            }
        });

    }

    private void loadSearch(boolean isdelteAll) {
        // Same paging and end detection as loadRecommend, but it queries by category code and
        // keyword, and its first argument is always an empty string.
        requestTags[0] = LorlevexApiRequests.searchCourses("",categoryCode, keyword, page, pageSize, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply res) {
                setDataToRecyclerView(res.datalist, isdelteAll);
                if (adapter.getItemCount() >= res.totalelements && adapter.getItemCount() != 0) {
                    pullRecycler.setNoMore(true);
                } else
                    page++;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                pullRecycler.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (errCode != 204) {
                    super.onError(errCode, errMsg);
                }
                setDataToRecyclerView(null, isdelteAll);
            }
        });
    }


    /**
     * A course refresh event, delivered on the main thread, reloads the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseStudyEventBus(LorlevexCourseRefreshEvent bean) {
        pullRecycler.refreshWithPull();
    }


}
