/*
 * Shows a paged list of classes that can be narrowed by tab (radio group), hold status (three
 * buttons), keyword search and an organisation. Every change ends in refreshWithPull, whose
 * onRefresh resets paging. On first use it fetches the filter list, takes the first entry as orgId
 * and orgCode, builds the filter dialog and then loads page 0; later refreshes load the list
 * directly. The list and filter requests share the requestTag array so they can be cancelled
 * together, and a class-apply event from EventBus reloads the list.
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

public class ClassListFragment extends BaseFrameFrag implements View.OnClickListener, ZDialog.ZDialogParamSubmitInterface<Map<String, Object>> {

    private ZRecyclerView zRecyclerView;
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Slot 0 holds the tag of the list request and slot 1 the tag of the filter request; both are
     * cancelled on a hold-status change and in onDestroy.
     */
    private String[] requestTag = new String[2];
    private RadioGroup radioGroup;
    private LorlevexClassSearchFilterListAdapter adapter;
    private SearchView searchView;
    /**
     * Takes the value 1, 2 or 3 for the left, center or right button, and is sent both to the
     * search request and to the adapter.
     */
    private int holdStatus = 1;
    private Button leftButton, centerButton, rightButton;
    private LorleVexClassFilterDialog filterDialog;
    private String keyword = "";
    /**
     * Stays null until the filter request succeeds; a refresh made while it is null fetches the
     * filters before the list.
     */
    private List<LorlevexClassfilterReply.LorlevexClassFilter> filterList;
    private String orgCode, orgId;
    /**
     * Set to 1 when the province radio button is checked, otherwise 2.
     */
    private int tabType = 1;
    private TextView toolbarTtile;
    private String currentDate;

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_lorlevex_class_list;
    }

    public static ClassListFragment newInstance(String currentDate) {
        ClassListFragment mFragment = new ClassListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currentDate", currentDate);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        // Requires the arguments that newInstance sets; an empty date falls back to a fixed title.
        currentDate = getArguments().getString("currentDate");
        initRes();
        resizeHeaderLayout();
        toolbarTtile = getView(R.id.toolbar_title);
        toolbarTtile.setText(TextUtils.isEmpty(currentDate) ? "干部网络学院" : currentDate);
        getView(R.id.toolbar_btn_left).setOnClickListener(v -> {
            SoftKeyboardUtil.hideSoftKeyboard(getActivity());
            getActivity().finish();
        });

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_city) {
            // There is no dialog until the filter request has succeeded, so a tap before then
            // retries the load through a refresh instead.
            if (filterDialog == null) {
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
        TextView tv_input = searchView.findViewById(R.id.search_src_text);
        tv_input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        getView(R.id.tv_city).setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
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
            public boolean onQueryTextSubmit(String s) {
                keyword = s;
                zRecyclerView.refreshWithPull();
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box drops the keyword and reloads; other edits return false and
                // wait for a submit.
                if (TextUtils.isEmpty(newText)) {//当用户清空的时候
                    keyword = "";
                    zRecyclerView.refreshWithPull();
                    return true;
                }
                return false;
            }
        });

        zRecyclerView = getView(R.id.recyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                zRecyclerView.setNoMore(false);

                // The list query needs orgId and orgCode, which come from the filter response, so
                // the filters are fetched first when they are not yet known.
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

    private void onHoldStatusBtnClick(View view) {
        // Pending list and filter requests are cancelled so that a reply for the old status cannot
        // arrive after the new status is chosen.
        ZHttp.cancelRequest(requestTag);
        leftButton.setSelected(false);
        centerButton.setSelected(false);
        rightButton.setSelected(false);
        view.setSelected(true);
        if (view == leftButton) {
            holdStatus = 1;
        }
        if (view == centerButton) {
            holdStatus = 2;
        }
        if (view == rightButton) {
            holdStatus = 3;
        }
        zRecyclerView.refreshWithPull();
    }

    private void getCitys() {
        requestTag[1] = LorlevexApiMgr.classFilter(new ZResponse<LorlevexClassfilterReply>(LorlevexClassfilterReply.class, getActivity(), "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexClassfilterReply resObj) {
                filterList = resObj.datalist;
                // The first filter entry becomes the default organisation, so this path expects a
                // non-empty datalist.
                orgCode = resObj.datalist.get(0).code;
                orgId = resObj.datalist.get(0).id;
                filterDialog = LorleVexClassFilterDialog.instance(mActivity, resObj.datalist);
                filterDialog.setSubmitInterface(ClassListFragment.this::submit);
                requestClassList(true);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // No list request follows an error here, so the pull indicator is stopped
                // directly; filterList stays null and the next refresh tries again.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void requestClassList(boolean refresh) {
        // Only one list request runs at a time: the previous one is cancelled before the new tag
        // is stored.
        ZHttp.cancelRequest(requestTag[0]);
        requestTag[0] = LorlevexApiMgr.classSearch(tabType, orgId, orgCode, holdStatus, keyword, pageNum, pageSize, new ZResponse<LorlevexClassReply>(LorlevexClassReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexClassReply resObj) {
                setDataToRecyclerView(resObj.datalist, refresh);
                // Paging example: with pageSize 10 and totalelements 25, pages 0 and 1 leave 20
                // items and pageNum rises to 2. Page 2 brings the count to 25, which ends loading
                // and leaves pageNum at 2. An empty adapter never sets no-more.
                if (adapter.getItemCount() >= resObj.totalelements && adapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                }
                adapter.setStatus(holdStatus);
            }

            @Override
            public void onError(int code, String error) {
                // Code 204 is not reported to the user, but null data is still passed on, as with
                // any other error.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, refresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<LorlevexClassReply.DataBean> listData, boolean isClear) {

        // The adapter is only created when the first result or error arrives, so adapter calls
        // made before then, such as setTabType, are skipped by their null checks.
        if (adapter == null) {
            adapter = new LorlevexClassSearchFilterListAdapter();
            zRecyclerView.setAdapter(adapter);
        }

        // A refresh replaces the items shown, and a load-more appends the new page.
        if (isClear) {
            adapter.setDatas(listData);
        } else {
            adapter.addDatas(listData);
        }
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        // The top padding and the extra height both equal the status bar height, so the toolbar
        // content keeps its size below the status bar.
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // Skips the refresh while a load is already running, so showing the fragment does not
        // start a duplicate request.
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classApplyEventBus(LorleVexClassApplyEvent event) {
        zRecyclerView.refreshWithPull();
    }

    @Override
    public boolean submit(Map<String, Object> t) {
        // Only tabType is read from the dialog's map. Checking the radio button fires the group's
        // listener, which reloads the list when the checked button changes.
        tabType = (int) t.get("tabType");
        if (tabType == 1) {
            radioGroup.check(R.id.rab_province);
        } else {
            radioGroup.check(R.id.rab_directly_subordinate);
        }
        filterDialog.dismiss();
        return false;
    }
}
