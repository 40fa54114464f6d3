/*
 * Shows one special-topic solicitation read-only, identified by the "id" intent extra. onCreate
 * sets the layout and initRes binds the views and starts loadDetail. On success, loadDetail fills
 * the title, subject name, team name, release time and attachments. It turns on a toolbar withdraw
 * action when the record's teamId matches the current role's team. Withdrawing asks for
 * confirmation, then closes the page whatever the outcome, posting Special_SAVE only on success.
 * Started requests are cancelled in onDestroy.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.publicopinion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appoint.ui.AppointFilePreviewAdapter;
import app.http.RequestHelper;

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
 * xpgzd社情民意-专题征集的详情
 */
public class AppointSpecialDetailActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private AppointFilePreviewAdapter adapter;
    private TextView titleView;
    private TextView teamNameView;
    private TextView releaseTimeView;
    private TextView subjectNameView;

    private String recordId;
    /**
     * loadDetail stores its handle in slot 0 and withdraw in slot 1. Both are cancelled together
     * in onDestroy.
     */
    private String[] requestHandles = new String[2];

    /**
     * 初始化
     */
    private void initRes() {
        // Both the detail request and the withdraw request use this id. It stays null if the extra
        // is missing.
        recordId = getIntent().getStringExtra("id");

        titleView = findViewById(R.id.title);
        subjectNameView = findViewById(R.id.tv_name);
        teamNameView = findViewById(R.id.tv_company);
        releaseTimeView = findViewById(R.id.time);

        recyclerView = getView(R.id.pullRecyclerView);

        adapter = new AppointFilePreviewAdapter(false, this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);

        // Called only after every view is bound, because the success callback writes into them.
        loadDetail();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initRes so that findViewById finds the views in this layout.
        setContentView(R.layout.activity_appoint_special_detail);
        setToolbarTitle("专题征集");
        initRes();
    }


    /**
     * 加载详情
     */
    private void loadDetail() {
        // Uses the same getSolicitationDetail request as the add screen's edit mode, but shows the
        // result read-only.
        requestHandles[0] = PelrirexApiRequests.getSolicitationDetail(recordId, new ZResponse<SolicitationReply>(SolicitationReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, SolicitationReply reply) {
                SolicitationReply.SolicitationBean bean = reply.data;
                titleView.setText(bean.title);
                subjectNameView.setText(bean.specialSubjectName);
                teamNameView.setText(bean.teamName);
                releaseTimeView.setText(bean.releaseTime);
                adapter.setDatas(bean.appAttachments);
                // The withdraw action appears only when the record's team equals the current
                // role's team in PELRIREXModel.
                if (bean.teamId.equals(PELRIREXModel.getInstance().getRoleBean().teamId)) {
                    setToolbarRightBtnText("撤回");
                }

            }

            @Override
            public void onError(int errorCode, String msg) {
                // With no detail to show, the page closes after the base class handles the error.
                super.onError(errorCode, msg);
                AppointSpecialDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels any tracked request before the base class destroys the activity.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // withdraw runs only if the user confirms. The cancel callback just returns true.
        super.onToolBarRightBtnClick();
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
        // Uses revokeSolicitation, while the long-term page uses revokeSolicitationLong. The page
        // closes on success and on error alike.
        requestHandles[1] = PelrirexApiRequests.revokeSolicitation(recordId, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "撤回中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 reply) {
                AppointSpecialDetailActivity.this.finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Special_SAVE));
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                AppointSpecialDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
