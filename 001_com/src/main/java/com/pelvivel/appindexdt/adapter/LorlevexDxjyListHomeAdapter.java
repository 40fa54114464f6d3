/*
 * Shows party-education base items in two looks: a large layout for the first row and a compact
 * one for all others. A tap goes through login and then, for members passing the repeat-click
 * check, opens DangXingActivity by action name. That screen gets a "url" extra built from the
 * app's base URL and the item id. A tracking record is written on each tap that reaches the login
 * callback.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexDxjyReply;
import com.pelvivel.appcommon.base.CheckRoleUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libutils.SlbLoginUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import gc.AppUrls;

public class LorlevexDxjyListHomeAdapter extends BaseRecyclerAdapter<LorlevexDxjyReply.EducationBase> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.dt_recycler_item_lorlevex_dxjy_list_home;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, LorlevexDxjyReply.EducationBase data) {
        ImageView ivIcon = (ImageView) getView(holder, R.id.iv);
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        ConstraintLayout layoutNormal = (ConstraintLayout) getView(holder, R.id.normal);
        ConstraintLayout layoutFirst = (ConstraintLayout) getView(holder, R.id.first);
        ImageView ivFirst = (ImageView) getView(holder, R.id.iv_first);
        TextView tvTitleFirst = (TextView) getView(holder, R.id.tv_title_first);
        // Every item layout holds both variants, and each branch sets both visibilities. Because
        // rows are recycled, setting only one would leave a former first row showing both.
        if (position == 0) {
            layoutFirst.setVisibility(View.VISIBLE);
            layoutNormal.setVisibility(View.GONE);
            GlideUtils.INSTANCE.loadLargeImageWithAll(ivIcon.getContext(), data.imgUrl, ivFirst);
            tvTitleFirst.setText(data.name);
        } else {
            layoutFirst.setVisibility(View.GONE);
            layoutNormal.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadSmallImage(ivIcon.getContext(), data.imgUrl, ivIcon);
            tvTitle.setText(data.name);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlbLoginUtil.get().loginTowhere((Activity) holder.b.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.dxjyjd.DangXingActivity");
                            // The link is the base URL plus a hash route. For example, id 42 gives
                            // BASE_URL + "#/home?id=42&type=app".
                            intent.putExtra("url", AppUrls.BASE_URL + "#/home?id=" + data.id + "&type=app");
                            holder.itemView.getContext().startActivity(intent);
                        }
                        // Sits outside the check above, so a tap is tracked even when the
                        // repeat-click or membership check fails.
                        BuriedPointUtils.setBuriedSearchResult("gbwlxy_check", data.name, "干部网络学院党性教育基地详情点击", "gbwlxy",
                                data.id, "", "", "");
                    }
                });
            }
        });
    }
}
