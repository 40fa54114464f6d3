/*
 * Shows the signed-in user's archived courses for one study status, paged 20 at a time by ID card
 * number. Pull-to-refresh resets pageIndex to 1 and calls loadPage(0), which replaces the list;
 * load-more calls loadPage(1), which appends. Each success either advances pageIndex or marks the
 * list complete. A PersonalArchivesUpdate event on the main thread calls A() again, as start-up
 * does. The adapter, built on the first result, routes exam clicks to the exam detail screen and
 * study clicks to a confirmation, after which removeCourse deletes the item on the server and
 * locally.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse10.gbxx.http.entity.PersonalArchivesListReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.PersonalArchivesUpdate;
import com.zcolin.gui.b_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter4.PersonalArchivesAdapter;
import app.course.launcher.CourseLauncher;
import api4.GbxxApi;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import org.greenrobot.eventbus.EventBus;
import user.UserManager;

/**
 * 档案课件列表
 */
public class GBXXArchivesResourcesActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private PersonalArchivesAdapter adapter;
    /**
     * Page number sent with the next request, starting at 1; only a successful page that leaves
     * the list short of result.count moves it forward.
     */
    private int pageIndex = 1;
    private String studyStatus;
    /**
     * Holds just the handle of the latest list request, which each loadPage call overwrites, so
     * onDestroy cancels only that one.
     */
    private String[] requestHandles = new String[1];
    private int maxRetryCount = 2;
    /**
     * Counts load attempts while the first page is empty. Starting at 1 against a maximum of 2
     * allows one extra reload, and because nothing resets the count, that happens at most once per
     * screen instance.
     */
    private int retryCount = 1;

    private void initRes() {
        EventBus.getDefault().register(this);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
        recyclerView.T(new a_2.d_2<PersonalArchivesListReply.DataBean>() {
            @Override
            public void onItemClick(View view, int position, PersonalArchivesListReply.DataBean demo) {
                // Opens the course video by its numeric courseId converted to text.
                CourseLauncher.launchCourseVideo(mActivity, "", String.valueOf(demo.courseId));
            }
        });
        recyclerView.A();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_archives_resources);
        // A null status leaves the default title, "0" selects the in-progress title and any other
        // value the finished one. The same value also goes to the request and the adapter.
        studyStatus = getIntent().getStringExtra("studyStatus");
        if (studyStatus != null) {
            if ("0".equals(studyStatus)) {
                setToolbarTitle("学习中的课程");
            } else {
                setToolbarTitle("已完成的课程");
            }
        }
        initRes();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        // removeAllStickyEvents clears sticky events on the default bus for every subscriber, not
        // just this screen. unregister must pair with the register call in initRes so the bus
        // stops holding this activity.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        recyclerView.W();
        super.onStop();
    }

    /**
     * When cleared is true the adapter's data is replaced, otherwise appended. The adapter is
     * created lazily here, so both the success and error paths of loadPage leave one in place.
     */
    public void updateList(List<PersonalArchivesListReply.DataBean> result, boolean cleared) {
        if (adapter == null) {
            adapter = new PersonalArchivesAdapter(true, studyStatus);
            recyclerView.setAdapter(adapter);
            adapter.setExamListener(new PersonalArchivesAdapter.OnExamClickListener() {
                @Override
                public void onExamClick(int position) {
                    // 进入考试相关的界面
                    PersonalArchivesListReply.DataBean data = adapter.getItem(position);
                    Intent intent = new Intent(mActivity, GBXXCourseExamDetailActivity.class);
                    intent.putExtra("", data.courseId);
                    intent.putExtra("stateFlag", 1);
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            // A returned Close extra of true finishes this list as well; a null
                            // Intent or a missing extra leaves it open.
                            if (data != null && data.getBooleanExtra("Close", false)) {
                                GBXXArchivesResourcesActivity.this.finish();
                            }
                        }
                    });
                }
            });
            adapter.setStudyListener(new PersonalArchivesAdapter.OnStudyClickListener() {
                @Override
                public void onStudyClick(final int position) {
                    b_2.f(mActivity)
                            .i("是否移除该课件？")
                            .j("").h("")
                            .e(new com.zcolin.gui.c_2.c_3() {
                                @Override
                                public boolean submit() {
                                    // Starts the removal from the confirmation; the server call
                                    // itself runs in removeCourse.
                                    removeCourse(position);
                                    return true;
                                }
                            })
                            .show();
                }
            });
        }
        if (cleared) {
            adapter.setDatas(result);
        } else {
            adapter.addDatas(result);
        }
    }

    private void removeCourse(final int position) {
        // The item is captured before the request starts, so the data list removes that object
        // rather than whatever sits at the position later.
        final PersonalArchivesListReply.DataBean data = adapter.getItem(position);
        GbxxApi.delCustCourse(data.courseId, data.versionStudyRecord, new ZResponse<CommonReplyState85>(CommonReplyState85.class, mActivity, "正在移除……") {
            @Override
            public void onSuccess(Response call, CommonReplyState85 baseBean) {
                adapter.notifyItemRemoved(position);
                adapter.getDatas().remove(data);
                if (mActivity != null) {
                    // Sets RESULT_OK so the screen that opened this list can tell a course was
                    // removed.
                    mActivity.setResult(RESULT_OK);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(PersonalArchivesUpdate update) {
        recyclerView.A();
    }

    public void loadPage(final int load) {
        String idcard = UserManager.getIdCard();
        // Requests the current pageIndex with 20 items for the user's ID card and this screen's
        // studyStatus.
        requestHandles[0] = GbxxApi.requestPersonalArchives(pageIndex, 20, idcard, studyStatus, new ZResponse<PersonalArchivesListReply>(PersonalArchivesListReply.class) {
            @Override
            public void onSuccess(Response call, PersonalArchivesListReply result) {
                updateList(result.data, load == 0);
                // Stops load-more once the list holds at least result.count items. For example,
                // with a count of 45, pages of 20 give 20, 40 and then 45 items, so pageIndex goes
                // 1, 2, 3 and the third page sets no-more. An empty list never counts as complete.
                if (adapter.getItemCount() >= result.count && adapter.getItemCount() != 0) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Code 204 skips the default error handling, yet like any error it still calls
                // updateList with null and the same cleared flag as the request.
                if (errCode != 204) {
                    super.onError(errCode, errMsg);
                }
                updateList(null, load == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (adapter.getDatas() == null || adapter.getDatas().isEmpty()) {
                    // 首页数据为空时重新加载
                    if (retryCount < maxRetryCount && pageIndex == 1) {
                        retryCount++;
                        loadPage(0);
                    } else {
                        recyclerView.W();
                    }
                } else {
                    recyclerView.W();
                }
            }
        });
    }
}
