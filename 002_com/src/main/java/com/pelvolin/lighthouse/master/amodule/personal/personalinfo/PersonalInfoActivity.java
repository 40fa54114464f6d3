/*
 * Shows the signed-in user's profile and lets them change the head image or sign out. After an
 * automatic login succeeds, the profile is fetched into userDetail, which every view update and
 * edit reads. Changing the head image runs a chain: pick a photo, crop it square through the
 * system crop intent, decode it and save it to the cache, upload the file, then save the profile
 * with the new image URL. The static savePersonalInfoToServer is also used by EditCommonActivity
 * to post name, image and phone.
 */
package com.pelvolin.lighthouse.master.amodule.personal.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.BitmapUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.AppsConst;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.common.util.PhotoSelectedUtil;
import com.pelvolin.lighthouse.master.amodule.dangqun.PhotoUtils;
import com.pelvolin.lighthouse.master.amodule.personal.message.biz.DTMsgApiMgr;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse10.master.http.entity.UploadFileReply;
import com.pelvolin.lighthouse10.master.http.entity.UserDetailApply;
import com.pelvolin.lighthouse.master.http.entity.UserDetailReply;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZKeyValueView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

import okhttp3.Response;

/**
 * 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    private ZKeyValueView zkvName;
    private ImageView ivHeadIcon;
    private RelativeLayout rlHeadIcon;
    private ZKeyValueView zkvTel;
    private TextView tvLoginOut, tvBranch;

    /**
     * Null until the first fetch returns; edits change it in place and initData redraws from it.
     */
    private UserDetailReply userDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);
        setToolbarTitle("个人信息");
        initRes();
        // The profile is fetched only if login succeeds; until then userDetail stays null and the
        // views stay empty.
        LoginMgr.loginAuto(new LoginMgr.OnFinishListener() {
            @Override
            public void onFinished(boolean isSuccess, boolean isTokenValid, String error) {
                if (isSuccess) {
                    getUserDetailInfoFromServer();
                }
            }
        });
    }

    private void initRes() {
        zkvName = getView(R.id.zkeyvalue_name);
        rlHeadIcon = getView(R.id.rl_headicon);
        ivHeadIcon = getView(R.id.iv_headicon);
        zkvTel = getView(R.id.zkeyvalue_tel);
        tvLoginOut = getView(R.id.tv_login_out);
        tvBranch = getView(R.id.tv_branchname);

        // Each of these views routes to onClick, which switches on the view id.
        zkvName.setOnClickListener(this);
        rlHeadIcon.setOnClickListener(this);
        zkvTel.setOnClickListener(this);
        tvLoginOut.setOnClickListener(this);
    }

    /**
     * Needs userDetail to be set; it is called after the fetch and after each successful edit to
     * redraw from the model.
     */
    private void initData() {
        zkvName.setValueText(userDetail.name);
        ImageLoaderUtils.displayCircleImage(this, userDetail.user_img, ivHeadIcon, R.drawable.icon_headview_def);
        zkvTel.setValueText(userDetail.phone);
        tvBranch.setText(userDetail.branch);
    }

    public void getUserDetailInfoFromServer() {
        HttpHeaderUtil.get(HttpUrlMaster.DETAIL_USERINO, new ZResponse<UserDetailReply>(UserDetailReply.class, this) {
            @Override
            public void onSuccess(Response response, UserDetailReply resObj) {
                // The reply replaces the model as a whole, so any earlier local changes are
                // dropped.
                userDetail = resObj;
                initData();
            }
        });
    }

    /**
     * Opens the shared edit screen for the phone. attr_name must equal the model's field name
     * because the edit screen finds the field by reflection. On RESULT_OK the returned text is
     * copied into the model and shown.
     */
    private void editTel() {
        Intent intent = new Intent(this, EditCommonActivity.class);
        intent.putExtra("data", userDetail);
        intent.putExtra("title", "电话");
        intent.putExtra("hint", "请输入电话");
        intent.putExtra("input_type", InputType.TYPE_CLASS_PHONE);
        intent.putExtra("attr_name", "phone");
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    userDetail.phone = data.getStringExtra("data");
                    initData();
                }
            }
        });
    }

    private void editHeadIcon() {
        PhotoSelectedUtil.selectPhoto(mActivity, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<String> mSelectPath = Matisse.obtainPathResult(data);
                    // Only the first selected path is used; a null or empty selection does
                    // nothing.
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        startPhotoZoom(Uri.fromFile(new File(mSelectPath.get(0))), mSelectPath.get(0));
                    }
                }
            }
        });
    }

    private void startPhotoZoom(Uri uri, String file_path) {
        File file = new File(file_path);
        if (Build.VERSION.SDK_INT >= 24) //如果在Android7.0以上,使用FileProvider获取Uri
        {
            uri = FileProvider.getUriForFile(mActivity, "com.pelvolin.lighthouse2.provider", file);
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //调整大小
        intent.putExtra("crop", "true");
        //宽高比,正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出分辨率的问题
        intent.putExtra("outputX", DisplayUtil.dip2px(this, 80));
        // aspectX and aspectY of 1 ask for a square crop, and both output sides are 80 dp
        // converted to pixels.
        intent.putExtra("outputY", DisplayUtil.dip2px(this, 80));
        intent.putExtra("return-data", true);
        // setFlags replaces any earlier flags and addFlags then adds read access, so the crop app
        // gets both read and write permission on the Uri.
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //指定输出目录
        Uri imageUri = Uri.fromFile(new File(PathConst.CACHE + "head_crop.jpg"));
        // EXTRA_OUTPUT names a file in the cache directory for the crop app to write to.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // A cancelled crop, or a result that has no intent, is ignored.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    saveHeadPortrait(data);
                }
            }
        });

    }

    private void saveHeadPortrait(Intent picdata) {

        // Runs only for a signed-in user because the saved file is named after the current user
        // id.
        if (picdata != null && UserMgr.isLogin()) {
            // Any failure in decoding, saving or starting the upload shows one toast and stops the
            // chain.
            try {
                Bitmap photo = PhotoUtils.getBitmapFormUri(this, picdata.getData());
                String path = PathConst.CACHE + UserMgr.getCurUserInfo().user_id + ".jpg";
                BitmapUtil.savePic(photo, path);
                postHeadPortraitToServer(path);
            }
            catch (Exception e) {
                ToastUtil.toastShort("头像保存失败");
            }
        }
    }

    private void postHeadPortraitToServer(final String path) {
        // Keeps the old image URL so a failed profile save can restore the model.
        final String user_img = userDetail.user_img;
        HttpHeaderUtil.uploadFile(HttpUrlMaster.UPLOAD_FILES, "file", new File(path), new ZResponse<UploadFileReply>(UploadFileReply.class, this) {
            @Override
            public void onSuccess(Response response, UploadFileReply resObj) {
                // The model takes the uploaded URL first because savePersonalInfoToServer sends
                // whatever userDetail holds.
                userDetail.user_img = resObj.file_url;
                savePersonalInfoToServer(PersonalInfoActivity.this, userDetail, new ZResponse<HttpCommonReply>(HttpCommonReply.class, PersonalInfoActivity.this) {
                    @Override
                    public void onSuccess(Response response, HttpCommonReply reply) {
                        initData();
                        // Also copies the URL into the cached current-user record and sets
                        // RESULT_OK for the screen that started this one.
                        UserMgr.getCurUserInfo().user_img = userDetail.user_img;
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        userDetail.user_img = user_img;
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                // An upload failure leaves userDetail untouched, so only the default error
                // handling runs.
                super.onError(code, error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_headicon:
            // Guarded because the model is null until the profile fetch succeeds.
            if (userDetail != null) {
                editHeadIcon();
            }
            break;
        case R.id.zkeyvalue_tel:
            break;
        case R.id.tv_login_out:
            new ZConfirm(this).setTitle("提示").setMessage("确定要退出登录么?").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    // Unbinding runs asynchronously and is not awaited. The session cookie is
                    // cleared, FRESH_CHANGE is set, the user is logged out and RESULT_OK is set
                    // before the screen closes.
                    unBindMob();
                    CookieManager.getInstance().removeSessionCookie();
                    AppsConst.FRESH_CHANGE = true;
                    UserMgr.logout();
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
            }).show();
            break;
        }
    }

    private void unBindMob() {
        //获取RegistrationId
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String registrationId) {
                // The registration id from the push SDK is sent to the server to unbind this
                // device; the result is only logged and errors are ignored.
                DTMsgApiMgr.unBindMobPushReq(registrationId, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                        LogUtil.v("unbindMobPush--->", resObj.success);
                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                });
            }
        });
    }

    /**
     * Copies only name, user_img and phone into a new request object and posts it, so other fields
     * of userDetail are not sent. The caller picks the reply type through its ZResponse, which
     * receives the result.
     */
    public static <T> void savePersonalInfoToServer(Activity activity, UserDetailReply userDetail, ZResponse<T> response) {
        UserDetailApply userDetailApply = new UserDetailApply();
        userDetailApply.name = userDetail.name;
        userDetailApply.user_img = userDetail.user_img;
        userDetailApply.phone = userDetail.phone;

        HttpHeaderUtil.post(HttpUrlMaster.CHANGE_DETAIL_USERINFO, userDetailApply, response);
    }
}
