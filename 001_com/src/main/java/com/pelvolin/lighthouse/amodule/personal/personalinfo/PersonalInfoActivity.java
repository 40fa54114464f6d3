/*
 * Shows the signed-in user's profile and lets the user change the avatar or log out. onCreate
 * wires the views and fetches the profile asynchronously, and userDetail stays null until that
 * reply arrives, so avatar taps before then are ignored. Changing the avatar chains several steps:
 * permission request and image picker, the system crop screen, saving the cropped bitmap to a
 * per-user file, then uploading it and posting the new URL with the rest of the profile. The
 * static updateUserDetail is also called from the edit screen, so both screens save the profile
 * through the same request.
 */
package com.pelvolin.lighthouse.amodule.personal.personalinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.BitmapUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.UserManager;
import com.pelvolin.lighthouse.config.AppStorage;
import com.pelvolin.lighthouse.http.master.MasterHttpClient;
import com.pelvolin.lighthouse.http.master.entity.HttpBaseReplyBean;
import com.pelvolin.lighthouse.http.master.entity.UploadFileReply;
import com.pelvolin.lighthouse.http.master.entity.UserDetailApply;
import com.pelvolin.lighthouse.http.master.entity.UserDetailReply;
import com.zcolin.gui.BaseDialog;
import com.zcolin.gui.ConfirmDialog;
import com.zcolin.gui.ZKeyValueView;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Response;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    private ZKeyValueView nameView;    // 姓名
    private RelativeLayout avatarLayout;   // 头像区域
    // 头像
    private ImageView avatarView;
    private ZKeyValueView telView;    // 手机号码
    private TextView logoutView;    //  退出登录
    private TextView branchView;


    /**
     * Holds the profile fetched by loadUserDetail and is null until that request succeeds; the
     * avatar and phone taps check for null before using it.
     */
    private UserDetailReply userDetail;


    /**
     * Only name, user_img and phone are copied from the given profile, so other fields such as
     * branch are never saved through here. The type parameter lets each caller choose how the
     * reply is parsed.
     */
    public static <T extends HttpBaseReplyBean> void updateUserDetail(Activity context, UserDetailReply userDetail, HttpResponseCallback<T> callback) {
        /**
         * 　设置用户相关信息
         */
        UserDetailApply userDetailApply = new UserDetailApply();
        userDetailApply.name = userDetail.name;
        userDetailApply.user_img = userDetail.user_img;
        userDetailApply.phone = userDetail.phone;

        MasterHttpClient.post("https://portal.example/app/setuser.jspx", userDetailApply, callback);
    }

    private void cropImage(Uri uri) {
        // Asks the system crop activity for a 1:1 square scaled to 80dp per side in pixels, about
        // 240 px at a density of 3.0. With return-data set, the cropped bitmap comes back inside
        // the result extras rather than as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", DisplayUtil.dip2px(this, 80.0F));
        intent.putExtra("outputY", DisplayUtil.dip2px(this, 80.0F));
        intent.putExtra("return-data", true);

        launchForResult(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // A cancelled crop or an empty result does nothing, so the current avatar stays in
                // place.
                if (resultCode == RESULT_OK && data != null) {
                    handleCropResult(data);
                }
            }
        });
    }

    private void handleCropResult(Intent data) {
        Bundle extras = data.getExtras();
        // Login is required because the file name is built from the cached user's id.
        if (extras != null && UserManager.isLoggedIn()) {
            Bitmap photo = extras.getParcelable("data");
            // A user id of 42 gives avatarDir + "42.jpg", so every crop for that user is written
            // to the same path.
            String path = AppStorage.avatarDir + UserManager.getUser().user_id + ".jpg";
            BitmapUtil.savePic(photo, path);
            uploadAvatar(path);
        }
    }

    private void uploadAvatar(String path) {
        // The old URL is kept so the profile can be rolled back if the upload succeeds but saving
        // the new URL fails; if the upload itself fails, the profile is never touched.
        final String oldUserImg = userDetail.user_img;
        MasterHttpClient.upload("https://portal.example/app/uploadfiles.jspx", "file", new File(path), new HttpResponseCallback<UploadFileReply>(UploadFileReply.class, this) {
            @Override
            public void onFailure(int error_code, String msg) {
                super.onFailure(error_code, msg);
            }

            @Override
            public void onSuccess(Response response, UploadFileReply obj) {
                // The profile is changed before the save request, so updateUserDetail sends the
                // new URL along with the unchanged name and phone.
                userDetail.user_img = obj.file_url;
                updateUserDetail(PersonalInfoActivity.this, userDetail, new HttpResponseCallback<HttpBaseReplyBean>(HttpBaseReplyBean.class, PersonalInfoActivity.this) {
                    @Override
                    public void onFailure(int error_code, String msg) {
                        super.onFailure(error_code, msg);
                        userDetail.user_img = oldUserImg;
                    }

                    @Override
                    public void onSuccess(Response response, HttpBaseReplyBean reply) {
                        bindUserInfo();    // 绑定用户信息

                        // Keeps the cached login user in step with the saved avatar; RESULT_OK
                        // tells the opener that the profile changed.
                        UserManager.getUser().user_img = userDetail.user_img;    // 更新用户的头像
                        setResult(RESULT_OK);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_headicon:        // 头像区域
                // The profile loads asynchronously, so a tap before it arrives is ignored.
                if (userDetail != null) {
                    pickAvatar();
                }
                break;
            case R.id.zkeyvalue_tel:
                if (userDetail != null) {
                }
                break;
            case R.id.tv_login_out:    // 退出登录
                new ConfirmDialog(this).setTitleText("提示").setMessageText("确定要退出登录么?")
                        .setOnSubmitListener(new BaseDialog.OnSubmitListener() {
                               @Override
                               public boolean onSubmit() {
                                   // Drops the WebView session cookies as well as the app's own
                                   // login state.
                                   CookieManager.getInstance().removeSessionCookie();

                                   UserManager.logout();
                                   setResult(RESULT_OK);
                                   finish();
                                   return true;
                               }
                           }
                        ).show();
                break;
        }
    }

    private void initViews() {

        nameView = (ZKeyValueView) findView(R.id.zkeyvalue_name);
        avatarLayout = (RelativeLayout) findView(R.id.rl_headicon);
        avatarView = (ImageView) findView(R.id.iv_headicon);
        telView = (ZKeyValueView) findView(R.id.zkeyvalue_tel);
        logoutView = (TextView) findView(R.id.tv_login_out);
        branchView = (TextView) findView(R.id.tv_branchname);


        nameView.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        telView.setOnClickListener(this);
        logoutView.setOnClickListener(this);

        // Evaluated only once here, so it reflects the login state at the moment the screen was
        // created.
        logoutView.setVisibility(UserManager.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private void bindUserInfo() {
        // Runs after the first fetch and again after an avatar save, so it redraws every row from
        // userDetail each time.
        nameView.setValueText(userDetail.name);
        ImageLoaderUtils.displayImage(this, userDetail.user_img, avatarView, R.drawable.icon_headview_def);
        telView.setValueText(userDetail.phone);
        branchView.setText(userDetail.branch);

    }


    private void pickAvatar() {
        // Camera and storage read access are requested together. onDenied receives a permission
        // name, but the same storage message is shown whichever permission was refused.
        PermissionHelper.request(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {

            // 允许读sd卡
            @Override
            public void onGranted() {
                Intent intent = MultiImageSelector.create().showCamera(true).b().a(PersonalInfoActivity.this);
                launchForResult(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                            // Only the first selected path is used; an empty or missing list ends
                            // the flow without cropping.
                            if (mSelectPath != null && mSelectPath.size() > 0) {
                                cropImage(Uri.fromFile(new File(mSelectPath.get(0))));
                            }
                        }
                    }

                });
            }

            @Override
            public void onDenied(String perName) {
                ToastUtil.toastShort("请赋予本程序读取SD卡权限");
            }
        });
    }

    //获取用户相关信息
    public void loadUserDetail() {
        // Only success is handled; on failure userDetail stays null and the rows keep their
        // initial text.
        MasterHttpClient.get("https://portal.example/app/getuser.jspx", new HttpResponseCallback<UserDetailReply>(UserDetailReply.class, this) {
            @Override
            public void onSuccess(Response response, UserDetailReply obj) {
                userDetail = obj;
                bindUserInfo();    // 绑定用户信息
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);
        setTitle("个人信息");
        initViews();
        // Must run after initViews, because the reply handler writes into the views found there.
        loadUserDetail();
    }
}
