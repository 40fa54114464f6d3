/*
 * Binds each sub-course row: a cover image loaded from the server, the title, the credit hours and
 * a studied marker. The cover is shown only when a cover path exists. The marker text appears only
 * for one status value.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexImageTextListAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_image_text_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final LorlevexSubCourseListReply.DataBean data) {
        ImageView ivPic = (ImageView) getView(holder, R.id.iv_pic);
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvHours = (TextView) getView(holder, R.id.tv_study_hours);
        TextView tvStudyState = (TextView) getView(holder, R.id.tv_study_status);

        // courseCover is a path relative to HttpUrlMaster.BASE_URL. With no cover the image is set
        // to GONE so it takes no layout space. Both branches set visibility, so a recycled row
        // never keeps another row's state.
        if (!TextUtils.isEmpty(data.courseCover)) {
            String imgUrl = HttpUrlMaster.BASE_URL + data.courseCover;
            ivPic.setVisibility(View.VISIBLE);
            // The image is loaded with the row view's context, and lorlevex_placeholder is passed
            // as the placeholder drawable.
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), imgUrl, ivPic, R.drawable.lorlevex_placeholder);
        } else {
            ivPic.setVisibility(View.GONE);
        }

        tvTitle.setText("" + data.name);
        // The marker text appears only when studyStatus is 2. Every other value sets an empty
        // string explicitly so recycled rows are cleared.
        tvStudyState.setText(data.studyStatus == 2 ? "已学" : "");
        tvHours.setText("学时:" + data.creditHour);
    }

}
