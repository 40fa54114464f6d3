/*
 * Shows the progress detail of one help item and, for an auditing team, lets the user approve or
 * reject it. onCreate goes through initView, which reads three intent keys, decides whether the
 * approve/reject bar is visible, sets up the two lists and then starts getHelp (keyed by did) and
 * getPro (keyed by id). A tap on the bar calls yes or no with logid, and each closes the screen on
 * success. Each request's tag is stored in requestTag so onDestroy can cancel the ones still
 * pending.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointProFileAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointProgressAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpProReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHeplProReply;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 进度详情
 */

public class ZDFPQProgressDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key sent by getPro to load the progress list.
     */
    private String id;
    /**
     * Key sent by getHelp to load the question, content and percentage.
     */
    private String did;
    /**
     * Key sent by yes and no when approving or rejecting.
     */
    private String logid;
    /**
     * Slots 0 and 1 hold the getHelp and getPro tags. Slot 2 is shared by yes and no, so only the
     * most recent of those two is kept for cancellation.
     */
    private String[] requestTag  = new String[3];
    private TextView tvQuestion;
    private TextView tvContent;

    private AppointProgressAdapter progressAdapter;
    private AppointProFileAdapter fileAdapter;

    private RecyclerView rcyFiile;
    private RecyclerView rcyProgress;
    private ProgressBar progressBar;


    private TextView tv_bfb;
    private TextView tv_yes;
    private TextView tv_no;
    private LinearLayout llBottom;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_detail);
        setToolbarTitle("进度详情");
        initView();
    }



    private void initView() {
        id = getIntent().getStringExtra("id");
        did = getIntent().getStringExtra("did");
        logid = getIntent().getStringExtra("logid");
        tvQuestion =  (TextView) getView(R.id.tv_question);
        tvContent =  (TextView) getView(R.id.tv_content);
        rcyFiile =  (RecyclerView) getView(R.id.rcy_files);
        progressBar =  (ProgressBar) getView(R.id.progressBar);
        rcyProgress =  (RecyclerView) getView(R.id.rcy_pro);
        tv_bfb =  (TextView) getView(R.id.tv_bfb);
        tv_yes =  (TextView) getView(R.id.tv_yes);
        tv_no =  (TextView) getView(R.id.tv_no);
        llBottom =  (LinearLayout) getView(R.id.ll_bottom);
        boolean isVillage = PELRIREXModel.getInstance().isVillage();
        boolean isFirstSecretary = PELRIREXModel.getInstance().isFirstSecretary();
        boolean isProvince = PELRIREXModel.getInstance().isProvince();

        // Village, first-secretary and province roles never see the approve/reject bar. Any other
        // role sees it only when the intent carries a status extra and auditUnitId equals the
        // current role's teamId. For example, auditUnitId "7" with teamId "7" shows it, while
        // teamId "8" or a missing status hides it.
        if (isVillage||isFirstSecretary || isProvince){
            llBottom.setVisibility(View.GONE);
        }else{
            String auditUnitId = getIntent().getStringExtra("auditUnitId");
            if (getIntent().hasExtra("status") && !TextUtils.isEmpty(auditUnitId) && auditUnitId.equals(PELRIREXModel.getInstance().getRoleBean().teamId)){
                llBottom.setVisibility(View.VISIBLE);
            }else {
                llBottom.setVisibility(View.GONE);
            }
        }
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);


        // The file list is seeded with three empty strings, and nothing in this class replaces
        // them with response data.
        List<String> temp = new ArrayList<>();
        temp.add("");
        temp.add("");
        temp.add("");
        LinearLayoutManager fileManager = new LinearLayoutManager(this);
        rcyFiile.setLayoutManager(fileManager);
        fileAdapter = new AppointProFileAdapter();
        fileAdapter.setDatas(temp);
        rcyFiile.setAdapter(fileAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyProgress.setLayoutManager(manager);
        progressAdapter = new AppointProgressAdapter();
        rcyProgress.setAdapter(progressAdapter);
        // Both loads start together and fill separate views, so the order in which they finish
        // does not matter.
        getHelp();
        getPro();




    }

    public void getHelp() {
        requestTag[0] = PELRIREXApiMgr.helpProDetial(did, new ZResponse<PELRIREXHelpProReply>(PELRIREXHelpProReply.class,this, "加载中...") {
                    @Override
                    public void onSuccess(Response response, PELRIREXHelpProReply resObj) {
                        tvQuestion.setText(resObj.data.questionContent);
                        tvContent.setText(resObj.data.content);
                        // The percentage label is left as it is when progress is empty or the
                        // literal text "null". The exact value 未完成 (unfinished) is coloured with
                        // colorPrimary, and any other value is green.
                        if (!TextUtils.isEmpty(resObj.data.progress) && !"null".equals(resObj.data.progress)) {
                            tv_bfb.setText(""+resObj.data.progress);
                            if ("未完成".equals(resObj.data.progress)) {
                                tv_bfb.setTextColor(getResources().getColor(R.color.colorPrimary));
                            } else {
                                tv_bfb.setTextColor(getResources().getColor(R.color.green));
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // Without the header data there is nothing to show, so a failed load
                        // closes the screen after the default error handling.
                        finish();
                    }
                }

        );

    }

    public void getPro() {
        String id=this.id;
        requestTag[1] = PELRIREXApiMgr.helpProDetialPro(id, new ZResponse<PELRIREXHeplProReply>(PELRIREXHeplProReply.class, this, "加载中...") {
                    @Override
                    public void onSuccess(Response response, PELRIREXHeplProReply resObj) {
                        // The progress adapter's rows are replaced by datalist as returned.
                        progressAdapter.setDatas(resObj.datalist);

                    }

                }

        );

    }

    public void yes() {
        // Approval is keyed by logid, not by id or did. On success the screen closes; on failure
        // it stays open with only the default error handling.
        requestTag[2] = PELRIREXApiMgr.helpProYes(logid, new ZResponse<PELRIREXHeplProReply>(PELRIREXHeplProReply.class, this, "提交中...'") {
                    @Override
                    public void onSuccess(Response response, PELRIREXHeplProReply resObj) {
                        finish();

                    }

                }

        );

    }

    public void no() {
        // Rejection mirrors yes but calls helpProNo, and it reuses slot 2 of requestTag.
        requestTag[2] = PELRIREXApiMgr.helpProNo(logid, new ZResponse<PELRIREXHeplProReply>(PELRIREXHeplProReply.class, this, "提交中...'") {
                    @Override
                    public void onSuccess(Response response, PELRIREXHeplProReply resObj) {
                        finish();

                    }

                }

        );

    }

    @Override
    protected void onDestroy() {
        // Cancels the tagged requests that may still be pending before the activity is torn down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_yes) {
            yes();

        } else if (vId == R.id.tv_no) {
            no();

        }
    }

}
