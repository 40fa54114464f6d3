/*
 * Shows the signed-in user's name, head image, phone and branch, and lets the user replace the
 * head image or log out. After the views are bound, a silent session sync runs, and the profile is
 * fetched into userDetail only if the sync succeeds. Until then userDetail is null and a head
 * image click does nothing. Replacing the head image chains picker, system crop, local save, file
 * upload and profile update, each step started from the previous step's callback. The static
 * updateUserDetail is also called by the field edit page.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse10.master.http.entity.UploadFileReply;
import com.pelvolin.lighthouse10.master.http.entity.UserDetailApply;
import com.pelvolin.lighthouse10.master.http.entity.UserDetailReply;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.zcolin.gui.ZKeyValueView;
import com.zhihu.matisse.Matisse;

import api.ApiUrls;

import com.pelvolin.frame.http.response.ZResponse;

import config.AppConfig;
import config.AppConfig2;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

import java.io.File;
import java.util.List;

import app.launch.LoginHelper;
import app.launch.UserSession;

import app.util.MediaPicker;

import app.api.message.MessageApi;

import okhttp3.Response;

import hybrid.PhotoPicker;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.BitmapUtil;
import com.pelvolin.frame.util.LogUtil;

/**
 * 个人信息界面
 */

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    private ZKeyValueView nameView;
    private ImageView headIcon;
    private RelativeLayout headContainer;
    private ZKeyValueView phoneView;
    private TextView logoutButton;
    private TextView branchView;
    /**
     * Null until loadUserDetail succeeds, and changed in place when a new head image URL is saved.
     */
    private UserDetailReply userDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);
        setToolbarTitle("个人信息");
        initRes();
        LoginHelper.syncUserInfoSilently(new LoginHelper.LoginCallback() {
            @Override
            public void onFinished(boolean success, boolean isNetError, String code) {
                if (success) {
                    loadUserDetail();
                }
            }
        });
    }

    /**
     * Requires userDetail to be non-null; it runs after each successful fetch and after a saved
     * head image.
     */
    private void initData() {
        nameView.setValueText(userDetail.name);
        ImageLoaderUtils.displayCircleImage(this, userDetail.user_img, headIcon, R.drawable.icon_headview_def);
        phoneView.setValueText(userDetail.phone);
        branchView.setText(userDetail.branch);
    }

    private void initRes() {
        nameView = (ZKeyValueView) getView(R.id.zkeyvalue_name);
        headContainer = (RelativeLayout) getView(R.id.rl_headicon);
        headIcon = (ImageView) getView(R.id.iv_headicon);
        phoneView = getView(R.id.zkeyvalue_tel);
        logoutButton = getView(R.id.tv_login_out);
        branchView = getView(R.id.tv_branchname);

        nameView.setOnClickListener(this);
        headContainer.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        // The branch text gets no click handler, and the phone row's click case does nothing.
        logoutButton.setOnClickListener(this);
    }

    private void uploadHeadIcon(final String imgPath) {
        // Kept so the in-memory profile can be reset if saving the new URL fails.
        final String oldImgUrl = userDetail.user_img;
        HttpHeaderUtil.uploadFile(ApiUrls.UPLOAD_FILE, "file", new File(imgPath),
                new ZResponse<UploadFileReply>(UploadFileReply.class, PersonalInfoActivity.this) {
                    @Override
                    public void onSuccess(Response call, UploadFileReply response) {
                        // The new URL is saved to the profile; once saved it updates the shown
                        // detail and the session user. RESULT_OK lets the caller refresh its head image.
                        userDetail.user_img = response.file_url; //设置新的url
                        updateUserDetail(PersonalInfoActivity.this, userDetail, new ZResponse<HttpCommonReply>(HttpCommonReply.class, PersonalInfoActivity.this) {
                            @Override
                            public void onSuccess(Response call, HttpCommonReply reply) {
                                initData();
                                UserSession.getUserInfo().user_img = userDetail.user_img;
                                setResult(RESULT_OK);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                super.onError(code, msg);
                                userDetail.user_img = oldImgUrl;
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Upload failures get only the default ZResponse handling, and the profile
                        // is left unchanged.
                        super.onError(code, msg);
                    }
                });
    }

    private void handleCroppedImage(Intent data) {
        // Stops when there is no crop result or no signed-in user, since the save path needs the
        // user's id.
        if (data == null || !UserSession.isLogin()) {
            return;
        }
        // Any exception while decoding, saving or starting the upload ends the flow here with
        // nothing shown to the user.
        try {
            Bitmap bitmap = PhotoPicker.decodeSampledUri(PersonalInfoActivity.this, data.getData());
            // One file per user, so user id 42 gives IMAGE_PATH + "42.jpg" and each new head image
            // overwrites the last local copy.
            String savePath = AppConfig2.IMAGE_PATH + UserSession.getUserInfo().user_id + ".jpg";
            BitmapUtil.savePic(bitmap, savePath);
            uploadHeadIcon(savePath);
        } catch (Exception er) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_headicon:
                if (userDetail != null) {
                    pickHeadImage();
                }
                break;
            case R.id.zkeyvalue_tel:
                break;
            case R.id.tv_login_out:
                new com.zcolin.gui.b_2(this).k("提示").i("确定要退出登录么?").e(new com.zcolin.gui.c_2.c_3() {
                    @Override
                    public boolean submit() {
                        // The push registration id is sent off first, then the session cookie,
                        // logout flag and session are cleared. unbindMobPush is asynchronous, so
                        // its request may finish after this page closes, and RESULT_OK tells the
                        // opener the user logged out.
                        unbindMobPush();
                        CookieManager.getInstance().removeSessionCookie();
                        AppConfig.isLogout = true;
                        UserSession.logout();
                        setResult(RESULT_OK);
                        finish();
                        return true;
                    }
                }).show();
                break;

            default:
                break;
        }
    }

    /**
     * Builds the request from only the name, user_img and phone of the given profile and posts it,
     * whatever other fields it holds. The caller's callback receives the reply.
     */
    public static <T extends BaseReplyBeanMaster> void updateUserDetail(Activity activity, UserDetailReply userDetail, ZResponse<T> callback) {
        UserDetailApply apply = new UserDetailApply();
        apply.name = userDetail.name;
        apply.user_img = userDetail.user_img;
        apply.phone = userDetail.phone;

        HttpHeaderUtil.post(ApiUrls.UPDATE_USER_DETAIL, apply, callback);
    }

    private void startCrop(Uri uri, String path) {
        File file = new File(path);
        // The authority must match a FileProvider declared in the app manifest, or getUriForFile
        // throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(mActivity, "com.pelvolin.lighthouse.provider", file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪切图片的宽高
        intent.putExtra("outputX", DisplayUtil.dip2px(PersonalInfoActivity.this, 80));
        // 80dp becomes pixels here, for example 240px on a density-3 screen.
        intent.putExtra("outputY", DisplayUtil.dip2px(PersonalInfoActivity.this, 80));
        intent.putExtra("return-data", true);
        // setFlags replaces any earlier flags, so it must come before addFlags, which adds read
        // access beside write access for the cropping app.
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // The result reaches handleCroppedImage only when the crop was confirmed and returned an
        // intent.
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK && data != null) {
                    handleCroppedImage(data);
                }
            }
        });//剪切
    }

    private void pickHeadImage() {
        MediaPicker.pickSingleImage(mActivity, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK && data != null) {
                    // Only the first selected path is used, both to build the content URI and as
                    // the file to crop.
                    List<String> pathList = Matisse.obtainPathResult(data);
                    if (pathList != null && pathList.size() > 0) {
                        startCrop(Uri.fromFile(new File(pathList.get(0))), pathList.get(0));
                    }
                }
            }
        });
    }

    private void unbindMobPush() {
        // Gets the push registration id asynchronously and passes it to
        // MessageApi.getPlaceholderById. The reply is only logged and errors are dropped, so
        // logout never waits on this call.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String clientID) {
                MessageApi.getPlaceholderById(clientID, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {

                    @Override
                    public void onSuccess(Response call, BaseReplyBeanMaster2 response) {
                        LogUtil.v("unbindMobPush--->",response.success);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            }
        });
    }

    public void loadUserDetail() {
        // A successful reply replaces userDetail and refreshes the views. Errors go to the default
        // handling in ZResponse.
        HttpHeaderUtil.get(ApiUrls.USER_DETAIL, new ZResponse<UserDetailReply>(UserDetailReply.class, this) {
            @Override
            public void onSuccess(Response call, UserDetailReply response) {
                userDetail = response;
                initData();
            }
        });
    }

}
