/*
 * Lists the user's courses, filtered by the studyStatus extra, in pages of 20. Pull-to-refresh
 * resets to page 1 and replaces the list, while load-more appends the current mPage, and both go
 * through requestCourseResources. The adapter is created on the first reply, and that is where the
 * exam-open and remove callbacks are wired. If a request ends with no data on page 1, the first
 * page may be fetched once more, controlled by mCount and mCurrentCount. Posting a
 * PersonalArchivesUpdate on EventBus reloads the list.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXPersonalArchivesAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesListReply;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesUpdate;
import com.pelvolin.lighthouse.gbxx.util.GBXXActivitySkipUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 党员档案-课程列表
 */

public class GBXXArchivesResourcesActivity extends BaseActivity {

    private ZRecyclerView       zRecyclerView;
    private int                 mPage; //当前页数
    private String              studyStatus;//学习状态
    /**
     * Keeps only the tag of the latest request. onDestroy cancels that request alone, because each
     * new request overwrites the slot.
     */
    private String[]            requestTag   = new String[1];
    private GBXXPersonalArchivesAdapter mRecyclerViewAdapter;

    /**
     * Together with mCurrentCount, this allows one extra page-1 fetch: the counter starts at 1 and
     * the limit is 2. The counter is never reset, so later empty refreshes do not retry.
     */
    private       int           mCount;//数据为空时最多请求的次数
    private       int           mCurrentCount;//已请求数据的次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPage = 1;
        mCount = 2;
        mCurrentCount = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_archives_resources);

        // A null extra leaves the default title and passes null into both the request and the
        // adapter. Any value other than "0" counts as completed.
        studyStatus = getIntent().getStringExtra("studyStatus");
        if (studyStatus != null) {
            if ("0".equals(studyStatus)) setToolbarTitle("学习中的课程");
            else setToolbarTitle("已完成的课程");
        }

        initRes();
    }

    @Override
    public void onStop() {
        // Ends any refresh or load-more indicator still running when the screen is no longer
        // visible.
        zRecyclerView.setPullLoadMoreCompleted();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request first, so its callbacks do not reach views that are being
        // torn down.
        ZHttp.cancelRequest(requestTag);
        // This clears every sticky event on the default bus, not only the ones this screen used.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(PersonalArchivesUpdate event) {
        zRecyclerView.refreshWithPull();
    }

    private void initRes() {
        EventBus.getDefault().register(this);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page is reset and the no-more flag cleared before fetching, so a list that
                // had reached its end can load further pages again.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Type 1 appends, using whatever page the last reply left in mPage.
                requestCourseResources(1);
            }
        });

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PersonalArchivesListReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, PersonalArchivesListReply.DataBean data) {
                GBXXActivitySkipUtil.skipToCourseDetail(mActivity, "视频详情", String.valueOf(data.courseId));
            }
        });
        zRecyclerView.refreshWithPull();
    }

    /**
     * type 0 replaces the adapter data and any other value appends it. Each call asks for 20 items
     * from page mPage.
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = GBXXApiMgr.getPersonalArchives(mPage, 20, UserMgr.getUserName(), studyStatus,
                new ZResponse<PersonalArchivesListReply>(PersonalArchivesListReply.class) {
                    @Override
                    public void onSuccess(Response response, PersonalArchivesListReply resObj) {
                        // Must run first: it creates the adapter on the first reply, and the next
                        // line dereferences it.
                        setDataToRecyclerView(resObj.data, type == 0);
                        // Example: with count 45, after pages 1 and 2 the adapter holds 40 < 45,
                        // so mPage becomes 3. Page 3 adds 5, giving 45 >= 45, so no-more is set.
                        // When the adapter reports 0 items, the else branch still advances mPage.
                        // An empty success therefore leaves mPage at 2, and the page-1 retry below
                        // does not fire.
                        if (mRecyclerViewAdapter.getItemCount() >= resObj.count && mRecyclerViewAdapter.getItemCount()!= 0) {
                            zRecyclerView.setNoMore(true);
                        } else {
                            mPage++;
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // A 204 is handled silently, while other codes go to the default error
                        // handling. Both then pass null through the same replace-or-append path.
                        if (code != 204) super.onError(code, error);
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();

                        //数据为空时重新请求第一页
                        if (mRecyclerViewAdapter.getDatas() != null && !mRecyclerViewAdapter.getDatas().isEmpty()) {
                            zRecyclerView.setPullLoadMoreCompleted();
                        } else {
                            if (mCurrentCount < mCount && mPage == 1) {
                                mCurrentCount++;
                                requestCourseResources(0);
                            } else {
                                zRecyclerView.setPullLoadMoreCompleted();
                            }
                        }
                    }
                });
    }

    /**
     * 初始化适配器，isClear为true时替换数据，否则追加数据
     *
     * @param data 数据
     */
    public void setDataToRecyclerView(List<PersonalArchivesListReply.DataBean> data, boolean isClear) {
        // Created lazily, so mRecyclerViewAdapter is null until the first reply arrives. The exam
        // and remove listeners are attached only this once.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXPersonalArchivesAdapter(true, studyStatus);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);

            mRecyclerViewAdapter.setOnExamClickListener(new GBXXPersonalArchivesAdapter.OnExamClickListener() {
                @Override
                public void onExamClick(int position) {
                    PersonalArchivesListReply.DataBean dataBean = mRecyclerViewAdapter.getItem(position);
                    Intent          intent          = new Intent(mActivity, GBXXCourseExamDetailActivity.class);
                    intent.putExtra("id", dataBean.courseId);
                    // If the exam screen returns an intent with Close set to true, this list
                    // screen finishes as well.
                    intent.putExtra("stateFlag", 1);
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent intent) {
                            if (intent != null) {
                                boolean isClose = intent.getBooleanExtra("Close", false);
                                if (isClose) {
                                    finish();
                                }
                            }
                        }
                    });
                }
            });

            mRecyclerViewAdapter.setOnExamRemoveListener(new GBXXPersonalArchivesAdapter.OnExamRemoveListener() {
                @Override
                public void onExamRemove(final int position) {
                    ZConfirm.instance(mActivity)
                            .setMessage("是否移除该课件？")
                            .setOKBtnText("确定")
                            .setCancelBtnText("取消")
                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    // Passes the position shown when the dialog opened. If the
                                    // list changes before confirming, that position may point at a
                                    // different item.
                                    deleteItem(position);
                                    return true;
                                }
                            }).show();
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(data);
        } else {
            mRecyclerViewAdapter.addDatas(data);
        }
    }

    /**
     * 手动删除课程
     */
    private void deleteItem(final int position) {
        // Captures the item itself before the request, so the list removes it by object rather
        // than by position.
        final PersonalArchivesListReply.DataBean data = mRecyclerViewAdapter.getItem(position);
        GBXXApiMgr.delCustCourse(data.courseId, data.versionStudyRecord, new ZResponse<CommonReplyState85>(CommonReplyState85.class, mActivity, "正在移除……") {
            @Override
            public void onSuccess(Response response, CommonReplyState85 resObj) {
                mRecyclerViewAdapter.notifyItemRemoved(position);
                mRecyclerViewAdapter.getDatas().remove(data);
                if (mActivity != null) {// 数据已删除，设置resultCode通知上一页面刷新页面
                    mActivity.setResult(Activity.RESULT_OK);
                }
            }

            // Failures go to the default handling, and the item stays listed.
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }
}
