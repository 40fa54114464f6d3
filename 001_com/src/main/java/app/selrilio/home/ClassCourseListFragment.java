/*
 * Shows a paged, pull-to-refresh list of the courses in one class, identified by the classId
 * argument. lazyLoad starts a pull refresh, whose onRefresh resets to page 1 and calls
 * loadPage(0); load-more calls loadPage(1). setDataToRecyclerView replaces or appends the results,
 * and tapping a course opens its video through CourseLauncher. onDestroy cancels the pending
 * request, and onStop ends any running pull indicator.
 */
package app.selrilio.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassCourseListReply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter4.ClassCourseItem;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.course.launcher.CourseLauncher;
import app.http.RequestHelper;
import okhttp3.Response;
import app.launch.UserSession;

public class ClassCourseListFragment extends BaseFragment
{

    private ClassCourseItem adapter;

    private ZRecyclerView   recyclerView;
    /**
     * Read from the arguments in onCreate and sent with every page request, so the fragment must
     * be created through newInstance.
     */
    private String          classId;

    private ArrayList<CourseResourceListReply.DataBean> courseList = new ArrayList<>();

    /**
     * Next page to request. It is set to 1 on refresh and incremented while more items remain.
     */
    private int             page           = 1;
    /**
     * One-slot holder for the latest request handle, so that onDestroy can cancel it.
     */
    private String[]        requestHandle  = new String[1];


    public static ClassCourseListFragment newInstance(String classId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        ClassCourseListFragment fragment = new ClassCourseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId()
    {
        return R.layout.fragment_dyjy_class_course_list;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState)
    {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener()
        {
            @Override
            public void onRefresh()
            {
                page = 1;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore()
            {
                loadPage(1);
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState)
    {
        recyclerView.refreshWithPull();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        classId = getArguments().getString("classId");
    }


    @Override
    public void onDestroy()
    {
        // Cancels the latest request stored in requestHandle before the base teardown runs.
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }


    @Override
    public void onStop()
    {
        super.onStop();
        // Stops the pull or load-more indicator if the fragment stops while a request is still
        // running.
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 设置数据到recyclerview
     */
    public void setDataToRecyclerView(List<ClassCourseListReply.DataBean> dataBeans, boolean isRefresh)
    {

        if (adapter == null)
        {
            adapter = new ClassCourseItem(mActivity);
            recyclerView.setAdapter(adapter);
        }

        // The click listener is set again on every data update, not only when the adapter is first
        // created.
        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<ClassCourseListReply.DataBean>()
        {
            @Override
            public void onItemClick(View view, int position, ClassCourseListReply.DataBean data)
            {
                // Passes an empty first argument and the course id converted to a string.
                CourseLauncher.launchCourseVideo(mActivity,"" ,data.courseId+"");
            }
        });

        if (isRefresh)
        {
            adapter.setDatas(dataBeans);
        }
        else
        {
            adapter.addDatas(dataBeans);
        }
    }


    /**
     * type为0时刷新，否则加载更多
     */
    public void loadPage(final int type)
    {
        requestHandle[0] = GbxxApi.requestClassCourseList(page, UserSession.getUserId(), classId, new ZResponse<ClassCourseListReply>(ClassCourseListReply.class)
        {
            @Override
            public void onSuccess(Response response, ClassCourseListReply t)
            {
                setDataToRecyclerView(t.data, type == 0);
                // The extra non-zero check means an empty list never reaches the no-more state.
                // For example, a count of 0 with no items held still advances page from 1 to 2.
                if (adapter.getItemCount() >= t.count && adapter.getItemCount() != 0)
                {
                    recyclerView.setNoMore(true);
                }
                else
                {
                    page++;
                }
            }

            @Override
            public void onError(int statusCode, String error_msg)
            {
                // Status 204 bypasses the base error handling but still runs the null data update,
                // which refreshes or appends according to type.
                if (statusCode != 204)
                {
                    super.onError(statusCode, error_msg);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished()
            {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
