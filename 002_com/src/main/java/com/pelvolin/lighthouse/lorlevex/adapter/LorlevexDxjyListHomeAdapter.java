/*
 * Lists education bases with image, name, address and distance. Tapping a row opens
 * DangXingActivity with a page address built from the base's id.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.DangXingActivity;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexDxjyReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexDxjyListHomeAdapter extends BaseRecyclerAdapter<LorlevexDxjyReply.EducationBase> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_dxjy_list_home;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, LorlevexDxjyReply.EducationBase data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvStudyHours = getView(holder, R.id.tv_study_hours);

        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.imgUrl, imageView, R.drawable.lorlevex_placeholder);
        tvTitle.setText(data.name);
        // The address field fills the view named tv_time.
        tvTime.setText(data.address);

        // The distance is shown as given with a km suffix; no conversion or rounding happens here.
        tvStudyHours.setText("距我" + data.distance + "km");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentD = new Intent();
                // The address is DXJYJD_MAIN_URL followed by a hash route with the base's id and
                // type=app, passed as the "url" extra. For example, id 17 ends in
                // #/home?id=17&type=app.
                intentD.putExtra("url", HttpUrlDxjyjd.DXJYJD_MAIN_URL + "#/home?id=" + data.id + "&type=app");
                intentD.setClass(holder.itemView.getContext(), DangXingActivity.class);
                holder.itemView.getContext().startActivity(intentD);
            }
        });
    }
}
