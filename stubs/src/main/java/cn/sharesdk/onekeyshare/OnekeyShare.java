// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves; written from the app's calls.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * The one-step share panel. Collects what is shared, then {@link #show(Context)} lists the platforms
 * that are not hidden plus the app's own entries (setCustomerLogo); choosing a platform hands the
 * text and link to the system share sheet, aimed at that platform's app when it is installed, and
 * reports the result to the callback. With setPlatform the panel is skipped.
 */
public class OnekeyShare {

    private String platform;
    private boolean silent;
    private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
    private boolean dialogMode;
    private boolean disableSSO;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String imagePath;
    private String url;
    private String comment;
    private String siteUrl;
    private PlatformActionListener callback;
    private final Set<String> hiddenPlatforms = new HashSet<>();
    private final List<String> customerLabels = new ArrayList<>();
    private final List<View.OnClickListener> customerActions = new ArrayList<>();

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * The theme is stored but never read here, so the panel is the same plain list dialog for
     * CLASSIC and SKYBLUE, whereas the library styles its panel by the chosen theme.
     */
    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    public void setDialogMode() {
        this.dialogMode = true;
    }

    /** true shows the panel as a dialog, false as the default bottom sheet. */
    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }

    public void disableSSOWhenAuthorize() {
        this.disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * imageUrl and imagePath are kept but never read: share() sends only title, text and link as
     * plain text, while the library passes the image on to the platform.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    /** Adds an entry of the app's own (e.g. "copy link") to the panel. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLabels.add(label);
        customerActions.add(listener);
    }

    public void show(final Context context) {
        if (platform != null) {
            share(context, ShareSDK.getPlatform(platform));
            return;
        }
        final List<Platform> shown = new ArrayList<>();
        for (Platform p : ShareSDK.getPlatformList()) {
            if (!hiddenPlatforms.contains(p.getName())) {
                shown.add(p);
            }
        }
        String[] items = new String[shown.size() + customerLabels.size()];
        for (int i = 0; i < shown.size(); i++) {
            items[i] = shown.get(i).getLabel();
        }
        for (int i = 0; i < customerLabels.size(); i++) {
            items[shown.size() + i] = customerLabels.get(i);
        }
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(items, (dialog, which) -> {
                    if (which < shown.size()) {
                        share(context, shown.get(which));
                    } else {
                        View.OnClickListener action = customerActions.get(which - shown.size());
                        if (action != null) {
                            action.onClick(null);
                        }
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancel(null, Platform.ACTION_SHARE);
                    }
                })
                .show();
    }

    private void share(Context context, Platform target) {
        String link = !TextUtils.isEmpty(url) ? url : (!TextUtils.isEmpty(titleUrl) ? titleUrl : siteUrl);
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            body.append(title);
        }
        if (!TextUtils.isEmpty(text)) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(text);
        }
        if (!TextUtils.isEmpty(link)) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (target != null && target.isClientValid()) {
            send.setPackage(target.getPackageName());
        }
        Intent start = target != null && target.isClientValid() ? send : Intent.createChooser(send, "分享到");
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(start);
            if (callback != null) {
                HashMap<String, Object> res = new HashMap<>();
                res.put("url", link);
                // onComplete fires as soon as the share activity has started, before the user has
                // shared anything, whereas the library reports completion only when the platform's
                // own share has finished.
                callback.onComplete(target, Platform.ACTION_SHARE, res);
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(target, Platform.ACTION_SHARE, e);
            }
        }
    }
}
