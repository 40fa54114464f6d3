/*
 * Shows the signed-in user's profile (avatar, name, organisation, phone) and lets the user replace
 * the avatar. Each resume asks FgrxxPresenter for fresh profile data; every outcome ends in
 * donetwork, which fills the views from the "userInfo" cache in MMKV. A long press on the avatar
 * opens a camera/album sheet, and the picked file is shown at once and uploaded through
 * Ffile1Presenter. The returned server URL is then passed to
 * FUserHandlePwdPresenter.updateUserHead. The presenters are created in setup, used through the
 * view callbacks this class implements, and released in onDestroy.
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

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImageClickListener;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.widget.pictureselector.GridImageAdapter1;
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
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.util.ArrayList;

@SwipeBack(true)
public class MySettingUserAct extends SlbBase implements Fconfig1View, Ffile1View, FsCommonView, FUserUrlView, FgrxxView {
    /**
     * Shared by every instance because it is static; it is not referenced elsewhere in this class.
     */
    public static ImageEngine imageEngine = GlideEngine.createGlideEngine();

    //我的头像
    private ImageView iv_head;
    private TextView tv_name, tv_orgname, tv_phone;
    private LinearLayout ll_org;

    /**
     * Despite its name, this presenter is used here only to send the uploaded avatar URL to
     * updateUserHead.
     */
    private FUserHandlePwdPresenter ftipsPresenter;
    private FUserPicUrlPresenter userPicUrlPresenter;
    private String picUrl;

    private Ffile1Presenter ffile1Presenter;
    private Fconfig1Presenter fconfig1Presenter;
    /**
     * imgUrl holds the avatar currently shown: the cached logo URL, then the local path of a new
     * pick, then the server URL once the upload succeeds.
     */
    private String url, imgUrl;
    /**
     * Bound to the main looper so that work posted from picker callbacks can touch views and the
     * popup.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so the picker result can close the sheet, because the sheet is built with
     * autoDismiss(false).
     */
    private BasePopupView xPopup;
    private FgrxxPresenter fgrxxPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_person_setting;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // findview must run before onclick, because onclick attaches listeners to iv_head, which
        // findview assigns.
        super.setup(savedInstanceState);
        findview();
        onclick();
        // The null check stops a second presenter being created if setup runs again on the same
        // instance.
        if (fgrxxPresenter == null) {
            fgrxxPresenter = new FgrxxPresenter();
            fgrxxPresenter.onCreate(this);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first after setup, so the profile is fetched again
        // after returning from the photo screen.
        if (fconfig1Presenter != null)
            fconfig1Presenter.getconfig1("", "authorized");
        if (fgrxxPresenter != null) {
            fgrxxPresenter.getgrxx("");
        }
        super.onResume();
    }

    /**
     * Reads only the cached profile and never the network; if the cache or its result is missing,
     * the views keep their current content.
     */
    private void donetwork() {
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null) {
            if (fgrxxBean.getResult() != null) {
                imgUrl = fgrxxBean.getResult().getLogo();
                // The default user header drawable is shown when the logo is empty or fails to
                // load.
                GlideUtils.INSTANCE.loadCircleImage(getApplicationContext(), fgrxxBean.getResult().getLogo(), iv_head, R.drawable.icon_user_header);
                tv_name.setText(fgrxxBean.getResult().getName());
                tv_orgname.setText(fgrxxBean.getResult().getOrgName());
                tv_phone.setText(fgrxxBean.getResult().getTelephone());
            }
        }
    }

    private void onclick() {
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo screen is opened from a Runnable handed to SlbLoginUtil, not directly.
                // The intent action is the package name plus a fixed suffix, and it carries imgUrl
                // as "imageUrl".
                SlbLoginUtil.get().loginTowhere(MySettingUserAct.this, new Runnable() {
                    @Override
                    public void run() {
                        Intent intentUnselfCheck = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MySettingMyPhotoAct");
                        intentUnselfCheck.putExtra("imageUrl", imgUrl);
                        startActivity(intentUnselfCheck);
                    }
                });
            }
        });
        iv_head.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A change is offered only once an avatar URL is known. Returning true consumes the
                // long press, so lifting the finger does not also deliver the normal click.
                if (!TextUtils.isEmpty(imgUrl))
                    getPhotoData(MySettingUserAct.this);
                return true;
            }
        });
    }

    private void set_img() {
        ImagePreview
                .getInstance()
                // 上下文，必须是activity
                .setContext(MySettingUserAct.this)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(0)
                .setImage(imgUrl)
                // 自定义保存图片的文件夹名称
                .setFolderName("GeekApp")
                // 原图imageView退出时的过渡动画时长
                .setZoomTransitionDuration(300)
                // 图片加载失败时是否Toast提示
                .setShowErrorToast(true)
                // 退出之前，是否允许点击图片关闭界面
                .setEnableClickClose(true)
                // 退出之前，是否允许左右拖动图片
                .setEnableDragClose(true)
                // 退出之前，是否允许上拉下拉拖动图片
                .setEnableUpDragClose(true)
                .setCloseIconResId(R.drawable.ic_action_close)
                // 是否显示下载按钮
                .setShowDownButton(false)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(false)
                .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .setBigImageClickListener(new OnBigImageClickListener() {
                    @Override
                    public void onClick(Activity activity, View view, int position) {
                        Log.d("TAG", "onClick: ");
                    }
                })
                .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                    @Override
                    public boolean onLongClick(Activity activity, View view, int position) {
                        getPhotoData(MySettingUserAct.this);
                        return false;
                    }
                })
                .start();

    }

    /**
     * The activity argument only hosts the XPopup builder, while the sheet itself is built on this
     * activity. The choice is matched on the label text rather than the position, so the strings
     * in stringData must stay identical to those in the two equals checks.
     */
    private void getPhotoData(Activity activity) {
        String[] stringData = {"拍照", "从手机相册选择"};
        BottomListPopupView bottomListPopupView = new BottomListPopupView(this, 0, 0);
        bottomListPopupView.setStringData("", stringData , null);
        bottomListPopupView.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (TextUtils.equals("拍照", text)) {
                    // Each branch builds a throwaway adapter with an empty list only because the
                    // helper needs one. Both branches pass type 0, the only type
                    // analyticalSelectResults acts on.
                    PictureSelectionCameraModel cameraModel = PictureSelectionUtils1.AlonePhotograph(MySettingUserAct.this, new GridImageAdapter1(MySettingUserAct.this, new ArrayList<>()));
                    cameraModel.forResultActivity(new MeOnResultCallbackListener(0));
                }
                if (TextUtils.equals("从手机相册选择", text)) {
                    // The arguments 1 and 0 are passed as given to the album helper.
                    PictureSelectionModel selectionModel = PictureSelectionUtils1.getIntoAlbumOnlyPic(MySettingUserAct.this, new GridImageAdapter1(MySettingUserAct.this, new ArrayList<>()), 1, 0);
                    selectionModel.forResult(new MeOnResultCallbackListener(0));
                }
            }
        });
        xPopup = new XPopup.Builder(activity).autoDismiss(false).asCustom(bottomListPopupView).show();
    }

    /**
     * Carries the type chosen at launch through to analyticalSelectResults. Cancelling only logs,
     * so nothing is uploaded and the popup is not dismissed here.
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
            Log.i("TAG", "PictureSelector Cancel");
        }
    }

    /**
     * Media whose width or height is 0 is measured from the file itself. Image and video MIME
     * types each use their own reader; any other type keeps the zero size.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result, int type) {
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            Log.i("TAG", "文件名: " + media.getFileName());
            Log.i("TAG", "是否压缩:" + media.isCompressed());
            Log.i("TAG", "压缩:" + media.getCompressPath());
            Log.i("TAG", "初始路径:" + media.getPath());
            Log.i("TAG", "绝对路径:" + media.getRealPath());
            Log.i("TAG", "是否裁剪:" + media.isCut());
            Log.i("TAG", "裁剪路径:" + media.getCutPath());
            Log.i("TAG", "是否开启原图:" + media.isOriginal());
            Log.i("TAG", "原图路径:" + media.getOriginalPath());
            Log.i("TAG", "沙盒路径:" + media.getSandboxPath());
            Log.i("TAG", "水印路径:" + media.getWatermarkPath());
            Log.i("TAG", "视频缩略图:" + media.getVideoThumbnailPath());
            Log.i("TAG", "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i("TAG", "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Log.i("TAG", "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
            Log.i("TAG", "文件时长: " + media.getDuration());
        }
        // Posted to the main thread. Type 0 shows the first item's local real path as imgUrl and
        // uploads it; Onfile1Success then saves the server URL. An empty result would make get(0) throw.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    imgUrl = result.get(0).getRealPath();
                    GlideUtils.INSTANCE.loadLargeImage(MySettingUserAct.this, imgUrl, iv_head);
                    xPopup.dismiss();
                    // Uploaded to the config's file server, signed with the MD5 of its secret followed by the sent time.
                    FinitBean config = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
                    String time = System.currentTimeMillis() + "";
                    if (config != null)
                        ffile1Presenter.getfile1(config.getOssUrl(), config.getOssAccessKey(), time, EncryptUtils.encryptMD5ToString(config.getOssAccessSecret() + time), new File(imgUrl));
                }
            }
        });
    }

    /**
     * Replaces the local path in imgUrl with the server URL before sending it, so a later tap on
     * the avatar passes the server URL to the photo screen.
     */
    @Override
    public void Onfile1Success(FcomBean bean) {
        imgUrl = bean.getUrl();
        ftipsPresenter.updateUserHead("", imgUrl);
    }

    @Override
    public void Onfile1Nodata(String bean) {
        ToastUtils.showLong(bean);
    }

    @Override
    public void Onfile1Fail(String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * Stores the identity value from the "authorized" config request made in onResume; the empty
     * Nodata and Fail handlers leave the previous value in place.
     */
    @Override
    public void Onconfig2Success(String authorizedType, FconfigBean bean) {
        url = bean.getIdentity();
    }

    @Override
    public void Onconfig2Nodata(String bean) {

    }

    @Override
    public void Onconfig2Fail(String msg) {

    }

    /**
     * The three OnCommon callbacks toast whatever message comes back from the avatar update.
     */
    @Override
    public void OnCommonSuccess(String bean) {
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnCommonNodata(String bean) {
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnlCommonFail(String msg) {
        ToastUtils.showLong(msg);
    }

    private void findview() {
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_orgname = findViewById(R.id.tv_orgname);
        tv_phone = findViewById(R.id.tv_phone);
        ll_org = findViewById(R.id.ll_org);
        fconfig1Presenter = new Fconfig1Presenter();
        fconfig1Presenter.onCreate(this);
        ffile1Presenter = new Ffile1Presenter();
        ffile1Presenter.onCreate(this);
        ftipsPresenter = new FUserHandlePwdPresenter();
        ftipsPresenter.onCreate(this);
        userPicUrlPresenter = new FUserPicUrlPresenter();
        userPicUrlPresenter.onCreate(this);
        // The organisation row is hidden whenever IdentityUtils.IsPartyMember returns false.
        if (!IdentityUtils.IsPartyMember()) {
            ll_org.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Each presenter is null-checked and released before super.onDestroy, so a failed setup
        // does not cause a crash here.
        if (fconfig1Presenter != null)
            fconfig1Presenter.onDestory();
        if (ffile1Presenter != null)
            ffile1Presenter.onDestory();
        if (ftipsPresenter != null)
            ftipsPresenter.onDestory();
        if (userPicUrlPresenter != null)
            userPicUrlPresenter.onDestory();
        if (fgrxxPresenter != null)
            fgrxxPresenter.onDestory();
        super.onDestroy();
    }

    /**
     * These three callbacks serve the picture URL presenter created in findview; a success only
     * records the URL in picUrl.
     */
    @Override
    public void OnUserUrlSuccess(FUserUrlBean bean) {
        picUrl = bean.getUrl();
    }

    @Override
    public void OnUserUrlNodata(String bean) {
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnUserUrlFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void OngrxxSuccess(FgrxxBean bean) {
        // A null bean or result is replaced with empty objects, so the cached "userInfo" always
        // holds a non-null result. donetwork then fills the views with empty text rather than
        // keeping stale values.
        if (bean == null) {
            bean = new FgrxxBean();
        }
        if (bean.getResult() == null) {
            bean.setResult(new FgrxxBean.ResultBean());
        }
        MmkvUtils.getInstance().set_common_json2("userInfo", bean);
        AppModel.Companion.getUserinfo();
        donetwork();
    }

    /**
     * Nodata and failure still refresh the screen, but only from whatever copy is already cached.
     */
    @Override
    public void OngrxxNodata(String bean) {
        donetwork();
    }

    @Override
    public void OngrxxFail(String msg) {
        donetwork();
    }
}
