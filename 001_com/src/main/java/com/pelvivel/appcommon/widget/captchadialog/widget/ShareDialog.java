package com.pelvivel.appcommon.widget.captchadialog.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.pelvivel.appcommon.util.MobShareUtil;
import com.pelvivel.common.R;

import org.json.JSONException;
import org.json.JSONObject;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The bottom sheet that a web page opens with its "share" bridge call. The page passes what to
 * share as JSON: {"title", "content", "url", "imgUrl"}; the user picks WeChat, WeChat Moments or
 * QQ and the content goes to that platform through the share SDK.
 */
public class ShareDialog extends BottomPopupView {

    private final String mParam;

    public ShareDialog(@NonNull Context context, String param) {
        super(context);
        this.mParam = param;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.web_share_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.web_share_wechat).setOnClickListener(v -> share(Wechat.NAME));
        findViewById(R.id.web_share_moments).setOnClickListener(v -> share(WechatMoments.NAME));
        findViewById(R.id.web_share_qq).setOnClickListener(v -> share(QQ.NAME));
        findViewById(R.id.web_share_cancel).setOnClickListener(v -> dismiss());
    }

    private void share(String platform) {
        dismiss();
        if (TextUtils.isEmpty(mParam)) {
            ToastUtils.showShort("分享数据为空，请检查!");
            return;
        }
        try {
            JSONObject json = new JSONObject(mParam);
            String title = json.optString("title");
            String content = json.optString("content");
            String url = json.optString("url");
            String imgUrl = json.optString("imgUrl");
            MobShareUtil.INSTANCE.share(platform, title, url, content, imgUrl, url);
        } catch (JSONException e) {
            ToastUtils.showShort("分享数据格式错误");
        }
    }
}
