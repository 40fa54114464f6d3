/*
 * Binds each education-base entry to one of two layouts in the same row view and opens the entry's
 * web page when the row is clicked. setUpData picks the layout by position, then sets a click
 * handler. The handler passes a Runnable to SlbLoginUtil's loginTowhere. Inside it, a multi-click
 * check and a membership check guard the launch of the page activity, and a tracking event is then
 * recorded.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexDxjyReply;
import com.pelvivel.appcommon.base.CheckRoleUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libutils.SlbLoginUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexDxjyListHomeAdapter extends BaseRecyclerAdapter<LorlevexDxjyReply.EducationBase> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.dt_recycler_item_lorlevex_dxjy_list_home;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexDxjyReply.EducationBase data) {
        ImageView      imageView = (ImageView) getView(holder, R.id.iv);
        TextView       tvTitle   = (TextView) getView(holder, R.id.tv_title);
        ConstraintLayout  normal   = (ConstraintLayout) getView(holder, R.id.normal);
        ConstraintLayout first    = (ConstraintLayout) getView(holder, R.id.first);
        ImageView      ivFirst   = (ImageView) getView(holder, R.id.iv_first);
        TextView       tvTitleFirst     = (TextView) getView(holder, R.id.tv_title_first);

        // Only the row at position 0 shows the "first" block, with a large image and its own title
        // view. Every other row hides that block and shows the "normal" one, with a small image.
        // Both branches set visibility explicitly, because a recycled view may still hold the
        // other state.
        if (position == 0) {
            first.setVisibility(View.VISIBLE);
            normal.setVisibility(View.GONE);
            GlideUtils.INSTANCE.loadLargeImageWithAll(imageView.getContext(),  data.imgUrl,ivFirst);
            tvTitleFirst.setText(data.name);
        } else {
            first.setVisibility(View.GONE);
            normal.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadSmallImage(imageView.getContext(),  data.imgUrl,imageView);
            tvTitle.setText(data.name);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the parent view's context to be an Activity; any other context
                // throws ClassCastException.
                SlbLoginUtil.get().loginTowhere((Activity) holder.viewParent.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // The page opens only when both checks pass. The tracking call that
                        // follows the if runs on every run of this Runnable, even when a check
                        // fails and nothing opens.
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                            //对接党性教育馆地址
                            Intent intentD = new Intent(AppUtils.getAppPackageName()+".hs.act.dxjyjd.DangXingActivity");
                            // The page address is the base URL plus a hash route. For example, an
                            // id of 42 appends "#/home?id=42&type=app" to DXJYJD_MAIN_URL.
                            intentD.putExtra("url", HttpUrlDxjyjd.DXJYJD_MAIN_URL+"#/home?id="+data.id+"&type=app");
                            holder.itemView.getContext().startActivity(intentD);
                        }
                        //点击事件
                        BuriedPointUtils.setBuriedSearchResult("gbwlxy_check", data.name, "干部网络学院党性教育基地详情点击", "gbwlxy", data.id, "", "", "");
                    }
                });
            }
        });
    }
}
