/*
 * Profile settings screen: shows the user's avatar, name, organisation and phone from the cached
 * "userInfo" entry and lets the user replace the avatar. Each resume asks for the "authorized"
 * config and fresh user info, and every user-info outcome (success, no data or failure) ends in
 * donetwork, which redraws from the cache. A long press on the avatar opens a camera/album choice;
 * the picked image is shown at once, uploaded with credentials from the cached "config", and the
 * returned URL goes to updateUserHead. A tap goes through SlbLoginUtil and opens the photo screen
 * with the current imgUrl. The five presenters are created during setup and released in onDestroy.
 */
package com.pelvivel.appmy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.shinichi.library.ImagePreview;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appcommon.widget.pictureselector.GridImageAdapter;
import com.pelvivel.appcommon.widget.pictureselector.PictureSelectionUtils1;
import com.pelvivel.biz2.bean.FcomBean;
import com.pelvivel.biz2.bean.FconfigBean;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.user.FUserUrlBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.Fconfig1Presenter;
import com.pelvivel.biz2.presenter.Ffile1Presenter;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.presenter.user.FUserPicUrlPresenter;
import com.pelvivel.biz2.presenter.user.FgrxxPresenter;
import com.pelvivel.biz2.view.Fconfig1View;
import com.pelvivel.biz2.view.Ffile1View;
import com.pelvivel.biz2.view.user.FUserUrlView;
import com.pelvivel.biz2.view.user.FgrxxView;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libshuiyin.GlideEngine;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;

import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;

import com.luck.picture.lib.config.PictureMimeType;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnSelectListener;

import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImageClickListener;

import com.luck.picture.lib.engine.ImageEngine;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**

个人设置页
 */
