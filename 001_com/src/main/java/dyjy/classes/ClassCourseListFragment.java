/*
 * Lists the courses of one class page by page in a pull-to-refresh ZRecyclerView, and opens
 * DYJYCourseDetailVideoPlayActivity for a tapped course. The class id travels in the arguments
 * built by newInstance and is read in onCreate. loadData sends the class id, page and user id to
 * StudyApi.getClassCourseList and hands the reply to setDataToRecyclerView. Paging stops when the
 * current page reaches the server's totalpages. The list loads on lazy load and again on each
 * resume while the last visibility hint was true, and the latest request is cancelled in
 * onDestroy.
 */
package dyjy.classes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassCourseListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import api.StudyApi;
import app.zallevio.adapter.CourseListAdapter;
import app.launch.UserSession;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

// <editor-fold defaultstate="collapsed" desc="课程listFragment">
public class ClassCourseListFragment extends BaseFragment {

    private ZRecyclerView recyclerView;
    private CourseListAdapter adapter;

    private ArrayList<CourseResourceListReply.DataBean> courseList = new ArrayList<>();

    private int page = 1;
    /**
     * Handle of the latest request, kept so onDestroy can cancel it through RequestHelper.
     */
    private String[] requestHandles = new String[1];

    private String classId;

    /**
     * Last value passed to setUserVisibleHint; onResume reloads only when it is true.
     */
    boolean visibleToUser;

    public ClassCourseListFragment() {
    }

    public static ClassCourseListFragment newInstance(String classId) {
        Bundle bundle = new Bundle();
        // classId is stored under this key and read back with the same key in onCreate.
        bundle.putString("classId", classId);
        ClassCourseListFragment instance = new ClassCourseListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_course_list;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);

        recyclerView.setEmptyView(emptyView);
        recyclerView.setIsProceeConflict(true);
        //设置下拉刷新，加载更多监听
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and turns load-more back on.
                page = 1;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be built through newInstance, because only that method sets the
        // arguments read here.
        classId = getArguments().getString("classId");
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // The first load comes from this pull refresh, whose handler in createView resets the page
        // to 1.
        recyclerView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        // Cancels the latest request before the fragment is destroyed.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    // what：0 刷新，1 加载更多
    public void loadData(final int what) {
        requestHandles[0] = StudyApi.getClassCourseList(page, UserSession.getUserId(), classId, new ZResponse<ClassCourseListReply>(ClassCourseListReply.class) {
            @Override
            public void onSuccess(Response response, ClassCourseListReply dyjyClassCourseBean) {
                // what 0 (refresh) replaces the rows, and 1 (load-more) appends them.
                setDataToRecyclerView(dyjyClassCourseBean.data, what == 0);

                // Paging follows page numbers here, not row counts. With totalpages 3, the replies
                // for pages 1 and 2 advance the counter, and the reply for page 3 turns load-more
                // off. With totalpages 0, the first reply already stops it.
                if (page >= dyjyClassCourseBean.totalpages) {
                    recyclerView.setNoMore(true);
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (code != 204) {
                    super.onError(code, msg);
                }
                // On failure, setDataToRecyclerView still runs with null data, which at least
                // creates the adapter and the click listener.
                setDataToRecyclerView(null, what == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return only when the last visibility hint said this page is shown.
        if(visibleToUser){
            recyclerView.refreshWithPull();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more state that is still showing when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    public void setDataToRecyclerView(List<ClassCourseListReply.DataBean> data, boolean isAdd) {
        if (adapter == null) {
            adapter = new CourseListAdapter(getActivity());
            recyclerView.setAdapter(adapter);
        }
        // Registered again on every data update; each tap opens the video page for that course.
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassCourseListReply.DataBean>() {
            @Override
            public void onItemClick(View itemView, int viewType, ClassCourseListReply.DataBean data) {
                Intent intent = new Intent(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                // specialId is passed as an empty string, and courseId is turned into a String by
                // concatenation.
                intent.putExtra("specialId", "");
                intent.putExtra("courseId", data.courseId + "");
                mActivity.startActivity(intent);
            }
        });
        // Refresh (isAdd true) replaces the rows, and load-more appends them.
        if (isAdd) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the hint so onResume can tell whether the page is currently visible.
        this.visibleToUser=isVisibleToUser;
    }
}
// </editor-fold>
