/*
 * Shows a searchable, paged list of policy answers filtered by keyword and region level, and opens
 * a detail screen on an item tap. initViews wires the search box, picks which level tabs to show
 * from the account level in PELRIREXModel, hooks up the pull-to-refresh list and the tabs, then
 * starts a refresh. Each refresh resets paging and calls loadPage, which requests 20 items at
 * pageIndex and replaces or appends them. The reply then decides whether to mark the end or move
 * to the next page. Keyword and regionType are read when each request is built, so changing either
 * matters only after the next refresh.
 */
package app.policy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.PoliciesDetailActivity;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXPolicyAnswersReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.appoint.ui.PolicyAnswersAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;

public class PolicySearchFragment extends BaseFragment {


    private ZRecyclerView recyclerView;
    private PolicyAnswersAdapter adapter;
    private EditText searchEdit;
    private FrameLayout searchButton;
    private RadioGroup tabGroup;
    private RadioButton provinceButton, cityButton, countyButton;
    private String keyword;//关键字
    private String regionType;//政策解读分类
    /**
     * Zero-based page to request next; each refresh resets it and each reply that leaves more
     * items raises it.
     */
    private int pageIndex = 0;
    /**
     * One slot, replaced by every loadPage, so onDestroy cancels only the newest request.
     */
    private String[] requestHandles = new String[1];

    private void initViews() {
        tabGroup = getView(R.id.tab_policy);
        provinceButton = getView(R.id.btn_policy_province);
        cityButton = getView(R.id.btn_policy_city);
        countyButton = getView(R.id.btn_policy_county);

        keyword = "";
        searchEdit = getView(R.id.edt_search);
        searchButton = getView(R.id.fl_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a box of spaces searches with an empty keyword; the refresh then
                // restarts from page 0.
                keyword = searchEdit.getText().toString().trim();
                recyclerView.refreshWithPull();
            }
        });

        // All three branches start at province and differ only in which level tabs are offered.
        if (PELRIREXModel.getInstance().isProvince()) {

            //省级账号:隐藏级别切换栏
            regionType = "province";
            tabGroup.setVisibility(View.GONE);

        } else if (PELRIREXModel.getInstance().isCity()) {

            //市级账号:过滤掉区县级别
            regionType = "province";
            // This runs before the tab listener is attached below, so it does not fire a second
            // refresh.
            provinceButton.setChecked(true);
            tabGroup.setVisibility(View.VISIBLE);
            countyButton.setVisibility(View.GONE);
        } else {

            //区县级账号:默认省级+市级+区县
            regionType = "province";
            tabGroup.setVisibility(View.VISIBLE);
            countyButton.setVisibility(View.VISIBLE);
            provinceButton.setChecked(true);
        }

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty,null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setIsProceeConflict(true);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });

        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<PELRIREXPolicyAnswersReply.PolicyAnswersBean>() {
            @Override
            public void onItemClick(View view, int position, PELRIREXPolicyAnswersReply.PolicyAnswersBean bean) {
                Intent intent = new Intent(mActivity, PoliciesDetailActivity.class);
                intent.putExtra("name", bean.title);
                intent.putExtra("content", bean.content);
                intent.putExtra("keyword", bean.keyword);
                startActivity(intent);
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, including -1 when nothing is checked, maps to county.
                if (group.getCheckedRadioButtonId() == R.id.btn_policy_province) {
                    regionType = "province";
                } else if (group.getCheckedRadioButtonId() == R.id.btn_policy_city) {
                    regionType = "city";
                } else {
                    regionType = "county";
                }
                // The refresh resets pageIndex, so the new level is loaded from its first page.
                recyclerView.refreshWithPull();
            }
        });
        recyclerView.refreshWithPull();
    }

    public static PolicySearchFragment newInstance() {
        Bundle args = new Bundle();
        PolicySearchFragment fragment = new PolicySearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_policies_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator still running when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    public void setDataToRecyclerView(List<PELRIREXPolicyAnswersReply.PolicyAnswersBean> datalist, boolean isRefresh) {
        if (adapter == null) {
            adapter = new PolicyAnswersAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(datalist);
        } else {
            adapter.addDatas(datalist);
        }
    }

    /**
     * 加载列表数据
     *
     * @param page 0 表示刷新，否则追加
     */
    public void loadPage(final int page) {
        // Sends keyword and regionType as filters, with page pageIndex and 20 items per page. It
        // uses the same call that PolicyListFragment makes with its category.
        requestHandles[0] = PelrirexApiRequests.queryPolicyAnswersFirstPage(keyword, regionType, pageIndex, 20, new ZResponse<PELRIREXPolicyAnswersReply>(
            PELRIREXPolicyAnswersReply.class) {

            @Override
            public void onSuccess(Response call, PELRIREXPolicyAnswersReply reply) {
                try {
                    setDataToRecyclerView(reply.datalist, page == 0);

                    // With totalelements 30, the first page brings 20 and raises pageIndex to 1;
                    // the second brings the count to 30, sets no-more, and leaves pageIndex at 1.
                    // A count of zero never counts as the end.
                    if (adapter.getItemCount() >= reply.totalelements && adapter.getItemCount() != 0) {//没有更多
                        recyclerView.setNoMore(true);
                    } else {
                        pageIndex++;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure the adapter gets null, as the whole list on a refresh or as appended
                // items otherwise.
                setDataToRecyclerView(null, page == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clears the pull or load-more indicator when the request completes.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
