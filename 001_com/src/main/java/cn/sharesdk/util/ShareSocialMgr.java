/*
 * Builds and shows the OnekeyShare dialog for a title, text, link and image, either preset to one
 * platform or with no platform preset. The public convenience overloads each pass silent=true into
 * one of three full builders. The builders differ only in which platforms they hide, whether they
 * add a copy-link button and whether they attach a result listener. Each builder creates a fresh
 * OnekeyShare per call, so nothing is shared between shares.
 */
package cn.sharesdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.share.wxapi.R;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSocialMgr {


    public static void showQQShare(Context context, String title, String content, String url, String imgUrl) {
        showShare(context, QQ.NAME, true, title, content, url, imgUrl);
    }

    public static void showQZoneShare(Context context, String title, String content, String url, String imgUrl) {
        showShare(context, QZone.NAME, true, title, content, url, imgUrl);
    }

    /**
     * Passes a null platform so no single target is preset, and forwards the listener to the
     * builder that also reports copy-link taps to it.
     */
    public static void showShare(Context context, String title, String content, String url, String imgUrl, PlatformActionListener Listener) {
        showShare(context, null, true, title, content, url, imgUrl, Listener);
    }

    /**
     * Goes to the builder that hides QQ, Qzone and both Weibo entries and adds no copy-link
     * button, again with no platform preset.
     */
    public static void showWechatAndMomentsShare(Context context, String title, String content, String url, String imgUrl) {
        showWechatAndMomentsShare(context, null, true, title, content, url, imgUrl);
    }


    public static void showWechatMomentsShare(Context context, String title, String content, String url, String imgUrl) {
        showShare(context, WechatMoments.NAME, true, title, content, url, imgUrl);
    }

    public static void showWechatShare(Context context, String title, String content, String url, String imgUrl) {
        showShare(context, Wechat.NAME, true, title, content, url, imgUrl);
    }

    public static void showShare(Context context, String title, String content, String url, String imgUrl) {
        showShare(context, null, true, title, content, url, imgUrl);
    }

    /**
     * Same setup as the copy-link builder below, except that it adds no copy-link entry and hides
     * QQ and Qzone as well as both Weibo platforms.
     */
    public static void showWechatAndMomentsShare(Context context, final String platform, boolean silent, String title, String content, final String url, String imgUrl) {
        OnekeyShare oks = new OnekeyShare();
        // The flag is inverted before it reaches the SDK: every public overload here passes
        // silent=true, so setSilent receives false on those paths.
        oks.setSilent(!silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        if (imgUrl != null) {
            if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                oks.setImageUrl(imgUrl);
            } else {
                oks.setImagePath(imgUrl);
            }
        }
        // The one link serves as the title link, the share link and the site link.
        oks.setUrl(url);
        oks.setComment("");
        oks.setSiteUrl(url);
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(TencentWeibo.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.show(context);
    }


    public static void showShare(Context context, final String platform, boolean silent, String title, String content, final String url, String imgUrl) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // Adds a custom copy-link entry drawn from the share_fuzhi drawable; tapping it puts the
        // share url on the clipboard as plain text with no label.
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.share_fuzhi), "复制链接", new View.OnClickListener() {
            public void onClick(View v) {
                // The anonymous listener can capture context and url because neither parameter is
                // reassigned.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, url);
                cm.setPrimaryClip(clip);
            }
        });
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        if (imgUrl != null) {
            if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                oks.setImageUrl(imgUrl);
            } else {
                oks.setImagePath(imgUrl);
            }
        }
        oks.setUrl(url);
        oks.setComment("");
        oks.setSiteUrl(url);
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(TencentWeibo.NAME);
        oks.show(context);
    }

    /**
     * Same as the builder above, but also registers the listener as the share callback.
     */
    public static void showShare(Context context, final String platform, boolean silent, String title, String content, final String url, String imgUrl, final PlatformActionListener Listener) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setCallback(Listener);
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.share_fuzhi), "复制链接", new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, url);
                cm.setPrimaryClip(clip);
                // A copy-link tap is reported as a completed share with a null platform, action 0
                // and a null result map, so listener code must tolerate those nulls.
                if (Listener != null)
                    Listener.onComplete(null, 0, null);
            }
        });
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);
        if (imgUrl != null) {
            if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                oks.setImageUrl(imgUrl);
            } else {
                oks.setImagePath(imgUrl);
            }
        }
        oks.setUrl(url);
        oks.setComment("");
        oks.setSiteUrl(url);
        // Only the two Weibo platforms are hidden here, so QQ and Qzone stay available.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(TencentWeibo.NAME);
        oks.show(context);
    }

}
