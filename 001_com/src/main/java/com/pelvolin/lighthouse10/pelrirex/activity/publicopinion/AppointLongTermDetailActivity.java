/*
 * Shows one long-term solicitation record, identified by the "id" intent extra, as a read-only
 * page with an attachment list. onCreate sets the layout and then initRes binds the views and
 * starts loadDetail. loadDetail's success callback fills the fields and may turn on a toolbar
 * withdraw action. The report button and the toolbar action each ask for confirmation first.
 * Reporting reloads the detail. Withdrawing closes the page and posts an event. Request handles
 * are kept in one array, which onDestroy cancels as a group.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.publicopinion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appoint.ui.AppointFilePreviewAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SolicitationReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.ConfirmDialog2;
import com.zcolin.gui.DialogBuilder;

import okhttp3.Response;

import event.EventBus;

import pelrirex.api.PelrirexApiRequests;

/**
 * 社情民意-长期征集的详细信息
 */
public class AppointLongTermDetailActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private AppointFilePreviewAdapter adapter;
    TextView titleView;
    TextView contentView;
    TextView departmentView;
    TextView typeView;
    TextView companyView;
    TextView timeView;
    TextView reportButton;

    private String recordId;
    /**
     * Handles of started requests, all cancelled together in onDestroy. loadDetail writes slot 0,
     * and submitReport and withdraw both write slot 1.
     */
    private String[] requestHandles = new String[3];

    /**
     * 初始化
     */
    private void initRes() {
        // Every request on this page uses this id. If the extra is missing it stays null and is
        // passed on as null.
        recordId = getIntent().getStringExtra("id");

        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.tv_contnet);
        departmentView = findViewById(R.id.tv_department);
        typeView = findViewById(R.id.tv_type);
        companyView = findViewById(R.id.tv_company);
        timeView = findViewById(R.id.time);
        reportButton = findViewById(R.id.tv_report);
        recyclerView = getView(R.id.pullRecyclerView);

        reportButton.setOnClickListener(this);

        // Built with false here, while the add screen builds the same adapter with true.
        adapter = new AppointFilePreviewAdapter(false, this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);

        // Must come after the views are bound, because the success callback writes straight into
        // them.
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        // tv_report is the only view in this class given this listener.
        int i = v.getId();
        if (i == R.id.tv_report) {
            // Nothing is sent until the user confirms. Only the submit callback calls
            // submitReport, and both callbacks return true.
            DialogBuilder.instance(mActivity).setMessage("确认上报吗?").setCancelListener(new ConfirmDialog2.CancelCallback() {
                @Override
                public boolean cancel() {
                    return true;
                }

            }).setSubmitListener(new ConfirmDialog2.SubmitCallback() {
                @Override
                public boolean submit() {
                    submitReport();
                    return true;
                }
            }).show();


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initRes, because the findViewById calls look inside it.
        setContentView(R.layout.activity_appoint_longterm_detail);
        setToolbarTitle("长期征集");
        initRes();
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        // ZResponse is given the reply class to parse into and the loading text to show while
        // waiting. The returned handle goes into slot 0 so that onDestroy can cancel it.
        requestHandles[0] = PelrirexApiRequests.getSolicitationLongDetail(recordId, new ZResponse<SolicitationReply>(SolicitationReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, SolicitationReply reply) {
                SolicitationReply.SolicitationBean bean = reply.data;
                titleView.setText(bean.title);
                contentView.setText(bean.content);
                departmentView.setText(bean.handleDept);
                titleView.setText(bean.title);
                companyView.setText(bean.sourceUnit);
                typeView.setText(bean.type_dict);
                timeView.setText(bean.releaseTime);
                adapter.setDatas(bean.appAttachments);
                // The withdraw action is offered only when the record's teamId equals the teamId
                // of the current role in PELRIREXModel. Otherwise the toolbar button text is never
                // set.
                if (bean.teamId.equals(PELRIREXModel.getInstance().getRoleBean().teamId)) {
                    setToolbarRightBtnText("撤回");
                }

            }

            @Override
            public void onError(int errorCode, String msg) {
                // After the base class handles the error, the page closes, because there is no
                // detail to show.
                super.onError(errorCode, msg);
                AppointLongTermDetailActivity.this.finish();
            }
        });
    }

    /**
     * 提交上报
     */
    private void submitReport() {
        // On success the whole detail is loaded again, so the page shows the record as the server
        // now has it after the report.
        requestHandles[1] = PelrirexApiRequests.reportSituation(recordId,"1", new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "上报中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 reply) {
                loadDetail();
                ToastUtil.toastLong("上报成功");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Any request still in requestHandles is cancelled before the base class tears the
        // activity down.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Same confirm pattern as the report button: withdraw runs only from the submit callback.
        DialogBuilder.instance(mActivity).setMessage("确认撤回吗?").setCancelListener(new ConfirmDialog2.CancelCallback() {
            @Override
            public boolean cancel() {
                return true;
            }

        }).setSubmitListener(new ConfirmDialog2.SubmitCallback() {
            @Override
            public boolean submit() {
                withdraw();
                return true;
            }
        }).show();
    }

    private void withdraw() {
        // Success and failure both close the page. Only success posts Solicitation_SAVE on the
        // default EventBus, telling subscribers the record changed.
        requestHandles[1] = PelrirexApiRequests.revokeSolicitationLong(recordId, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "撤回中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 reply) {
                AppointLongTermDetailActivity.this.finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Solicitation_SAVE));
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                AppointLongTermDetailActivity.this.finish();
            }
        });
    }
}
