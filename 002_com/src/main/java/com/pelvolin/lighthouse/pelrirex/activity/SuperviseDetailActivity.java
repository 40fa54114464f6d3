/*
 * Shows one dispatched task, identified by the "fk" intent extra, by loading its details and its
 * progress entries in two separate requests started from onCreate. The "isSender" extra decides
 * which organization label is shown, which status filter the progress request sends, and which of
 * the finish and progress-update buttons appear. Tapping a progress item opens either the add
 * screen (status "0") or the read-only detail screen. An EventBus subscription reloads the
 * progress list after a progress save. Marking the task finished first scans the cached progress
 * list for entries whose passStatus is "0" and refuses to finish while any exist.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZFileResponse;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.master.biz.UpdateMgr;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointNoticeDetailAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.SuperviseProgressAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseDetailBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseProgressBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so recieveEvent can only fire
 * between those two calls.
 */
@ActivityParam(isShowToolBar = true)
public class SuperviseDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Task key read from the intent; sent with the detail, progress and finish requests and passed
     * on to the progress add screen.
     */
    private String       fk;
    /**
     * True when the viewer sent the task; it is false when the intent lacks the extra.
     */
    private boolean      isSender;
    /**
     * Slot 0 holds the tag of the detail request and slot 1 the tag of the progress request; each
     * reload overwrites its slot.
     */
    private String[]     requestTag = new String[2];
    private TextView     tv_title;
    private TextView     tv_company;
    private TextView     departmentTextView;
    private TextView     tv_person;
    private TextView     tv_time;
    private TextView     tv_content;
    private TextView     tv_finish;
    private RecyclerView rProgress;
    private RecyclerView rFile;
    private TextView     tv_progress_update;
    private TextView     supervise_number;

    private SuperviseProgressAdapter    mRecyclerViewAdapter;
    private AppointNoticeDetailAdapter  recyclerAdapter;
    /**
     * Stays null until the detail request succeeds, which is why the progress item click returns
     * early for status "0" items.
     */
    private SuperviseDetailBean         superviseDetailBean;
    private AppointFileAdapter          fileAdapter;
    private SuperviseProgressBean       superviseProgressBean;
    /**
     * Last datalist received from the progress request, replaced on each success rather than
     * merged; it holds null if the response carried null.
     */
    List<SuperviseProgressBean.DatalistBean> datalistBean = new ArrayList<>();
    /**
     * "0" when waitAuditList found a pending entry, otherwise the empty string; it is recomputed
     * just before each finish confirmation.
     */
    private String                      passStatustype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervise_detail);
        setToolbarTitle("任务派单详情");
        EventBus.getDefault().register(this);
        fk = getIntent().getStringExtra("fk");
        isSender = getIntent().getBooleanExtra("isSender", false);
        // Must run before the two requests because their callbacks write into these views and into
        // the attachment adapter created here.
        initView();
        // The two requests run independently and their callbacks may arrive in either order.
        requestSuperviseDetail();
        requestProgressList();
    }

    private void initView() {
        tv_title = getView(R.id.tv_title);
        tv_company = getView(R.id.tv_company);
        departmentTextView = getView(R.id.departmentTextView);
        tv_person = getView(R.id.tv_person);
        tv_time = getView(R.id.tv_time);
        tv_content = getView(R.id.tv_content);
        tv_finish = getView(R.id.tv_finish);
        tv_finish.setOnClickListener(this);
        rProgress = getView(R.id.rcl_progress);
        rFile = getView(R.id.rcl_file);
        tv_progress_update = getView(R.id.tv_progress_update);
        tv_progress_update.setOnClickListener(this);
        supervise_number = getView(R.id.supervise_number);

        // Vertical scrolling is turned off on both lists, so neither list scrolls on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rProgress.setLayoutManager(linearLayoutManager);
        LinearLayoutManager filelinearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Attachments from the detail response are shown through this adapter in setDetailData.
        recyclerAdapter = new AppointNoticeDetailAdapter(this);
        rFile.setLayoutManager(filelinearLayoutManager);
        rFile.setAdapter(recyclerAdapter);
    }

    /**
     * Delivered on the main thread so it can update views; event codes other than
     * SUPERVISE_PROGRESS_SAVE are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        if (msg.code == PELRIREXCommonEvent.SUPERVISE_PROGRESS_SAVE) {
            requestProgressList();
        }
    }

    private void requestSuperviseDetail() {
        requestTag[0] = PELRIREXApiMgr.superviseDetail(fk, new ZResponse<SuperviseDetailBean>(SuperviseDetailBean.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, SuperviseDetailBean resObj) {
                superviseDetailBean = resObj;
                setDetailData();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Dereferences superviseDetailBean.data without checks, so it is only called from the detail
     * success callback.
     */
    private void setDetailData() {
        tv_title.setText(superviseDetailBean.data.title);
        tv_person.setText(superviseDetailBean.data.sender);
        try {
            // If endTime fails to parse, the stack trace is printed and the time view keeps its
            // previous text.
            tv_time.setText(DateUtils.stringTimeToDate(superviseDetailBean.data.endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_content.setText(superviseDetailBean.data.content);
        // An empty superviseNumber or the literal string "null" leaves only the label prefix; a
        // number such as "A12" is appended after the prefix.
        if (TextUtils.isEmpty(superviseDetailBean.data.superviseNumber) || "null".equals(superviseDetailBean.data.superviseNumber)) {
            supervise_number.setText("派单号：");
        } else {
            supervise_number.setText("派单号：" + superviseDetailBean.data.superviseNumber);
        }
        // A receiver sees the sending team, while the sender sees the receiving unit.
        if (!isSender) {
            departmentTextView.setText("派单单位");
            tv_company.setText(superviseDetailBean.data.teamName);
        } else {
            departmentTextView.setText("接收单位");
            tv_company.setText(superviseDetailBean.data.receiverName);
        }
        recyclerAdapter.setDatas(superviseDetailBean.data.appAttachments);
        // Outcomes: sender with an incomplete task sees the finish button, receiver with an
        // incomplete task sees progress update, and a complete task shows neither button.
        tv_finish.setVisibility(isSender && !superviseDetailBean.data.complete ? View.VISIBLE : View.GONE);
        tv_progress_update.setVisibility(isSender || superviseDetailBean.data.complete ? View.GONE : View.VISIBLE);
    }

    private void requestProgressList() {
        String status = "";
        // Senders request with status "1"; everyone else sends the empty string.
        if (isSender) {
            status = "1";
        }
        requestTag[1] = PELRIREXApiMgr.superviseProgressDetail(fk, status, new ZResponse<SuperviseProgressBean>(SuperviseProgressBean.class) {
            @Override
            public void onSuccess(Response response, SuperviseProgressBean resObj) {
                // Cached so that waitAuditList can check pending approvals before finishing.
                datalistBean = resObj.datalist;
                List<SuperviseProgressBean.DatalistBean> list = resObj.datalist;
                setDataToRecyclerView(list, true);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Clears the visible list on error, while datalistBean keeps its previous value.
                setDataToRecyclerView(null, true);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * The adapter is created on the first call and reused after that; the click listener is set
     * again on each call, replacing the previous one, and setDatas replaces the shown items.
     */
    public void setDataToRecyclerView(List<SuperviseProgressBean.DatalistBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new SuperviseProgressAdapter();
            rProgress.setAdapter(mRecyclerViewAdapter);
        }
        mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SuperviseProgressBean.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, SuperviseProgressBean.DatalistBean data) {
                // Status "0" opens the add screen with the entry id and the task's complete flag
                // so the entry can be edited; any other status opens the read-only detail screen.
                if ("0".equals(data.status)) {
                    if (superviseDetailBean == null) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, SuperviseProgressAddActivity.class);
                    intent.putExtra("fk", fk);
                    intent.putExtra("id", data.id);
                    intent.putExtra("complete", superviseDetailBean.data.complete);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, SuperviseProgressDetailActivity.class);
                    intent.putExtra("isSender", isSender);
                    intent.putExtra("id", data.id);
                    startActivity(intent);
                }
            }
        });
        mRecyclerViewAdapter.setDatas(list);
    }

    /**
     * The file name comes from the URL; when none can be extracted, only a toast is shown and
     * nothing is downloaded. The file is saved under PathConst.APP plus that name.
     */
    private void downloadStudyMaterial(String url) {
        String fileName = UpdateMgr.getFileNameByUrl(url);
        if (fileName != null) {
            ZHttp.downLoadFile(url, new ZFileResponse(PathConst.APP + fileName, this, "正在下载……") {
                @Override
                public void onError(int code, Call call, Exception e) {
                    ToastUtil.toastShort("下载失败！");
                }

                @Override
                public void onSuccess(Response response, File resObj) {
                    ToastUtil.toastLong("下载成功");
                }

                @Override
                public void onProgress(float progress, long total) {
                    super.onProgress(progress, total);
                    // The fraction is scaled and truncated, so a progress of 0.456 shows as
                    // 45/100.
                    setBarMsg("正在下载……" + (int) (progress * 100) + "/100");
                }
            });
        } else {
            ToastUtil.toastShort("下载URL不合法");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_progress_update) {
            // Passes only fk with no id, so the add screen starts a new progress entry.
            ActivityUtil.startActivity(mActivity, SuperviseProgressAddActivity.class, "fk", fk);
        } else if (id == R.id.tv_finish) {
            // Runs before the dialog opens, so the submit check uses the progress list cached at
            // the moment of the tap.
            waitAuditList();
            ZConfirm.instance(mActivity).setMessage("确定将此派单标记为已办结吗").setOKBtnText("确定").setCancelBtnText("取消").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    if (datalistBean != null && !"".equals(datalistBean) && "0".equals(passStatustype)) {
                        ToastUtil.toastLong("请先处理审批后再进行办结操作");
                    } else {
                        finishSupervise();
                    }
                    return true;
                }

            }).show();
        }
    }

     /**
      * Resets the flag, then sets it to "0" if any entry's passStatus, converted with
      * String.valueOf, equals "0". For example, passStatus values 1, 0, 2 give "0", and 1, 2 leave
      * it empty.
      */
     public void waitAuditList() {
        // 状态为待审的数据
        passStatustype= "";
        if(datalistBean!=null&&datalistBean.size()>0){
            for (int i = 0; i < datalistBean.size(); i++) {
                if (String.valueOf(datalistBean.get(i).passStatus).equals("0")) {
                    passStatustype = "0";
                }
            }
        }
    }


    /**
     * On success, closes this screen and then posts SUPERVISE_SAVE; finish() does not stop the
     * callback, so the post still runs and other subscribers can refresh.
     */
    private void finishSupervise() {
        PELRIREXApiMgr.superviseFinish(fk, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {

            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.SUPERVISE_SAVE));
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
