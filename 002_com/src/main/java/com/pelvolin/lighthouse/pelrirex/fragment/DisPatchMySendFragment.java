/*
 * Lists the dispatch records sent by the current role's team, 20 per page, with a keyword search.
 * It uses the same paging as the received list: a refresh resets mPage and replaces the adapter
 * data, a load-more appends, and mPage advances until the server total is reached. Tapping a
 * record opens the add/edit screen if its status is "0" and the detail screen otherwise. The
 * screen listens on EventBus from createView to onDestroy and reloads when a DISPATCH_SAVE event
 * arrives.
 */
package com.pelvolin.lighthouse.pelrirex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.DisPatchAddActivity;
import com.pelvolin.lighthouse.pelrirex.activity.DisPatchDetailActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.DisPatchListAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchListReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 派遣 我的发送
 */
public class DisPatchMySendFragment extends BaseFragment {

    private String siteId;
    private String siteTitle;
    private ZRecyclerView zRecyclerView;
    private DisPatchListAdapter mRecyclerViewAdapter;
    /**
     * Zero-based page index: set to 0 on refresh and incremented after each successful page that
     * leaves more items.
     */
    private int mPage = 0;

    /**
     * Only the list request is tracked, so the array has a single slot for onDestroy to cancel.
     */
    private String[] requestTag = new String[1];
    EditText searchEdit;
    ImageView ivSearch;
    private String searchText;
    private String classId;


    public DisPatchMySendFragment() {

    }

    public static DisPatchMySendFragment newInstance(String siteId, String title) {
        Bundle args = new Bundle();
        args.putString("siteId", siteId);
        args.putString("title", title);
        DisPatchMySendFragment fragment = new DisPatchMySendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        siteId = getArguments().getString("siteId");
        siteTitle = getArguments().getString("title");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dispatch_my_send_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        // Registration comes before initRes so that save events are received from the start;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initRes();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Triggers a pull refresh when the lazy load runs; initRes also triggers one when the view
        // is created.
        zRecyclerView.refreshWithPull();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and the no-more flag first makes this request fetch page 0
                // and replace the list.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        zRecyclerView.refreshWithPull();

        searchEdit = getView(R.id.edt_search);
        ivSearch = getView(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.closeKeybord(getContext(), searchEdit);
                // Unlike the received list, an empty box is sent as an empty string rather than
                // null.
                searchText = searchEdit.getText().toString().trim();
                zRecyclerView.refreshWithPull();
            }
        });
    }

    public void requestCourseResources(final int type) {
        // The role's team id is sent as the receiver parameter even though this query uses "send"
        // mode.
        String receiver = PELRIREXModel.getInstance().getRoleBean().teamId;
        // No team filter is applied here, and the mode is "send" with 20 records per page.
        requestTag[0] = PELRIREXApiMgr.schedulerList(null, mPage, 20, "send", receiver, searchText, new ZResponse<DispatchListReply>(DispatchListReply.class) {
            @Override
            public void onSuccess(Response response, DispatchListReply resObj) {
                try {
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // Example with totalelements 20: after page 0 the adapter holds 20 items, 20
                    // >= 20, so no-more is set and mPage stays 0. With totalelements 25, mPage
                    // moves to 1 and the next load-more fetches the rest.
                    if (mRecyclerViewAdapter.getItemCount() >= resObj.totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    // Errors raised while reading the reply are printed and swallowed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed refresh replaces the data with null and a failed load-more appends
                // null; the page index is not changed.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator for both outcomes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<DispatchListReply.DatalistBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            // The adapter is created in send mode on the first delivery of data.
            mRecyclerViewAdapter = new DisPatchListAdapter(false, "send");
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DispatchListReply.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, DispatchListReply.DatalistBean data) {
                // Records with status "0" open the add screen with their data for editing; all
                // other statuses open the read-only detail in send mode.
                if(data.status.equals("0")){
                    Intent intent = new Intent(mActivity, DisPatchAddActivity.class);
                    intent.putExtra("data", data);
                    // The result callbacks do nothing; the list is reloaded through the
                    // DISPATCH_SAVE event instead.
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                        }
                    });
                }else{
                    Intent intent = new Intent(mActivity, DisPatchDetailActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("type", "send");
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                        }
                    });
                }
            }
        });
        // isClear is true for a refresh (type 0), which replaces the list, and false for a
        // load-more, which appends.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        // ThreadMode.MAIN delivers the event on the main thread, so the refresh can touch the view
        // here; other event codes are ignored.
        if (msg.code == PELRIREXCommonEvent.DISPATCH_SAVE) {
            zRecyclerView.refreshWithPull();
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
        // Stops any indicator left running when the fragment is stopped.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // The pending list request is cancelled and the EventBus registration made in createView
        // is removed before teardown.
        ZHttp.cancelRequest(requestTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
