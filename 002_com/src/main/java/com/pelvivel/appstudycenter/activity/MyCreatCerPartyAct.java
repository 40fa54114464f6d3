/*
 * Shows a certificate image or, when none is given, a form to create one. The extras "pic",
 * "title", "classId" and "id" are read at setup. An empty pic selects the form with name and
 * ID-number inputs and a generate button; otherwise the image is shown with a save button.
 * Generating shows a progress dialog and asks MyCreateCerPartyPresenter to create the certificate,
 * which answers through one of three MyCerCreateView callbacks. Saving checks the storage-write
 * permission first.
 */
package com.pelvivel.appstudycenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.tool.image.DownloadPictureUtil;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.lorlevex.http.entity.UpdateCerEvent;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.AutoCaseTransformationMethod;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appstudycenter.R;
import com.pelvivel.biz2.bean.studycenter.PartyMyCerCreateBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.studycenter.MyCreateCerPartyPresenter;
import com.pelvivel.biz2.view.studycenter.MyCerCreateView;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;

import org.greenrobot.eventbus.EventBus;

// 党员证书
public class MyCreatCerPartyAct extends SlbBase implements MyCerCreateView {
    private LinearLayout layoutgenerate, layoutinfo;
    private ImageView ivPic;
    private TextView tvTitle;
    private EditText tv_name, tv_number;
    private Button btnSumit, btn_generate;
    /**
     * URL of the image shown and saved. It starts as the "pic" extra and is replaced by certUrl
     * after a successful create, so the save button downloads the newest certificate.
     */
    private String pic;
    private String classId;
    /**
     * Value of the "id" extra, sent as the last argument of getMyCerCreate.
     */
    private String id_2;
    /**
     * Name and ID number are read from the inputs on each generate click, not while typing.
     */
    private String realName;
    private String idCard;
    private boolean isCer;
    private MyCreateCerPartyPresenter createCerPartyPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_party_create_cer;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        initView();
    }

    private void initView() {
        pic = getIntent().getStringExtra("pic");
        String title = getIntent().getStringExtra("title");
        classId = getIntent().getStringExtra("classId");
        id_2 = getIntent().getStringExtra("id");

        // The presenter gets this activity through onCreate(this) before any click listener is
        // attached, so getMyCerCreate can only run after that.
        createCerPartyPresenter = new MyCreateCerPartyPresenter();
        createCerPartyPresenter.onCreate(this);

        tvTitle = findViewById(R.id.tv_title);
        ivPic = findViewById(R.id.iv_pic);
        btnSumit = findViewById(R.id.btn_submit);
        btn_generate = findViewById(R.id.btn_generate);
        layoutgenerate = findViewById(R.id.layoutgenerate);
        layoutinfo = findViewById(R.id.layoutinfo);
        tv_number = findViewById(R.id.tv_number);
        // A transformation method changes only how the text is displayed; getText() in the
        // generate handler still returns what was typed.
        tv_number.setTransformationMethod(new AutoCaseTransformationMethod());
        tv_name = findViewById(R.id.tv_name);
        // Null and "" both count as empty, so either value opens the form. The two layouts and two
        // buttons are always toggled as a pair.
        if (TextUtils.isEmpty(pic)) {
            layoutgenerate.setVisibility(View.VISIBLE);
            layoutinfo.setVisibility(View.GONE);
            btn_generate.setVisibility(View.VISIBLE);
            btnSumit.setVisibility(View.GONE);

        } else {
            layoutgenerate.setVisibility(View.GONE);
            layoutinfo.setVisibility(View.VISIBLE);
            btn_generate.setVisibility(View.GONE);
            btnSumit.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(this, pic, ivPic);
        }

        tvTitle.setText(title);
        btnSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(pic)) {
                    ToastUtils.showLong("图片地址不能为空");
                    return;
                }
                // The download is skipped only when ImagePreview has a download click listener and
                // that listener intercepts. With no listener, or one that does not intercept, the
                // permission check and download run.
                OnDownloadClickListener clickListener = ImagePreview.getInstance().getDownloadClickListener();
                if (clickListener != null) {
                    boolean isIntercept = clickListener.isInterceptDownload();
                    if (!isIntercept) {
                        checkAndDownload(MyCreatCerPartyAct.this);
                    }
                } else {
                    checkAndDownload(MyCreatCerPartyAct.this);
                }
            }
        });

        btn_generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realName = tv_name.getText().toString();
                idCard = tv_number.getText().toString();
                // Name is checked first, so with both inputs empty only the name prompt appears.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtil.toastLong("请输入名字");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.toastLong("请输入身份证号");
                } else {
                    // The user record is read from MMKV under "userInfo". Its idCardHash is sent
                    // with classId, the typed name and ID number, and id_2.
                    FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                    // This dialog stays up until OnMyCerCreateSuccess, OnMyCerCreateNodata or
                    // OnMyCerCreateFail dismisses it.
                    MProgressDialog.showProgress(MyCreatCerPartyAct.this, "请稍等...");
                    createCerPartyPresenter.getMyCerCreate(AppUrlUtils.studycenter_dy_url, fgrxxBean.getResult().getIdCardHash(), classId, realName, idCard, id_2);
                }
            }
        });
    }

    private void checkAndDownload(Activity activity) {
        int isGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When permission is missing, nothing is downloaded here. If a rationale should be shown,
        // only the failure toast appears; otherwise permission is requested with code 1, which
        // onRequestPermissionsResult checks.
        if (isGranted != PackageManager.PERMISSION_GRANTED) {
            boolean isR = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isR) {
                ToastUtils.showLong(getString(R.string.toast_deny_permission_save_failed));
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            return;
        }
        downloadCurrentImg(activity);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so the loop runs at most once: a grant downloads pic
        // and a denial shows the failure toast. An empty result array, as when the request is
        // cancelled, does nothing.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    downloadCurrentImg(this);
                } else {
                    ToastUtils.showLong(getString(R.string.toast_deny_permission_save_failed));
                }
            }
        }
    }

    /**
     * 下载当前的图片
     */
    private void downloadCurrentImg(Activity activity) {
        DownloadPictureUtil.INSTANCE.downloadPicture(activity, 0, pic);
    }

    @Override
    public void OnMyCerCreateSuccess(PartyMyCerCreateBean bean) {
        // The toast, dismissal and UpdateCerEvent come before the null check. So a response with
        // no data still reports success and notifies EventBus subscribers while the form stays
        // visible.
        ToastUtils.showLong("生成成功");
        MProgressDialog.dismissProgress();
        EventBus.getDefault().post(new UpdateCerEvent());
        if (bean == null || bean.data == null) {
            return;
        }
        layoutgenerate.setVisibility(View.GONE);
        layoutinfo.setVisibility(View.VISIBLE);
        // After loading certUrl and updating pic, the screen matches the state of one opened with
        // a non-empty pic.
        GlideUtils.INSTANCE.loadLarge(this, bean.data.certUrl, ivPic);
        pic = bean.data.certUrl;
        btn_generate.setVisibility(View.GONE);
        btnSumit.setVisibility(View.VISIBLE);
        isCer = true;
    }

    @Override
    public void OnMyCerCreateNodata(String bean) {
        // The message is shown as given and the form stays open, so the user can change the inputs
        // and generate again.
        ToastUtils.showLong(bean);
        MProgressDialog.dismissProgress();

    }

    @Override
    public void OnMyCerCreateFail(String msg) {
        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();

    }
}
