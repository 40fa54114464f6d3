/*
 * Shows special-topic items as cover and name, and on tap fetches the subject from the server to
 * decide which detail screen to open. The tap must pass login, a repeat-click check and a
 * membership check before skipSpecialDetail2 runs. The reply's groupStatus and the item's
 * resourceType together pick one of three detail activities. Extras are taken partly from the list
 * item and partly from the fetched reply.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.pelvivel.appcommon.base.CheckRoleUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libglide47.base.GlideRoundImageView;
import com.pelvivel.libutils.SlbLoginUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api3.LorlevexApiRequests;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class LorlevexSpecialListHomeAdapter extends BaseRecyclerAdapter<LorlevexSpecialReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.dt_recycler_item_lorlevex_special_list_home;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, LorlevexSpecialReply.DataBean data) {
        GlideRoundImageView ivPic = (GlideRoundImageView) getView(holder, R.id.iv);
        TextView tvName = (TextView) getView(holder, R.id.tv_title);
        GlideUtils.INSTANCE.loadSmallImage(ivPic.getContext(), data.cover, ivPic, false);
        tvName.setText(data.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlbLoginUtil.get().loginTowhere((Activity) holder.b.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            skipSpecialDetail2((Activity) holder.itemView.getContext(), data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Hands the activity and a loading text to ZResponse with the getSubject request. Navigation
     * happens only in onSuccess, and only for members.
     */
    public void skipSpecialDetail2(Activity context, LorlevexSpecialReply.DataBean data) {
        LorlevexApiRequests.getSubject(data.id, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class, context, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexSpecialReply lorlevexSpecialReply) {
                if (CheckRoleUtils.INSTANCE.isMember()) {
                    Intent intent;
                    // groupStatus 0 with resourceType "ARTICLE" opens the class detail screen;
                    // groupStatus 0 with any other type opens the special detail screen. Any
                    // nonzero groupStatus opens the multi-special screen, whatever the type. For
                    // example, groupStatus 1 with "ARTICLE" still goes to
                    // LorlevexMuSpecialDetailActivity.
                    if (lorlevexSpecialReply.data.groupStatus == 0) {
                        if (data != null && "ARTICLE".equals(data.resourceType)) {
                            intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity");
                        } else {
                            intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexSpecialDetailActivity");
                        }
                    } else {
                        intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexMuSpecialDetailActivity");
                    }
                    // The "count" and "groupStatus" extras come from the fresh reply, while id,
                    // name, cover, hours and introduction come from the list item.
                    intent.putExtra("id", data.id);
                    intent.putExtra("name", data.name);
                    intent.putExtra("url", data.cover);
                    intent.putExtra("count", lorlevexSpecialReply.data.courseCount);
                    intent.putExtra("hour", data.courseHour);
                    intent.putExtra("introduction", data.introduction);
                    intent.putExtra("groupStatus", lorlevexSpecialReply.data.groupStatus);
                    context.startActivity(intent);
                    // Tracking happens only after a successful reply and a member check, unlike
                    // taps that fail earlier.
                    BuriedPointUtils.setBuriedSearchResult("gbwlxy_check", data.name, "干部网络学院专栏推荐点击详情",
                            "gbwlxy", data.id, data.name, data.resourceType, "");
                }
            }

            // Only passes the error to the parent handler, so a failed request opens no screen and
            // records nothing.
            @Override
            public void onError(int errno, String error) {
                super.onError(errno, error);
            }
        });
    }
}
