/*
 * Shows one topic's list of channels, fetched from the server into a pull-to-refresh recycler
 * view. newInstance stores the topic id in the arguments, onCreate reads it back, and createView
 * sets up the list and its pull listener. lazyLoad starts a pull, the listener calls
 * getDataFromServer, and the reply goes through setDataToRecyclerView into an adapter made on
 * first use. The list has no paging: refresh and load-more send the same request, and the reply
 * replaces what is shown.
 */
package com.pelvolin.lighthouse.master.amodule.specialsubject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.specialsubject.adapter.OtherSpecialSubjectHomeAdapter;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.OtherSpecialSubjectHomeApply;
import com.pelvolin.lighthouse10.master.http.entity.OtherSpecialSubjectHomeReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

public class OtherSpecialSubjectHomeFragment extends BaseFragment {

    private ZRecyclerView                 zRecyclerView;
    private OtherSpecialSubjectHomeAdapter mRecyclerViewAdapter;
    private int number;
    /**
     * Read from the arguments in onCreate and sent as the request's channelId.
     */
    private String topicId;

    /**
     * @param topicId 专题编号
     * @return 实例对象
     */
    public static OtherSpecialSubjectHomeFragment newInstance(String topicId) {
        Bundle args = new Bundle();
        args.putString("topicId", topicId);
        OtherSpecialSubjectHomeFragment fragment = new OtherSpecialSubjectHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be built by newInstance; with no arguments getArguments()
        // returns null and this line throws.
        topicId = getArguments().getString("topicId");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any refresh or load-more indicator still running when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_other_specialsubject_home;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // Hides the no-more footer; this list never marks itself as ended.
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                zRecyclerView.setNoMore(false);
                getDataFromServer();
            }

            @Override
            public void onLoadMore() {
                // Load-more resets the no-more flag and repeats the full request, because there is
                // no page number to advance.
                zRecyclerView.setNoMore(false);
                getDataFromServer();
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        zRecyclerView.refreshWithPull();
    }

    /**
     * 服务器请求专题类别列表数据
     */
    public void getDataFromServer() {
        OtherSpecialSubjectHomeApply specialSubjectTypeApply = new OtherSpecialSubjectHomeApply();
        // The topic id given to newInstance is sent as the request's channelId.
        specialSubjectTypeApply.channelId = topicId;
        HttpHeaderUtil.get(HttpUrlMaster.OTHER_SPECIALSUBJECT_HOME, specialSubjectTypeApply, new ZResponse<OtherSpecialSubjectHomeReply>(OtherSpecialSubjectHomeReply.class) {
            @Override
            public void onSuccess(Response response, OtherSpecialSubjectHomeReply resObj) {
                ArrayList<OtherSpecialSubjectHomeReply.ChannelListBean> listChannel = resObj.channel_list;
                setDataToRecyclerView(listChannel);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Passing null still runs the adapter set-up, so an adapter is attached even when
                // the first request fails.
                setDataToRecyclerView(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 将数据设置给zRecyclerView
     *
     * @param listChannel
     */
    public void setDataToRecyclerView(ArrayList<OtherSpecialSubjectHomeReply.ChannelListBean> listChannel) {
        // The adapter is created on the first reply, whether it succeeds or fails, and reused
        // after that; setDatas then replaces its whole list each time.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new OtherSpecialSubjectHomeAdapter(this, mActivity);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        mRecyclerViewAdapter.setDatas(listChannel);
    }
}
