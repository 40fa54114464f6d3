/*
 * Drives a certificate screen that runs in one of two modes, chosen by whether the "pic" extra is
 * empty. With no picture it shows a name and ID-number form: the generate button sends the cached
 * user's idCardHash, classId, name, ID number and id to the presenter, after showing a loading
 * dialog. The presenter answers through the three OnMyCerCreate callbacks, and each of them
 * dismisses that dialog. Success posts an UpdateCerEvent, switches to image mode and replaces pic
 * with the returned certUrl. The submit button downloads pic, first asking for write-storage
 * permission with request code 1 if it is missing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cc.shinichi.library.ImagePreview;

import com.blankj.utilcode.util.ToastUtils;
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

import loading.LoadingDialogUtil;

import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

import cc.shinichi.library.tool.image.DownloadPictureUtil;

/**
 * Acts as the view the presenter reports to; the fields pic and the two layout/button pairs carry
 * the current mode between initView and the callbacks.
 */
public class MyCreatCerPartyAct extends SlbBase implements MyCerCreateView {
    private TextView tvTitle;
    private ImageView ivPic;
    private Button btnSumit;
    private String pic;//图片地址
    private String classId;
    private String id;
    private Button btn_generate;
    private LinearLayout layoutgenerate;
    private LinearLayout layoutinfo;
    private EditText tv_number;
    private EditText tv_name;
    /**
     * Name and ID number are read from the form at click time and are only kept for the request.
     */
    private String realName;
    private String idCard;
    /**
     * Created and bound to this activity in initView, so a click on generate always finds it set.
     */
    private MyCreateCerPartyPresenter createCerPartyPresenter;
    private boolean isCer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_party_create_cer;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        initView();
    }

    private void initView() {
        // Any of these extras may be absent and then read as null; a null or empty pic selects
        // form mode.
        pic = getIntent().getStringExtra("pic");
        String title = getIntent().getStringExtra("title");
        classId = getIntent().getStringExtra("classId");
        id = getIntent().getStringExtra("id");
        createCerPartyPresenter = new MyCreateCerPartyPresenter();
        // Binding must happen before the generate click can call getMyCerCreate, which reports
        // back to this object.
        createCerPartyPresenter.onCreate(this);

        tvTitle = findViewById(R.id.tv_title);
        ivPic = findViewById(R.id.iv_pic);
        btnSumit = findViewById(R.id.btn_submit);
        btn_generate = findViewById(R.id.btn_generate);
        layoutgenerate = (LinearLayout) findViewById(R.id.layoutgenerate);
        layoutinfo = (LinearLayout) findViewById(R.id.layoutinfo);
        tv_number = (EditText) findViewById(R.id.tv_number);
        // A transformation method changes only how the text is drawn, so getText at click time
        // returns the digits and letters exactly as typed.
        tv_number.setTransformationMethod(new AutoCaseTransformationMethod());
        tv_name = (EditText) findViewById(R.id.tv_name);

        // Example: pic "" or null shows the form and generate button; any non-empty pic hides
        // them, shows the image layout and loads pic into ivPic.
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
            public void onClick(View v) {
                // pic is re-checked on each click because it is a field that the success callback
                // can also replace.
                if (TextUtils.isEmpty(pic)) {
                    ToastUtils.showLong("图片地址不能为空");
                } else {
                    ImagePreview.getInstance().getDownloadClickListener();
                    checkAndDownload(MyCreatCerPartyAct.this);
                }
            }
        });

        btn_generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so input made only of spaces passes the empty checks
                // below.
                realName = tv_name.getText().toString();
                idCard = tv_number.getText().toString();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtil.toastLong("请输入名字");
                } else if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.toastLong("请输入身份证号");
                } else {
                    // The chained getters expect a cached "userInfo" entry whose result is
                    // present.
                    FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                    // Shown before the request; each of the three callbacks dismisses it, so every
                    // presenter outcome closes the dialog.
                    LoadingDialogUtil.show(MyCreatCerPartyAct.this, "请稍等...");
                    createCerPartyPresenter.getMyCerCreate(AppUrlUtils.studycenter_dy_url, fgrxxBean.getResult().getIdCardHash(), classId, realName, idCard, id);
                }
            }
        });
    }

    @Override
    public void OnMyCerCreateFail(String result) {
        // Failure and no-data are handled the same way: the presenter's message is shown and the
        // form stays visible for another try.
        ToastUtils.showLong(result);
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void OnMyCerCreateNodata(String result) {
        ToastUtils.showLong(result);
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void OnMyCerCreateSuccess(PartyMyCerCreateBean bean) {
        ToastUtils.showLong("生成成功");
        LoadingDialogUtil.dismiss();
        // Posted before the null checks, so listeners are told to refresh even when the response
        // carries no data.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateCerEvent());
        // Only a response with data switches modes; otherwise the form remains and generate can be
        // pressed again.
        if (null != bean && null != bean.data) {
            layoutgenerate.setVisibility(View.GONE);
            layoutinfo.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadLarge(this, bean.data.certUrl, ivPic);
            // Storing certUrl in pic makes the submit button download the newly generated
            // certificate instead of the original extra.
            pic = bean.data.certUrl;
            btn_generate.setVisibility(View.GONE);
            btnSumit.setVisibility(View.VISIBLE);
            isCer = true;
        }

    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }
    /**
     * Downloads only once WRITE_EXTERNAL_STORAGE is granted. If the system reports a rationale
     * should be shown, the user has denied before, so a toast appears before the permission is
     * requested again. Permission is requested with code 1, and the download continues in
     * onRequestPermissionsResult.
     */
    private void checkAndDownload(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请WRITE_EXTERNAL_STORAGE权限
            boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (shouldShow) {//如果之前点击了拒绝
                ToastUtils.showLong(getString(R.string.toast_deny_permission_save_failed));
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {  //没有被勾选不再提醒
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {  //申请成功,接着执行下一步操作
            downloadCurrentImg(activity);
        }
    }
    /**
     * 下载图片
     */
    private void downloadCurrentImg(Activity activity) {
        // Always reads the current pic field, so after a successful generation it saves the
        // returned certUrl.
        DownloadPictureUtil.INSTANCE.downloadPicture(activity, 0, pic);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the code used in checkAndDownload; results for other codes fall through
        // with nothing done.
        switch (requestCode) {
            case 1://请求写入权限的请求码
                // Only one permission is requested, so this normally runs once: a grant starts the
                // download, a denial shows the save-failed toast.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        //用户选择了允许
                        downloadCurrentImg(this);
                    } else {
                        //用户点击了拒绝
                        ToastUtils.showLong(getString(R.string.toast_deny_permission_save_failed));
                    }
                }
                break;
        }
    }
}
