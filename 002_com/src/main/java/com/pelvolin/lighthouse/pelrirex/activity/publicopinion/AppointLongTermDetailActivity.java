/*
 * Shows one long-term solicitation read-only, loaded by the "id" intent extra, with its
 * attachments listed below. When the record's teamId matches the signed-in role's, the toolbar
 * right button is labelled 撤回. After confirmation, that button has revoke withdraw the record,
 * close the screen and post Solicitation_SAVE. The tv_report button, after confirmation, calls
 * report with "1", and on success reloads the detail through getDataFromServer.
 */
package com.pelvolin.lighthouse.pelrirex.activity.publicopinion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileTxAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.SolicitationReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AppointLongTermDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Slot 0 tags the detail request and slot 1 whichever of revoke or report ran last; onDestroy
     * cancels every tag in the array.
     */
    private String[]                requestTag      = new String[3];
    TextView            tv_report, tv_title, tv_company, tv_time, tv_type, tv_contnet, tv_department;
    private RecyclerView              zRecyclerView;
    private AppointFileTxAdapter           recyclerAdapter;
    private String                    id, accountStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_longterm_detail);
        setToolbarTitle("长期征集");//设置Toolbar的标题


        initRes();
    }

    private void initRes() {
        // The id read here is used by every request on this screen: detail, revoke and report.
        id = getIntent().getStringExtra("id");
        tv_title = (TextView) findViewById(R.id.title);
        tv_contnet = (TextView) findViewById(R.id.tv_contnet);
        tv_department = (TextView) findViewById(R.id.tv_department);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_time = (TextView) findViewById(R.id.time);
        tv_report = (TextView) findViewById(R.id.tv_report);
        zRecyclerView = getView(R.id.pullRecyclerView);
        tv_report.setOnClickListener(this);
        recyclerAdapter = new AppointFileTxAdapter(false,this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        zRecyclerView.setLayoutManager(manager);
        zRecyclerView.setAdapter(recyclerAdapter);
        // Loads only after the views and adapter are wired, because the reply writes into both.
        getDataFromServer();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        ZConfirm.instance(mActivity)
                .setMessage("确认撤回吗?")
                .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                    @Override
                    public boolean cancel() {
                        return true;
                    }
                })
                .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        revoke();
                        return true;
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_report) {
            ZConfirm.instance(mActivity)
                    .setMessage("确认上报吗?")
                    .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    })
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            report();
                            return true;
                        }
                    })
                    .show();
        }
    }


    private void getDataFromServer() {
        // Fills every field from the reply and replaces the attachment list. It runs at start and
        // again after a successful report, so the screen shows the updated record. A failed load
        // closes the screen.
        requestTag[0] = PELRIREXApiMgr.longSolicitationDetail(id, new ZResponse<SolicitationReply>(SolicitationReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, SolicitationReply resObj) {
                SolicitationReply.SolicitationBean data = resObj.data;
                tv_title.setText(data.title);
                tv_contnet.setText(data.content);
                tv_department.setText(data.handleDept);
                tv_title.setText(data.title);
                tv_company.setText(data.sourceUnit);
                tv_type.setText(data.type_dict);
                tv_time.setText(data.releaseTime);

                recyclerAdapter.setDatas(data.appAttachments);
                //本组织发布的可撤回
                if(data.teamId.equals(PELRIREXModel.getInstance().getRoleBean().teamId)){
                    setToolbarRightBtnText("撤回");
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                finish();
            }
        });
    }

    private void revoke() {
        // On success it closes and posts Solicitation_SAVE so listening screens can refresh; on
        // failure the screen also closes after the inherited error handling.
        requestTag[1] = PELRIREXApiMgr.revokeLong(id, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "撤回中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Solicitation_SAVE));
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                finish();
            }
        });
    }

    private void report() {
        // Sends the id with "1". Unlike revoke, it keeps the screen open and reloads the detail to
        // show the new state, and it has no onError override.
        requestTag[1] = PELRIREXApiMgr.report(id, "1", new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "上报中...") {

            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                getDataFromServer();
                ToastUtil.toastLong("上报成功");
            }
        });

    }

    @Override
    public void onDestroy() {
        // Cancels the requests tagged in requestTag before the base class finishes destruction.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
