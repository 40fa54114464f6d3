package app.launch;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse10.R;

import java.util.HashMap;

import com.pelvolin.frame.util.ToastUtil;

public class ShareHelper {

    /**
     * With a named platform, first checks that its client app is installed and shows a toast
     * instead of sharing if it is not. A null platformName skips the check and opens the full
     * menu. showInMenu false turns on silent mode.
     */
    public static void shareToPlatform(Context context, String platformName, boolean showInMenu, String title, String content, final String url, String picUrlOrLocal) {
        boolean isValid = true;
        if (platformName != null) {
            cn.sharesdk.framework.Platform platform = ShareSDK.getPlatform(platformName);
            isValid = platform.isClientValid();
        }
        if (isValid) {
            OnekeyShare oks = new OnekeyShare();
            oks.setSilent(!showInMenu);
            if (platformName != null) {
                oks.setPlatform(platformName);
            }
            oks.setTheme(OnekeyShareTheme.CLASSIC);
            oks.setDialogMode(false);
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_fuzhi);
            // Adds a copy-link entry that puts the share URL on the clipboard as plain text.
            oks.setCustomerLogo(logo, "复制链接", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, url));
                }
            });

            // 标题
            oks.setTitle(title);
            // titleUrl是标题的网络链接
            oks.setTitleUrl(url);
            // text是分享文本
            oks.setText(content);

            if (picUrlOrLocal != null) {
                if (picUrlOrLocal.startsWith("http://") || picUrlOrLocal.startsWith("https://")) {
                    oks.setImageUrl(picUrlOrLocal);
                } else {
                    oks.setImagePath(picUrlOrLocal);
                }
            }

            // url是分享链接
            oks.setUrl(url);
            // comment是对这条分享的评论
            oks.setComment("");
            // siteUrl是分享此内容的网站地址
            oks.setSiteUrl(url);
            // Completion is ignored; error and cancel each show a long toast.
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(cn.sharesdk.framework.Platform platform, int i, HashMap<String, Object> hashMap) {
                }

                @Override
                public void onError(cn.sharesdk.framework.Platform platform, int i, Throwable throwable) {

                    ToastUtils.showLong("分享失败");
                }

                @Override
                public void onCancel(cn.sharesdk.framework.Platform platform, int i) {

                    ToastUtils.showLong("分享取消");
                }
            });
            oks.show(context);
        } else {
            ToastUtil.toastShort("请先安装客户端");
        }
    }

    /**
     * Builds the same panel as shareToPlatform, but with no client check and with the caller's
     * listener receiving all results.
     */
    public static void shareToPlatformWithListener(Context context, String platformName,
                                                   boolean showInMenu, String title, String content, final String url, final String imageUrl,
                                                   final PlatformActionListener listener) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!showInMenu);
        if (platformName != null) {
            oks.setPlatform(platformName);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode(false);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setCallback(listener);
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_fuzhi);
        oks.setCustomerLogo(logo, "复制链接", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, url));
                // Copy-link reports success to the listener with a null platform, action 0 and a
                // null map, so listeners must accept a null platform.
                if (listener != null) {
                    listener.onComplete(null, 0, null);
                }
            }
        });

        // 标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);

        if (imageUrl != null) {
            if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                oks.setImageUrl(imageUrl);
            } else {
                oks.setImagePath(imageUrl);
            }
        }

        // url是分享链接
        oks.setUrl(url);
        // comment是对这条分享的评论
        oks.setComment("");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        oks.show(context);
    }

    /**
     * Shares to QQ only, after checking that the client is installed.
     */
    public static void shareToQq(Context context, String title, String content, String url, String imageUrl) {
        shareToPlatform(context, QQ.NAME, true, title, content, url, imageUrl);
    }

    /**
     * No platform is named, so the user chooses from the menu and no client check runs.
     */
    public static void shareToAnyPlatform(Context context, String title, String content, String url, String imageUrl) {
        shareToPlatform(context, null, true, title, content, url, imageUrl);
    }

    /**
     * Menu share that reports to the caller's listener instead of showing toasts.
     */
    public static void shareWithListener(Context context, String title, String content, String url, String imageUrl, final PlatformActionListener listener) {
        shareToPlatformWithListener(context, null, true, title, content, url, imageUrl, listener);
    }

    /**
     * Menu share with QQ and Qzone removed.
     */
    public static void shareWithoutQqAndQzone(Context context, String title, String content, String url, String imageUrl) {
        shareHidingQqAndQzone(context, null, true, title, content, url, imageUrl);
    }

    /**
     * Shares to WeChat Moments after the client check.
     */
    public static void shareToWechatMoments(Context context, String title, String content, String url, String imageUrl) {
        shareToPlatform(context, WechatMoments.NAME, true, title, content, url, imageUrl);
    }

    /**
     * Shares to a WeChat chat after the client check.
     */
    public static void shareToWechat(Context context, String title, String content, String url, String imageUrl) {
        shareToPlatform(context, Wechat.NAME, true, title, content, url, imageUrl);
    }

    /**
     * Shows the same toasts as shareToPlatform, but runs no client check and adds no copy-link
     * entry. QQ and Qzone are hidden from the menu.
     */
    public static void shareHidingQqAndQzone(Context context, String platformName,
                                             boolean showInMenu, String title, String content, final String url, String picUrlOrLocal) {
        {
            OnekeyShare oks = new OnekeyShare();
            oks.setSilent(!showInMenu);
            if (platformName != null) {
                oks.setPlatform(platformName);
            }
            oks.setTheme(OnekeyShareTheme.CLASSIC);
            oks.setDialogMode(false);
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            // 标题
            oks.setTitle(title);
            // titleUrl是标题的网络链接
            oks.setTitleUrl(url);
            oks.setText(content);

            if (picUrlOrLocal != null) {
                if (picUrlOrLocal.startsWith("http://") || picUrlOrLocal.startsWith("https://")) {
                    oks.setImageUrl(picUrlOrLocal);
                } else {
                    oks.setImagePath(picUrlOrLocal);
                }
            }

            // url是分享链接
            oks.setUrl(url);
            // comment是对这条分享的评论
            oks.setComment("");
            // siteUrl是分享此内容的网站地址
            oks.setSiteUrl(url);
            // 这句话使得QQ和QQ空间分享不可用
            oks.addHiddenPlatform(QQ.NAME);
            oks.addHiddenPlatform(QZone.NAME);

            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(cn.sharesdk.framework.Platform platform, int i, HashMap<String, Object> hashMap) {
                }

                @Override
                public void onError(cn.sharesdk.framework.Platform platform, int i, Throwable throwable) {

                    ToastUtils.showLong("分享失败");
                }

                @Override
                public void onCancel(cn.sharesdk.framework.Platform platform, int i) {

                    ToastUtils.showLong("分享取消");
                }
            });
            oks.show(context);
        }
    }
}
