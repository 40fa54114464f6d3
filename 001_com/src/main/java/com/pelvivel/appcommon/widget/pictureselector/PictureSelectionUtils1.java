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

import bt.c_2;
import bt.d_2;

import com.pelvivel.appcommon.util.ImageLoaderUtils;
import com.pelvivel.libshuiyin.GlideEngine;
import com.luck.picture.lib.widget.MediumBoldTextView;

import dt.s_2;
import dt.t_2;

import fs.h_2;
import fs.i_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ns.j_2;
import ns.m;

import os.e_2;

import rs.f_2;
import rs.k_2;

import top.zibin.luban.OnCompressListener;

import us.e0_2;
import us.f0_2;
import us.l_2;
import us.n_2;
import us.o_2;
import us.u_2;
import us.v_2;
import us.w_2;

import zs.b_2;

public class PictureSelectionUtils1 {
    /**
     * This is null until setContext runs. The directory helpers, showfengge2 and buildOptions
     * dereference it, so setContext must be called before any of them.
     */
    public static Context Context;

    public static PictureSelectionUtils mInstance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances. The instance type is PictureSelectionUtils, not this class.
     */
    public static PictureSelectionUtils getInstance() {
        if (mInstance == null) {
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
    public static f_2 imageEngine = GlideEngine.createGlideEngine();
    /**
     * 视频播放引擎
     */
    public static k_2 videoPlayerEngine = new ExoPlayerEngine();
    /**
     * All album builders pass selectorStyle, chooseMode, language and animationMode. These static
     * fields are shared, so a change here affects every later launch.
     */
    public static int chooseMode = e_2.a();
    public static int animationMode = -1;
    /**
     * 语言国际化
     */
    public static int language = -1;
    /**
     * 主题
     */
    public static c_2 selectorStyle = new c_2();
    /**
     * Both axes start at -1 and are passed to options.q unchanged by anything shown here.
     */
    private static int aspect_ratio_x = -1, aspect_ratio_y = -1;
    private static final String TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW";

    /**
     * This uses the static chooseMode and passes the adapter's current data to S, so adapter must
     * be non-null. Unlike the other variants, it passes true to u, q and o.
     */
    public static ns.k_2 getIntoAlbum(Context context, GridImageAdapter1 adapter, int maxSelectNum, int minSelectNum) {

        return m.a(context)
                .g(chooseMode)
                .U(selectorStyle)
                .B(imageEngine)
                .W(videoPlayerEngine)
                .N(15)
                .A(15)
                .y(getCropFileEngine())
                .x(getCompressFileEngine())
                .Q(new MeSandboxFileEngine())
                .w(getCustomCameraEvent())
                .M(new MeOnRecordAudioInterceptListener())
                .R(new MeOnSelectLimitTipsListener())
                .z(getCustomEditMediaEvent())
                .I(getPermissionDescriptionListener())
                .H(getPermissionDeniedListener())
                .v(getAddBitmapWatermarkListener())
                .X(getVideoThumbnailEventListener())
                .b(true)
                .h(false)
                .n(true)
                .J(new v_2() {
                    // Returning false for every file means this filter never excludes anything.
                    @Override
                    public boolean onFilter(ss.a_2 file) {
                        return false;
                    }
                })
                .T(2)
                .C(language)
                .L("")
                .G(chooseMode == e_2.b() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .F(chooseMode == e_2.b() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .K(chooseMode == e_2.b() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .e(true)
                .j(false)
                .m(true)
                .l(false)
                .d(true)
                .k(false)
                .V(getNotSupportCrop())
                .f(true)
                .u(true)
                .p(false)
                .t(false)
                .s(true)
                .q(true)
                .r(true)
                .o(true)
                .i(true)
                .c(true)
                .D(maxSelectNum)
                .E(minSelectNum)
                .O(animationMode)
                .g(true)
                .S(adapter.getData());
    }

    /**
     * This variant always uses the e_2.c() mode, sets no minimum and passes no existing data. It
     * ends with g(false) where the adapter variants end with g(true).
     */
    public static ns.k_2 getIntoAlbum(Context context, int maxSelectNum) {

        return m.a(context)
                .g(e_2.c())
                .U(selectorStyle)
                .B(imageEngine)
                .W(videoPlayerEngine)
                .N(15)
                .A(15)
                .y(getCropFileEngine())
                .x(getCompressFileEngine())
                .Q(new MeSandboxFileEngine())
                .w(getCustomCameraEvent())
                .M(new MeOnRecordAudioInterceptListener())
                .R(new MeOnSelectLimitTipsListener())
                .z(getCustomEditMediaEvent())
                .I(getPermissionDescriptionListener())
                .H(getPermissionDeniedListener())
                .v(getAddBitmapWatermarkListener())
                .X(getVideoThumbnailEventListener())
                .b(true)
                .h(false)
                .n(true)
                .J(new v_2() {
                    @Override
                    public boolean onFilter(ss.a_2 file) {
                        return false;
                    }
                })
                .T(2)
                .C(language)
                .L("")
                .G(chooseMode == e_2.b() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .F(chooseMode == e_2.b() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .K(chooseMode == e_2.b() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .e(true)
                .j(false)
                .m(true)
                .l(false)
                .d(true)
                .k(false)
                .V(getNotSupportCrop())
                .f(true)
                .u(false)
                .p(false)
                .t(false)
                .s(true)
                .q(true)
                .r(false)
                .o(false)
                .i(true)
                .c(true)
                .D(maxSelectNum)
                .O(animationMode)
                .g(false);
    }

    /**
     * This is the same as the adapter variant of getIntoAlbum, but with the e_2.d() mode and false
     * passed to u, q and o.
     */
    public static ns.k_2 getIntoAlbumWithoutPic(Context context, GridImageAdapter1 adapter, int maxSelectNum, int minSelectNum) {

        return m.a(context)
                .g(e_2.d())
                .U(selectorStyle)
                .B(imageEngine)
                .W(videoPlayerEngine)
                .N(15)
                .A(15)
                .y(getCropFileEngine())
                .x(getCompressFileEngine())
                .Q(new MeSandboxFileEngine())
                .w(getCustomCameraEvent())
                .M(new MeOnRecordAudioInterceptListener())
                .R(new MeOnSelectLimitTipsListener())
                .z(getCustomEditMediaEvent())
                .I(getPermissionDescriptionListener())
                .H(getPermissionDeniedListener())
                .v(getAddBitmapWatermarkListener())
                .X(getVideoThumbnailEventListener())
                .b(true)
                .h(false)
                .n(true)
                .J(new v_2() {
                    @Override
                    public boolean onFilter(ss.a_2 file) {
                        return false;
                    }
                })
                .T(2)
                .C(language)
                .L("")
                .G(chooseMode == e_2.b() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .F(chooseMode == e_2.b() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .K(chooseMode == e_2.b() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .e(true)
                .j(false)
                .m(true)
                .l(false)
                .d(true)
                .k(false)
                .V(getNotSupportCrop())
                .f(true)
                .u(false)
                .p(false)
                .t(false)
                .s(true)
                .q(false)
                .r(true)
                .o(false)
                .i(true)
                .c(true)
                .D(maxSelectNum)
                .E(minSelectNum)
                .O(animationMode)
                .g(true)
                .S(adapter.getData());
    }

    /**
     * This is the same as the adapter variant of getIntoAlbum, but with the e_2.c() mode and false
     * passed to u and o.
     */
    public static ns.k_2 getIntoAlbumOnlyPic(Context context, GridImageAdapter1 adapter, int maxSelectNum, int minSelectNum) {

        return m.a(context)
                .g(e_2.c())
                .U(selectorStyle)
                .B(imageEngine)
                .W(videoPlayerEngine)
                .N(15)
                .A(15)
                .y(getCropFileEngine())
                .x(getCompressFileEngine())
                .Q(new MeSandboxFileEngine())
                .w(getCustomCameraEvent())
                .M(new MeOnRecordAudioInterceptListener())
                .R(new MeOnSelectLimitTipsListener())
                .z(getCustomEditMediaEvent())
                .I(getPermissionDescriptionListener())
                .H(getPermissionDeniedListener())
                .v(getAddBitmapWatermarkListener())
                .X(getVideoThumbnailEventListener())
                .b(true)
                .h(false)
                .n(true)
                .J(new v_2() {
                    @Override
                    public boolean onFilter(ss.a_2 file) {
                        return false;
                    }
                })
                .T(2)
                .C(language)
                .L("")
                .G(chooseMode == e_2.b() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .F(chooseMode == e_2.b() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .K(chooseMode == e_2.b() ? getSandboxAudioOutputPath() : getSandboxCameraOutputPath())
                .e(true)
                .j(false)
                .m(true)
                .l(false)
                .d(true)
                .k(false)
                .V(getNotSupportCrop())
                .f(true)
                .u(false)
                .p(false)
                .t(false)
                .s(true)
                .q(true)
                .r(false)
                .o(false)
                .i(true)
                .c(true)
                .D(maxSelectNum)
                .E(minSelectNum)
                .O(animationMode)
                .g(true)
                .S(adapter.getData());
    }

    /**
     * The adapter must be non-null, since its data is passed to p. The output path comes from
     * getSandboxAudioOutputPath, which returns "".
     */
    public static j_2 AlonePhotograph(Context context, GridImageAdapter1 adapter) {

        return m.a(context)
                .f(chooseMode)
                .f(getCustomCameraEvent())
                .n(new MeOnRecordAudioInterceptListener())
                .h(getCropFileEngine())
                .g(getCompressFileEngine())
                .e(getAddBitmapWatermarkListener())
                .q(getVideoThumbnailEventListener())
                .i(language)
                .o(new MeSandboxFileEngine())
                .d(false)
                .m(getPermissionDescriptionListener())
                .l(getSandboxAudioOutputPath())
                .p(adapter.getData());
    }

    /**
     * This mutates the shared static selectorStyle in place, so the styling applies to every album
     * opened afterwards, not just the caller's.
     */
    public static void showfengge(Context context) {
        bt.e_2 mSelectMainStyle = new bt.e_2();
        mSelectMainStyle.t0(true);
        mSelectMainStyle.j0(false);
        mSelectMainStyle.g0(true);
        mSelectMainStyle.o0(com.pelvivel.common.R.drawable.ps_default_num_selector);
        mSelectMainStyle.h0(com.pelvivel.common.R.drawable.ps_preview_checkbox_selector);
        mSelectMainStyle.q0(com.pelvivel.common.R.drawable.ps_select_complete_normal_bg);
        mSelectMainStyle.s0(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_53575e));
        mSelectMainStyle.r0(context.getString(com.pelvivel.common.R.string.ps_send));
        mSelectMainStyle.c0(com.pelvivel.common.R.drawable.ps_preview_gallery_bg);
        mSelectMainStyle.d0(dt.e_2.a(context, 52f));
        mSelectMainStyle.l0(context.getString(com.pelvivel.common.R.string.ps_select));
        mSelectMainStyle.n0(14);
        mSelectMainStyle.m0(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_white));
        mSelectMainStyle.i0(dt.e_2.a(context, 6f));
        mSelectMainStyle.p0(com.pelvivel.common.R.drawable.ps_select_complete_bg);
        mSelectMainStyle.u0(context.getString(com.pelvivel.common.R.string.ps_send_num));
        mSelectMainStyle.v0(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_white));
        mSelectMainStyle.f0(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_black));
        mSelectMainStyle.e0(true);
        mSelectMainStyle.k0(true);
        mSelectMainStyle.b0(false);

        bt.f_2 mAlbumWindowStyle = new bt.f_2();
        mAlbumWindowStyle.w(true);
        mAlbumWindowStyle.v(true);
        mAlbumWindowStyle.y(com.pelvivel.common.R.drawable.ps_album_bg);
        mAlbumWindowStyle.A(com.pelvivel.common.R.drawable.ps_ic_grey_arrow);
        mAlbumWindowStyle.x(com.pelvivel.common.R.drawable.ps_ic_normal_back);

        bt.b_2 mPreviewWindowStyle = new bt.b_2();
        mPreviewWindowStyle.A(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_half_grey));
        mPreviewWindowStyle.B(context.getString(com.pelvivel.common.R.string.ps_preview));
        mPreviewWindowStyle.C(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_9b));
        mPreviewWindowStyle.D(16);
        mPreviewWindowStyle.H(false);
        mPreviewWindowStyle.E(context.getString(com.pelvivel.common.R.string.ps_preview_num));
        mPreviewWindowStyle.F(ContextCompat.getColor(context, com.pelvivel.common.R.color.ps_color_white));

        selectorStyle.h(mAlbumWindowStyle);
        selectorStyle.f(mPreviewWindowStyle);
        selectorStyle.g(mSelectMainStyle);

        // 页面进出动画
        d_2 mAnimationStyle = new d_2();
        mAnimationStyle.b(com.pelvivel.common.R.anim.ps_anim_enter);
        mAnimationStyle.c(com.pelvivel.common.R.anim.ps_anim_exit);
        selectorStyle.i(mAnimationStyle);
    }

    /**
     * This reads colors through the static getContext() rather than the context parameter, so
     * setContext must have been called first. It replaces the album, preview and main styles set
     * by showfengge, but leaves the animation style in place.
     */
    public static void showfengge2(Context context) {
        bt.f_2 mAlbumWindowStyle = new bt.f_2();
        mAlbumWindowStyle.z(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.colorE31320));

        bt.b_2 mPreviewWindowStyle = new bt.b_2();
        mPreviewWindowStyle.C(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_9b));
        mPreviewWindowStyle.F(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.colorE31320));
        mPreviewWindowStyle.y(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_white));
        mPreviewWindowStyle.G(com.pelvivel.common.R.drawable.ps_demo_blue_num_selected);
        mPreviewWindowStyle.x(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_53575e));
        mPreviewWindowStyle.z(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_53575e));

        bt.e_2 mSelectMainStyle = new bt.e_2();
        mSelectMainStyle.w0(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.colorE31320));
        mSelectMainStyle.t0(true);
        mSelectMainStyle.j0(true);
        mSelectMainStyle.o0(com.pelvivel.common.R.drawable.ps_demo_blue_num_selector);
        mSelectMainStyle.f0(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_white));
        mSelectMainStyle.h0(com.pelvivel.common.R.drawable.ps_demo_preview_blue_num_selector);
        mSelectMainStyle.s0(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_9b));
        mSelectMainStyle.v0(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.colorE31320));
        mSelectMainStyle.u0("已完成");
        selectorStyle.h(mAlbumWindowStyle);
        selectorStyle.f(mPreviewWindowStyle);
        selectorStyle.g(mSelectMainStyle);
    }

    public static Context getContext() {
        return Context;
    }

    public static void setContext(Context context) {
        Context = context;
    }

    /**
     * 应用外部文件目录下的 Sandbox 目录
     */
    private static String getSandboxPath() {
        // getExternalFilesDir can return null when external storage is unavailable, and the
        // absolute path read below then throws. The mkdirs result is not checked.
        File externalFilesDir = getContext().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 应用外部文件目录下的 Mark 目录
     */
    private static String getSandboxMarkDir() {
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
        // The same pattern is used with the Thumbnail directory name.
        File externalFilesDir = getContext().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Thumbnail");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    private static String getSandboxAudioOutputPath() {
        return "";
    }

    private static String getSandboxCameraOutputPath() {
        return "";
    }

    private static String[] getNotSupportCrop() {
        return null;
    }

    private static o_2 getPermissionDescriptionListener() {
        return new MeOnPermissionDescriptionListener();
    }

    private static n_2 getPermissionDeniedListener() {
        return new MeOnPermissionDeniedListener();
    }

    private static class MeOnPermissionDescriptionListener implements o_2 {

        @Override
        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
            // The description is added only when the root view is a ViewGroup.
            View view = fragment.requireView();
            if (view instanceof ViewGroup) {
                addPermissionDescription(false, (ViewGroup) view, permissionArray);
            }
        }

        @Override
        public void onDismiss(Fragment fragment) {
            // Removal casts the root view to ViewGroup unconditionally and finds the added view by
            // TAG_EXPLAIN_VIEW.
            View view = fragment.requireView();
            removePermissionDescription((ViewGroup) view);
        }
    }

    private static class MeOnPermissionDeniedListener implements n_2 {

        @Override
        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, us.d_2<Boolean> call) {
            String tip;
            // Only permissionArray[0] picks the tip, and any permission other than the b_2.b[0]
            // entry or RECORD_AUDIO falls through to the storage wording. An empty array throws.
            if (TextUtils.equals(permissionArray[0], b_2.b[0])) {
                tip = "缺少相机权限\n可能会导致不能使用摄像头功能";
            } else {
                if (TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")) {
                    tip = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
                } else {
                    tip = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
                }
            }
            qs.e_2 dialog = qs.e_2.a(fragment.getContext(), tip);
            dialog.b("去设置");
            // The colors are opaque ARGB integers, with 0xff as the alpha byte.
            dialog.c(0xff7d7dff);
            dialog.d(0xff333333);
            dialog.f(new qs.e_2.a_2() {
                @Override
                public void onClick(View v) {
                    zs.d_2.a(fragment, requestCode);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private static i_2 getSimpleXPermissionDescriptionListener() {
        return new MeOnSimpleXPermissionDescriptionListener();
    }

    private static h_2 getSimpleXPermissionDeniedListener() {
        return new MeOnSimpleXPermissionDeniedListener();
    }

    private static class MeOnSimpleXPermissionDescriptionListener implements i_2 {

        @Override
        public void onPermissionDescription(Context context, ViewGroup viewGroup, String permissionName) {
            addPermissionDescription(true, viewGroup, new String[]{permissionName});
        }

        @Override
        public void onDismiss(ViewGroup viewGroup) {
            removePermissionDescription(viewGroup);
        }
    }

    private static class MeOnSimpleXPermissionDeniedListener implements h_2 {

        @Override
        public void onDenied(Context context, String permissionName, int requestCode) {
            String tip;
            // Any permission other than RECORD_AUDIO is shown with the camera wording.
            if (TextUtils.equals(permissionName, "android.permission.RECORD_AUDIO")) {
                tip = "缺少麦克风权限\n可能会导致录视频无法采集声音";
            } else {
                tip = "缺少相机权限\n可能会导致不能使用摄像头功能";
            }
            qs.e_2 dialog = qs.e_2.a(context, tip);
            dialog.b("去设置");
            dialog.c(0xff7d7dff);
            dialog.d(0xff333333);
            dialog.f(new qs.e_2.a_2() {
                @Override
                public void onClick(View v) {
                    // The context is cast to Activity, so this listener only works when it is
                    // handed an Activity context.
                    gs.c_2.a((Activity) context, requestCode);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private static void addPermissionDescription(boolean isToSettingsPage, ViewGroup viewGroup, String[] permissionArray) {
        int size10 = dt.e_2.a(viewGroup.getContext(), 10f);
        int size15 = dt.e_2.a(viewGroup.getContext(), 15f);

        TextView textView = new MediumBoldTextView(viewGroup.getContext());
        // The tag is how removePermissionDescription finds this view again. findViewWithTag
        // returns only the first match, so adding twice leaves one view behind after one removal.
        textView.setTag(TAG_EXPLAIN_VIEW);
        textView.setTextSize(14f);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setPadding(size10, size15, size10, size15);
        String explain;
        int subStringLength;
        // Only the first permission in the array picks the text. The array must not be empty.
        // Anything that is neither the b_2.b[0] entry nor RECORD_AUDIO gets the storage text.
        if (TextUtils.equals(permissionArray[0], b_2.b[0])) {
            subStringLength = "相机权限使用说明".length();
            explain = "相机权限使用说明\n" +
                    "用户app用于拍照/录视频";
        } else if (TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")) {
            if (isToSettingsPage) {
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
        // Both spans cover only the heading, from 0 to subStringLength. For example, "相机权限使用说明"
        // has 8 characters, so characters 0..8 get 16-size text and the newline and body keep the
        // 14f size. Each heading literal must stay identical to the start of its explain text.
        spannableString.setSpan(new AbsoluteSizeSpan(dt.e_2.a(viewGroup.getContext(), 16f)), 0, subStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xff333333), 0, subStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setBackground(ContextCompat.getDrawable(viewGroup.getContext(), com.pelvivel.common.R.drawable.ps_demo_permission_desc_bg));
        // The true branch assumes the parent accepts RelativeLayout params. The false branch
        // assumes a ConstraintLayout parent with a title_bar child. Passing the wrong parent type
        // breaks the layout.
        if (isToSettingsPage) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dt.e_2.i(viewGroup.getContext());
            params.leftMargin = size10;
            params.rightMargin = size10;
            viewGroup.addView(textView, params);
        } else {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.j = com.pelvivel.common.R.id.title_bar;
            params.e = 0;
            params.leftMargin = size10;
            params.rightMargin = size10;
            viewGroup.addView(textView, params);
        }
    }

    private static void removePermissionDescription(ViewGroup viewGroup) {
        viewGroup.removeView(viewGroup.findViewWithTag(TAG_EXPLAIN_VIEW));
    }

    private static class MeOnRecordAudioInterceptListener implements w_2 {

        @Override
        public void onRecordAudio(Fragment fragment, int requestCode) {
            String[] recordAudio = new String[]{"android.permission.RECORD_AUDIO"};
            // When the permission is already held, recording starts at once and no description is
            // shown. Otherwise the description stays visible until the request is granted or
            // denied, and both outcomes remove it.
            if (zs.a_2.i(fragment.getContext(), recordAudio)) {
                startRecordSoundAction(fragment, requestCode);
            } else {
                addPermissionDescription(false, (ViewGroup) fragment.requireView(), recordAudio);
                zs.a_2.b().m(fragment, new String[]{"android.permission.RECORD_AUDIO"}, new zs.c_2() {
                    @Override
                    public void onGranted() {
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

    private static void startRecordSoundAction(Fragment fragment, int requestCode) {
        Intent recordAudioIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        // Checking resolveActivity first avoids an ActivityNotFoundException on devices with no
        // app that handles RECORD_SOUND_ACTION. In that case only a toast is shown.
        if (recordAudioIntent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
            fragment.startActivityForResult(recordAudioIntent, requestCode);
        } else {
            t_2.c(fragment.getContext(), "The system is missing a recording component");
        }
    }

    /**
     * Returning null means no custom camera event is passed to the album builders.
     */
    private static us.e_2 getCustomCameraEvent() {
        return null;
    }

    private static class MeOnCameraInterceptListener implements us.e_2 {

        @Override
        public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
            es.d_2 cameraFragmentHelper = es.d_2.g();
            cameraFragmentHelper.c(true);
            cameraFragmentHelper.i(cameraMode);
            cameraFragmentHelper.o(25);
            // The value passed is 3 * 1024 * 1024 = 3,145,728.
            cameraFragmentHelper.n(3 * 1024 * 1024);
            cameraFragmentHelper.d(true);
            cameraFragmentHelper.e(false);
            cameraFragmentHelper.f(true);
            cameraFragmentHelper.k(getSandboxCameraOutputPath());
            cameraFragmentHelper.l(getSimpleXPermissionDeniedListener());
            cameraFragmentHelper.m(getSimpleXPermissionDescriptionListener());
            cameraFragmentHelper.j(new es.a_2() {
                @Override
                public void loadImage(Context context, String imagePath, ImageView imageView) {
                    com.bumptech.glide.Glide.with(context)
                            .n(imagePath)
                            .into(imageView);
                }
            });
            cameraFragmentHelper.p(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * Albums come only from the app's Sandbox directory, reported as a single album.
     */
    private static class MeExtendLoaderEngine implements rs.e_2 {
        @Override
        public void loadAllAlbumData(Context context, us.t_2<ss.b_2> call) {
            // 获取应用私有目录的专辑数据
            ss.b_2 allInAppDirAlbum = ws.d_2.b(context, PictureSelectionUtils1.getSandboxPath());
            List<ss.b_2> albumData = new ArrayList<>();
            albumData.add(allInAppDirAlbum);
            call.a(albumData);
        }

        @Override
        public void loadFirstPageMediaData(Context context, long bucketId, int page, int pageSize, u_2<ss.a_2> call) {
            // 从应用私有目录检索数据
            ss.b_2 allInAppDirAlbum = ws.d_2.b(context, PictureSelectionUtils1.getSandboxPath());
            List<ss.a_2> data = allInAppDirAlbum.c();
            // The first page hands back every item of the sandbox album at once, ignoring page and
            // pageSize.
            call.a(data, false);
        }

        /**
         * This never invokes call.
         */
        @Override
        public void loadMoreMediaData(Context context, long bucketId, int page, int pageSize, int limit, u_2<ss.a_2> call) {
        }

        @Override
        public void loadOnlyInAppDirAllMediaData(Context context, us.s_2<ss.b_2> call) {
            ss.b_2 allInAppDirAlbum = ws.d_2.b(context, PictureSelectionUtils1.getSandboxPath());
            call.a(allInAppDirAlbum);
        }

    }

    private static class MeSandboxFileEngine implements rs.j_2 {
        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, l_2 call) {
            // A null callback means no copy is made at all.
            if (call != null) {
                String sandboxPath = dt.m.a(context, srcPath, mineType);
                call.a(srcPath, sandboxPath);
            }
        }
    }

    private static class MeBitmapWatermarkEventListener implements us.b_2 {

        private final String targetPath;

        public MeBitmapWatermarkEventListener(String targetPath) {
            this.targetPath = targetPath;
        }

        @Override
        public void onAddBitmapWatermark(Context context, String srcPath, String mimeType, l_2 call) {
            // Sources matching os.d_2.h or os.d_2.j skip the watermark. They are reported back
            // with an empty target path. Here call is used without a null check, so it must be
            // non-null on this path.
            if (os.d_2.h(srcPath) || os.d_2.j(mimeType)) {
                call.a(srcPath, "");
            } else {
                com.bumptech.glide.Glide.with(context)
                        .asBitmap()
                        .A0(0.6f)
                        .load(srcPath)
                        .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                Bitmap wmBitmap = BitmapFactory.decodeResource(context.getResources(), com.pelvivel.common.R.drawable.ic_mark_win);
                                // The watermark goes in the top-right corner with offsets of 15
                                // and 15.
                                Bitmap newBitmap = ImageUtil.createWaterMaskRightTop(context, bitmap, wmBitmap, 15, 15);
                                newBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                                // The JPEG bytes are already in outputStream, so the composed
                                // bitmap can be recycled before the file is written.
                                newBitmap.recycle();

                                // The target stays null if writing fails. So callers of this
                                // listener must handle three results: a real path, null after an
                                // IOException, or "" from onLoadCleared.
                                String targetOutputPath = null;
                                FileOutputStream outputStreamOutputFile = null;
                                try {
                                    File targetOutputFile = new File(targetPath, dt.d_2.c("Mark_") + ".jpg");
                                    outputStreamOutputFile = new FileOutputStream(targetOutputFile);
                                    outputStreamOutputFile.write(outputStream.toByteArray());
                                    outputStreamOutputFile.flush();
                                    targetOutputPath = targetOutputFile.getAbsolutePath();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    dt.l_2.a(outputStreamOutputFile);
                                    dt.l_2.a(outputStream);
                                }
                                if (call != null) {
                                    call.a(srcPath, targetOutputPath);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                if (call != null) {
                                    call.a(srcPath, "");
                                }
                            }
                        });

            }
        }
    }

    /**
     * This returns null, so no thumbnail listener is passed to the builders.
     */
    private static f0_2 getVideoThumbnailEventListener() {
        return null;
    }

    private static class MeOnVideoThumbnailEventListener implements f0_2 {

        private final String targetPath;

        public MeOnVideoThumbnailEventListener(String targetPath) {
            this.targetPath = targetPath;
        }

        @Override
        public void onVideoThumbnail(Context context, String videoPath, l_2 call) {
            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .A0(0.6f)
                    .load(videoPath)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                            String targetOutputPath = null;
                            FileOutputStream outputStreamOutputFile = null;
                            try {
                                // Names come from the current millisecond. Two thumbnails produced
                                // in the same millisecond get the same name, and the later one
                                // overwrites the earlier.
                                File targetOutputFile = new File(targetPath, "thumbnails_" + System.currentTimeMillis() + ".jpg");
                                outputStreamOutputFile = new FileOutputStream(targetOutputFile);
                                outputStreamOutputFile.write(outputStream.toByteArray());
                                outputStreamOutputFile.flush();
                                targetOutputPath = targetOutputFile.getAbsolutePath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                dt.l_2.a(outputStreamOutputFile);
                                dt.l_2.a(outputStream);
                            }
                            if (call != null) {
                                call.a(videoPath, targetOutputPath);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // A cleared load reports "" while a write failure reports null, so
                            // callers must treat both as "no thumbnail".
                            if (call != null) {
                                call.a(videoPath, "");
                            }
                        }
                    });
        }
    }

    private static com.yalantis.ucrop.a_2.a_3 buildOptions() {
        com.yalantis.ucrop.a_2.a_3 options = new com.yalantis.ucrop.a_2.a_3();
        options.i(false);
        boolean isHideToolBar = false;
        boolean isEnableCtrlBar = false;
        options.h(isHideToolBar);
        options.k(isEnableCtrlBar);
        options.l(false);
        options.f(false);
        options.q(aspect_ratio_x, aspect_ratio_y);
        options.g(getSandboxPath());
        options.b(false);
        options.m(getNotSupportCrop());
        options.d(false);
        options.e(false);
        options.j(100f);

        // A zero theme color from the main style is treated as "no theme set", so the grey and
        // white defaults apply. Otherwise each color is used only when s_2.c accepts it, and grey
        // or white is the fallback.
        if (selectorStyle == null || selectorStyle.c().T() == 0) {
            options.n(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_grey));
            options.o(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_grey));
            options.p(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_white));
        } else {
            bt.e_2 numberSelectStyle = selectorStyle.c();
            // isHideToolBar was already passed to options.h as false above. The value read here
            // goes only to options.c, so options.h never sees it.
            isHideToolBar = numberSelectStyle.W();
            int mainStyleThemeColor = numberSelectStyle.T();
            options.c(isHideToolBar);
            if (s_2.c(mainStyleThemeColor)) {
                options.n(mainStyleThemeColor);
                options.o(mainStyleThemeColor);
            } else {
                options.n(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_grey));
                options.o(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_grey));
            }
            bt.f_2 albumWindowStyle = selectorStyle.d();
            // selectorStyle.d() is dereferenced without a null check, so the album window style
            // must be set on selectorStyle before a crop starts.
            if (s_2.c(albumWindowStyle.q())) {
                options.p(albumWindowStyle.q());
            } else {
                options.p(ContextCompat.getColor(getContext(), com.pelvivel.common.R.color.ps_color_white));
            }
        }
        return options;
    }

    private static us.m getCustomEditMediaEvent() {
        // Each call builds a fresh options object, which the returned listener then keeps for all
        // its edits.
        return new MeOnMediaEditInterceptListener(getSandboxPath(), buildOptions());
    }

    /**
     * This returns null, so the album builders receive no crop engine from here.
     */
    private static ImageFileCropEngine getCropFileEngine() {
        return null;
    }

    private static class ImageFileCropEngine implements rs.d_2 {
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
                                ArrayList<String> dataCropSource, int requestCode) {
            com.yalantis.ucrop.a_2.a_3 options = buildOptions();
            com.yalantis.ucrop.a_2 uCrop = com.yalantis.ucrop.a_2.j(srcUri, destinationUri, dataCropSource);
            uCrop.n(options);
            uCrop.k(new ww.c_2() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Loading is abandoned when assertValidRequest rejects the context.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Preview images are requested at 180 by 180.
                    com.bumptech.glide.Glide.with(context)
                            .n(url)
                            .e0(180, 180)
                            .into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, ww.c_2.a_2<Bitmap> call) {
                    com.bumptech.glide.Glide.with(context)
                            .asBitmap()
                            .l1(url)
                            .e0(maxWidth, maxHeight)
                            .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    // A cleared load still answers the callback, with a null
                                    // bitmap.
                                    if (call != null) {
                                        call.a(null);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    if (call != null) {
                                        call.a(resource);
                                    }
                                }
                            });
                }
            });
            uCrop.l(fragment.requireActivity(), fragment, requestCode);

        }
    }

    private static ImageFileCompressEngine getCompressFileEngine() {
        return new ImageFileCompressEngine();
    }

    /**
     * This is a non-static inner class, so it needs an instance of the enclosing class to be
     * created.
     */
    private class ImageCropEngine implements rs.c_2 {

        @Override
        public void onStartCrop(Fragment fragment, ss.a_2 currentLocalFile, ArrayList<ss.a_2> dataSourceLocalFileArray, int requestCode) {
            String currentCropPath = currentLocalFile.d();
            // Paths accepted by os.d_2.d or os.d_2.h are parsed as URI strings; any other path is
            // treated as a local file.
            Uri inputUri = (os.d_2.d(currentCropPath) || os.d_2.h(currentCropPath)) ?
                    Uri.parse(currentCropPath) : Uri.fromFile(new File(currentCropPath));
            // The cropped output is always named with a .jpg extension in the Sandbox directory.
            String cropFileName = dt.d_2.c("CROP_") + ".jpg";
            Uri destinationUri = Uri.fromFile(new File(getSandboxPath(), cropFileName));
            com.yalantis.ucrop.a_2.a_3 options = buildOptions();
            ArrayList<String> dataCropSource = new ArrayList<>();
            for (int i = 0; i < dataSourceLocalFileArray.size(); i++) {
                dataCropSource.add(dataSourceLocalFileArray.get(i).d());
            }
            com.yalantis.ucrop.a_2 uCrop = com.yalantis.ucrop.a_2.j(inputUri, destinationUri, dataCropSource);
            uCrop.n(options);
            uCrop.k(new ww.c_2() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    com.bumptech.glide.Glide.with(context)
                            .n(url)
                            .e0(180, 180)
                            .into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, ww.c_2.a_2<Bitmap> call) {
                    // Not use
                }
            });
            uCrop.l(fragment.requireActivity(), fragment, requestCode);

        }
    }

    private static class MeOnMediaEditInterceptListener implements us.m {
        private final String outputCropPath;
        private final com.yalantis.ucrop.a_2.a_3 options;

        public MeOnMediaEditInterceptListener(String outputCropPath, com.yalantis.ucrop.a_2.a_3 options) {
            this.outputCropPath = outputCropPath;
            this.options = options;
        }

        @Override
        public void onStartMediaEdit(Fragment fragment, ss.a_2 currentLocalFile, int requestCode) {
            String currentEditPath = currentLocalFile.d();
            Uri inputUri = os.d_2.d(currentEditPath) ?
                    Uri.parse(currentEditPath) : Uri.fromFile(new File(currentEditPath));
            // The edited output is named with a .jpeg extension in outputCropPath.
            Uri destinationUri = Uri.fromFile(new File(outputCropPath, dt.d_2.c("CROP_") + ".jpeg"));
            com.yalantis.ucrop.a_2 uCrop = com.yalantis.ucrop.a_2.i(inputUri, destinationUri);
            // The options object is built once per listener and shared by every edit it starts, so
            // this call runs on each edit and any change to options here persists into the next
            // edit.
            options.i(false);
            uCrop.n(options);
            uCrop.k(new ww.c_2() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    com.bumptech.glide.Glide.with(context)
                            .n(url)
                            .e0(180, 180)
                            .into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, ww.c_2.a_2<Bitmap> call) {
                    com.bumptech.glide.Glide.with(context)
                            .asBitmap()
                            .l1(url)
                            .e0(maxWidth, maxHeight)
                            .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (call != null) {
                                        call.a(null);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    if (call != null) {
                                        call.a(resource);
                                    }
                                }
                            });
                }
            });
            uCrop.m(fragment.requireActivity(), fragment, requestCode);
        }
    }

    private static class ImageFileCompressEngine implements rs.b_2 {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, l_2 call) {
            top.zibin.luban.Luban.with(context)
                    .load(source)
                    .ignoreBy(100)
                    .setRenameListener(new top.zibin.luban.OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // The last dot is searched across the whole path, not only the file
                            // name. "photo.png" keeps ".png", "/a.b/photo" yields ".b/photo", and
                            // a path with no dot gets ".jpg".
                            int indexOf = filePath.lastIndexOf(".");
                            String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                            return dt.d_2.c("CMP_") + postfix;
                        }
                    }).setCompressListener(new top.zibin.luban.OnNewCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (call != null) {
                                call.a(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            // A failed compression reports a null target for that source rather
                            // than skipping the callback.
                            if (call != null) {
                                call.a(source, null);
                            }
                        }
                    }).launch();
        }
    }

    @Deprecated
    private static class ImageCompressEngine implements rs.a_2 {

        @Override
        public void onStartCompress(Context context, ArrayList<ss.a_2> dataSource, us.d_2<ArrayList<ss.a_2>> call) {
            List<Uri> compressSelectUris = new ArrayList<>();
            for (int i = 0; i < dataSource.size(); i++) {
                String compressPath = dataSource.get(i).d();
                Uri uri = (os.d_2.d(compressPath) || os.d_2.h(compressPath))
                        ? Uri.parse(compressPath) : Uri.fromFile(new File(compressPath));
                compressSelectUris.add(uri);
            }
            // With an empty data source nothing is compressed and the list is handed back
            // unchanged right away. Without this, the per-index callbacks below would never fire.
            if (compressSelectUris.size() == 0) {
                call.a(dataSource);
                return;
            }
            // The apply filter below limits compression to paths where os.d_2.o holds and os.d_2.h
            // does not.
            top.zibin.luban.Luban.with(context)
                    .load(compressSelectUris)
                    .ignoreBy(100)
                    .filter(new top.zibin.luban.CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return os.d_2.o(path) && !os.d_2.h(path);
                        }
                    })
                    .setRenameListener(new top.zibin.luban.OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            int indexOf = filePath.lastIndexOf(".");
                            String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                            return dt.d_2.c("CMP_") + postfix;
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(int index, File compressFile) {
                            ss.a_2 localFile = dataSource.get(index);
                            if (compressFile.exists() && !TextUtils.isEmpty(compressFile.getAbsolutePath())) {
                                localFile.d0(true);
                                localFile.c0(compressFile.getAbsolutePath());
                                // The G0 value is filled from h() only when dt.n_2.f() holds;
                                // otherwise it is cleared to null.
                                localFile.G0(dt.n_2.f() ? localFile.h() : null);
                            }
                            // The callback fires when the last index succeeds, so the result list
                            // is delivered only if the last index is reported last. Entries whose
                            // compression failed silently keep their previous state.
                            if (index == dataSource.size() - 1) {
                                call.a(dataSource);
                            }
                        }

                        @Override
                        public void onError(int index, Throwable throwable) {
                            // An index of -1 is ignored. If the failing index is the last one, the
                            // callback still fires here with the partially updated list.
                            if (index != -1) {
                                ss.a_2 localFile = dataSource.get(index);
                                localFile.d0(false);
                                localFile.c0(null);
                                localFile.G0(null);
                                if (index == dataSource.size() - 1) {
                                    call.a(dataSource);
                                }
                            }
                        }
                    }).launch();
        }
    }

    /**
     * This returns null, so the builders receive no watermark listener.
     */
    private static us.b_2 getAddBitmapWatermarkListener() {
        return null;
    }

    // 最少选择数量的提示
    private static class MeOnSelectLimitTipsListener implements e0_2 {

        @Override
        public boolean onSelectLimitTips(Context context, @Nullable ss.a_2 file, os.f_2 config, int limitType) {
            // Only limit types 5, 7 and 12 show a toast here and return true. Every other type
            // returns false.
            if (limitType == 5) {
                t_2.c(context, "图片最少不能低于" + config.l + "张");
                return true;
            } else if (limitType == 7) {
                t_2.c(context, "视频最少不能低于" + config.n + "个");
                return true;
            } else if (limitType == 12) {
                t_2.c(context, "音频最少不能低于" + config.o + "个");
                return true;
            }
            return false;
        }
    }

}
