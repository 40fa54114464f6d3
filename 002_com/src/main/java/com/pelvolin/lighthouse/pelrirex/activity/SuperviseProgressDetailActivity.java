/*
 * Screen that shows one progress report and lets a reviewer approve or reject it. It fetches the
 * report by the "id" extra and then shows the progress percentage, content, attachments, review
 * opinion and a status label. The "isSender" extra and the report's passStatus decide which of two
 * panels is shown. Approving sends status "1" at once; rejecting asks for confirmation and then
 * sends "2". Both send the typed opinion, and on success the screen closes and posts the event-bus
 * event shared with the add screen.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZFileResponse;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.master.biz.UpdateMgr;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointNoticeDetailAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseProgressCheckApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseProgressDetailBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SuperviseProgressDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvContent;
    private RecyclerView rcyFiile;

    private AppointNoticeDetailAdapter fileAdapter;
    private String id;
    /**
     * Read from the "isSender" extra, defaulting to false. Together with passStatus it chooses
     * between senderCheckView and receiveCheckView.
     */
    private boolean isSender;
    /**
     * Last loaded detail, set in onSuccess. setDetailData reads every displayed value from it.
     */
    private SuperviseProgressDetailBean sBean;

    private TextView tv_ok;
    private TextView tv_no;

    private LinearLayout receiveCheckView;
    private RelativeLayout senderCheckView;
    private TextView tv_check;
    private EditText edt_approval_opinions;
    private ProgressBar progressBar_super;
    private TextView tv_progressBar;

    private TextView tv_verify;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervise_progress_detail);
        setToolbarTitle("进度详情");
        isSender = getIntent().getBooleanExtra("isSender", false);
        id = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        tvContent = getView(R.id.tv_content);
        rcyFiile = getView(R.id.rcy_files);
        receiveCheckView = getView(R.id.receiveCheckView);
        senderCheckView = getView(R.id.senderCheckView);


        tv_check = getView(R.id.tv_check);

        edt_approval_opinions = getView(R.id.edt_approval_opinions);
        tv_progressBar = getView(R.id.tv_progressBar);

        tv_verify = getView(R.id.tv_verify);

        tv_no = getView(R.id.tv_no);
        tv_no.setOnClickListener(this);
        tv_ok = getView(R.id.tv_ok);
        tv_ok.setOnClickListener(this);


        LinearLayoutManager fileManager = new LinearLayoutManager(this);
        rcyFiile.setLayoutManager(fileManager);
        fileAdapter = new AppointNoticeDetailAdapter(this);
        rcyFiile.setAdapter(fileAdapter);


        // The detail is requested once, at creation; every field stays blank until the reply
        // arrives.
        requestSuperviseDetail();

    }

    private void requestSuperviseDetail() {

        PELRIREXApiMgr.superviseAllProgressDetail(id,
                new ZResponse<SuperviseProgressDetailBean>(SuperviseProgressDetailBean.class, mActivity,"加载中...") {
                    @Override
                    public void onSuccess(Response response, SuperviseProgressDetailBean resObj) {
                        sBean = resObj;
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
     * 设置界面内容
     */
    private void setDetailData() {

        // The number is shown with a percent sign, for example a progress of 40 reads "40%".
        tv_progressBar.setText(sBean.data.progress + "%");
        tvContent.setText(sBean.data.content);
        fileAdapter.setDatas(sBean.data.appAttachments);
        /**
         * 0为待审核 1件通过 2 退回
         */

        tv_check.setText(sBean.data.opinion);
        // Status mapping: "0" shows pending, "1" shows passed, and any other value, null included,
        // shows not passed. Calling equals on the literal means a null passStatus causes no
        // exception.
        if ("0".equals(sBean.data.passStatus)) {
            tv_verify.setText("待审核");
        } else if ("1".equals(sBean.data.passStatus)) {
            tv_verify.setText("审核通过");
        } else {
            tv_verify.setText("审核不通过");
        }
        // senderCheckView is shown only when isSender is true and the status is "0". Every other
        // combination shows receiveCheckView instead.
        if (isSender) {
            if ("0".equals(sBean.data.passStatus)) {
                receiveCheckView.setVisibility(View.GONE);
                senderCheckView.setVisibility(View.VISIBLE);
            } else {
                receiveCheckView.setVisibility(View.VISIBLE);
                senderCheckView.setVisibility(View.GONE);
            }
        } else {
            receiveCheckView.setVisibility(View.VISIBLE);
            senderCheckView.setVisibility(View.GONE);
        }

    }


    /**
     * Derives a file name from the URL and downloads into PathConst.APP plus that name; a null
     * name shows an invalid-URL toast instead. Progress arrives as a fraction, so 0.375 becomes
     * (int) 37.5 = 37 and reads "37/100".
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
                    setBarMsg("正在下载……" + (int) (progress * 100) + "/100");
                }
            });
        } else {
            ToastUtil.toastShort("下载URL不合法");
        }
    }
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Rejection asks for confirmation, then sends status "2".
        if (vId == R.id.tv_no) {//不通过
            ZConfirm.instance(this)
                    .setMessage("确定提交吗？")
                    .setOKBtnText("确定")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            updateStatus("2");
                            return true;
                        }
                    }).show();

        } else if (vId == R.id.tv_ok) {//通过
            // Approval sends status "1" at once, without a confirmation dialog.
            updateStatus("1");

        }
    }

    /**
     * Sends the review decision with the current opinion text, which may be an empty string. On
     * success the screen closes and SUPERVISE_PROGRESS_SAVE is posted; on error only the default
     * handling runs and the screen stays open.
     */
    private void updateStatus(String status) {
        SuperviseProgressCheckApply superviseProgressCheckApply = new SuperviseProgressCheckApply();
        superviseProgressCheckApply.id = id;
        superviseProgressCheckApply.opinion = edt_approval_opinions.getText().toString();
        superviseProgressCheckApply.passStatus = status;

        PELRIREXApiMgr.updateSuperviseProgress(superviseProgressCheckApply,
                new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                        finish();

                        EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.SUPERVISE_PROGRESS_SAVE));

                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                    }
                });


    }
}
