/*
 * Shows one dispatched task's details and its progress entries for both the sender and the
 * receiver, with the "isSender" intent flag choosing the view. onCreate reads the business id "fk"
 * and starts two independent requests. The detail response is stored in detailBean and bound to
 * the header views. The progress response is stored in progressList and handed to the progress
 * adapter. Buttons and tapped progress entries open the add or detail pages for progress, and the
 * sender's finish action scans progressList through checkPassStatus before submitting.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SuperviseDetailBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SuperviseProgressBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;

import app.appoint.ui.SuperviseProgressAdapter;
import app.appoint.ui.UploadFileAdapter;

import pelrirex.api.PelrirexApiRequests;

/**
 * 工作督办，任务派单详情页（发起者和接收者同一个页面）
 * 后置页面：
 * 1.任务进度新增页面
 * 2.任务进度详情页面
 */
@ActivityParam(isShowToolBar = true)
public class SuperviseDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView            titleView;
    private TextView            personView;
    private TextView            timeView;
    private TextView departmentView;
    private TextView companyView;
    private TextView contentView;
    private TextView            superviseNumberView;
    private RecyclerView        fileRecycler;
    private RecyclerView        progressRecycler;
    private TextView            progressUpdateView;
    private TextView            finishView;

    /**
     * Business id from the "fk" extra; every request and every launched page is keyed by it.
     */
    private String businessId;
    /**
     * True for the sender view; it decides the labels, button visibility, the progress query value
     * and the flag passed to the progress detail page.
     */
    private boolean isSender;
    /**
     * Set only by checkPassStatus: "0" when any loaded progress entry has passStatus "0",
     * otherwise an empty string.
     */
    private String passStatus;

    /**
     * Null until requestDetail succeeds, which is why the item click on pending entries checks it
     * before reading it.
     */
    private SuperviseDetailBean    detailBean;
    private UploadFileAdapter      fileAdapter;
    private SuperviseProgressAdapter progressAdapter;

    /**
     * Handles returned by the request calls: slot 0 for the detail request, slot 1 for the
     * progress list request.
     */
    private String[]  requests     = new String[2];
    /**
     * Replaced by each successful progress response and scanned by checkPassStatus when the sender
     * finishes the task.
     */
    List<SuperviseProgressBean.DatalistBean> progressList = new ArrayList<>();

    private void initView() {
        titleView = (TextView) getView(R.id.tv_title);
        companyView = (TextView) getView(R.id.tv_company);
        departmentView = (TextView) getView(R.id.departmentTextView);
        personView = (TextView) getView(R.id.tv_person);
        timeView = (TextView) getView(R.id.tv_time);
        contentView = (TextView) getView(R.id.tv_content);
        finishView = (TextView) getView(R.id.tv_finish);
        finishView.setOnClickListener(this);
        progressRecycler = (RecyclerView) getView(R.id.rcl_progress);
        fileRecycler = (RecyclerView) getView(R.id.rcl_file);
        progressUpdateView = (TextView) getView(R.id.tv_progress_update);
        progressUpdateView.setOnClickListener(this);
        superviseNumberView = (TextView) getView(R.id.supervise_number);

        // Vertical scrolling is turned off on both lists, so they do not scroll on their own
        // inside the page.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        progressRecycler.setLayoutManager(linearLayoutManager);

        final LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fileAdapter = new UploadFileAdapter(this);
        fileRecycler.setLayoutManager(linearLayoutManager1);
        fileRecycler.setAdapter(fileAdapter);
    }

    private void requestProgressList() {
        // This local value shadows the field: senders query with "1" and receivers with an empty
        // string, and the passStatus field is not changed here.
        String passStatus=isSender ?"1":"";
        requests[1] = PelrirexApiRequests.querySuperviseProgressList(businessId,passStatus, new ZResponse<SuperviseProgressBean>(
                SuperviseProgressBean.class) {
            @Override
            public void onSuccess(Response response, SuperviseProgressBean superviseProgressBean) {
                // Stores the list in the field before showing it, so a later finish click scans
                // the latest entries.
                showProgressList(progressList= superviseProgressBean.datalist,true);
            }

            @Override
            public void onError(int responseCode, String msg) {
                super.onError(responseCode, msg);
                // A failed load hands null to the adapter in place of entries, while progressList
                // keeps its previous value.
                showProgressList(null,true);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }



    /**
     * Needs detailBean to be set, so it is called only from the detail success callback.
     */
    private void bindData() {
        titleView.setText(detailBean.data.title);
        personView.setText(detailBean.data.sender);
        try {
            // If the end time cannot be parsed, the stack trace is printed and the time view keeps
            // its previous text.
            timeView.setText(DateUtils.normalizeDate(detailBean.data.endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        contentView.setText(detailBean.data.content);
       // An empty number or the literal text "null" shows the label alone, so "null" is never
       // displayed after it.
       if (TextUtils.isEmpty(detailBean.data.superviseNumber) || "null".equals(detailBean.data.superviseNumber)) {
            superviseNumberView.setText("派单号：");
        } else {
            superviseNumberView.setText("派单号：" + detailBean.data.superviseNumber);
        }
        // The receiver sees the sending team and the sender sees the receiving unit, with the
        // label swapped to match.
        if (!isSender) {
            departmentView.setText("派单单位");
            companyView.setText(detailBean.data.teamName);
        } else {
            departmentView.setText("接收单位");
            companyView.setText(detailBean.data.receiverName);
        }

        fileAdapter.setDatas(detailBean.data.appAttachments);
        // Finish is offered only to the sender while the task is open, and progress update only to
        // the receiver while it is open. For example, a sender with complete false sees finish and
        // no update button, and once complete is true both are hidden.
        finishView.setVisibility(isSender && !detailBean.data.complete ? View.VISIBLE : View.GONE);
        progressUpdateView.setVisibility(isSender || detailBean.data.complete ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_progress_update) {
            // Opens the add page with only the business id, unlike the item click for pending
            // entries, which also passes a progress id.
            ActivityUtil.startActivity(mActivity, SuperviseProgressAddActivity.class, "fk", businessId);
        } else if (id == R.id.tv_finish) {
            // passStatus must be recomputed from progressList here, before the confirmation
            // callback reads it.
            checkPassStatus();
            com.zcolin.gui.b_2.f(mActivity).i("确定将此派单标记为已办结吗").j("确定").h("取消").e(new com.zcolin.gui.c_2.c_3() {
                @Override
                public boolean submit() {
                    // Finishing is blocked while an entry awaits approval. For example, with
                    // entries whose passStatus values are "1", "0", "1", passStatus is "0", so a
                    // toast is shown instead of calling submitFinish.
                    if (progressList!=null&&!"".equals(progressList)&&"0".equals(passStatus)) {
                        ToastUtil.toastLong("请先处理审批后再进行办结操作");
                    } else {
                        SuperviseDetailActivity.this.submitFinish();
                    }
                    return true;
                }
            }).show();
        }

    }

    private void submitFinish() {
        // Built with this activity and a loading text, in the same way as the detail request.
        PelrirexApiRequests.finishSuperviseProgress(businessId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this,
                "请求中...") {

            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint noticeNumBean) {
                // On success the page closes and a supervise-saved event is posted on the default
                // bus.
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.SUPERVISE_SAVE));
            }

            @Override
            public void onError(int responseCode, String msg) {
                super.onError(responseCode, msg);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_supervise_detail);
        setToolbarTitle("任务派单详情");
        // Registered before the requests start and unregistered in onDestroy, so the subscription
        // lasts as long as this page.
        EventBus.getDefault().register(this);
        // Both extras are read before the requests that use them; a missing isSender flag gives
        // the receiver view.
        businessId = getIntent().getStringExtra("fk");
        isSender = getIntent().getBooleanExtra("isSender", false);
        initView();
        // The two requests are independent, so the progress list may arrive before the detail.
        requestDetail();
        requestProgressList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void requestDetail() {
        // Shows a loading text while it runs; the success callback stores the bean in the field
        // before binding, because bindData reads the field.
        requests[0] = PelrirexApiRequests.getSuperviseDetail(businessId, new ZResponse<SuperviseDetailBean>(SuperviseDetailBean.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, SuperviseDetailBean detailBean) {
                SuperviseDetailActivity.this.detailBean = detailBean;
                bindData();
            }

            @Override
            public void onError(int responseCode, String msg) {
                super.onError(responseCode, msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    /**
     * Creates and attaches the adapter only once, then replaces its click listener and its data on
     * every call.
     */
    public void showProgressList(List<SuperviseProgressBean.DatalistBean> dataList, boolean isReset) {


        if (progressAdapter == null) {
            progressAdapter = new SuperviseProgressAdapter();
            progressRecycler.setAdapter(progressAdapter);
        }

        progressAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<SuperviseProgressBean.DatalistBean>() {
            @Override
            public void onItemClick(View v, int position, SuperviseProgressBean.DatalistBean progressBean) {
                // Entries with status "0" reopen the add page with their id and the task's
                // complete flag, and do nothing until the detail has loaded. All other entries
                // open the progress detail page with the sender flag.
                if ("0".equals(progressBean.status)) {
                    if (detailBean == null) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, SuperviseProgressAddActivity.class);
                    intent.putExtra("fk", businessId);
                    intent.putExtra("id", progressBean.id);
                    intent.putExtra("complete", detailBean.data.complete);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, SuperviseProgressDetailActivity.class);
                    intent.putExtra("isSender", isSender);
                    intent.putExtra("id", progressBean.id);
                    startActivity(intent);
                }
            }
        });
        progressAdapter.setDatas(dataList);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent event) {
        // Only a progress-saved event reloads the list; other event codes are ignored.
        if (event.code == PELRIREXCommonEvent.SUPERVISE_PROGRESS_SAVE) {
            requestProgressList();
        }

    }

    // 存在审批状态为"0"的进度时，passStatus 置为"0"
    public void checkPassStatus() {
        // Reset on each call, so an entry that is no longer pending stops blocking the finish
        // action.
        passStatus="";
        if (progressList!=null&&progressList.size()>0){
            for (int i = 0; i < progressList.size(); i++) {
                // The loop does not stop at the first match, but any single "0" leaves the result
                // at "0".
                if (String.valueOf(progressList.get(i).passStatus).equals("0")){
                    passStatus="0";
                }
            }
        }
    }
}
