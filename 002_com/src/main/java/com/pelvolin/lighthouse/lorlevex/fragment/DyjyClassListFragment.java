/*
 * Shows a paged, searchable list of classes, with buttons for class status, a radio group for the
 * tab type and a filter dialog. Every reload goes through ZRecyclerView's pull refresh: the first
 * refresh fetches the filter list and builds the dialog, and later refreshes go straight to the
 * class search. The chosen tab, status, keyword and organisation are kept in fields and read on
 * each request, and pageNum moves forward only while more rows remain. Both requests' tags are
 * kept so that changing status or destroying the fragment cancels them.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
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
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexClassSearchFilterListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassfilterReply;
import com.pelvolin.lighthouse.lorlevex.widget.LorleVexClassFilterDialog;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DyjyClassListFragment extends BaseFrameFrag implements View.OnClickListener, ZDialog.ZDialogParamSubmitInterface<Map<String, Object>> {
    private static final String KEY_CURRENT_DATE = "currentDate";

    private RadioGroup radioGroup;
    private Button    leftButton, centerButton, rightButton;
    private SearchView             searchView;  // 关键字查询
    /**
     * Slot 0 holds the tag of the class search and slot 1 the tag of the filter request, so one
     * cancelRequest call stops both.
     */
    private String[]               requestTag    = new String[2];
    /**
     * Set to 1, 2 or 3 by the left, center and right buttons.
     */
    private int                    holdStatus    = 1; //课程状态参数
    private ZRecyclerView          zRecyclerView;
    /**
     * Zero-based page index, reset on every refresh and advanced only after a page that leaves
     * rows still to load.
     */
    private int                    pageNum       = 0;
    private int                    pageSize      = 10;
    private LorlevexClassSearchFilterListAdapter adapter;
    private LorleVexClassFilterDialog              filterDialog;
    private List<LorlevexClassfilterReply.LorlevexClassFilter> filterList;
    private String           currentDate;
    private String           orgCode;
    private String           orgId;
    private String           keyword = "";
    private TextView         toolbarTtile;
    private int              tabType = 1;

    /**
     * Stores the date in the arguments, where createView reads it back to use as the toolbar
     * title.
     */
    public static ClassListFragment newInstance(String currentDate) {
        ClassListFragment fragment = new ClassListFragment();
        Bundle            args     = new Bundle();
        args.putString(KEY_CURRENT_DATE, currentDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_lorlevex_class_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        currentDate = getArguments().getString(KEY_CURRENT_DATE);

        initRes();
        resizeHeaderLayout();

        toolbarTtile = getView(R.id.toolbar_title);
        toolbarTtile.setText(TextUtils.isEmpty(currentDate) ? "干部网络学院" : currentDate);

        // The hosting activity must be LorlevexMainActivity, or this cast fails.
        getView(R.id.toolbar_btn_left).setOnClickListener((view) -> {
            SoftKeyboardUtil.hideSoftKeyboard(getActivity());
            ((LorlevexMainActivity) getActivity()).switchTab(2);
        });

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_city) {
            if (filterDialog == null) {
                // The dialog exists only once the filter request has succeeded, so this refresh
                // first loads the filters and then builds the dialog.
                zRecyclerView.refreshWithPull();
            } else {
                filterDialog.show();
            }
        }

    }

    private void initRes() {
        radioGroup = getView(R.id.rad_fil);
        leftButton = getView(R.id.left_btn);
        leftButton.setSelected(true);
        leftButton.setOnClickListener(this::onHoldStatusBtnClick);
        centerButton = getView(R.id.center_btn);
        centerButton.setOnClickListener(this::onHoldStatusBtnClick);
        rightButton = getView(R.id.right_btn);
        rightButton.setOnClickListener(this::onHoldStatusBtnClick);

        searchView = getView(R.id.searchView);
        TextView textView = searchView.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        getView(R.id.tv_city).setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A radio button other than rab_province gives tab type 2. The adapter is told
                // before the reload so that the new rows are shown for the new tab.
                if (radioGroup.getCheckedRadioButtonId() == R.id.rab_province) {
                    tabType = 1;
                } else {
                    tabType = 2;
                }
                if (adapter != null) {
                    adapter.setTabType(tabType);
                }
                zRecyclerView.refreshWithPull();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                keyword = query;
                zRecyclerView.refreshWithPull();
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (TextUtils.isEmpty(query)) {
                    keyword = "";
                    zRecyclerView.refreshWithPull();
                    return true;
                }
                // Returning false for non-empty text leaves typing to the default handling, so
                // only a submit runs a search, while clearing the box reloads the full list at
                // once.
                return false;
            }
        });

        zRecyclerView = getView(R.id.recyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                // filterList is set only by a successful filter request. Until then each refresh
                // retries that request, and its success starts the first class search.
                if (filterList == null) {
                    getCitys();
                } else {
                    requestClassList(true);
                }
            }

            @Override
            public void onLoadMore() {
                requestClassList(false);
            }
        });
    }

    //点击事件
    private void onHoldStatusBtnClick(View textView) {
        //取消网络请求
        ZHttp.cancelRequest(requestTag);

        leftButton.setSelected(false);
        centerButton.setSelected(false);
        rightButton.setSelected(false);

        textView.setSelected(true);
        if (textView == leftButton) {
            holdStatus = 1;
        }
        if (textView == centerButton) {
            holdStatus = 2;
        }
        if (textView == rightButton) {
            holdStatus = 3;
        }
        zRecyclerView.refreshWithPull();
    }

    /**
     * 获取城市
     */
    private void getCitys() {
        requestTag[1] = LorlevexApiMgr.classFilter(new ZResponse<LorlevexClassfilterReply>(LorlevexClassfilterReply.class, getActivity(), "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexClassfilterReply resObj) {
                filterList = resObj.datalist;
                // Takes the first filter entry as the default organisation, so the reply must hold
                // at least one entry or get(0) throws.
                orgCode = resObj.datalist.get(0).code;
                orgId = resObj.datalist.get(0).id;
                filterDialog = LorleVexClassFilterDialog.instance(mActivity, resObj.datalist);
                filterDialog.setSubmitInterface(DyjyClassListFragment.this::submit);
                requestClassList(true);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // The class search never runs in this case, so the pull state has to be ended
                // here.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 获取干部网络学院频道下的课程
     */
    private void requestClassList(final boolean refresh) {
        requestTag[0] = LorlevexApiMgr.classSearch(tabType, orgId, orgCode, holdStatus, keyword, pageNum, pageSize, new ZResponse<LorlevexClassReply>(LorlevexClassReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexClassReply resObj) {

                setDataToRecyclerView(resObj.datalist, refresh);
                // Paging ends once the adapter holds at least totalelements rows. With a total of
                // 23 and pages of 10, the counts 10 and 20 raise pageNum to 1 and 2, and the count
                // of 23 sets no more. An empty result with a total of 0 fails the non-zero check,
                // so it still raises pageNum.
                if (adapter.getItemCount() >= resObj.totalelements && adapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                }
                adapter.setStatus(holdStatus);
            }

            @Override
            public void onError(int code, String error) {
                // A 204 code gets no error message, and both 204 and other errors still pass null
                // to the adapter, replacing the rows on refresh or adding nothing on load more.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, refresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, so the loading indicator always stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    //设置数据给RecyclerView
    public void setDataToRecyclerView(List<LorlevexClassReply.DataBean> listData, boolean isClear) {
        // The adapter is created lazily by the first reply, so adapter calls elsewhere are guarded
        // or run only after this method.
        if (adapter == null) {
            adapter = new LorlevexClassSearchFilterListAdapter();
            zRecyclerView.setAdapter(adapter);
        }

        if (isClear) {
            adapter.setDatas(listData);
        } else {
            adapter.addDatas(listData);
        }
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlTab     = getView(R.id.rl_toolbar);
        int            statusBar = ScreenUtil.getStatusBarHeight(mActivity);
        // The toolbar grows by the status bar height and is padded by the same amount, so its
        // content keeps its height below the bar. For example, a 56px toolbar with a 24px status
        // bar becomes 80px tall with 24px of top padding.
        rlTab.setPadding(0, statusBar, 0, 0);
        rlTab.getLayoutParams().height += statusBar;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // Skips the refresh while a load is already running, so a lazy load does not start a
        // second request.
        if (zRecyclerView != null && !zRecyclerView.isLoadingData()) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onStop() {
        zRecyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        // Matches the guarded register in createView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads the list on the main thread when a class apply event is posted, so the rows show the
     * new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classApplyEventBus(LorleVexClassApplyEvent event) {
        zRecyclerView.refreshWithPull();
    }

    @Override
    public boolean submit(Map<String, Object> params) {
        tabType = (int) params.get("tabType");
        if (tabType == 1) {
            // Checking a button fires the radio group listener, which sets the adapter's tab and
            // refreshes the list. Checking the button that is already checked raises no change
            // event, so the list does not reload.
            radioGroup.check(R.id.rab_province);
        } else {
            radioGroup.check(R.id.rab_directly_subordinate);
        }
        filterDialog.dismiss();
        return false;
    }
}
