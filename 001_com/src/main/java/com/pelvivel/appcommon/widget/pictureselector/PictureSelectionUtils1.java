/*
 * Builds and configures PictureSelector gallery and camera sessions, and supplies the engines and
 * listeners those sessions call back into. Four methods return a gallery model and one returns a
 * camera model. They all read the same static fields for style, image engine, video engine,
 * language and animation, and take their crop, compress, permission, watermark and thumbnail
 * handlers from private factory methods. Nested classes hold those handlers: permission banners
 * and denial dialogs, audio recording, sandbox copying, watermarking, video thumbnails, uCrop
 * cropping and Luban compression. setContext must run before any gallery builder or crop, because
 * the sandbox directories and crop colors are resolved through the static Context field.
 */
package com.pelvivel.appcommon.widget.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.style.BottomNavBarStyle;

import com.pelvivel.appcommon.util.ImageLoaderUtils;
import com.pelvivel.libshuiyin.GlideEngine;
import com.luck.picture.lib.widget.MediumBoldTextView;

import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.luck.picture.lib.utils.StyleUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.dialog.RemindDialog;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ExtendLoaderEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.MediaPlayerEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.interfaces.OnBitmapWatermarkEventListener;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.luck.picture.lib.interfaces.OnQueryAlbumListener;
import com.luck.picture.lib.interfaces.OnQueryAllAlbumListener;
import com.luck.picture.lib.loader.SandboxFileLoader;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.lib.camerax.CameraImageEngine;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.lib.camerax.listener.OnSimpleXPermissionDeniedListener;
import com.luck.lib.camerax.listener.OnSimpleXPermissionDescriptionListener;
import com.luck.lib.camerax.permissions.SimpleXPermissionUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


import top.zibin.luban.OnCompressListener;

import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnQueryDataResultListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnRecordAudioInterceptListener;

/**
 * Every member that callers use is static, so there is one shared configuration per process.
 * Changing selectorStyle, chooseMode, language or animationMode affects every model built after
 * the change.
 */
public class PictureSelectionUtils1 {
    /**
     * Shared context behind getContext and setContext. It starts as null and is read by the
     * sandbox directory helpers, by buildOptions and by showfengge2, so those fail until
     * setContext has been called.
     */
    public static Context Context;

    /**
     * volatile makes a fully built instance visible to other threads once the double-checked
     * getInstance assigns it.
     */
    public static volatile PictureSelectionUtils mInstance;

