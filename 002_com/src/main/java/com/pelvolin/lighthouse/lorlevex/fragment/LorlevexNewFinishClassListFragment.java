/*
 * Shows a paged, pull-to-refresh list of course records for one class id and compulsory flag,
 * fetched 20 at a time. newInstance packs both values into the arguments, onCreate reads them
 * back, and createView finds the list and starts a pull refresh. A refresh resets the page to 0
 * and replaces the rows, while load-more appends the next page. The page counter advances until
 * the adapter holds as many rows as the server's reported total. EventBus registration in onCreate
 * lets a refresh event reload the list, and onDestroy cancels the pending request and unregisters.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexNewFinishCourseListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LorlevexNewFinishClassListFragment extends BaseFragment {
    private LorlevexNewFinishCourseListAdapter adapter;
    private ZRecyclerView zRecyclerView;
    /**
     * Single-slot holder for the tag of the latest request, so onDestroy can cancel it through
     * ZHttp.cancelRequest.
     */
    private String[]      requestTag    = new String[1];
    private int           compulsory;
    /**
     * Zero-based page index sent with each request; it moves forward only after a page that has
     * not yet reached the total.
     */
    private int           mPage         = 0;
    private String        id_2;
    private int registerState;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_lorlevex_course_list;
    }

    public static LorlevexNewFinishClassListFragment newInstance(String classId, int compulsory) {

        Bundle args = new Bundle();
        LorlevexNewFinishClassListFragment fragment = new LorlevexNewFinishClassListFragment();
        args.putInt("compulsory", compulsory);
        args.putString("id", classId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Expects the fragment to have been built by newInstance, so the arguments bundle carries
        // both keys.
        compulsory = getArguments().getInt("compulsory");
        id_2 = getArguments().getString("id");
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);

        zRecyclerView = (ZRecyclerView) getView(R.id.listView);
        init();
    }

    private void init() {

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resets the page before requesting, so a refresh fetches the first page and
                // re-enables load-more after an earlier end of list.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourse(0);
            }

            @Override
            public void onLoadMore() {
                requestCourse(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(LorlevexCourseRefreshEvent refreshEvent) {
        zRecyclerView.refreshWithPull();
    }

    public void requestCourse(final int type) {
        // The type argument picks the mode: 0 replaces the adapter data (refresh) and 1 appends it
        // (load more).
        requestTag[0] = LorlevexApiMgr.studyCourse(id_2, "" + compulsory, mPage, 20, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(Response response, LorlevexCreditRecord resObj) {
                try {
                    setDataToRecyclerView(resObj.datalist, (type == 0));
                    // Example: with totalelements "45", pages give 20, 40 and then 45 rows, and 45
                    // >= 45 stops loading. An empty adapter never sets no-more. A non-numeric
                    // total throws, is caught below, and leaves the page unchanged.
                    if (adapter.getItemCount() >= Integer.parseInt(resObj.totalelements) && adapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int ret, String desc) {
                super.onError(ret, desc);
                // The error path still goes through setDataToRecyclerView, so the adapter is
                // created even if the first request fails.
                setDataToRecyclerView(null, (type == 0));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after either success or error and ends the refresh or load-more state in
                // the list.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<LorlevexCreditRecord.DtdktClassHourBean> data, boolean isClear) {
        // The adapter is created on the first response only, so the click listener is attached
        // once and the same adapter is reused for every later page.
        if (adapter == null) {
            adapter = new LorlevexNewFinishCourseListAdapter(id_2);
            adapter.setRegiserState(registerState);
            zRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexCreditRecord.DtdktClassHourBean>() {
                @Override
                public void onItemClick(View covertView, int position, LorlevexCreditRecord.DtdktClassHourBean data) {
                    // Status "8" marks an offline course: a toast is shown instead of opening the
                    // detail screen.
                    if (data.status.equals("8")) {
                        ToastUtil.toastShort("课程已下线");
                    } else {
                        LorlevexSkip.skipLorlevexCourseDetial(mActivity, data.resourceType, data.courseId, data.name);
                    }
                }
            });
        }

        if (isClear) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any pull or load state still showing if the fragment stops while a request is
        // running.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the outstanding request before unregistering, so no callback touches the list
        // after destruction.
        ZHttp.cancelRequest(requestTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
