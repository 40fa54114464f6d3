/*
 * Shows a single-column list of special-subject news for the recommend channel. findviewAdd
 * creates the RecyclerView adapter. The reset hooks rewind mNextRequestPage to 0 and reinitialise
 * that adapter. retryDataAdd sends the request and reports the result through OnOrderSuccess,
 * OnOrderNodata or OnOrderFail. Tapping a row opens its news item, and tapping a child view also
 * records a tracking event.
 */
package com.pelvivel.appindexdt.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.consts.SiteIdConfig;
import com.pelvolin.lighthouse.master.entity.NewSpecialSubjectBean;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DtSpecialAdapter;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;

import okhttp3.Response;

public class TopicFragment extends SlbBaseFragmentViewPageYewuList {

    public static TopicFragment newInstance() {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void call(Object object) {
        // refreshLayoutAdd must run first: it rewinds mNextRequestPage to 0, so the request built
        // in retryDataAdd always asks for the first page.
        refreshLayoutAdd();
        retryDataAdd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_topic;
    }

    @Override
    protected void donetworkAdd() {

        // Shows the loading state and rewinds to page 0 but sends no request itself; emptyviewAdd
        // repeats the same steps.
        emptyview1.loading();

        init_adapter(mAdapter1);
        mNextRequestPage = 0;
    }

    @Override
    protected void retryDataAdd() {
        // The query is built from the current page counter, e.g. page 0 gives "?page=0&channelId="
        // followed by the recommend-page id.
        HttpHeaderUtil.get(HttpUrlMaster.NEW_SPECIALSUBJECTLIST + "?page=" + mNextRequestPage + "&channelId=" + SiteIdConfig.RECOMMEND_PAGE,
                new ZResponse<NewSpecialSubjectBean>(NewSpecialSubjectBean.class) {
                    @Override
                    public void onSuccess(Response response, NewSpecialSubjectBean resObj) {
                        // A null or empty list_data is reported as no data rather than as a
                        // failure.
                        if (resObj.list_data != null && resObj.list_data.size() > 0) {
                            OnOrderSuccess(resObj.list_data);
                            // Load-more is switched off after any non-empty page, and
                            // mNextRequestPage is not advanced here.
                            mAdapter1.setEnableLoadMore(false);
                        } else {
                            OnOrderNodata();
                        }
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        //刷新失败
                        OnOrderFail();
                    }


                });
    }


    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener((adapter, view, position) -> NewsSkipUtil.skip(requireActivity(), (NewsBean) adapter.getItem(position)));
        // A child-view tap opens the same item as a row tap and also sends a tracking event built
        // from the item's title, id, label, app type and channel id.
        mAdapter1.setOnItemChildClickListener((adapter, view, position) -> {
            NewsSkipUtil.skip(requireActivity(), (NewsBean) adapter.getItem(position));
            //资讯详情埋点
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details",
                    ((NewsBean) adapter.getItem(position)).title, "灯塔专题详情", "cms",

                    ((NewsBean) adapter.getItem(position)).id,
                    ((NewsBean) adapter.getItem(position)).label,
                    ((NewsBean) adapter.getItem(position)).appType,
                    ((NewsBean) adapter.getItem(position)).channel_id);
        });
    }

    @Override
    protected void findviewAdd() {
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 1);
        recyclerView1.setLayoutManager(manager);
        mAdapter1 = new DtSpecialAdapter();
        recyclerView1.setAdapter(mAdapter1);

    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();

        init_adapter(mAdapter1);
        mNextRequestPage = 0;
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
        mNextRequestPage = 0;
    }


}
