/*
 * Shows a bottom popup with a four-column grid of seven share entries and a cancel view that
 * dismisses it. A tap parses shareContent as a JSON object and then does one of four things: copy
 * shareUrl to the clipboard, call the refresh listener, open shareUrl in a browser, or hand the
 * fields to the share library for one of four social platforms. The popup is dismissed afterwards.
 * Entries are routed by their title text, so the labels in getData and the comparisons below must
 * stay identical.
 */
package com.pelvolin.lighthouse10.common.widget.pop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolin.lighthouse10.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

import cn.sharesdk.util.ShareSocialMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePopup extends BottomPopupView {
    private TextView cancelView;
    private RecyclerView recyclerView;
    private ShareAdapter2 adapter;
    /**
     * A JSON object string with optional title, content, shareUrl and imgUrl keys, parsed again on
     * every tap.
     */
    private String shareContent;

    private OnRefreshListener refreshListener;

    public SharePopup(@NonNull Context context, String shareContent, OnRefreshListener refreshListener) {
        super(context);
        this.shareContent = shareContent;
        this.refreshListener = refreshListener;
    }

    /**
     * The first four entries carry the share library's platform names; the last three use an empty
     * name because this class handles them without that library.
     */
    private ArrayList<ShareItem> getData() {
        ArrayList<ShareItem> data = new ArrayList<>();
        data.add(new ShareItem("微信好友", R.drawable.share_wechat2, Wechat.NAME));
        data.add(new ShareItem("微信朋友圈", R.drawable.icon_pyq, WechatMoments.NAME));
        data.add(new ShareItem("QQ好友", R.drawable.share_qq2, QQ.NAME));
        data.add(new ShareItem("QQ空间", R.drawable.share_qqzone, QZone.NAME));
        data.add(new ShareItem("复制链接", R.drawable.share_copy, ""));
        data.add(new ShareItem("刷新", R.drawable.share_sx, ""));
        data.add(new ShareItem("浏览器打开", R.drawable.share_llq, ""));
        return data;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        cancelView = (TextView) findViewById(R.id.tv_cancle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Four columns lay the seven entries out as a row of four and a row of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ShareAdapter2(getData());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The adapter parameter shadows the field and is the same adapter whose data
                    // was set above.
                    ShareItem shareItem = (ShareItem) adapter.getData().get(position);
                    // A missing key reads as an empty string, so every action still runs and the
                    // popup closes.
                    JSONObject object = new JSONObject(shareContent);
                    String title = object.optString("title");
                    String content = object.optString("content");
                    String shareUrl = object.optString("shareUrl");
                    String imgUrl = object.optString("imgUrl");
                    if (((ShareItem) adapter.getData().get(position)).title.equals("复制链接")) {
                        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, shareUrl));
                    } else if (((ShareItem) adapter.getData().get(position)).title.equals("刷新")) {
                        // The listener is called without a null check, so one is required whenever
                        // this entry can be tapped.
                        refreshListener.onRefresh();
                    } else if (((ShareItem) adapter.getData().get(position)).title.equals("浏览器打开")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(shareUrl));
                        ActivityUtils.startActivity(i);
                    } else {
                        // Only the four platform entries reach this branch, and their platformName
                        // selects the target.
                        ShareSocialMgr.showShare(getContext(), shareItem.platformName, false, title, content, shareUrl, imgUrl);
                    }
                    dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
