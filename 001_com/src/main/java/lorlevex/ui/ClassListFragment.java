/*
 * Shows a paged, searchable list of classes, narrowed by three category tabs, a two-way query type
 * and a keyword. Any change to these inputs calls recyclerView.refreshWithPull(). Its onRefresh
 * resets paging, then either fetches the filter list first or goes straight to the class search.
 * The filter request runs once per fragment: its first entry supplies filterId and filterCode, it
 * builds the dialog behind tv_city, and then it starts the first class page. Each page replaces or
 * extends the adapter, and paging stops once the adapter holds the server's total; a class-apply
 * event also triggers a refresh.
 */
package lorlevex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassfilterReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.LorlevexClassSearchAdapter;

import java.util.List;
import java.util.Map;

import app.dialog3.ClassFilterDialog;

import app.http.RequestHelper;

import app.util.ActivityHelper;

import com.pelvolin.frame.util.ScreenUtil;

import api3.LorlevexApiRequests;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassListFragment extends BaseFrameFrag implements View.OnClickListener, com.zcolin.gui.ZDialog.ZDialogParamSubmitInterface<Map<String, Object>> {

    private RadioGroup radioGroup;
    private Button leftButton;
    private Button centerButton;
    private Button rightButton;
    private ZRecyclerView recyclerView;
    private SearchView searchView;
    private LorlevexClassSearchAdapter adapter;
    private ClassFilterDialog filterDialog;
    /**
     * Slot 0 holds the tag of the latest class search and slot 1 the filter request; onTabClick
     * and onDestroy cancel both, while loadClassList cancels only slot 0.
     */
    private String[] requestTags = new String[2];
    /**
     * Set to 1, 2 or 3 by the left, center and right tab buttons, sent with each search and passed
     * to adapter.setStatus after each page.
     */
    private int category = 1;
    /**
     * Zero-based page to request next; onRefresh resets it to 0, and loadClassList advances it
     * only while more items remain.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Empty means no keyword filter; it is set on search submit and cleared when the query text is
     * emptied.
     */
    private String keyword = "";
    private String currentDate;
    private TextView titleView;

    /**
     * Both filter fields come from the first entry of the filter reply and are sent unchanged with
     * every class search.
     */
    private String filterId;
    private String filterCode;
    private int tabType = 1;//tabType	查询类型 1：省管干部 2：直接分管干部
    /**
     * Stays null until the filter request succeeds; onRefresh treats null as the signal to fetch
     * filters before the list.
     */
    private List<LorlevexClassfilterReply.LorlevexClassFilter> filterList;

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

        TextView searchSrcText = searchView.findViewById(R.id.search_src_text);
        searchSrcText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        View locationView = getView(R.id.tv_city);
        locationView.setOnClickListener(this);

        // These listeners read recyclerView, which is assigned further down in this method, so
        // they depend on no event firing before initViews returns.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any checked button other than rab_province maps to tabType 2; the adapter gets
                // the new type and the list reloads from page 0.
                if (group.getCheckedRadioButtonId() == R.id.rab_province) {
                    tabType = 1;
                } else {
                    tabType = 2;
                }

                if (adapter != null) {
                    adapter.setListType(tabType);
                }

                recyclerView.refreshWithPull();

            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the field drops the keyword and reloads at once; non-empty typing
                // returns false and waits for submit.
                if (TextUtils.isEmpty(newText)) {
                    keyword = "";
                    recyclerView.refreshWithPull();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                keyword = query;
                recyclerView.refreshWithPull();
                searchView.clearFocus();
                return true;
            }
        });

        recyclerView = getView(R.id.recyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 0 and re-enables load-more, which a previous
                // last page may have switched off.
                pageIndex = 0;
                recyclerView.setNoMore(false);

                // loadFilter calls loadClassList(true) itself on success; a failed filter load
                // leaves filterList null, so the next refresh retries it.
                if (filterList == null) {
                    loadFilter();
                } else {
                    loadClassList(true);
                }
            }

            @Override
            public void onLoadMore() {
                loadClassList(false);
            }
        });
    }

    private void onBackClick(View v) {
        ActivityHelper.finishActivity(getActivity());
        getActivity().finish();
    }

    public static ClassListFragment newInstance(String currentDate) {
        ClassListFragment fragment = new ClassListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currentDate", currentDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onTabClick(View v) {
        // Cancelling both pending requests first keeps a reply for the old category from landing
        // after the switch.
        RequestHelper.cancelRequests(requestTags);
        leftButton.setSelected(false);
        centerButton.setSelected(false);
        rightButton.setSelected(false);
        v.setSelected(true);

        if (v == leftButton) {
            category = 1;
        }

        if (v == centerButton) {
            category = 2;
        }

        if (v == rightButton) {
            category = 3;
        }

        recyclerView.refreshWithPull();
    }

    /**
     * Adds the status bar height both as top padding and to the layout height, so a 150 px toolbar
     * under a 72 px status bar becomes 222 px tall with content starting 72 px down. Each call
     * adds it again, so it runs once, from createView.
     */
    private void resizeHeaderLayout() {
        RelativeLayout toolbar = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        toolbar.getLayoutParams().height += statusBarHeight;
    }

    @Override
    public boolean submit(Map<String, Object> mdata) {
        tabType = (int) mdata.get("tabType");
        if (tabType == 1) {
            radioGroup.check(R.id.rab_province);
        } else {
            radioGroup.check(R.id.rab_directly_subordinate);
        }

        filterDialog.dismiss();
        return false;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);

        // The value stored by newInstance; when it is empty the title falls back to a fixed
        // default text.
        currentDate = getArguments().getString("currentDate");
        initViews();
        resizeHeaderLayout();

        titleView = getView(R.id.toolbar_title);
        titleView.setText(TextUtils.isEmpty(currentDate) ? "干部网络学院" : currentDate);
        getView(R.id.toolbar_btn_left).setOnClickListener(v -> onBackClick(v));

        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Starts the first load; onRefresh fetches the filter list first because filterList is
        // still null.
        recyclerView.refreshWithPull();
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // Skips the refresh while a load, such as the one started in createView, is still running.
        if (recyclerView != null && !recyclerView.isLoadingData()) {
            recyclerView.refreshWithPull();
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_lorlevex_class_list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_city) {
            // filterDialog exists only after loadFilter succeeds. Until then the tap calls
            // recyclerView.refreshWithPull() instead of showing it.
            if (filterDialog == null) {
                recyclerView.refreshWithPull();
                return;
            }
            filterDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending filter and class requests and ends the EventBus subscription made in
        // createView.
        RequestHelper.cancelRequests(requestTags);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        recyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    /**
     * Creates the adapter on first use; isFirst true calls setDatas to replace the items, and
     * false calls addDatas to append a further page.
     */
    public void setDataToRecyclerView(List<LorlevexClassReply.DataBean> mData, boolean isFirst) {
        if (adapter == null) {
            adapter = new LorlevexClassSearchAdapter();
            recyclerView.setAdapter(adapter);
        }

        if (isFirst) {
            adapter.setDatas(mData);
        } else {
            adapter.addDatas(mData);
        }
    }

    private void loadFilter() {
        requestTags[1] = LorlevexApiRequests.getClassFilter(new ZResponse<LorlevexClassfilterReply>(LorlevexClassfilterReply.class, getActivity(), "加载中...") {

            @Override
            public void onSuccess(Response response, LorlevexClassfilterReply reply) {

                filterList = reply.datalist;
                // Only the first filter entry sets filterId and filterCode; the dialog gets the
                // whole list, and its submit changes only tabType.
                filterCode = reply.datalist.get(0).code;
                filterId = reply.datalist.get(0).id;
                filterDialog = ClassFilterDialog.create(ClassListFragment.this.mActivity, reply.datalist);
                filterDialog.setListener(ClassListFragment.this::submit);

                loadClassList(true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Ends the pull indicator on failure, since no list request follows to do it.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void loadClassList(boolean refresh) {
        // Cancels the previous class search so an older page cannot arrive after this one.
        RequestHelper.cancelRequests(new String[]{requestTags[0]});
        requestTags[0] = LorlevexApiRequests.searchClasses(tabType, filterId, filterCode, category, keyword, pageIndex, pageSize, new ZResponse<LorlevexClassReply>(LorlevexClassReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexClassReply reply) {
                setDataToRecyclerView(reply.datalist, refresh);

                // Paging stops at totalelements: with 25 in total and 10 per page, pages 0 and 1
                // give 10 and 20 items and advance pageIndex to 1 and 2, and page 2 gives 25 and
                // sets no-more. The non-zero check keeps load-more on when nothing has been shown.
                if (adapter.getItemCount() >= reply.totalelements && adapter.getItemCount() != 0) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }

                adapter.setStatus(category);
            }

            @Override
            public void onError(int code, String msg) {
                // 204 means there is no data, which is not reported as an error
                if (code != 204) {
                    super.onError(code, msg);
                }

                // Error and 204 replies both pass null, with the same refresh flag a success would
                // use.
                setDataToRecyclerView(null, refresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    /**
     * Delivered on the main thread. Any class-apply event calls recyclerView.refreshWithPull().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classApplyEventBus(LorleVexClassApplyEvent lorleVexClassApplyEvent) {
        recyclerView.refreshWithPull();
    }
}
