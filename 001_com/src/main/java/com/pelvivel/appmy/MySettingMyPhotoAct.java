package com.pelvivel.appmy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.widget.pictureselector.GridImageAdapter;
import com.pelvivel.appcommon.widget.pictureselector.PictureSelectionUtils1;
import com.pelvivel.biz2.bean.FcomBean;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.presenter.Ffile1Presenter;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.view.Ffile1View;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;

import java.io.File;
import java.util.ArrayList;

import loading.LoadingDialogUtil;

/**
 * 我的头像: shows the avatar the profile passed ("imageUrl"). 更换头像 picks a picture from the
 * album, uploads it to the file server (the config's oss address, key and signed time) and saves
 * its address as the user's avatar through updateUserHead; the profile reloads it on return.
 */
@SwipeBack(true)
public class MySettingMyPhotoAct extends SlbBase implements Ffile1View, FsCommonView {

    private ImageView iv_photo;
    private TextView tv_change;
    private Ffile1Presenter ffile1Presenter;
    private FUserHandlePwdPresenter ftipsPresenter;
    private String ossUrl = "", ossKey = "", ossSec = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysetting_myphoto;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_change = (TextView) findViewById(R.id.tv_change);
        ffile1Presenter = new Ffile1Presenter();
        ffile1Presenter.onCreate(this);
        ftipsPresenter = new FUserHandlePwdPresenter();
        ftipsPresenter.onCreate(this);
        // The upload address and its key and secret come with the app's stored config.
        FinitBean config = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        if (config != null) {
            ossUrl = config.getOssUrl();
            ossKey = config.getOssAccessKey();
            ossSec = config.getOssAccessSecret();
        }
        GlideUtils.INSTANCE.loadLargeImage(this, getIntent().getStringExtra("imageUrl"), iv_photo);
        // The album's helpers find their sandbox folder through this context.
        PictureSelectionUtils1.setContext(getApplicationContext());

        tv_change.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // 进入相册, one picture
                PictureSelectionUtils1.getIntoAlbumOnlyPic(MySettingMyPhotoAct.this, new GridImageAdapter(MySettingMyPhotoAct.this, new ArrayList<>()), 1, 0)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    @Override
    protected void onActResult(int requestCode, int resultCode, Intent data) {
        super.onActResult(requestCode, resultCode, data);
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
        if (result.isEmpty()) {
            return;
        }
        String path = result.get(0).getAvailablePath();
        GlideUtils.INSTANCE.loadLargeImage(this, path, iv_photo);
        LoadingDialogUtil.show(this, "上传中...");
        // The sign is the MD5 of the secret followed by the same time that is sent.
        String time = System.currentTimeMillis() + "";
        ffile1Presenter.getfile1(ossUrl, ossKey, time, EncryptUtils.encryptMD5ToString(ossSec + time), new File(path));
    }

    /**
     * The uploaded file's address is saved as the new head image.
     */
    @Override
    public void Onfile1Success(FcomBean bean) {
        ftipsPresenter.updateUserHead("", bean.getUrl());
    }

    @Override
    public void Onfile1Nodata(String message) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(message);
    }

    @Override
    public void Onfile1Fail(String message) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(message);
    }

    /**
     * Saved: back to the profile, which reloads the avatar when it resumes.
     */
    @Override
    public void OnCommonSuccess(String content) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(content);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void OnCommonNodata(String content) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(content);
    }

    @Override
    public void OnlCommonFail(String content) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(content);
    }

    @Override
    protected void onDestroy() {
        if (ffile1Presenter != null) {
            ffile1Presenter.onDestory();
        }
        if (ftipsPresenter != null) {
            ftipsPresenter.onDestory();
        }
        super.onDestroy();
    }
}
