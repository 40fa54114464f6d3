/*
 * Shows a paged list of video courses for the user's org code and opens the video play screen for
 * the tapped course. A pull refresh resets pageNo to 1 and calls loadData(0), and load-more calls
 * loadData(1). loadData posts the flag, page and org code to the video list endpoint.
 * setDataToRecyclerView replaces or appends the returned items, and the success callback then ends
 * paging or advances pageNo. The latest request handle is stored so onDestroy can cancel it.
 */
package brisanix;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.CourseResourceAdapter;
import app.brisanix.api.UserInfoHolder;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

/**
 * 视频课程列表
 */
public class VideoListFragment extends BaseFragment {

    private ZRecyclerView recyclerView;
    /**
     * Page sent by the next request. It only rises after a successful reply that leaves the list
     * short of result.count.
     */
    private int pageNo = 1;
    private CourseResourceAdapter adapter;
    private ArrayList<CourseResourceListReply.DataBean> videoList = new ArrayList<CourseResourceListReply.DataBean>();
    private String brisanixFlag;
    /**
     * Single slot for the latest request handle. Each loadData overwrites it, so onDestroy cancels
     * only the most recent request.
     */
    private String[] requestCalls = new String[1];

    public static VideoListFragment newInstance(String brisanixFlag) {
        Bundle           args     = new Bundle();
        args.putString("brisanixFlag", brisanixFlag);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView =   (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset before loading so the refresh fetches page 1 and a list previously marked
                // as ending can load more again.
                pageNo = 1;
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
        // Expects arguments set by newInstance; if none were set, getArguments() returns null and
        // this line throws.
        brisanixFlag =   getArguments().getString("brisanixFlag");
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestCalls);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any pull or load-more state still open if the fragment stops before the request's
        // callbacks have run.
        recyclerView.setPullLoadMoreCompleted();
    }


    /**
     * type 0 is a refresh, which replaces the items; type 1 is a load-more, which appends them.
     * Both use the current pageNo.
     */
    public void loadData(final int type) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Sends the fixed value "3", not the brisanixFlag read from arguments.
        paramsMap.put("brisanixFlag", "3");
        paramsMap.put("pageNo", String.valueOf(pageNo));
        paramsMap.put("orgCode",UserInfoHolder.getUserCode());

        requestCalls[0] = HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_STUDY_VIDEO_LIST, paramsMap, new ZResponse<CourseResourceListReply>(CourseResourceListReply.class) {
            @Override
            public void onSuccess(Response reponse, CourseResourceListReply result) {
                setDataToRecyclerView(result.data, type == 0);
                /**
                 * 列表分页：已全部加载则不再加载更多，否则页码加一
                 */
                if (getAdapter(VideoListFragment.this).getItemCount() >= result.count && result.count != 0) {
                    getRecyclerView(VideoListFragment.this).setNoMore(true);
                } else {
                    pageNo++;
                }
            }

            @Override
            public void onError(int error_code, String msg) {
                super.onError(error_code, msg);
                // A failure still passes through setDataToRecyclerView, so the adapter and its
                // click handler exist even if the first load fails. pageNo stays the same for a
                // retry.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                getRecyclerView(VideoListFragment.this).W();
            }
        });
    }

    /**
     * The first call, from either callback, creates the adapter, attaches it and registers the
     * click handler. Every later call only changes the data.
     */
    public void setDataToRecyclerView(List<CourseResourceListReply.DataBean> data, boolean isRefresh) {
        if (adapter == null) {
            adapter = new CourseResourceAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, CourseResourceListReply.DataBean bean) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId","");
                    // The player gets an empty specialId and the tapped course's courseId as a
                    // string.
                    intent.putExtra("courseId",String.valueOf(bean.courseId) );
                    startActivity(intent);
                }
            });
        }
        if (isRefresh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }

    }

    /**
     * Package-level static access to pageNo, the adapter and the list view; the response callbacks
     * above use getAdapter and getRecyclerView.
     */
    static int getPageNo(VideoListFragment fragment) {
        return fragment.pageNo;
    }

    static CourseResourceAdapter getAdapter(VideoListFragment fragment) {
        return fragment.adapter;
    }

    static ZRecyclerView getRecyclerView(VideoListFragment fragment) {
        return fragment.recyclerView;
    }

    static void setPageNo(VideoListFragment fragment, int pageNo) {
        fragment.pageNo = pageNo;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_brisanix_orgstudy_video;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // The first load runs through the list's pull refresh, whose listener resets pageNo and
        // the no-more state before calling loadData(0).
        recyclerView.refreshWithPull();
    }
}