@SwipeBack(true)
public class MySettingUserAct extends SlbBase implements Fconfig1View,
        Ffile1View,
        FsCommonView,
        FUserUrlView,
        FgrxxView
{

    /**
     * Static, so one Glide-backed engine is built when the class loads and is shared by every
     * instance of this screen.
     */
    public static ImageEngine imageEngine = GlideEngine.createGlideEngine();
    private TextView tv_name, tv_orgname, tv_phone, tv_verify_questionnaire;
    private ImageView iv_head;
    private LinearLayout ll_org;
    /**
     * Holds the avatar shown now: the server logo after donetwork, the local path of a picked
     * image, then the uploaded URL after Onfile1Success; tap and long press both read it.
     */
    private String imgUrl;
    /**
     * The camera/album list popup; kept so the result handler can dismiss it, since it does not
     * close on an outside touch.
     */
    private BasePopupView xPopup;
    /**
     * Bound to the main looper so picker results can touch views and start the upload from the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_person_setting;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        // findview must run before onclick, because onclick sets listeners on iv_head, which
        // findview assigns.
        findview();
        onclick();

        // The null check keeps a single FgrxxPresenter if setup runs again on the same instance.
        if (fgrxxPresenter == null) {
            fgrxxPresenter = new FgrxxPresenter();
            fgrxxPresenter.onCreate(this);
        }


    }

    @Override
    protected void onResume() {
        // Every resume refetches both, so changes made on other screens appear on return; the
        // config reply lands in Onconfig2Success.
        if(fconfig1Presenter != null){
            fconfig1Presenter.getconfig1("","authorized");
        }

        if(fgrxxPresenter != null){
            fgrxxPresenter.getgrxx("");

        }


        super.onResume();
    }

    private Fconfig1Presenter fconfig1Presenter;
    private FgrxxPresenter fgrxxPresenter;
    private Ffile1Presenter ffile1Presenter;
    private FUserHandlePwdPresenter ftipsPresenter;
    private FUserPicUrlPresenter userPicUrlPresenter;
    private String picUrl;
    private String url;
    private void findview() {

        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_orgname = (TextView) findViewById(R.id.tv_orgname);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_verify_questionnaire = (TextView) findViewById(R.id.tv_verify_questionnaire);
        ll_org = (LinearLayout) findViewById(R.id.ll_org);


        /**
         * 问卷认证
         */
        tv_verify_questionnaire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StartUtil.INSTANCE.startWebAct(MySettingUserAct.this,
                        "https://h5.questionnaire.example/app/verifyquestionnaire", true , false);
            }
        });

        fconfig1Presenter = new Fconfig1Presenter();
        fconfig1Presenter.onCreate(this);
        ffile1Presenter = new Ffile1Presenter();
        ffile1Presenter.onCreate(this);
        ftipsPresenter = new FUserHandlePwdPresenter();
        ftipsPresenter.onCreate(this);
        userPicUrlPresenter = new FUserPicUrlPresenter();
        userPicUrlPresenter.onCreate(this);
        // The organisation row stays visible only when IdentityUtils reports a party member.
        if (!IdentityUtils.IsPartyMember()) {
            ll_org.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnCommonSuccess(String datas) {
        ToastUtils.showLong(datas);



    }

    @Override
    public void OngrxxSuccess(FgrxxBean bean) {

        // A null bean or null result is replaced by empty objects, so the cached "userInfo" always
        // has a result and donetwork's null checks pass.
        if(bean == null){
            bean = new FgrxxBean();
        }

        if(bean.getResult() == null){
            bean.setResult(new FgrxxBean.ResultBean());
        }

        MmkvUtils.getInstance().set_common_json2("userInfo",bean);
        AppModel.Companion.getUserinfo();
        donetwork();
    }

    @Override
    public void OngrxxNodata(String message) {
        // With no data the screen still draws whatever user info was cached earlier.
        donetwork();
    }

    @Override
    public void OngrxxFail(String message) {

        // A failed request also falls back to the previously cached user info.
        donetwork();
    }

    @Override
    public void OnCommonNodata(String datas) {
        ToastUtils.showLong(datas);
    }

    @Override
    public void OnlCommonFail(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void Onconfig2Success(String request, FconfigBean bean) {
        // Keeps the identity value from the "authorized" config request started in onResume.
        url = bean.getIdentity();

    }

    @Override
    public void Onconfig2Nodata(String message) {

    }

    @Override
    public void Onconfig2Fail(String message) {

    }

    @Override
    public void Onfile1Success(FcomBean bean) {
        // 更新头像
        imgUrl = bean.getUrl();
        // Second step of an avatar change: the file server's URL for the uploaded image replaces
        // the local path and is sent as the new head image.
        ftipsPresenter.updateUserHead("", imgUrl);

    }

    @Override
    public void Onfile1Nodata(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void Onfile1Fail(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void onDestroy() {

        // Each presenter is released before super.onDestroy, and the null checks allow for
        // presenters that were never created.
        if (fconfig1Presenter != null) {
            fconfig1Presenter.onDestory();
        }
        if (ffile1Presenter != null) {
            ffile1Presenter.onDestory();
        }
        if (ftipsPresenter != null) {
            ftipsPresenter.onDestory();
        }
        if (userPicUrlPresenter != null) {
            userPicUrlPresenter.onDestory();
        }

        if(fgrxxPresenter != null){
            fgrxxPresenter.onDestory();
        }

        super.onDestroy();
    }

    @Override
    public void OnUserUrlSuccess(FUserUrlBean bean) {
        picUrl = bean.getUrl();

    }

    @Override
    public void OnUserUrlNodata(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void OnUserUrlFail(String message) {
        ToastUtils.showLong(message);
    }

    /**
     * Carries the type given when a picker is started through to analyticalSelectResults, which
     * chooses the branch by it.
     */
    private class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {
        private int type;

        public MeOnResultCallbackListener(int type) {
            this.type = type;
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            analyticalSelectResults(result, type);
        }

        @Override
        public void onCancel() {
            // A cancelled pick only logs; the list popup stays open because nothing dismisses it
            // here.
            Log.i("TAG", "PictureSelector Cancel");
        }
    }

    /**
     * Runs on the picker's result callback: it fills in missing sizes and logs every item, then
     * posts the shown/upload step to the main thread.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result, int type) {
        for (LocalMedia media : result) {
            // A width or height of 0 means the picker did not record the size, so it is read from
            // the file, as image or video according to the MIME type.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtra = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtra.getWidth());
                    media.setHeight(imageExtra.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtra = MediaUtils.getVideoSize(this, media.getPath());
                    media.setWidth(videoExtra.getWidth());
                    media.setHeight(videoExtra.getHeight());
                }
            }
            // Each item's name, compression, crop, original, sandbox, watermark and thumbnail
            // paths, sizes and duration are logged under the tag "TAG".
            Log.i("TAG", "\u6587\u4ef6\u540d: " + media.getFileName());
            Log.i("TAG", "\u662f\u5426\u538b\u7f29:" + media.isCompressed());
            Log.i("TAG", "\u538b\u7f29:" + media.getCompressPath());
            Log.i("TAG", "\u521d\u59cb\u8def\u5f84:" + media.getPath());
            Log.i("TAG", "\u7edd\u5bf9\u8def\u5f84:" + media.getRealPath());
            Log.i("TAG", "\u662f\u5426\u88c1\u526a:" + media.isCut());
            Log.i("TAG", "\u88c1\u526a\u8def\u5f84:" + media.getCutPath());
            Log.i("TAG", "\u662f\u5426\u5f00\u542f\u539f\u56fe:" + media.isOriginal());
            Log.i("TAG", "\u539f\u56fe\u8def\u5f84:" + media.getOriginalPath());
            Log.i("TAG", "\u6c99\u76d2\u8def\u5f84:" + media.getSandboxPath());
            Log.i("TAG", "\u6c34\u5370\u8def\u5f84:" + media.getWatermarkPath());
            Log.i("TAG", "\u89c6\u9891\u7f29\u7565\u56fe:" + media.getVideoThumbnailPath());
            Log.i("TAG", "\u539f\u59cb\u5bbd\u9ad8: " + media.getWidth() + "x" + media.getHeight());
            Log.i("TAG", "\u88c1\u526a\u5bbd\u9ad8: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Log.i("TAG", "\u6587\u4ef6\u5927\u5c0f: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
            Log.i("TAG", "\u6587\u4ef6\u65f6\u957f: " + media.getDuration());
        }

        // 需要转换为主线程
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Both pickers are started with type 0, so this is the only branch. Only the first
                // result is used: imgUrl becomes its local real path, which is shown and uploaded;
                // Onfile1Success then saves the uploaded URL as the head image.
                if (type == 0) {
                    imgUrl = result.get(0).getRealPath();
                    GlideUtils.INSTANCE.loadLargeImage(MySettingUserAct.this,imgUrl,iv_head);
                    // Closes the list popup that getPhotoData opened.
                    xPopup.dismiss();
                    // Uploaded to the config's file server, signed with the MD5 of its secret followed by the sent time.
                    FinitBean config = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
                    String time = System.currentTimeMillis() + "";
                    // Without a cached config the new image is still shown but nothing is
                    // uploaded, so the server keeps the old avatar.
                    if (config != null) {
                        ffile1Presenter.getfile1(config.getOssUrl(), config.getOssAccessKey(), time, EncryptUtils.encryptMD5ToString(config.getOssAccessSecret() + time), new File(imgUrl));
                    }
                }
            }
        });
    }


    /**
     * Reads the cached "userInfo" and, if it and its result exist, sets imgUrl to the logo and
     * fills the avatar and text views; otherwise the views keep their current content.
     */
    private void donetwork() {

        FgrxxBean bean = MmkvUtils.getInstance().get_common_json("userInfo",FgrxxBean.class);

        if(bean != null){
            if(bean.getResult() != null){
                imgUrl = bean.getResult().getLogo();
                // The logo is drawn as a circle, with icon_user_header used as the placeholder
                // image.
                GlideUtils.INSTANCE.loadCircleImage(getApplicationContext(),bean.getResult().getLogo(),iv_head,R.drawable.icon_user_header);
                tv_name.setText(bean.getResult().getName());
                tv_orgname.setText(bean.getResult().getOrgName());
                tv_phone.setText(bean.getResult().getTelephone());
            }
        }


    }


    private void onclick() {
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo screen is started only through loginTowhere, which is handed the
                // runnable that builds the intent.
                SlbLoginUtil.get().loginTowhere(MySettingUserAct.this, new Runnable() {
                    @Override
                    public void run() {
                        // An implicit intent whose action is the app package name plus a fixed
                        // suffix; the target activity must declare that action.
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MySettingMyPhotoAct");
                        intent.putExtra("imageUrl",imgUrl);
                        startActivity(intent);
                    }
                });
            }
        });

        iv_head.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no logo URL there is nothing to replace, so the picker is not offered.
                // Returning true consumes the long press, so lifting the finger does not run the
                // click listener above.
                if (!TextUtils.isEmpty(imgUrl)) {
                    getPhotoData(MySettingUserAct.this);
                }
                return true;
            }
        });

    }

    /**
     * Builds a bottom list with two labels and shows it through XPopup, which also stores it in
     * xPopup; both choices start a single-image picker with type 0.
     */
    private void getPhotoData(Activity activity) {
        BottomListPopupView bottomListPopupView = new BottomListPopupView(this, 0, 0);

        bottomListPopupView.setStringData("", new String[]{"拍照", "从手机相册选择"}, null);

        bottomListPopupView.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {

                // The choice is matched by its label text, so these strings must equal the ones
                // passed to setStringData.
                if (TextUtils.equals("拍照", text)) {
                    // 进入相机 拍照
                    PictureSelectionUtils1.AlonePhotograph(MySettingUserAct.this, new GridImageAdapter(MySettingUserAct.this, new ArrayList<>()))
                            .forResult(new MeOnResultCallbackListener(0));
                }

                if (TextUtils.equals("从手机相册选择", text)) {
                    // 进入相册
                    PictureSelectionUtils1.getIntoAlbumOnlyPic(MySettingUserAct.this, new GridImageAdapter(MySettingUserAct.this, new ArrayList<>()),
                            1, 0)
                            .forResult(new MeOnResultCallbackListener(0));
                }
            }
        });
        xPopup = new XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .asCustom(bottomListPopupView)
                .show();
    }

    /**
     * Opens a full-screen preview of imgUrl alone, closed by a click or a drag, with downloading
     * and the index indicator turned off; a long press on the image opens the same camera/album
     * list.
     */
    private void set_img() {
        ImagePreview.getInstance()
                .setContext(this)
                .setIndex(0)
                .setImage(imgUrl)
                .setFolderName("DemoApp")
                .setZoomTransitionDuration(300)
                .setShowErrorToast(true)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(false)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(false)
                .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
                .setErrorPlaceHolder(R.drawable.load_failed)
                // 监听图片单击
                .setBigImageClickListener(new OnBigImageClickListener() {
                    @Override
                    public void onClick(Activity activity, View view, int position) {
                        Log.d("TAG", "onClick: ");


                    }
                })
                // 监听图片长按事件
                .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                    @Override
                    public boolean onLongClick(Activity activity, View view, int position) {

                        getPhotoData(MySettingUserAct.this);

                        return false;
                    }
                })
                .start();
    }




}
