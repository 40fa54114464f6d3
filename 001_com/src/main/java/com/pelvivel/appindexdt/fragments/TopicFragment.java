/*
 * Shows a single-column list of special-topic news items, fetched by posting a JSON request to
 * ApiUrls.SPECIAL_SUBJECT for the current TabIds.channelId. It fills in hooks of
 * SlbBaseFragmentViewPageYewuList. findviewAdd creates the adapter, onclickAdd wires the item
 * taps, and retryDataAdd makes the request. The request's result goes to OnOrderSuccess,
 * OnOrderNodata or OnOrderFail. An incoming event resets the adapter through init_adapter and then
 * loads data again, and the network and empty-view hooks show the loading state before resetting
 * the adapter.
 */
package com.pelvivel.appindexdt.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import api.ApiUrls;
import app.navigation.NewsNavigator;
import tab.TabIds;

import com.pelvolin.frame.http.response.ZResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.NewSpecialSubjectBean;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DtSpecialAdapter;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class TopicFragment extends SlbBaseFragmentViewPageYewuList {

    public static TopicFragment newInstance() {
        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void call(Object event) {
        // The list is reset before the new fetch, so the new response does not mix with the old
        // rows.
        refreshLayoutAdd();
        retryDataAdd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_topic;
    }

    @Override
    protected void findviewAdd() {
        // A span count of 1 makes the grid lay items out as one vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 1);
        recyclerView1.setLayoutManager(gridLayoutManager);
        mAdapter1 = new DtSpecialAdapter();
        recyclerView1.setAdapter(mAdapter1);
    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(mAdapter1);
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the whole row opens the item through NewsNavigator. A tap on a child
                // view opens the item's link_url in the common web page instead, then records a
                // tracking event with the item's fields.
                NewsNavigator.openNewsByOperationCopy(requireActivity(), (NewsBean) adapter.getItem(position));
            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StartUtil.INSTANCE.startCommonWebAct(requireActivity(), ((NewsBean) adapter.getItem(position)).link_url, true, ((NewsBean) adapter.getItem(position)).title, ((NewsBean) adapter.getItem(position)).title, true, false);

                BuriedPointUtils.setBuriedSearchResult("dt-cms_details", ((NewsBean) adapter.getItem(position)).title, "灯塔专题详情", "cms", ((NewsBean) adapter.getItem(position)).id, ((NewsBean) adapter.getItem(position)).label, ((NewsBean) adapter.getItem(position)).appType, ((NewsBean) adapter.getItem(position)).channel_id);

            }
        });
    }

    @Override
    protected void retryDataAdd() {
        HashMap<String, String> params = new HashMap<>();
        // The page sent is one less than mNextRequestPage, so a value of 1 sends page "0".
        params.put("page", "" + (mNextRequestPage - 1));
        params.put("channelId", TabIds.channelId);
        params.put("showSubContent", "1");
        params.put("subContentSize", "2");

        HttpHeaderUtil.postJson(ApiUrls.SPECIAL_SUBJECT, params, new ZResponse<NewSpecialSubjectBean>(NewSpecialSubjectBean.class) {

            @Override
            public void onSuccess(Response call, NewSpecialSubjectBean reply) {
                List<NewsBean> list_data = reply.data.list_data;
                // A null or empty list is reported as no data rather than as a failure.
                if (list_data == null || list_data.size() <= 0) {
                    OnOrderNodata();
                } else {
                    // At most four topics are shown: a reply with 6 items keeps indexes 0 to 3
                    // through subList.
                    if (reply.data.list_data.size() > 4) {
                        reply.data.list_data = reply.data.list_data.subList(0, 4);
                    }

                    OnOrderSuccess(reply.data.list_data);

                    // A next_page of "-1" marks the last page, so load-more is switched off. Any
                    // other value leaves load-more as it was.
                    if ("-1".equals(reply.data.next_page)) {
                        mAdapter1.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                OnOrderFail();
            }
        });
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

}
