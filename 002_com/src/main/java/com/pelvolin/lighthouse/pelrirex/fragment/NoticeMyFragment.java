/*
 * Shows the paged list of notices the user sent, opening status-0 rows in the add screen and other
 * rows in the detail screen. createView registers with the EventBus and builds the views through
 * initRes, which hides the shared layout's search header and starts a refresh. lazyLoad refreshes
 * again, and a NOTICE_SAVE event reloads the list. requestCourseResources asks for the "send" box,
 * 20 rows per page, and its callback feeds setDataToRecyclerView and advances mPage until the
 * adapter holds totalelements rows. onDestroy cancels the tracked request and unregisters from the
 * bus.
 */
package com.pelvolin.lighthouse.pelrirex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.base.OnMultiItemClickListener;
import com.pelvolin.lighthouse.pelrirex.activity.AppointAddActivity;
import com.pelvolin.lighthouse.pelrirex.activity.AppointNoticeDetailActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointMyNoticeAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeMyFragment extends BaseFragment {

    private ZRecyclerView zRecyclerView;
    private AppointMyNoticeAdapter mRecyclerViewAdapter;
    /**
     * Zero-based page index, reset by onRefresh and incremented after each page that leaves rows
     * still to load.
     */
    private int mPage = 0;
    /**
     * One-slot holder for the latest request tag, cancelled in onDestroy.
     */
    private String[] requestTag = new String[1];
    private String   classId;

    public static NoticeMyFragment newInstance(String title) {

        Bundle args = new Bundle();
        args.putString("title", title);
        NoticeMyFragment fragment = new NoticeMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        // Registered here in createView rather than in onCreate; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initRes();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        zRecyclerView.refreshWithPull();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        if (msg.code == PELRIREXCommonEvent.NOTICE_SAVE) {
            zRecyclerView.refreshWithPull();
        }
    }

    private void initRes() {
        LinearLayout llHeader = (LinearLayout) getView(R.id.ll_header);
        // The layout is shared with the received-notice list, and this list has no search or
        // filter, so the header is hidden.
        llHeader.setVisibility(View.GONE);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Goes back to page 0 and clears the no-more state; type 0 makes the response
                // replace the rows.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Type 1 appends the page at the current mPage.
                requestCourseResources(1);
            }
        });
        // Starts the first load through onRefresh before the item listener is attached.
        zRecyclerView.refreshWithPull();
        zRecyclerView.setOnItemClickListener(new OnMultiItemClickListener<PELRIREXNoticeListBean.DatalistBean>() {
            @Override
            public void onMultiItemClick(View covertView, int position, PELRIREXNoticeListBean.DatalistBean data) {
                Intent intent = new Intent();
                // Status 0 rows open the add screen, and every other status opens the detail
                // screen; both receive id, teamId and ismy true.
                if (data.status == 0) {
                    intent.setClass(mActivity, AppointAddActivity.class);
                } else {
                    intent.setClass(mActivity, AppointNoticeDetailActivity.class);
                }
                intent.putExtra("id", mRecyclerViewAdapter.getItem(position).id);
                intent.putExtra("teamId", mRecyclerViewAdapter.getItem(position).teamId);
                intent.putExtra("ismy", true);
                startActivity(intent);
            }
        });
    }


    public void requestCourseResources(final int type) {

        // Asks for the "send" box at 20 rows per page, with no search text or team filter.
        requestTag[0] = PELRIREXApiMgr.noticeSendList("send", mPage, 20, new ZResponse<PELRIREXNoticeListBean>(PELRIREXNoticeListBean.class) {
            @Override
            public void onSuccess(Response response, PELRIREXNoticeListBean resObj) {
                try {
                    NoticeMyFragment.this.setDataToRecyclerView(resObj.datalist, type == 0);
                    // Example: with totalelements 25, the first page leaves 20 < 25, so mPage
                    // becomes 1; the second adds 5, reaching 25, so no-more is set. With zero rows
                    // the second test fails, and mPage still advances.
                    if (mRecyclerViewAdapter.getItemCount() >= resObj.totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    // An exception while applying the page is printed, and mPage is left
                    // unchanged.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Hands null to the adapter, replacing on refresh or appending on load-more; mPage
                // stays the same, so a retry requests the same page.
                NoticeMyFragment.this.setDataToRecyclerView(null, type == 0);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error and stops the pull or load-more indicator.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<PELRIREXNoticeListBean.DatalistBean> list, boolean isClear) {
        // Creates and attaches the adapter on the first response; onSuccess reads
        // mRecyclerViewAdapter.getItemCount only after this call.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new AppointMyNoticeAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator still running when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the last tracked request and unregisters from the bus, pairing with the
        // registration in createView.
        ZHttp.cancelRequest(requestTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
