/*
 * Shows a paged, searchable list of courses with a filter dialog, three sort or filter tabs and a
 * two-way scope radio group. Every change of keyword, tab, scope or event reloads through the
 * recycler view's pull refresh. On the first refresh, filter options are fetched, which creates
 * the dialog and sets `tabId`/`tabCode`, and only then are courses requested. Later refreshes go
 * straight to `loadClasses`. The fields `pageIndex`, `filterType`, `tabType` and `searchKeyword`
 * are shared state that `loadClasses` reads on every request.
 */
package lorlevex.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import api3.LorlevexApiRequests;
import app.dialog3.ClassFilterDialog;
import app.http.RequestHelper;
import app.util.ActivityHelper;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassfilterReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.LorlevexClassSearchAdapter;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 网大课程查询界面
 */

public class LorlevexClassListFragment extends BaseFrameFrag implements View.OnClickListener, com.zcolin.gui.ZDialog.ZDialogParamSubmitInterface<Map<String, Object>> {
    private ZRecyclerView recyclerView;
    private LorlevexClassSearchAdapter adapter;
    private String currentDate;
    private SearchView searchView;
    private ClassFilterDialog filterDialog; // 筛选对话框
    private RadioGroup radioGroup;
    /**
     * Zero-based page requested next: reset to 0 on refresh and advanced after each successful
     * page that leaves more to load.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private List<LorlevexClassfilterReply.LorlevexClassFilter> filterList;
    /**
     * Slot 0 holds the course search request and slot 1 the filter request; both are cancelled on
     * tab change and on destroy.
     */
    private String[] requestHandles = new String[2];
    /**
     * 1, 2 or 3 for the left, center or right tab; it is passed to the search and to the adapter's
     * status.
     */
    private int filterType = 1;
    private String searchKeyword = "";
    /**
     * 1 when the province radio button is checked, otherwise 2; it decides the request scope and
     * the adapter's list style.
     */
    private int tabType = 1;
    private String tabId;
    private String tabCode;


    private TextView titleView;
    private Button leftButton;
    private Button centerButton;
    private Button rightButton;


    private void initViews() {
        radioGroup = getView(R.id.rad_fil);
        leftButton = getView(R.id.left_btn);
        leftButton.setSelected(true);
        leftButton.setOnClickListener(v -> onTabClick(v));
        centerButton = getView(R.id.center_btn);
        centerButton.setOnClickListener(v -> onTabClick(v));
        rightButton = getView(R.id.right_btn);
        rightButton.setOnClickListener(v -> onTabClick(v));

        searchView = getView(R.id.searchView);
        // Reaches the text view inside the AppCompat `SearchView` through its internal
        // `search_src_text` id to set a 15sp text size.
        TextView search_text = searchView.findViewById(R.id.search_src_text);
        search_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);

        View tv_city_name = getView(R.id.tv_city);
        tv_city_name.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This local variable holds a view id and shadows the field, so the field is
                // written through the qualified `this`.
                int tabType = group.getCheckedRadioButtonId();
                if (tabType == R.id.rab_province) {
                    LorlevexClassListFragment.this.tabType = 1;
                } else {
                    LorlevexClassListFragment.this.tabType = 2;
                }
                if (adapter != null) {
                    //更改列表页展示的样式
                    adapter.setListType(LorlevexClassListFragment.this.tabType);
                }

