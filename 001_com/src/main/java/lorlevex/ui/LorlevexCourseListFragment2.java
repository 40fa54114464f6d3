/*
 * Shows a paged, pull-to-refresh list of courses for one course id and compulsory type, fetching
 * 20 items per page. newInstance stores the arguments, onCreate reads them, and createView finds
 * the list and calls init, which wires the pull and load-more callbacks to requestCourseList. Each
 * reply goes to setDataToRecyclerView, which replaces the rows on a refresh and appends them on
 * load-more. pageIndex is the shared cursor: a refresh resets it to 0 and each successful page
 * advances it until the row count reaches the server total. The fragment is registered with
 * EventBus from onCreate to onDestroy, so a LorlevexCourseRefreshEvent reloads each registered
 * instance.
 */
package lorlevex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexComonCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import api3.LorlevexApiRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import lorlevex.adapter.CourseByCategoryAdapter;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程列表
 */
public class LorlevexCourseListFragment2 extends BaseFragment {
    private ZRecyclerView         recyclerView;      //下拉刷新控件
    private CourseByCategoryAdapter adapter;         //列表adapter

    private String   courseId;  //课程id
    private int      compulsory;//必修/选修类型
    /**
     * Zero-based page number sent to the server and the real paging cursor; requestCourseList's
     * page argument only chooses between replacing and appending.
     */
    private int      pageIndex = 0; //页码
    private int      registerState;//报名状态

    /**
     * Holds the handle of the latest course request; each call overwrites it and onDestroy cancels
     * whatever is stored.
     */
    private String[] requestHandles = new String[1];

    private void init() {
        recyclerView.setEmptyView(LayoutInflater.from(mActivity)
                                       .inflate(R.layout.view_pullrecycler_empty, null));

        recyclerView.setIsProceeConflict(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and clears the no-more flag, so load-more works
                // again after a list was exhausted.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                requestCourseList(0);
            }

            @Override
            public void onLoadMore() {
                // 1 here only means append; the page actually fetched is the current pageIndex.
                requestCourseList(1);
            }
        });

        // Starts the initial load; refreshAll reuses this same call.
        recyclerView.refreshWithPull();
    }

    public static LorlevexCourseListFragment2 newInstance(String courseId, int compulsory, int registerState) {
        LorlevexCourseListFragment2 fg     = new LorlevexCourseListFragment2();
        Bundle                    bundle = new Bundle();
        bundle.putInt("compulsory", compulsory);
        bundle.putString("id", courseId);
        bundle.putInt("registerState", registerState);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        recyclerView = (ZRecyclerView) getView(R.id.listView);
        init();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_lorlevex_course_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Arguments come from newInstance; without them getArguments() returns null here.
        compulsory = getArguments().getInt("compulsory");
        courseId = getArguments().getString("id");
        registerState = getArguments().getInt("registerState");
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any pull or load-more indicator still showing when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 设置报名状态
     */
    public void setRegisterState(int status) {
        // If the adapter does not exist yet, the stored value is applied when
        // setDataToRecyclerView creates it.
        this.registerState = status;
        if (adapter != null) {
            adapter.setJoinStatus(registerState);
        }
    }

    /**
     * 添加数据到列表
     */
    public void setDataToRecyclerView(List<LorlevexCourseBean> list, boolean isRefresh) {
        // The adapter is created on the first reply, success or error, and copies registerState at
        // that moment.
        if (adapter == null) { //判空
            adapter = new CourseByCategoryAdapter(courseId);
            adapter.setJoinStatus(registerState);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<LorlevexCourseBean>() {
                @Override
                public void onItemClick(View view, int pos, LorlevexCourseBean lorlevexCourseBean) {
                }
            });
        }
        // isRefresh is true for page-0 replies, which replace the rows; later pages are appended.
        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    /**
     * 获取课程
     */
    public void requestCourseList(final int page) {
        // Asks for 20 items of page pageIndex for this course id and compulsory type.
        requestHandles[0] = LorlevexApiRequests.getCoursesByCategory(
                courseId, compulsory, pageIndex, 20, new ZResponse<LorlevexComonCourseListReply>(
                LorlevexComonCourseListReply.class) {
                    @Override
                    public void onSuccess(Response call, LorlevexComonCourseListReply lorlevexComonCourseListReply) {
                        try {
                            setDataToRecyclerView(lorlevexComonCourseListReply.datalist, page == 0);

                            // Paging stops once the adapter holds at least totalelements rows.
                            // With totalelements 45, replies of 20, 20 and 5 give counts 20, 40
                            // and 45, so pageIndex goes 0 to 1 to 2 and the third reply sets
                            // no-more. An empty list (count 0) never sets no-more and still
                            // advances pageIndex.
                            if (adapter.getItemCount() >= lorlevexComonCourseListReply.totalelements && adapter.getItemCount() != 0) {
                                recyclerView.setNoMore(true);
                            } else {
                                pageIndex++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        super.onError(errorCode, error);
                        // A failed refresh passes null to the replace path, and a failed load-more
                        // passes null to the append path.
                        setDataToRecyclerView(null, page == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Releases the pull or load-more indicator when the request ends.
                        recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * 同时刷新全部列表事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(LorlevexCourseRefreshEvent event) {
        // Runs on the main thread for each posted LorlevexCourseRefreshEvent, so every registered
        // list reloads together.
        recyclerView.refreshWithPull();
    }
}
