/*
 * Shows a paged list of the user's personal course archives, filtered by the study status passed
 * in the intent and by a chosen year, and opens the video detail screen for a tapped course. A
 * pull-to-refresh resets mPage to 1 and replaces the list. A load-more appends the next page. Each
 * successful page advances mPage until the adapter holds as many items as the server's count. The
 * toolbar's right button opens a year popup, and picking a year stores it in mYear and triggers a
 * refresh. The tag of the latest request is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYDataAdapter;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYPersonalArchivesAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.entity.DYJYData;
import com.pelvolin.lighthouse10.dyjy.http.entity.PersonalArchivesListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class DYJYArchivesResourcesActivity extends BaseActivity implements DYJYDataAdapter.callBack {

    private ZRecyclerView zRecyclerView;

    private PopupWindow             popWindow;
    private DYJYDataAdapter         mDataAdapter;
    private DYJYPersonalArchivesAdapter mRecyclerViewAdapter;
    private int    mYear;
    private String studyStatus;
    private FrameLayout flBg;
    private RecyclerView mRecyclerView;
    /**
     * One-based page number sent with each request. It is reset to 1 on refresh and incremented
     * only after a response that leaves more items to load.
     */
    private int mPage = 1;

    /**
     * One-slot array holding the tag of the most recent list request, so ZHttp.cancelRequest can
     * cancel it in onDestroy.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_archives_resources);
        // A null studyStatus leaves the toolbar title unset and is passed as null to both the
        // request and the list adapter.
        studyStatus = getIntent().getStringExtra("studyStatus");
        //0为学习中的课程，其他为已完成的课程
        if (studyStatus != null) {
            if ("0".equals(studyStatus)) {
                setToolbarTitle("学习中的课程");
            } else {
                setToolbarTitle("已完成的课程");
            }
        }
        // The default filter is the current year, and the right toolbar button shows it with the
        // "年" suffix.
        mYear = CalendarUtil.getCurrentYear();
        setToolbarRightBtnText(mYear + "年");
        initRes();
    }

    @Override
    public void onStop() {
        // Ends any running pull or load indicator so it is not left spinning when the screen
        // stops.
        zRecyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        flBg = getView(R.id.fl_bg);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and clears the no-more flag, so load-more works again
                // after an earlier run reached the end.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                // A type of 0 makes the response replace the list, and any other value makes it
                // append.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PersonalArchivesListReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, PersonalArchivesListReply.DataBean data) {
                Intent intent = new Intent(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                // The detail screen gets an empty special id and the course id converted to text.
                intent.putExtra("specialId", "");
                String _courseId = (TextUtils.isEmpty(data.courseId + "")) ? "" : data.courseId + "";
                intent.putExtra("courseId", _courseId);
                mActivity.startActivity(intent);
            }
        });
        // The first load goes through the refresh listener, so it gets the same page reset as a
        // manual pull.
        zRecyclerView.refreshWithPull();
    }

    /**
     * popupWindow数据选择
     */
    public void initPopup() {
        // The popup and its year list are rebuilt each time the toolbar button is clicked.
        View convertView = mActivity.getLayoutInflater().inflate(R.layout.pop_archives_time, null);
        //设置PopupWindow
        popWindow = new PopupWindow(convertView, DisplayUtil.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        //设置PopupWindow背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow弹出模式，挤压式
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mRecyclerView = convertView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //构造数据
        ArrayList<DYJYData> listData = new ArrayList<DYJYData>();
        int year = CalendarUtil.getCurrentYear();
        // Years run from the current year down to 2017, newest first. For example, a current year
        // of 2020 gives _add = 3 and the entries 2020, 2019, 2018, 2017. A year of 2017 or earlier
        // leaves the list empty.
        if (year > 2017) {
            int _add = year - 2017;
            for (int i = 0; i <= _add; i++) {
                DYJYData mDYJYData = new DYJYData();
                mDYJYData.year = (year - i);
                listData.add(mDYJYData);
            }
        }
        mDataAdapter = new DYJYDataAdapter(listData, this);
        mRecyclerView.setAdapter(mDataAdapter);
        // fl_bg acts as a backdrop shown while the popup is open, and the dismiss listener below
        // hides it again.
        flBg.setVisibility(View.VISIBLE);
        TextView toolBarRightBtn = getToolBarRightBtn();
        popWindow.showAsDropDown(toolBarRightBtn, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flBg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 培训课程列表查询接口
     */
    public void requestCourseResources(final int type) {
        // Requests page mPage with a page size of 20 for the current user, status and year.
        requestTag[0] = DYJYApiMgr.getPersonalArchives(mPage, 20, UserMgr.getUserName(), studyStatus, mYear, new ZResponse<PersonalArchivesListReply>(PersonalArchivesListReply.class) {
            @Override
            public void onSuccess(Response response, PersonalArchivesListReply resObj) {
                try {
                    // type == 0 maps refresh to replace and load-more to append.
                    setDataToRecyclerView(resObj.data, type == 0);
                    // Loading stops once the adapter holds at least the server's total and is not
                    // empty. For example, with a count of 45, pages give 20, then 40, then 45, and
                    // the third page sets no-more. An empty result with a count of 0 still
                    // increments mPage.
                    if (mRecyclerViewAdapter.getItemCount() >= resObj.count && mRecyclerViewAdapter.getItemCount() != 0) {  //全部加载完毕
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // A 204 error is handled silently, while other errors go to the default handler.
                // Either way the list is updated with null, which on a refresh goes to setDatas.
                if (errorNo != 204) {
                    super.onError(errorNo, strMsg);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, so the pull or load indicator always stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<PersonalArchivesListReply.DataBean> listData, boolean isClearOld) {
        // The adapter is created on the first response, whether success or error, and then reused
        // for every later page.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYPersonalArchivesAdapter(true,studyStatus);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        if (isClearOld) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }

    @Override
    public void onItemClick(int year) {
        // Callback from DYJYDataAdapter when a year is picked. It stores the year, relabels the
        // button, refreshes from page 1 through onRefresh, then closes the popup.
        mYear = year;
        setToolbarRightBtnText(mYear + "年");
        zRecyclerView.refreshWithPull();
        popWindow.dismiss();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Opens a freshly built year popup below the right toolbar button.
        initPopup();
    }
}
