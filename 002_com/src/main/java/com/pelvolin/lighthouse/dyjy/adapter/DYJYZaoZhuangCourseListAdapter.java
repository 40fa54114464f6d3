/*
 * Binds courses into a two-column grid of image cards with titles, sizing each image from the
 * screen width before loading the screenshot into it.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DYJYZaoZhuangCourseListAdapter extends BaseRecyclerAdapter<ZaoZhuangCourseListReply.DataBean
        .DataListBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_zaozhuang_topic;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final ZaoZhuangCourseListReply.DataBean.DataListBean data) {
        ImageView ivContent = (ImageView) getView(holder, R.id.iv_content);
        TextView  tvContent = (TextView) getView(holder, R.id.tv_content);
        // 两列显示，图片宽高比 670:400
        int width= (ScreenUtil.getScreenWidth(holder.viewParent.getContext())-DisplayUtil.dip2px(holder
                .viewParent.getContext(),40))/2;
        // Height is that same half-screen width scaled by 400/670 using integer maths: on a 1080px
        // screen at density 3, 40dp is 120px, the width is (1080-120)/2 = 480 and the height is
        // 480*400/670 = 286.
        int height = ((ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 40)) /
                2)*400/670;
        // The layout params are changed in place on every bind, so reused holders get the current
        // size.
        ivContent.getLayoutParams().width = width;
        ivContent.getLayoutParams().height = height;
        String url = data.screenshotPath;
        String title = data.courseName;
        // screenshotPath is passed to the loader as it is, with no URL expansion.
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), url, ivContent, R.drawable.bg_placeholder);
        tvContent.setText(title);
        // Requests a layout pass, which moves up through the parents so the row is measured again
        // with the new image size.
        tvContent.requestLayout();

    }
}
