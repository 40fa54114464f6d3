/*
 * Shows recommended topics as rows of a cover image and a name, and opens the matching detail
 * screen on click. The click goes through the same chain as the other adapters: the SlbLoginUtil
 * Runnable, a multi-click check and a membership check. skipSpecialDetail2 then fetches the topic
 * by id. Only the fetched reply's groupStatus decides which activity opens, and the intent carries
 * fields from both the list item and the reply.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.pelvivel.appcommon.base.CheckRoleUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libglide47.base.GlideRoundImageView;
import com.pelvivel.libutils.SlbLoginUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * @Description: 专题推荐
 */
public class LorlevexSpecialListHomeAdapter extends BaseRecyclerAdapter<LorlevexSpecialReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.dt_recycler_item_lorlevex_special_list_home;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexSpecialReply.DataBean data) {
        GlideRoundImageView imageView = (GlideRoundImageView) getView(holder, R.id.iv);
        TextView            tvTitle   = (TextView) getView(holder, R.id.tv_title);
        GlideUtils.INSTANCE.loadSmallImage(imageView.getContext(), data.cover, imageView, false);
        tvTitle.setText(data.name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this cast and the one inside run() require the item's context to be an
                // Activity.
                SlbLoginUtil.get().loginTowhere((Activity) holder.viewParent.getContext(), new Runnable() {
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

    public void skipSpecialDetail2(final Activity context, final LorlevexSpecialReply.DataBean data) {
        // The detail screen is chosen only after the server answers, so nothing opens until
        // onSuccess runs. The list item holds no groupStatus or courseCount; both come from this
        // reply.
        LorlevexApiMgr.Subject_Get(data.id, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class, context, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexSpecialReply resObj) {
                // Membership is checked again because the reply arrives later than the click-time
                // check.
                if (CheckRoleUtils.INSTANCE.isMember()) {
                    Intent intent;
                    // A groupStatus of 0 picks between two activities by the list item's
                    // resourceType: "ARTICLE" opens the class detail screen and any other value
                    // opens the topic detail screen. Any non-zero groupStatus opens the
                    // multi-level topic screen, whatever the resourceType.
                    if (resObj.data.groupStatus == 0) {
                        //普通专题
                        if(data!=null&&"ARTICLE".equals(data.resourceType)){
                            intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexClassDetialActivity");
                        }else{
                            intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexSpecialDetailActivity");
                        }
                    } else {
                        //多级专题
                        intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexMuSpecialDetailActivity");
                    }

                    // The id, name, cover, hour and introduction extras come from the list item.
                    // The count and groupStatus extras come from the server reply.
                    intent.putExtra("id", data.id);
                    intent.putExtra("name", data.name);
                    intent.putExtra("url", data.cover);
                    intent.putExtra("count", resObj.data.courseCount);
                    intent.putExtra("hour", data.courseHour);
                    intent.putExtra("introduction", data.introduction);
                    intent.putExtra("groupStatus", resObj.data.groupStatus);
                    // The tracking call after this launch runs only on success and only for
                    // members, unlike the other adapters, which record their event whatever the
                    // checks return.
                    context.startActivity(intent);
                    //点击事件
                    BuriedPointUtils.setBuriedSearchResult("gbwlxy_check", data.name, "干部网络学院专栏推荐点击详情", "gbwlxy", data.id, data.name, data.resourceType, "");
                }
            }

            @Override
            public void onError(int code, String error) {
                // Errors are only passed to ZResponse's default handling; no screen opens and no
                // event is recorded.
                super.onError(code, error);
            }
        });
    }
}
