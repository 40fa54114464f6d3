/*
 * Renders sub-course entries as home-screen cards with a cover and title, and opens the course
 * detail on tap. The topic id given to the constructor goes with every click, together with the
 * entry's resource type, id and name. Covers load directly through Glide so a corner
 * transformation can be applied.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse.lorlevex.widget.CornerTransform;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexSubCourseArtticListHomeAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {
    /**
     * Set only by the constructor and never changed, so every row opens its detail under the same
     * topic id.
     */
    private String speId;

    public LorlevexSubCourseArtticListHomeAdapter(String speId) {
        this.speId = speId;
    }

    @Override
    public int getItemLayoutId(int viewType) {

        return R.layout.recycler_item_lorlevex_sub_course_arttic_list_home;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, LorlevexSubCourseListReply.DataBean data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tv_title = getView(holder, R.id.tv_title);

        // A new transformation is built on each bind, with a 7 dp radius converted to pixels for
        // the current screen density.
        CornerTransform transformation = new CornerTransform(holder.viewParent.getContext(), DisplayUtil.dip2px(holder.viewParent.getContext(), 7));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false, false, true, true);


        // One drawable serves as the placeholder while loading and as the fallback when loading
        // fails. The corner transformation is applied to the loaded bitmap.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.lorlevex_art)
                .placeholder(R.drawable.lorlevex_art)
                .transform(transformation);

        Glide.with(holder.viewParent.getContext()).asBitmap()
                .load(data.courseCover)
                .apply(options)
                .into(imageView);


        tv_title.setText(data.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LorlevexSkip.skipLorlevexCourseDetial(holder.viewParent.getContext(), data.resourceType, data.id, data.name, speId);
            }
        });
    }
}