                getRecyclerView().refreshWithPull();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box drops the keyword and reloads the full list. For non-empty
                // typing it returns false and does not search, because searches run only on
                // submit.
                if (TextUtils.isEmpty(newText)) {
                    searchKeyword = "";
                    getRecyclerView().refreshWithPull();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchKeyword = query;
                getRecyclerView().refreshWithPull();
                //把搜索框部分关闭
                searchView.clearFocus();
                return true;
            }
        });

        recyclerView = getView(R.id.recyclerView);
        // Inflated without a parent because `ZRecyclerView` places it itself.
        @SuppressLint("InflateParams") View error_View = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(error_View);// 设置空内容界面

        // 设置RecyclerView
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging and reopens load-more. Until filters exist, it loads
                // them first, and their success callback then loads page 0.
                pageIndex = 0;
                getRecyclerView().setNoMore(false);
                if (filterList == null) {// 加载筛选项
                    loadFilters();
                } else {
                    loadClasses(true);
                }
            }

            @Override
            public void onLoadMore() {
                loadClasses(false);
            }
        });
    }

    public static LorlevexClassListFragment newInstance(String currentDate) {
        LorlevexClassListFragment fragment = new LorlevexClassListFragment();
        Bundle args = new Bundle();
        args.putString("currentDate", currentDate);
        fragment.setArguments(args);
        return fragment;
    }

    private void onTabClick(View view) {
        // In-flight requests are cancelled so that a response for the previous tab cannot
        // overwrite the list for the new one.
        RequestHelper.cancelRequests(requestHandles);
        leftButton.setSelected(false);
        centerButton.setSelected(false);
        rightButton.setSelected(false);
        view.setSelected(true);
        if (view == leftButton) {
            filterType = 1;
        }
        if (view == centerButton) {
            filterType = 2;
        }
        if (view == rightButton) {
            filterType = 3;
        }
        recyclerView.refreshWithPull();

    }

    // 动态改变状态栏高度及通知栏空缺部分
    private void resizeHeaderLayout() {
        RelativeLayout headerLayout = getView(R.id.rl_toolbar);
        int statusHeight = ScreenUtil.getStatusBarHeight(mActivity);
        headerLayout.setPadding(0, statusHeight, 0, 0);
        //获得headerLayout的初始高度
        ViewGroup.LayoutParams lp = headerLayout.getLayoutParams();
        // The header grows by the status-bar height it was padded with, so its own content keeps
        // its original height.
        lp.height += statusHeight;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_lorlevex_class_list;
    }

    @Override
    protected void createView(@Nullable Bundle state) {
        super.createView(state);
        currentDate = getArguments().getString("currentDate");
        initViews();
        resizeHeaderLayout();
        titleView = getView(R.id.toolbar_title);
        titleView.setText(TextUtils.isEmpty(currentDate) ? "干部网络学院" : currentDate);
        getView(R.id.toolbar_btn_left).setOnClickListener(v -> onToolbarLeftClick(v));
        // EventBus refuses a second registration of the same subscriber, so registration is
        // checked first if `createView` runs again.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    private void onToolbarLeftClick(View v) {
        ActivityHelper.hideSoftKeyboard(getActivity());
        ((LorlevexMainActivity) getActivity()).selectTab(2);
    }


    @Override
    protected void lazyLoad(@Nullable Bundle state) {
        super.lazyLoad(state);
        // Skipped while a load is already running, to avoid starting a second refresh on top of
        // it.
        if (recyclerView != null && !recyclerView.isLoadingData()) {
            recyclerView.refreshWithPull();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                // Before filters have loaded, there is no dialog; a refresh then fetches the
                // filters, and the dialog is available on the next tap.
                if (filterDialog == null) {
                    recyclerView.refreshWithPull();
                } else {
                    filterDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        recyclerView.setPullLoadMoreCompleted();// 取消刷新框
        super.onStop();
    }

    @Override
    public boolean submit(Map<String, Object> stringObjectMap) {
        // Checking a radio button fires the radio group listener, which sets `tabType` again from
        // the checked id, updates the adapter and refreshes. Nothing else here triggers the
        // reload.
        tabType = (int) stringObjectMap.get("tabType");
        if (tabType == 1) {
            radioGroup.check(R.id.rab_province);
        } else {
            radioGroup.check(R.id.rab_directly_subordinate);
        }
        filterDialog.dismiss();
        return false;
    }

    public void setDataToRecyclerView(List<LorlevexClassReply.DataBean> list, boolean isRefresh) {
        // The adapter is created lazily on the first data delivery. A refresh replaces the rows,
        // while load-more appends to them.
        if (adapter == null) {
            adapter = new LorlevexClassSearchAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    // 加载筛选项
    private void loadFilters() {
        requestHandles[1] = LorlevexApiRequests.getClassFilter(new ZResponse<LorlevexClassfilterReply>(LorlevexClassfilterReply.class, getActivity(), "加载中...") {

            @Override
            public void onSuccess(final Response response, LorlevexClassfilterReply reply) {
                // The first filter entry supplies the default `tabId`/`tabCode` used by every
                // course search until the dialog changes the scope.
                filterList = reply.datalist;
                tabCode = reply.datalist.get(0).code;
                tabId = reply.datalist.get(0).id;
                filterDialog = ClassFilterDialog.create(LorlevexClassListFragment.this.mActivity, filterList);
                filterDialog.setListener(LorlevexClassListFragment.this::submit);
                loadClasses(true);
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // On failure `filterList` stays null, so the next refresh tries the filters again.
                getRecyclerView().setPullLoadMoreCompleted();// 取消刷新框
            }
        });

    }

    private void loadClasses(final boolean isRefresh) {
        requestHandles[0] = LorlevexApiRequests.searchClasses(tabType, tabId, tabCode, filterType, searchKeyword, pageIndex, pageSize, new ZResponse<LorlevexClassReply>(LorlevexClassReply.class) {
            @Override
            public void onError(int errorCode, String msg) {
                // Code 204 suppresses the default error handling. In every case, null data is
                // passed on the same refresh or append path as a normal reply.
                if (errorCode != 204) {
                    super.onError(errorCode, msg);
                }
                setDataToRecyclerView(null, isRefresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                getRecyclerView().setPullLoadMoreCompleted();// 取消刷新框
            }

            @Override
            public void onSuccess(final Response response, LorlevexClassReply reply) {
                setDataToRecyclerView(reply.datalist, isRefresh);
                // Paging stops once the shown rows reach the server total. For example, with a
                // total of 25 and a page size of 10, the pages bring 10, 20 and then 25 rows,
                // which sets no-more after page 2. With zero rows, load-more stays open.
                if (getAdapter().getItemCount() >= reply.totalelements && getAdapter().getItemCount() != 0) {// 当显示项大于等于总的数据时不能加载更多
                    getRecyclerView().setNoMore(true);
                } else {
                    pageIndex += 1; // 分页加载，下次加载的页数
                }
                getAdapter().setStatus(filterType);
            }

        });
    }

    LorlevexClassSearchAdapter getAdapter() {
        return adapter;
    }

    ZRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classApplyEventBus(LorleVexClassApplyEvent classApplyEvent) {
        getRecyclerView().refreshWithPull();
    }

}
