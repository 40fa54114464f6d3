/*
 * Shows the paged list of received notices, with keyword search and a single-organization filter,
 * and opens a notice's detail on tap. onCreate registers with the EventBus and reads timeId;
 * createView builds the views through initRes, and lazyLoad and bus events trigger refreshes. Each
 * refresh or load-more goes through requestCourseResources, whose callback hands rows to
 * setDataToRecyclerView and advances mPage until totalpages is reached. The filter screen reports
 * its choice through the shared TXTHSelectedExecutorsUtil instance, which is read back when that
 * screen returns OK. onDestroy cancels the tracked request and unregisters from the bus, pairing
 * with onCreate.
 */
package com.pelvolin.lighthouse.pelrirex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.base.OnMultiItemClickListener;
import com.pelvolin.lighthouse.pelrirex.activity.AppointNoticeDetailActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.PELRIREXNoticeSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointNoticeListAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.NoticeReadEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeListFragment extends BaseFragment {

    private ZRecyclerView zRecyclerView;
    private AppointNoticeListAdapter mRecyclerViewAdapter;
    /**
     * Zero-based page index, reset by onRefresh and incremented after each successful page until
     * totalpages is reached.
     */
    private int mPage = 0;
    /**
     * One-slot holder for the latest request tag; each request overwrites it, and onDestroy
     * cancels by it.
     */
    private String[] requestTag = new String[1];
    private String   classId;
    private ImageView fl_search;
    private EditText edt_search;
    private TextView tv_screen;
    private LinearLayout ll_header;
    /**
     * searchText starts null and is sent as it stands until the first tap on the search icon sets
     * it to the trimmed input.
     */
    private String searchText, timeId;
    /**
     * Holds the id of the selected organization, not its code; null means no organization filter.
     */
    private String teamCode;
    /**
     * Shared selection holder obtained in onCreate; the filter screen leaves its choice here.
     */
    TXTHSelectedExecutorsUtil util;

    public static NoticeListFragment newInstance(String timeId) {

        Bundle args = new Bundle();
        args.putString("timeId", timeId);
        NoticeListFragment fragment = new NoticeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive during the
        // whole life of the fragment.
        EventBus.getDefault().register(this);
        util = TXTHSelectedExecutorsUtil.getInstance(mActivity);
        timeId = getArguments().getString("timeId");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initRes();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        zRecyclerView.refreshWithPull();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeRead(NoticeReadEvent msg) {
        mRecyclerViewAdapter.notiRead(msg.id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        // Only NOTICE_SAVE reloads the list; every other event code is ignored.
        if (msg.code == PELRIREXCommonEvent.NOTICE_SAVE) {
            zRecyclerView.refreshWithPull();
        }
    }

    private void initRes() {
        ll_header = (LinearLayout) getView(R.id.ll_header);
        ll_header.setVisibility(View.VISIBLE);
        edt_search = (EditText) getView(R.id.edt_search);
        tv_screen = (TextView) getView(R.id.tv_screen);
        fl_search = (ImageView) getView(R.id.iv_search);
        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                searchText = edt_search.getText().toString().trim();
                // Refreshes from page 0, so the search results replace the current rows.
                zRecyclerView.refreshWithPull();
            }
        });

        tv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按组织筛选
                Intent intent = new Intent(mActivity, PELRIREXNoticeSelectExecutorListActivity.class);
                Bundle bundle = new Bundle();
                PELRIREXExecutorReplyBean.DataBean bean = new PELRIREXExecutorReplyBean.DataBean();
                bean.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
                bean.id = PELRIREXModel.getInstance().getRoleBean().teamId;
                bean.name = "全部";
                bundle.putParcelable("org", bean);
                bundle.putBoolean("isSingleSelect", true);
                bundle.putBoolean("canSelectDepartment", true);
                intent.putExtra("bundle", bundle);
                startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        // On OK, the first entry of the shared selection becomes the filter, and
                        // an empty selection clears it; a cancelled pick leaves both the filter
                        // and the list unchanged.
                        if (resultCode == Activity.RESULT_OK) {
                            if (util.getDataList().size() > 0) {
                                PELRIREXExecutorReplyBean.DataBean bean = (PELRIREXExecutorReplyBean.DataBean) util.getDataList().get(0);
                                // The selected entry's id, not its code, is stored in teamCode and
                                // sent as the team filter.
                                teamCode = bean.id;
                            } else {
                                teamCode = null;
                            }
                            zRecyclerView.refreshWithPull();
                        }
                    }
                });
            }
        });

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

        zRecyclerView.setOnItemClickListener(new OnMultiItemClickListener<PELRIREXNoticeListBean.DatalistBean>() {
            @Override
            public void onMultiItemClick(View covertView, int position, PELRIREXNoticeListBean.DatalistBean data) {
                Intent mIntent = new Intent(mActivity, AppointNoticeDetailActivity.class);
                // Reads the row from the adapter by position; ismy false separates this received
                // list from NoticeMyFragment, which passes true.
                mIntent.putExtra("id", mRecyclerViewAdapter.getItem(position).id);
                mIntent.putExtra("teamId", mRecyclerViewAdapter.getItem(position).teamId);
                mIntent.putExtra("ismy", false);
                startActivity(mIntent);
            }
        });
        // initRes ends with a refresh, and lazyLoad also calls refreshWithPull.
        zRecyclerView.refreshWithPull();
    }


    public void requestCourseResources(final int type) {

        // Asks for the "receive" box, 20 rows per page, filtered by searchText and teamCode.
        requestTag[0] = PELRIREXApiMgr.noticeReceiveList(searchText, teamCode, "receive", mPage, 20, new ZResponse<PELRIREXNoticeListBean>(PELRIREXNoticeListBean.class) {
            @Override
            public void onSuccess(Response response, PELRIREXNoticeListBean resObj) {
                try {
                    NoticeListFragment.this.setDataToRecyclerView(resObj.datalist, type == 0);

                    // The page index is compared before it is incremented. Example: with
                    // totalpages 3, loads of pages 0, 1 and 2 raise mPage to 3, and no-more is set
                    // only by the response to the request sent with mPage 3.
                    if (mPage >= resObj.totalpages) {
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
                NoticeListFragment.this.setDataToRecyclerView(null, type == 0);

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
        // Creates and attaches the adapter on the first response and reuses it for every later
        // page.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new AppointNoticeListAdapter(false);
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
        // registration in onCreate.
        ZHttp.cancelRequest(requestTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
