/*
 * Shows the user's profile and drives the avatar change. onCreate binds the views, shows the
 * logout row only when a session exists, and requests the user detail with a UserDetailCallback.
 * refreshUserInfo copies name, avatar, phone and branch from userDetail, which this class never
 * assigns, so it must be set first. Avatar work is split across ImagePicker with
 * AvatarPickCallback, cropImage with CropResultCallback, and handleCameraResult, which saves the
 * returned bitmap and uploads it with AvatarUploadCallback. updateUserInfo is static, and
 * EditCommonActivity posts its edits through it.
 */
package com.pelvolin.lighthouse.master.amodule.personal.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.callback.ResponseCallback;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.BitmapUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.manager.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.core.config.AppDirs;
import com.pelvolin.lighthouse.core.util.ImagePicker;
import com.pelvolin.lighthouse.master.http.entity.UploadFileReply;
import com.pelvolin.lighthouse.master.http.entity.UserDetailApply;
import com.pelvolin.lighthouse.master.http.entity.UserDetailReply;
import com.zcolin.gui.ZKeyValueView;

import java.io.File;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    private ZKeyValueView nameView;
    private RelativeLayout headIconLayout;
    private ZKeyValueView phoneView;
    private TextView logoutView;
    private TextView branchView;

    private ImageView headIconView;

    UserDetailReply userDetail;


    private void startAvatarPick() {
        ImagePicker.pickImage(activity, new AvatarPickCallback(this));
    }


    /**
     * 刷新信息
     */
    final void refreshUserInfo() {
        nameView.setValueText(userDetail.name);
        ImageLoaderUtils.displayImage(this, userDetail.user_img, headIconView, R.drawable.icon_headview_def);
        phoneView.setValueText(userDetail.phone);
        branchView.setText(userDetail.branch);
    }

    private void initViews() {
        nameView = (ZKeyValueView) findView(R.id.zkeyvalue_name);
        headIconLayout = (RelativeLayout) findView(R.id.rl_headicon);
        headIconView = (ImageView) findView(R.id.iv_headicon);
        phoneView = (ZKeyValueView) findView(R.id.zkeyvalue_tel);
        logoutView = (TextView) findView(R.id.tv_login_out);
        branchView = (TextView) findView(R.id.tv_branchname);

        nameView.setOnClickListener(this);
        headIconLayout.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        logoutView.setOnClickListener(this);

        logoutView.setVisibility(UserSession.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_headicon:
                // Picking is blocked until the user detail is present, because the later upload
                // step reads userDetail.
                if (userDetail != null) {
                    startAvatarPick();
                }
                break;
            case R.id.zkeyvalue_tel:
                UserDetailReply userInfo = userDetail;
                break;
            case R.id.tv_login_out:
                com.zcolin.gui.d d = new com.zcolin.gui.d(this);
                d.d("提示");
                d.b("确定要退出登录么?");
                d.a(new LogoutConfirmListener(this));
                d.show();
                break;

        }

    }

    /**
     * 剪切图像
     * 把剪切后图像保存到path所指向的路径
     *
     * @param uri  图像的原地址，是从外面传入的
     * @param path 图像保存路径
     */
    private void cropImage(Uri uri, final String path) {
        File pathFile = new File(path);
        // From API 24 on, the crop input is a content URI for pathFile built through the
        // FileProvider authority, in place of the uri argument. This is needed there because the
        // platform refuses to expose file URIs to other apps.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this.activity, "com.pelvolin.lighthouse.provider", pathFile);
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", DisplayUtil.dip2px(this, 80.0F));
        intent.putExtra("outputY", DisplayUtil.dip2px(this, 80.0F));
        //return-data为true时,会直接返回bitmap数据
        intent.putExtra("return-data", true);
        // setFlags replaces all flags, so it must come before addFlags; in the other order the
        // read grant would be lost.
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//对目标应用临时授权该Uri的写权限
        //对目标应用临时授权该Uri的读权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pathFile));//指定存储路径
        startActivityWithCallback(intent, new CropResultCallback(this));
    }


    private void handleCameraResult(Intent data) {
        Bundle extras = data.getExtras();
        // Nothing is saved when the result has no extras or there is no session, since the file
        // name needs the user id.
        if (extras != null && UserSession.isLogin()) {
            Bitmap bitmap = extras.getParcelable("data");
            // There is one file per user, such as IMAGE_DIR plus "42.jpg" for user id 42, so each
            // new avatar overwrites the last.
            String fileName = AppDirs.IMAGE_DIR + UserSession.getUser().user_id + ".jpg";
            // 把bitmap写入文件
            BitmapUtil.savePic(bitmap, fileName);
            // 上传文件
            uploadAvatar(fileName);

        }
    }

    private void uploadAvatar(String localAvatarPath) {
        String avatarUrl = userDetail.user_img;
        HttpHeaderUtil.uploadFile("https://app.service.example/app/uploadfiles.jspx", "file", new File(localAvatarPath),
                new AvatarUploadCallback(this, UploadFileReply.class, this));
    }


    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        HttpHeaderUtil.get("https://app.service.example/app/getuser.jspx", new UserDetailCallback(this, UserDetailReply.class, this));
    }

    /**
     * 修改某一属性
     */
    public static <T extends BaseReplyBeanMaster> void updateUserInfo(Activity activity, UserDetailReply bean, ResponseCallback<T> callback) {
        // Only name, user_img and phone are copied into the request; other fields of bean are not
        // sent.
        UserDetailApply ub = new UserDetailApply();
        ub.name = bean.name;
        ub.user_img = bean.user_img;
        ub.phone = bean.phone;
        HttpHeaderUtil.post("https://app.service.example/app/setuser.jspx", ub, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);
        setToolbarTitle("个人信息");
        // The views are bound before the request starts, so refreshUserInfo has views to fill
        // whenever it is called.
        initViews();
        loadUserInfo();
    }
}
