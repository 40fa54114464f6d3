/*
 * Shows one help-progress record and, for a user whose team is the auditing unit, lets them
 * approve or reject it. initView reads the record ids from intent extras, picks the bottom action
 * bar's visibility from the current role and the auditUnitId extra, sets up both lists, and then
 * calls loadDetail. loadDetail fetches by detailId and fills the text views. Approve and reject
 * post by logId and close the screen on success. Request handles are kept in requests so onDestroy
 * can cancel them.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpProReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHeplProReply;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import app.appoint.ui.ProfileFileAdapter;
import app.appoint.ui.ProgressAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

public class ZDFPQProgressDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView  questionView, contentView, progressView, yesButton, noButton;
    private ProgressBar progressBar;
    private RecyclerView fileRecycler, progressRecycler;
    private LinearLayout bottomLayout;
    private ProfileFileAdapter fileAdapter;
    private ProgressAdapter progressAdapter;
    /**
     * Read from the intent extras "id", "did" and "logid". detailId drives loadDetail and logId
     * drives approve and reject; itemId is only stored.
     */
    private String itemId,detailId, logId;
    /**
     * Handle slots for cancellation: slot 0 holds the detail load and slot 2 holds the latest
     * approve or reject call.
     */
    private String[] requests = new String[3];

    private void initView() {
        itemId = getIntent().getStringExtra("id");
        detailId = getIntent().getStringExtra("did");
        logId = getIntent().getStringExtra("logid");
        questionView = (TextView) getView(R.id.tv_question);
        contentView = (TextView) getView(R.id.tv_content);
        fileRecycler = (RecyclerView) getView(R.id.rcy_files);
        progressBar = (ProgressBar) getView(R.id.progressBar);
        progressRecycler = (RecyclerView) getView(R.id.rcy_pro);
        progressView = (TextView) getView(R.id.tv_bfb);
        yesButton = (TextView) getView(R.id.tv_yes);
        noButton = (TextView) getView(R.id.tv_no);
        bottomLayout = (LinearLayout) getView(R.id.ll_bottom);
        // Village, first-secretary and province roles never see the approve/reject bar, whatever
        // the extras say.
        if(PELRIREXModel.getInstance().isVillage()||PELRIREXModel.getInstance().isFirstSecretary()||PELRIREXModel.getInstance().isProvince()){
            bottomLayout.setVisibility(View.GONE);
        }else {
            String zhidanId=getIntent().getStringExtra("auditUnitId");
            // Otherwise the bar shows only when a "status" extra exists (any value) and
            // auditUnitId equals the role's teamId. For example, auditUnitId "T1", teamId "T1" and
            // status present gives a visible bar; with no status extra it stays hidden.
            if(getIntent().hasExtra("status")&&!TextUtils.isEmpty(zhidanId)
                    &&zhidanId.equals(PELRIREXModel.getInstance().getRoleBean().teamId))
            {
                bottomLayout.setVisibility(View.VISIBLE);
            }else {
                bottomLayout.setVisibility(View.GONE);
            }
        }

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        List<String> files = new ArrayList<>();
        //模拟数据
        files.add("");
        files.add("");
        files.add("");

        LinearLayoutManager manager = new LinearLayoutManager(ZDFPQProgressDetailActivity.this);
        fileRecycler.setLayoutManager(manager);
        fileAdapter = new ProfileFileAdapter();
        fileAdapter.setDatas(files);
        fileRecycler.setAdapter(fileAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(ZDFPQProgressDetailActivity.this);
        progressRecycler.setLayoutManager(manager2);
        progressAdapter = new ProgressAdapter();
        progressRecycler.setAdapter(progressAdapter);
        // Runs last so every view is bound before the response callback writes to it.
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_yes)
        {
            submitComplete();
        }else if(v.getId() == R.id.tv_no)
        {
            submitIncomplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_detail);
        setToolbarTitle("进度详情");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Pending calls are cancelled before the base teardown, so no callback touches views of a
        // destroyed activity.
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    public void loadDetail(){
        requests[0] = PelrirexApiRequests.getHelpProDetail(detailId, new ZResponse<PELRIREXHelpProReply>(PELRIREXHelpProReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response call, PELRIREXHelpProReply bean) {
                questionView.setText(bean.data.questionContent);
                contentView.setText(bean.data.content);

                // An empty progress or the literal text "null" counts as absent, and the view
                // keeps its layout default.
                if(!TextUtils.isEmpty(bean.data.progress)&& !"null".equals(bean.data.progress)) {
                    progressView.setText("" + bean.data.progress);
                    // Only an exact match with the incomplete marker gets colorPrimary; any other
                    // progress text is shown in green.
                    if("未完成".equals(bean.data.progress)){
                        progressView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }else {
                        progressView.setTextColor(getResources().getColor(R.color.green));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // On a load failure the base error handling runs first and then the screen closes,
                // so the user never sees an empty detail.
                finish();
            }



        });
    }

    public void submitIncomplete() {
        // Reject and approve share slot 2, so only the most recent submission's handle is kept for
        // cancellation.
        requests[2] = PelrirexApiRequests.rejectHelpPro(logId, new ZResponse<PELRIREXHeplProReply>(PELRIREXHeplProReply.class, this, "提交中...'") {

            @Override
            public void onSuccess(Response call, PELRIREXHeplProReply o) {
                    // Only success closes the screen. A failure goes to ZResponse's default
                    // onError and the screen stays open.
                    finish();
            }
        });
    }

    public void submitComplete() {
        requests[2] = PelrirexApiRequests.approveHelpPro(logId, new ZResponse<PELRIREXHeplProReply>(PELRIREXHeplProReply.class, this, "提交中...'") {

            @Override
            public void onSuccess(Response call, PELRIREXHeplProReply o) {
                finish();
            }
        });
    }
}