    /**
     * Lazy double-checked creation. The first check skips the lock once an instance exists, and
     * the second check inside the lock stops two threads from each creating one.
     */
    public static PictureSelectionUtils getInstance() {
        if (mInstance == null) {
            // The lock object is the PictureSelectionUtils class, not this class, so only
            // getInstance callers contend on it.
            synchronized (PictureSelectionUtils.class) {
                if (mInstance == null) {
                    mInstance = new PictureSelectionUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 图片引擎
     */
    public static ImageEngine imageEngine = GlideEngine.createGlideEngine();
    /**
     * 视频播放引擎
     */
    public static VideoPlayerEngine videoPlayerEngine = new MediaPlayerEngine();
    /**
     * Default mode for the adapter getIntoAlbum and for AlonePhotograph. Every gallery builder
     * also compares it with ofAudio() to choose between the audio and camera output path helpers.
     */
    public static int chooseMode = SelectMimeType.ofAll();
    /**
     * Passed unchanged to setRecyclerAnimationMode by every gallery builder.
     */
    public static int animationMode = -1;
    /**
     * 语言国际化
     */
    public static int language = -1;
    /**
     * 主题
     */
    public static PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
    /**
     * Both axes start at -1 and are passed to options.withAspectRatio unchanged by anything shown here.
     */
    private static int aspect_ratio_x = -1, aspect_ratio_y = -1;
    /**
     * Tag placed on the permission explanation view so removePermissionDescription can find it
     * again in the same parent.
     */
    private static final String TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW";

    /**
     * This uses the static chooseMode and passes the adapter's current data to setSelectedData, so adapter must
     * be non-null. Unlike the other variants, it passes true to isWithSelectVideoImage, isPreviewImage and isPreviewAudio.
     */
    public static PictureSelectionModel getIntoAlbum(Context context, GridImageAdapter adapter, int maxSelectNum, int minSelectNum) {

        // Each setter returns the same model, so the whole configuration is one chain. Building
        // the edit listener inside the chain calls getSandboxPath and buildOptions, so the static
        // Context must already be set.
        return PictureSelector.create(context)
                .openGallery(chooseMode)
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setVideoPlayerEngine(videoPlayerEngine)
                .setRecordVideoMaxSecond(15)
                .setFilterVideoMaxSecond(15)
                .setCropEngine(getCropFileEngine())
                .setCompressEngine(getCompressFileEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setCameraInterceptListener(getCustomCameraEvent())
                .setRecordAudioInterceptListener(new MeOnRecordAudioInterceptListener())
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())
                .setEditMediaInterceptListener(getCustomEditMediaEvent())
                .setPermissionDescriptionListener(getPermissionDescriptionListener())
                .setPermissionDeniedListener(getPermissionDeniedListener())
                .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                .setVideoThumbnailListener(getVideoThumbnailEventListener())
                .isAutoVideoPlay(true)
                .isLoopAutoVideoPlay(false)
                .isPageSyncAlbumCount(true)
                .setQueryFilterListener(new OnQueryFilterListener() {
                    // The filter returns false for every file, so its result never depends on the
                    // file being checked.
                    @Override
                    public boolean onFilter(LocalMedia file) {
                        return false;
                    }
                })
                .setSelectionMode(2)
                .setLanguage(language)
                .setQuerySortOrder("")
                .setOutputCameraDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .setOutputAudioDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .setQuerySandboxDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .isDisplayTimeAxis(true)
                .isOnlyObtainSandboxDir(false)
                .isPageStrategy(true)
                .isOriginalControl(false)
                .isDisplayCamera(true)
                .isOpenClickSound(false)
                .setSkipCropMimeType(getNotSupportCrop())
                .isFastSlidingSelect(true)
                .isWithSelectVideoImage(true)
                .isPreviewFullScreenMode(false)
                .isVideoPauseResumePlay(false)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isPreviewAudio(true)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(maxSelectNum)
                .setMinSelectNum(minSelectNum)
                .setRecyclerAnimationMode(animationMode)
                .isGif(true)
                .setSelectedData(adapter.getData());
    }

    /**
     * This variant always uses the ofImage() mode, sets no minimum and passes no existing data. It
     * ends with isGif(false) where the adapter variants end with isGif(true).
     */
    public static PictureSelectionModel getIntoAlbum(Context context, int maxSelectNum) {

        // Opens an image-only gallery with a maximum count. It leaves out the adapter, the
        // preselection and the minimum count, so the library's own minimum applies.
        return PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setVideoPlayerEngine(videoPlayerEngine)
                .setRecordVideoMaxSecond(15)
                .setFilterVideoMaxSecond(15)
                .setCropEngine(getCropFileEngine())
                .setCompressEngine(getCompressFileEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setCameraInterceptListener(getCustomCameraEvent())
                .setRecordAudioInterceptListener(new MeOnRecordAudioInterceptListener())
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())
                .setEditMediaInterceptListener(getCustomEditMediaEvent())
                .setPermissionDescriptionListener(getPermissionDescriptionListener())
                .setPermissionDeniedListener(getPermissionDeniedListener())
                .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                .setVideoThumbnailListener(getVideoThumbnailEventListener())
                .isAutoVideoPlay(true)
                .isLoopAutoVideoPlay(false)
                .isPageSyncAlbumCount(true)
                .setQueryFilterListener(new OnQueryFilterListener() {
                    @Override
                    public boolean onFilter(LocalMedia file) {
                        return false;
                    }
                })
                .setSelectionMode(2)
                .setLanguage(language)
                .setQuerySortOrder("")
                .setOutputCameraDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .setOutputAudioDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .setQuerySandboxDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .isDisplayTimeAxis(true)
                .isOnlyObtainSandboxDir(false)
                .isPageStrategy(true)
                .isOriginalControl(false)
                .isDisplayCamera(true)
                .isOpenClickSound(false)
                .setSkipCropMimeType(getNotSupportCrop())
                .isFastSlidingSelect(true)
                .isWithSelectVideoImage(false)
                .isPreviewFullScreenMode(false)
                .isVideoPauseResumePlay(false)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isPreviewAudio(false)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(maxSelectNum)
                .setRecyclerAnimationMode(animationMode)
                .isGif(false);
    }

    /**
     * This is the same as the adapter variant of getIntoAlbum, but with the ofVideo() mode and false
     * passed to isWithSelectVideoImage, isPreviewImage and isPreviewAudio.
     */
    public static PictureSelectionModel getIntoAlbumWithoutPic(Context context, GridImageAdapter adapter, int maxSelectNum, int minSelectNum) {

        // Video-only gallery that keeps the min and max counts and the adapter preselection, and
        // enables only video preview.
        return PictureSelector.create(context)
                .openGallery(SelectMimeType.ofVideo())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setVideoPlayerEngine(videoPlayerEngine)
                .setRecordVideoMaxSecond(15)
                .setFilterVideoMaxSecond(15)
                .setCropEngine(getCropFileEngine())
                .setCompressEngine(getCompressFileEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setCameraInterceptListener(getCustomCameraEvent())
                .setRecordAudioInterceptListener(new MeOnRecordAudioInterceptListener())
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())
                .setEditMediaInterceptListener(getCustomEditMediaEvent())
                .setPermissionDescriptionListener(getPermissionDescriptionListener())
                .setPermissionDeniedListener(getPermissionDeniedListener())
                .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                .setVideoThumbnailListener(getVideoThumbnailEventListener())
                .isAutoVideoPlay(true)
                .isLoopAutoVideoPlay(false)
                .isPageSyncAlbumCount(true)
                .setQueryFilterListener(new OnQueryFilterListener() {
                    @Override
                    public boolean onFilter(LocalMedia file) {
                        return false;
                    }
                })
                .setSelectionMode(2)
                .setLanguage(language)
                .setQuerySortOrder("")
                .setOutputCameraDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .setOutputAudioDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .setQuerySandboxDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .isDisplayTimeAxis(true)
                .isOnlyObtainSandboxDir(false)
                .isPageStrategy(true)
                .isOriginalControl(false)
                .isDisplayCamera(true)
                .isOpenClickSound(false)
                .setSkipCropMimeType(getNotSupportCrop())
                .isFastSlidingSelect(true)
                .isWithSelectVideoImage(false)
                .isPreviewFullScreenMode(false)
                .isVideoPauseResumePlay(false)
                .isPreviewZoomEffect(true)
                .isPreviewImage(false)
                .isPreviewVideo(true)
                .isPreviewAudio(false)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(maxSelectNum)
                .setMinSelectNum(minSelectNum)
                .setRecyclerAnimationMode(animationMode)
                .isGif(true)
                .setSelectedData(adapter.getData());
    }

    /**
     * This is the same as the adapter variant of getIntoAlbum, but with the ofImage() mode and false
     * passed to isWithSelectVideoImage and isPreviewAudio.
     */
    public static PictureSelectionModel getIntoAlbumOnlyPic(Context context, GridImageAdapter adapter, int maxSelectNum, int minSelectNum) {

        // Image-only gallery that keeps the min and max counts and the adapter preselection, and
        // enables image preview but not video or audio preview.
        return PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setVideoPlayerEngine(videoPlayerEngine)
                .setRecordVideoMaxSecond(15)
                .setFilterVideoMaxSecond(15)
                .setCropEngine(getCropFileEngine())
                .setCompressEngine(getCompressFileEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setCameraInterceptListener(getCustomCameraEvent())
                .setRecordAudioInterceptListener(new MeOnRecordAudioInterceptListener())
                .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())
                .setEditMediaInterceptListener(getCustomEditMediaEvent())
                .setPermissionDescriptionListener(getPermissionDescriptionListener())
                .setPermissionDeniedListener(getPermissionDeniedListener())
                .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                .setVideoThumbnailListener(getVideoThumbnailEventListener())
                .isAutoVideoPlay(true)
                .isLoopAutoVideoPlay(false)
                .isPageSyncAlbumCount(true)
                .setQueryFilterListener(new OnQueryFilterListener() {
                    @Override
                    public boolean onFilter(LocalMedia file) {
                        return false;
                    }
                })
                .setSelectionMode(2)
                .setLanguage(language)
                .setQuerySortOrder("")
                .setOutputCameraDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .setOutputAudioDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .setQuerySandboxDir(chooseMode == SelectMimeType.ofAudio() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .isDisplayTimeAxis(true)
                .isOnlyObtainSandboxDir(false)
                .isPageStrategy(true)
                .isOriginalControl(false)
                .isDisplayCamera(true)
                .isOpenClickSound(false)
                .setSkipCropMimeType(getNotSupportCrop())
                .isFastSlidingSelect(true)
                .isWithSelectVideoImage(false)
                .isPreviewFullScreenMode(false)
                .isVideoPauseResumePlay(false)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isPreviewAudio(false)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(maxSelectNum)
                .setMinSelectNum(minSelectNum)
                .setRecyclerAnimationMode(animationMode)
                .isGif(true)
                .setSelectedData(adapter.getData());
    }

    /**
     * The adapter must be non-null, since its data is passed to setSelectedData. The output path comes from
     * getSandboxAudioOutputPath, which returns "".
     */
    public static PictureSelectionCameraModel AlonePhotograph(Context context, GridImageAdapter adapter) {

        // Camera-only model that uses the static chooseMode. Unlike the gallery builders, it sets
        // no style, image engine, edit listener or denied listener, and only the audio output dir,
        // not the camera dir.
        return PictureSelector.create(context)
                .openCamera(chooseMode)
                .setCameraInterceptListener(getCustomCameraEvent())
                .setRecordAudioInterceptListener(new MeOnRecordAudioInterceptListener())
                .setCropEngine(getCropFileEngine())
                .setCompressEngine(getCompressFileEngine())
                .setAddBitmapWatermarkListener(getAddBitmapWatermarkListener())
                .setVideoThumbnailListener(getVideoThumbnailEventListener())
                .setLanguage(language)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .isOriginalControl(false)
                .setPermissionDescriptionListener(getPermissionDescriptionListener())
                .setOutputAudioDir(getSandboxAudioOutputPath())
                .setSelectedData(adapter.getData());
    }

    /**
     * Puts the dark picker theme into the shared selectorStyle. Title bar, bottom bar, main style
     * and window animation are each replaced, so every builder that runs afterwards passes this
     * theme to setSelectorUIStyle.
     */
    public static void showfengge(Context context) {
        // The main style drives numbered selection badges, the send button text and colors, the
        // preview gallery strip and the black list background.
        SelectMainStyle mSelectMainStyle = new SelectMainStyle();
        mSelectMainStyle.setSelectNumberStyle(true);
        mSelectMainStyle.setPreviewSelectNumberStyle(false);
        mSelectMainStyle.setPreviewDisplaySelectGallery(true);
        mSelectMainStyle.setSelectBackground(com.pelvivel.common.R.drawable.ps_default_num_selector);
        mSelectMainStyle.setPreviewSelectBackground(com.pelvivel.common.R.drawable.ps_preview_checkbox_selector);
        mSelectMainStyle.setSelectNormalBackgroundResources(com.pelvivel.common.R.drawable.ps_select_complete_normal_bg);
        mSelectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_53575e));
        mSelectMainStyle.setSelectNormalText(context.getString(com.pelvivel.common.R.string.ps_send));
        mSelectMainStyle.setAdapterPreviewGalleryBackgroundResource(com.pelvivel.common.R.drawable.ps_preview_gallery_bg);
        // The preview gallery item size is given in pixels, so 52 dp is converted with the device
        // density first.
        mSelectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52f));
        mSelectMainStyle.setPreviewSelectText(context.getString(com.pelvivel.common.R.string.ps_select));
        mSelectMainStyle.setPreviewSelectTextSize(14);
        mSelectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_white));
        mSelectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6f));
        mSelectMainStyle.setSelectBackgroundResources(com.pelvivel.common.R.drawable.ps_select_complete_bg);
        mSelectMainStyle.setSelectText(context.getString(com.pelvivel.common.R.string.ps_send_num));
        mSelectMainStyle.setSelectTextColor(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_white));
        mSelectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_black));
        // Places the complete button relative to the top, the preview select control relative to
        // the bottom, and leaves out edge spacing around adapter items.
        mSelectMainStyle.setCompleteSelectRelativeTop(true);
        mSelectMainStyle.setPreviewSelectRelativeBottom(true);
        mSelectMainStyle.setAdapterItemIncludeEdge(false);

        // Title bar without a cancel button, with the album title on the left and a grey arrow
        // drawable beside it.
        TitleBarStyle mAlbumWindowStyle = new TitleBarStyle();
        mAlbumWindowStyle.setHideCancelButton(true);
        mAlbumWindowStyle.setAlbumTitleRelativeLeft(true);
        mAlbumWindowStyle.setTitleAlbumBackgroundResource(com.pelvivel.common.R.drawable.ps_album_bg);
        mAlbumWindowStyle.setTitleDrawableRightResource(com.pelvivel.common.R.drawable.ps_ic_grey_arrow);
        mAlbumWindowStyle.setPreviewTitleLeftBackResource(com.pelvivel.common.R.drawable.ps_ic_normal_back);

        // Bottom bar used by the preview screen, with separate texts and colors for the normal and
        // the selected state.
        BottomNavBarStyle mPreviewWindowStyle = new BottomNavBarStyle();
        mPreviewWindowStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_half_grey));
        mPreviewWindowStyle.setBottomPreviewNormalText(context.getString(com.pelvivel.common.R.string.ps_preview));
        mPreviewWindowStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_9b));
        mPreviewWindowStyle.setBottomPreviewNormalTextSize(16);
        mPreviewWindowStyle.setCompleteCountTips(false);
        mPreviewWindowStyle.setBottomPreviewSelectText(context.getString(com.pelvivel.common.R.string.ps_preview_num));
        mPreviewWindowStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_white));

        // Replacing all three sub-styles here means any earlier showfengge2 settings are fully
        // overwritten, not merged.
        selectorStyle.setTitleBarStyle(mAlbumWindowStyle);
        selectorStyle.setBottomBarStyle(mPreviewWindowStyle);
        selectorStyle.setSelectMainStyle(mSelectMainStyle);

        // 页面进出动画
        PictureWindowAnimationStyle mAnimationStyle = new PictureWindowAnimationStyle();
        mAnimationStyle.setActivityEnterAnimation(com.pelvivel.common.R.anim.ps_anim_enter);
        mAnimationStyle.setActivityExitAnimation(com.pelvivel.common.R.anim.ps_anim_exit);
        // The window animation style is set only here. showfengge2 does not touch it, so after
        // calling both the animations from this method remain.
        selectorStyle.setWindowAnimationStyle(mAnimationStyle);
    }

    /**
     * Light theme with the colorE31320 accent. Every color lookup uses getContext(), not the
     * context argument, so setContext must come first. The title, bottom and main styles are
     * replaced and the window animation is left as it was.
     */
    public static void showfengge2(Context context) {
        TitleBarStyle mAlbumWindowStyle = new TitleBarStyle();
        mAlbumWindowStyle.setTitleBackgroundColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.colorE31320));

        BottomNavBarStyle mPreviewWindowStyle = new BottomNavBarStyle();
        mPreviewWindowStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_9b));
        mPreviewWindowStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.colorE31320));
        mPreviewWindowStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_white));
        mPreviewWindowStyle.setBottomSelectNumResources(com.pelvivel.common.R.drawable.ps_demo_blue_num_selected);
        mPreviewWindowStyle.setBottomEditorTextColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_53575e));
        mPreviewWindowStyle.setBottomOriginalTextColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_53575e));

        SelectMainStyle mSelectMainStyle = new SelectMainStyle();
        mSelectMainStyle.setStatusBarColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.colorE31320));
        mSelectMainStyle.setSelectNumberStyle(true);
        mSelectMainStyle.setPreviewSelectNumberStyle(true);
        mSelectMainStyle.setSelectBackground(com.pelvivel.common.R.drawable.ps_demo_blue_num_selector);
        mSelectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_white));
        mSelectMainStyle.setPreviewSelectBackground(com.pelvivel.common.R.drawable.ps_demo_preview_blue_num_selector);
        mSelectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_9b));
        mSelectMainStyle.setSelectTextColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.colorE31320));
        mSelectMainStyle.setSelectText("已完成");
        // These three setters overwrite whatever showfengge stored, so the method called last
        // decides the theme.
        selectorStyle.setTitleBarStyle(mAlbumWindowStyle);
        selectorStyle.setBottomBarStyle(mPreviewWindowStyle);
        selectorStyle.setSelectMainStyle(mSelectMainStyle);
    }

    /**
     * Returns the static field, which is null until setContext runs.
     */
    public static Context getContext() {
        return Context;
    }

    /**
     * Stores the given context for the whole process, and every later getContext call returns it.
     * It is read later by sandbox path lookups, crop option colors and showfengge2.
     */
    public static void setContext(Context context) {
        Context = context;
    }

    /**
     * 应用外部文件目录下的 Sandbox 目录
     */
    private static String getSandboxPath() {
        // Builds the Sandbox folder under the app's external files directory. It is used as the
        // crop output directory, the crop destination for ImageCropEngine and the edit output
        // directory.
        File externalFilesDir = getContext().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        // The folder is created on first use. The mkdirs result is not checked, so the method
        // returns the path even if creation did not happen.
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        // A trailing separator is appended, so the returned string names a directory, e.g.
        // "<external files>/Sandbox/".
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 应用外部文件目录下的 Mark 目录
     */
    private static String getSandboxMarkDir() {
        // Same pattern as getSandboxPath, but for a folder named Mark under the external files
        // directory.
        File externalFilesDir = getContext().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Mark");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 应用外部文件目录下的 Thumbnail 目录
     */
    private static String getVideoThumbnailDir() {
        // Same pattern as getSandboxPath, but for a folder named Thumbnail under the external
        // files directory.
        File externalFilesDir = getContext().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Thumbnail");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * Returns an empty string. It is used for the audio output dir in every builder and in the
     * gallery directory choice.
     */
    private static String getSandboxAudioOutputPath() {
        return "";
    }

    /**
     * Returns the same empty string. It is used for the camera output dir, the query sandbox dir
     * and the CameraX output directory.
     */
    private static String getSandboxCameraOutputPath() {
        return "";
    }

    /**
     * Returns null. Every gallery builder and buildOptions pass it to setSkipCropMimeType.
     */
    private static String[] getNotSupportCrop() {
        return null;
    }

    /**
     * A new listener object is made on each call, so each built model gets its own instance.
     */
    private static OnPermissionDescriptionListener getPermissionDescriptionListener() {
        return new MeOnPermissionDescriptionListener();
    }

    private static OnPermissionDeniedListener getPermissionDeniedListener() {
        return new MeOnPermissionDeniedListener();
    }

    /**
     * Shows an explanation banner in the picker fragment while a permission request is pending and
     * removes it on dismiss. It passes false, so the banner is laid out under the title bar.
     */
    private static class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {

        @Override
        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
            // requireView throws if the fragment has no view yet. The instanceof check only guards
            // the cast, not the lookup.
            View view = fragment.requireView();
            if (view instanceof ViewGroup) {
                addPermissionDescription(false, (ViewGroup) view, permissionArray);
            }
        }

        @Override
        public void onDismiss(Fragment fragment) {
            // Here the root view is cast to ViewGroup without the instanceof check used in
            // onPermissionDescription.
            View view = fragment.requireView();
            removePermissionDescription((ViewGroup) view);
        }
    }

    /**
     * On denial, shows a reminder dialog whose single button opens the app's system settings page.
     * It passes the original requestCode, so the picker can react when the user comes back.
     */
    private static class MeOnPermissionDeniedListener implements OnPermissionDeniedListener {

        @Override
        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
            String tip;
            // Only permissionArray[0] picks the tip, and any permission other than the PermissionConfig.CAMERA[0]
            // entry or RECORD_AUDIO falls through to the storage wording. An empty array throws.
            if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                tip = "缺少相机权限\n可能会导致不能使用摄像头功能";
            } else {
                if (TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")) {
                    tip = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
                } else {
                    tip = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
                }
            }
            // The dialog is built from the fragment's context, which is null once the fragment is
            // detached from its host.
            RemindDialog dialog = RemindDialog.buildDialog(fragment.getContext(), tip);
            dialog.setButtonText("去设置");
            dialog.setButtonTextColor(0xff7d7dff);
            dialog.setContentTextColor(0xff333333);
            dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    // The settings screen is opened before dismiss, so the dialog closes only
                    // after the intent has been fired.
                    PermissionUtil.goIntentSetting(fragment, requestCode);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Factories for the CameraX permission listeners. They are used only inside
     * MeOnCameraInterceptListener.
     */
    private static OnSimpleXPermissionDescriptionListener getSimpleXPermissionDescriptionListener() {
        return new MeOnSimpleXPermissionDescriptionListener();
    }

    private static OnSimpleXPermissionDeniedListener getSimpleXPermissionDeniedListener() {
        return new MeOnSimpleXPermissionDeniedListener();
    }

    /**
     * Camera-screen version of the banner. It wraps the single permission name in an array and
     * passes true, so the banner is placed below the status bar with RelativeLayout params.
     */
    private static class MeOnSimpleXPermissionDescriptionListener implements OnSimpleXPermissionDescriptionListener {

        @Override
        public void onPermissionDescription(Context context, ViewGroup viewGroup, String permissionName) {
            addPermissionDescription(true, viewGroup, new String[]{permissionName});
        }

        @Override
        public void onDismiss(ViewGroup viewGroup) {
            removePermissionDescription(viewGroup);
        }
    }

    /**
     * Camera-screen denial dialog. Any permission other than RECORD_AUDIO, including storage, gets
     * the camera wording.
     */
    private static class MeOnSimpleXPermissionDeniedListener implements OnSimpleXPermissionDeniedListener {

        @Override
        public void onDenied(Context context, String permissionName, int requestCode) {
            String tip;
            if (TextUtils.equals(permissionName, "android.permission.RECORD_AUDIO")) {
                tip = "缺少麦克风权限\n可能会导致录视频无法采集声音";
            } else {
                tip = "缺少相机权限\n可能会导致不能使用摄像头功能";
            }
            RemindDialog dialog = RemindDialog.buildDialog(context, tip);
            dialog.setButtonText("去设置");
            dialog.setButtonTextColor(0xff7d7dff);
            dialog.setContentTextColor(0xff333333);
            dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to Activity, so this listener must be given an Activity
                    // context or the button click throws ClassCastException.
                    SimpleXPermissionUtil.goIntentSetting((Activity) context, requestCode);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Builds the banner text view, tags it, and adds it to the given parent. Its heading line is
     * styled larger and colored, and its layout params depend on whether it is shown on the camera
     * screen or the picker screen.
     */
    private static void addPermissionDescription(boolean isToSettingsPage, ViewGroup viewGroup, String[] permissionArray) {
        int size10 = DensityUtil.dip2px(viewGroup.getContext(), 10f);
        int size15 = DensityUtil.dip2px(viewGroup.getContext(), 15f);

        TextView textView = new MediumBoldTextView(viewGroup.getContext());
        // The tag is what removePermissionDescription searches for. Without it the banner could
        // not be removed later.
        textView.setTag(TAG_EXPLAIN_VIEW);
        textView.setTextSize(14f);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setPadding(size10, size15, size10, size15);
        String explain;
        int subStringLength;
        // Only the first permission in the array picks the text. The array must not be empty.
        // Anything that is neither the PermissionConfig.CAMERA[0] entry nor RECORD_AUDIO gets the storage text.
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            // subStringLength is the heading's character count, e.g. 8 for this camera heading, so
            // the spans cover characters 0 to 7 and stop before the "\n".
            subStringLength = "相机权限使用说明".length();
            explain = "相机权限使用说明\n" +
                    "用户app用于拍照/录视频";
        } else if (TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")) {
            if (isToSettingsPage) {
                // The camera screen (isToSettingsPage true) uses the microphone wording, which has
                // a 9-character heading. The picker uses the recording wording, whose heading has
                // 8 characters.
                subStringLength = "麦克风权限使用说明".length();
                explain = "麦克风权限使用说明\n" +
                        "用户app用于录视频时采集声音";
            } else {
                subStringLength = "录音权限使用说明".length();
                explain = "录音权限使用说明\n" +
                        "用户app用于采集声音";
            }
        } else {
            subStringLength = "存储权限使用说明".length();
            explain = "存储权限使用说明\n" +
                    "用户app写入/下载/保存/读取/修改/删除图片、视频、文件等信息";
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(explain);
        // AbsoluteSizeSpan takes pixels when built with one argument, so 16 dp is converted first.
        // INCLUSIVE_EXCLUSIVE makes the span stop at subStringLength.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(viewGroup.getContext(), 16f)), 0, subStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xff333333), 0, subStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setBackground(ContextCompat.getDrawable(viewGroup.getContext(), com.pelvivel.common.R.drawable.ps_demo_permission_desc_bg));
        if (isToSettingsPage) {
            // The camera screen banner uses RelativeLayout params with a top margin equal to the
            // status bar height, so it sits just below the status bar.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.getStatusBarHeight(viewGroup.getContext());
            params.leftMargin = size10;
            params.rightMargin = size10;
            viewGroup.addView(textView, params);
        } else {
            // The picker banner is constrained below the view with id title_bar, and leftToLeft 0
            // is the parent id. These params are ConstraintLayout params, so the fragment root is
            // expected to be a ConstraintLayout.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topToBottom = com.pelvivel.common.R.id.title_bar;
            params.leftToLeft = 0;
            params.leftMargin = size10;
            params.rightMargin = size10;
            viewGroup.addView(textView, params);
        }
    }

    /**
     * findViewWithTag returns the first match, so each call removes one banner. Each add needs its
     * own remove.
     */
    private static void removePermissionDescription(ViewGroup viewGroup) {
        viewGroup.removeView(viewGroup.findViewWithTag(TAG_EXPLAIN_VIEW));
    }

    /**
     * Handles the picker's record-audio button. If RECORD_AUDIO is already granted it launches the
     * recorder at once. Otherwise it shows the banner, requests the permission, and removes the
     * banner whichever way the request ends.
     */
    private static class MeOnRecordAudioInterceptListener implements OnRecordAudioInterceptListener {

        @Override
        public void onRecordAudio(Fragment fragment, int requestCode) {
            String[] recordAudio = new String[]{"android.permission.RECORD_AUDIO"};
            if (PermissionChecker.isCheckSelfPermission(fragment.getContext(), recordAudio)) {
                startRecordSoundAction(fragment, requestCode);
            } else {
                addPermissionDescription(false, (ViewGroup) fragment.requireView(), recordAudio);
                PermissionChecker.getInstance().requestPermissions(fragment, new String[]{"android.permission.RECORD_AUDIO"}, new PermissionResultCallback() {
                    @Override
                    public void onGranted() {
                        // The banner is removed before launching the recorder, so it is not left
                        // on the fragment when the user returns.
                        removePermissionDescription((ViewGroup) fragment.requireView());
                        startRecordSoundAction(fragment, requestCode);
                    }

                    @Override
                    public void onDenied() {
                        removePermissionDescription((ViewGroup) fragment.requireView());
                    }
                });
            }
        }
    }

    /**
     * Starts the system sound recorder for a result delivered to this fragment with the given
     * requestCode.
     */
    private static void startRecordSoundAction(Fragment fragment, int requestCode) {
        Intent recordAudioIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        // resolveActivity checks that some installed app handles RECORD_SOUND_ACTION. Without this
        // check, starting the intent on a device with no recorder would throw
        // ActivityNotFoundException.
        if (recordAudioIntent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
            fragment.startActivityForResult(recordAudioIntent, requestCode);
        } else {
            ToastUtils.showToast(fragment.getContext(), "The system is missing a recording component");
        }
    }

    /**
     * Returns null, so every builder passes no camera interceptor.
     */
    private static OnCameraInterceptListener getCustomCameraEvent() {
        return null;
    }

    /**
     * Opens the SimpleCameraX screen instead of the system camera. It records at 25 fps and 3 *
     * 1024 * 1024 = 3,145,728 bits per second, with auto rotation, pinch zoom, no manual focus,
     * and its own permission banner and denial listeners.
     */
    private static class MeOnCameraInterceptListener implements OnCameraInterceptListener {

        @Override
        public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
            SimpleCameraX cameraFragmentHelper = SimpleCameraX.of();
            cameraFragmentHelper.isAutoRotation(true);
            cameraFragmentHelper.setCameraMode(cameraMode);
            cameraFragmentHelper.setVideoFrameRate(25);
            cameraFragmentHelper.setVideoBitRate(3 * 1024 * 1024);
            cameraFragmentHelper.isDisplayRecordChangeTime(true);
            cameraFragmentHelper.isManualFocusCameraPreview(false);
            cameraFragmentHelper.isZoomCameraPreview(true);
            cameraFragmentHelper.setOutputPathDir(getSandboxCameraOutputPath());
            cameraFragmentHelper.setPermissionDeniedListener(getSimpleXPermissionDeniedListener());
            cameraFragmentHelper.setPermissionDescriptionListener(getSimpleXPermissionDescriptionListener());
            // CameraX needs its own image loader for previews. It loads the path with Glide at the
            // view's size.
            cameraFragmentHelper.setImageEngine(new CameraImageEngine() {
                @Override
                public void loadImage(Context context, String imagePath, ImageView imageView) {
                    com.bumptech.glide.Glide.with(context)
                            .load(imagePath)
                            .into(imageView);
                }
            });
            // Passing both activity and fragment lets the camera result come back to this fragment
            // with requestCode.
            cameraFragmentHelper.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * Serves album data only from the app's Sandbox folder. Every query reloads that one folder
     * through SandboxFileLoader.
     */
    private static class MeExtendLoaderEngine implements ExtendLoaderEngine {
        @Override
        public void loadAllAlbumData(Context context, OnQueryAllAlbumListener<LocalMediaFolder> call) {
            // 获取应用私有目录的专辑数据
            LocalMediaFolder allInAppDirAlbum = SandboxFileLoader.loadInAppSandboxFolderFile(context, PictureSelectionUtils1.getSandboxPath());
            // The album list always holds exactly one folder, the sandbox folder.
            List<LocalMediaFolder> albumData = new ArrayList<>();
            albumData.add(allInAppDirAlbum);
            call.onComplete(albumData);
        }

        @Override
        public void loadFirstPageMediaData(Context context, long bucketId, int page, int pageSize, OnQueryDataResultListener<LocalMedia> call) {
            // 从应用私有目录检索数据
            LocalMediaFolder allInAppDirAlbum = SandboxFileLoader.loadInAppSandboxFolderFile(context, PictureSelectionUtils1.getSandboxPath());
            // bucketId, page and pageSize are ignored. The whole sandbox folder's media comes back
            // in one call, with false passed as the second argument.
            ArrayList<LocalMedia> data = allInAppDirAlbum.getData();
            call.onComplete(data, false);
        }

        @Override
        public void loadMoreMediaData(Context context, long bucketId, int page, int pageSize, int limit, OnQueryDataResultListener<LocalMedia> call) {
        }

        @Override
        public void loadOnlyInAppDirAllMediaData(Context context, OnQueryAlbumListener<LocalMediaFolder> call) {
            // Reloads the sandbox folder on each call. Nothing is cached between queries.
            LocalMediaFolder allInAppDirAlbum = SandboxFileLoader.loadInAppSandboxFolderFile(context, PictureSelectionUtils1.getSandboxPath());
            call.onComplete(allInAppDirAlbum);
        }

    }

    /**
     * Copies a picked file into the app sandbox and reports the pair source path and sandbox path
     * through the callback. When call is null, no copy is made.
     */
    private static class MeSandboxFileEngine implements UriToFileTransformEngine {
        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
                String sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType);
                call.onCallback(srcPath, sandboxPath);
            }
        }
    }

    /**
     * Stamps the ic_mark_win drawable onto an image and saves it as a JPEG in targetPath. The
     * callback gets the source path and the new file path.
     */
    private static class MeBitmapWatermarkEventListener implements OnBitmapWatermarkEventListener {

        private final String targetPath;

        public MeBitmapWatermarkEventListener(String targetPath) {
            this.targetPath = targetPath;
        }

        @Override
        public void onAddBitmapWatermark(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener call) {
            // Sources matching isHasHttp or isHasVideo skip the watermark. They are reported back
            // with an empty target path. Here call is used without a null check, so it must be
            // non-null on this path.
            if (PictureMimeType.isHasHttp(srcPath) || PictureMimeType.isHasVideo(mimeType)) {
                call.onCallback(srcPath, "");
            } else {
                com.bumptech.glide.Glide.with(context)
                        .asBitmap()
                        .sizeMultiplier(0.6f)
                        .load(srcPath)
                        .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                Bitmap wmBitmap = BitmapFactory.decodeResource(context.getResources(), com.pelvivel.common.R.drawable.ic_mark_win);
                                // ImageUtil places wmBitmap over the loaded bitmap. The two 15
                                // values are passed through to it as given.
                                Bitmap newBitmap = ImageUtil.createWaterMaskRightTop(context, bitmap, wmBitmap, 15, 15);
                                // The watermarked bitmap is encoded as JPEG at quality 60 into
                                // memory. It is recycled right after, since only the encoded bytes
                                // are written to disk.
                                newBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                                newBitmap.recycle();

                                String targetOutputPath = null;
                                FileOutputStream outputStreamOutputFile = null;
                                try {
                                    // The file name is DateUtils.getCreateFileName("Mark_") plus
                                    // ".jpg" under targetPath. If the write throws,
                                    // targetOutputPath stays null, so the callback then reports
                                    // null instead of a path.
                                    File targetOutputFile = new File(targetPath, DateUtils.getCreateFileName("Mark_") + ".jpg");
                                    outputStreamOutputFile = new FileOutputStream(targetOutputFile);
                                    outputStreamOutputFile.write(outputStream.toByteArray());
                                    outputStreamOutputFile.flush();
                                    targetOutputPath = targetOutputFile.getAbsolutePath();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // The finally block closes both streams whether or not the
                                    // write succeeded.
                                    PictureFileUtils.close(outputStreamOutputFile);
                                    PictureFileUtils.close(outputStream);
                                }
                                if (call != null) {
                                    call.onCallback(srcPath, targetOutputPath);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                if (call != null) {
                                    call.onCallback(srcPath, "");
                                }
                            }
                        });

            }
        }
    }

    /**
     * Returns null, so no builder installs a video thumbnail listener.
     */
    private static OnVideoThumbnailEventListener getVideoThumbnailEventListener() {
        return null;
    }

    /**
     * Saves one frame of a video as a JPEG thumbnail in targetPath. It uses the same load, encode
     * and write flow as the watermark listener, but adds no watermark.
     */
    private static class MeOnVideoThumbnailEventListener implements OnVideoThumbnailEventListener {

        private final String targetPath;

        public MeOnVideoThumbnailEventListener(String targetPath) {
            this.targetPath = targetPath;
        }

        @Override
        public void onVideoThumbnail(Context context, String videoPath, OnKeyValueResultCallbackListener call) {
            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .sizeMultiplier(0.6f)
                    .load(videoPath)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            // The frame is encoded at JPEG quality 60 before any file is opened. A
                            // failed write therefore leaves targetOutputPath null, and that null
                            // is reported.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                            String targetOutputPath = null;
                            FileOutputStream outputStreamOutputFile = null;
                            try {
                                // The name uses the current time in milliseconds, e.g.
                                // thumbnails_123.jpg for time 123.
                                File targetOutputFile = new File(targetPath, "thumbnails_" + System.currentTimeMillis() + ".jpg");
                                outputStreamOutputFile = new FileOutputStream(targetOutputFile);
                                outputStreamOutputFile.write(outputStream.toByteArray());
                                outputStreamOutputFile.flush();
                                targetOutputPath = targetOutputFile.getAbsolutePath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                PictureFileUtils.close(outputStreamOutputFile);
                                PictureFileUtils.close(outputStream);
                            }
                            if (call != null) {
                                call.onCallback(videoPath, targetOutputPath);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // When the load is cleared, the video path is reported with an empty
                            // result path.
                            if (call != null) {
                                call.onCallback(videoPath, "");
                            }
                        }
                    });
        }
    }

    /**
     * Builds a new set of uCrop options on each call. Crop output goes to the Sandbox folder, and
     * the status bar and toolbar colors come from the shared selectorStyle at the moment of the
     * call.
     */
    private static UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(false);
        // Whatever their names say, isHideToolBar goes to setFreeStyleCropEnabled and
        // isEnableCtrlBar goes to setShowCropFrame, so free-style crop and the crop frame are both
        // off.
        boolean isHideToolBar = false;
        boolean isEnableCtrlBar = false;
        options.setFreeStyleCropEnabled(isHideToolBar);
        options.setShowCropFrame(isEnableCtrlBar);
        options.setShowCropGrid(false);
        options.setCircleDimmedLayer(false);
        options.withAspectRatio(aspect_ratio_x, aspect_ratio_y);
        // getSandboxPath reads the static Context, so buildOptions must not run before setContext.
        options.setCropOutputPathDir(getSandboxPath());
        options.isCropDragSmoothToCenter(false);
        options.setSkipCropMimeType(getNotSupportCrop());
        options.isForbidCropGifWebp(false);
        options.isForbidSkipMultipleCrop(false);
        // Allows zooming up to 100 times the fitted scale inside the crop view.
        options.setMaxScaleMultiplier(100f);

        // A zero theme color from the main style is treated as "no theme set", so the grey and
        // white defaults apply. Otherwise each color is used only when checkStyleValidity accepts it, and grey
        // or white is the fallback.
        if (selectorStyle == null || selectorStyle.getSelectMainStyle().getStatusBarColor() == 0) {
            options.setStatusBarColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_grey));
            options.setToolbarColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_grey));
            options.setToolbarWidgetColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_white));
        } else {
            SelectMainStyle numberSelectStyle = selectorStyle.getSelectMainStyle();
            // isHideToolBar was already passed to setFreeStyleCropEnabled as false above. The value read here
            // goes only to isDarkStatusBarBlack.
            isHideToolBar = numberSelectStyle.isDarkStatusBarBlack();
            int mainStyleThemeColor = numberSelectStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isHideToolBar);
            if (StyleUtils.checkStyleValidity(mainStyleThemeColor)) {
                options.setStatusBarColor(mainStyleThemeColor);
                options.setToolbarColor(mainStyleThemeColor);
            } else {
                options.setStatusBarColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_grey));
                options.setToolbarColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_grey));
            }
            TitleBarStyle albumWindowStyle = selectorStyle.getTitleBarStyle();
            // getTitleBarStyle() is dereferenced without a null check, so the album window style
            // must be set on selectorStyle before a crop starts.
            if (StyleUtils.checkStyleValidity(albumWindowStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(albumWindowStyle.getTitleTextColor());
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_white));
            }
        }
        return options;
    }

    /**
     * Called by every gallery builder while the model is built. The edit listener therefore keeps
     * the sandbox path and the theme colors as they were at that moment, so a style changed later
     * does not reach already-built models.
     */
    private static OnMediaEditInterceptListener getCustomEditMediaEvent() {
        return new MeOnMediaEditInterceptListener(getSandboxPath(), buildOptions());
    }

    /**
     * Returns null, so every builder passes no crop engine.
     */
    private static ImageFileCropEngine getCropFileEngine() {
        return null;
    }

    /**
     * Starts a uCrop session from the source and destination URIs the library supplies, with fresh
     * options from buildOptions. The data source list lets uCrop offer the other selected images.
     */
    private static class ImageFileCropEngine implements CropFileEngine {
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
                                ArrayList<String> dataCropSource, int requestCode) {
            UCrop.Options options = buildOptions();
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataCropSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // assertValidRequest decides whether the context can still take a Glide load.
                    // If it returns false, no load is made. Thumbnails are loaded at 180x180.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    com.bumptech.glide.Glide.with(context)
                            .load(url)
                            .override(180, 180)
                            .into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    // Loads the crop source bitmap no larger than maxWidth by maxHeight. The
                    // callback receives the bitmap when ready, or null if the load is cleared.
                    com.bumptech.glide.Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .override(maxWidth, maxHeight)
                            .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (call != null) {
                                        call.onCall(null);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    if (call != null) {
                                        call.onCall(resource);
                                    }
                                }
                            });
                }
            });
            // Passing both activity and fragment lets the crop result come back to this fragment
            // with requestCode.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);

        }
    }

    /**
     * Returns a new Luban-based engine on each call. Every builder passes it to setCompressEngine.
     */
    private static ImageFileCompressEngine getCompressFileEngine() {
        return new ImageFileCompressEngine();
    }

    /**
     * LocalMedia-based crop engine. It is declared without static, so creating one needs an
     * instance of the outer class.
     */
    private class ImageCropEngine implements CropEngine {

        @Override
        public void onStartCrop(Fragment fragment, LocalMedia currentLocalFile, ArrayList<LocalMedia> dataSourceLocalFileArray, int requestCode) {
            String currentCropPath = currentLocalFile.getAvailablePath();
            // Paths accepted by isContent or isHasHttp are parsed as URI strings; any other path is
            // treated as a local file.
            Uri inputUri = (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) ?
                    Uri.parse(currentCropPath) : Uri.fromFile(new File(currentCropPath));
            // Output goes to a new "CROP_" + timestamp name with a .jpg suffix in the Sandbox
            // folder.
            String cropFileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
            Uri destinationUri = Uri.fromFile(new File(getSandboxPath(), cropFileName));
            UCrop.Options options = buildOptions();
            // Converts each selected item to its available path, keeping the selection order, so
            // uCrop gets a list of path strings.
            ArrayList<String> dataCropSource = new ArrayList<>();
            for (int i = 0; i < dataSourceLocalFileArray.size(); i++) {
                dataCropSource.add(dataSourceLocalFileArray.get(i).getAvailablePath());
            }
            UCrop uCrop = UCrop.of(inputUri, destinationUri, dataCropSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    com.bumptech.glide.Glide.with(context)
                            .load(url)
                            .override(180, 180)
                            .into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    // Not use
                }
            });
            uCrop.start(fragment.requireActivity(), fragment, requestCode);

        }
    }

    /**
     * Opens the uCrop editor for a single file and writes the result into outputCropPath. It uses
     * one options object, made when the listener was built, for every edit.
     */
    private static class MeOnMediaEditInterceptListener implements OnMediaEditInterceptListener {
        private final String outputCropPath;
        private final UCrop.Options options;

        public MeOnMediaEditInterceptListener(String outputCropPath, UCrop.Options options) {
            this.outputCropPath = outputCropPath;
            this.options = options;
        }

        @Override
        public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalFile, int requestCode) {
            String currentEditPath = currentLocalFile.getAvailablePath();
            // Only content paths are parsed as URIs here. Any other path, http ones included, is
            // wrapped with Uri.fromFile.
            Uri inputUri = PictureMimeType.isContent(currentEditPath) ?
                    Uri.parse(currentEditPath) : Uri.fromFile(new File(currentEditPath));
            // Edit output uses a .jpeg suffix, while ImageCropEngine uses .jpg.
            Uri destinationUri = Uri.fromFile(new File(outputCropPath, DateUtils.getCreateFileName("CROP_") + ".jpeg"));
            UCrop uCrop = UCrop.of(inputUri, destinationUri);
            // This changes the shared options object on every edit. Since buildOptions already set
            // false, the value stays the same.
            options.setHideBottomControls(false);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    com.bumptech.glide.Glide.with(context)
                            .load(url)
                            .override(180, 180)
                            .into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    com.bumptech.glide.Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .override(maxWidth, maxHeight)
                            .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (call != null) {
                                        call.onCall(null);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    if (call != null) {
                                        call.onCall(resource);
                                    }
                                }
                            });
                }
            });
            // startEdit, not start, opens uCrop in edit mode for the single input.
            uCrop.startEdit(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * Compresses the selected URIs with Luban and reports each result as the pair source path and
     * compressed path.
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            top.zibin.luban.Luban.with(context)
                    .load(source)
                    .ignoreBy(100)
                    .setRenameListener(new top.zibin.luban.OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // Only a dot after the last '/' counts, so only the file name is
                            // searched. "photo.png" keeps ".png", "/a.b/photo" gets ".jpg", and
                            // a path with no dot gets ".jpg".
                            int indexOf = filePath.lastIndexOf(".");
                            String postfix = indexOf > filePath.lastIndexOf("/") ? filePath.substring(indexOf) : ".jpg";
                            return DateUtils.getCreateFileName("CMP_") + postfix;
                        }
                    }).setCompressListener(new top.zibin.luban.OnNewCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            // On success, the source is mapped to the absolute path of the
                            // compressed file.
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            if (call != null) {
                                // On error, the source is mapped to null as the result path.
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
        }
    }

    /**
     * Older LocalMedia-based compressor. It writes compress results back into the same LocalMedia
     * objects and returns the same list it was given.
     */
    @Deprecated
    private static class ImageCompressEngine implements CompressEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<LocalMedia> dataSource, OnCallbackListener<ArrayList<LocalMedia>> call) {
            List<Uri> compressSelectUris = new ArrayList<>();
            for (int i = 0; i < dataSource.size(); i++) {
                String compressPath = dataSource.get(i).getAvailablePath();
                // Content and http paths are parsed as URIs and all others are wrapped as files,
                // so each item gives one URI and the list keeps the data source's order and size.
                Uri uri = (PictureMimeType.isContent(compressPath) || PictureMimeType.isHasHttp(compressPath))
                        ? Uri.parse(compressPath) : Uri.fromFile(new File(compressPath));
                compressSelectUris.add(uri);
            }
            // The URI list has one entry per data item, so it is empty only when dataSource is
            // empty. In that case the list is returned at once.
            if (compressSelectUris.size() == 0) {
                call.onCall(dataSource);
                return;
            }
            // The apply filter below limits compression to paths where isUrlHasImage holds and isHasHttp
            // does not.
            top.zibin.luban.Luban.with(context)
                    .load(compressSelectUris)
                    .ignoreBy(100)
                    .filter(new top.zibin.luban.CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path);
                        }
                    })
                    .setRenameListener(new top.zibin.luban.OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // Keeps the source extension only if the last dot comes after the last
                            // slash. Otherwise it uses ".jpg".
                            int indexOf = filePath.lastIndexOf(".");
                            String postfix = indexOf > filePath.lastIndexOf("/") ? filePath.substring(indexOf) : ".jpg";
                            return DateUtils.getCreateFileName("CMP_") + postfix;
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(int index, File compressFile) {
                            // Luban's index is used as a position in dataSource, which relies on
                            // the URIs having been loaded in the same order.
                            LocalMedia localFile = dataSource.get(index);
                            // Compress fields are only set when the output file exists. Otherwise
                            // the item stays as it was.
                            if (compressFile.exists() && !TextUtils.isEmpty(compressFile.getAbsolutePath())) {
                                localFile.setCompressed(true);
                                localFile.setCompressPath(compressFile.getAbsolutePath());
                                // The sandbox path is filled from the compress path only on Android Q and later;
                                // otherwise it is cleared to null.
                                localFile.setSandboxPath(SdkVersionUtils.isQ() ? localFile.getCompressPath() : null);
                            }
                            // call.onCall fires when the item at the last index reports, whether
                            // it succeeded or failed. With three items that happens when index 2
                            // reports.
                            if (index == dataSource.size() - 1) {
                                call.onCall(dataSource);
                            }
                        }

                        @Override
                        public void onError(int index, Throwable throwable) {
                            // An error with index -1 names no item, so no item is reset and no
                            // final callback is sent.
                            if (index != -1) {
                                LocalMedia localFile = dataSource.get(index);
                                localFile.setCompressed(false);
                                localFile.setCompressPath(null);
                                localFile.setSandboxPath(null);
                                if (index == dataSource.size() - 1) {
                                    call.onCall(dataSource);
                                }
                            }
                        }
                    }).launch();
        }
    }

    /**
     * Returns null, so every builder passes no watermark listener.
     */
    private static OnBitmapWatermarkEventListener getAddBitmapWatermarkListener() {
        return null;
    }

    // 最少选择数量的提示
    private static class MeOnSelectLimitTipsListener implements OnSelectLimitTipsListener {

        @Override
        public boolean onSelectLimitTips(Context context, @Nullable LocalMedia file, SelectorConfig config, int limitType) {
            // Type 5 uses config.minSelectNum, type 7 uses config.minVideoSelectNum and type 12
            // uses config.minAudioSelectNum.
            if (limitType == 5) {
                ToastUtils.showToast(context, "图片最少不能低于" + config.minSelectNum + "张");
                return true;
            } else if (limitType == 7) {
                ToastUtils.showToast(context, "视频最少不能低于" + config.minVideoSelectNum + "个");
                return true;
            } else if (limitType == 12) {
                ToastUtils.showToast(context, "音频最少不能低于" + config.minAudioSelectNum + "个");
                return true;
            }
            return false;
        }
    }

}
