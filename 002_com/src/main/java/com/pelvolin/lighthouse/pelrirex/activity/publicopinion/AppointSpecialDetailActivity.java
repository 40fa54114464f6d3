/*
 * Shows the details of one solicitation entry, identified by the "id" intent extra, and lets the
 * user withdraw it. initRes binds the views, attaches the attachment list and starts the detail
 * request. The detail request's success callback fills the text fields and the adapter. It sets
 * the toolbar's right button text only when the entry belongs to the current role's team. Tapping
 * that button asks for confirmation and then calls revoke. On success, revoke closes the screen
 * and posts a Special_SAVE event. Both request tags are kept in requestTag so onDestroy can cancel
 * whichever requests are still running.
 */
package com.pelvolin.lighthouse.pelrirex.activity.publicopinion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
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

public class AppointSpecialDetailActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_special_detail);
        setToolbarTitle("专题征集");
        initRes();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // revoke runs only from the submit listener, so cancelling the dialog leaves the entry
        // untouched.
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

    private AppointFileTxAdapter recyclerAdapter;
    private TextView tv_name;
    private TextView tv_company;
    private TextView tv_time;
    private TextView tv_title;
    /**
     * Slot 0 holds the detail request tag and slot 1 the revoke tag. The whole array goes to
     * cancelRequest in onDestroy, so either request is cancelled if the screen closes first.
     */
    private String[] requestTag = new String[2];
    /**
     * Entry id taken from the launching intent. Both the detail and the revoke request use it.
     */
    private String id_2;
    private RecyclerView zRecyclerView;

    private void initRes() {
        id_2 = getIntent().getStringExtra("id");
        tv_title = findViewById(R.id.title);
        tv_name = findViewById(R.id.tv_name);
        tv_company = findViewById(R.id.tv_company);
        tv_time = findViewById(R.id.time);
        zRecyclerView = getView(R.id.pullRecyclerView);
        //创建默认的线性LayoutManager
        recyclerAdapter=new AppointFileTxAdapter(false,this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        zRecyclerView.setLayoutManager(mLayoutManager);
        zRecyclerView.setAdapter(recyclerAdapter);
        // The request starts only after the adapter is attached, so onSuccess can hand the
        // attachments straight to it.
        getDataFromServer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * 获取详情数据
     */
    private void getDataFromServer() {
        requestTag[0] = PELRIREXApiMgr.solicitationDetail(id_2, new ZResponse<SolicitationReply>(SolicitationReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, SolicitationReply resObj) {
                SolicitationReply.SolicitationBean data = resObj.data;
                tv_title.setText(data.title);
                tv_name.setText(data.specialSubjectName);
                tv_company.setText(data.teamName);
                tv_time.setText(data.releaseTime);
                recyclerAdapter.setDatas(data.appAttachments);
                // The withdraw label appears only when the entry's team id equals the logged-in
                // role's teamId. Entries from other teams get no right-button text.
                if (data.teamId.equals(PELRIREXModel.getInstance().getRoleBean().teamId)) {
                    setToolbarRightBtnText("撤回");
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Any load failure closes the screen once the base error handling has run, so an
                // empty detail page is never left open.
                finish();
            }

        });

    }


    /**
     * 撤回
     */
    private void revoke() {
        requestTag[1] = PELRIREXApiMgr.revoke(id_2, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "撤回中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                // The screen closes first and then Special_SAVE is posted. AppointSpecialListAct
                // subscribes to that code and refreshes its list, so the withdrawn entry's new
                // state shows there.
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Special_SAVE));
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                finish();
            }

        });
    }


    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the base teardown, so their callbacks don't touch
        // views of a destroyed screen.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
