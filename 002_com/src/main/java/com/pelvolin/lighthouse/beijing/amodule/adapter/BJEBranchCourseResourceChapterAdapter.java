/*
 * Binds course topic rows: a title and an image sized to a fixed aspect ratio of the screen width.
 * Three specific ids use bundled drawables, and every other item loads its image from the server.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.master.entity.SpecialSubjectBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 课程学习 adapter
 */
public class BJEBranchCourseResourceChapterAdapter extends BaseRecyclerAdapter<SpecialSubjectBean> {

    /**
     * The hosting fragment, used as the context when loading remote images.
     */
    private BaseFrameFrag context;
    private int height;

    public BJEBranchCourseResourceChapterAdapter(BaseFrameFrag context) {
        this.context = context;
        // Width minus 10dp scaled by 400/670; e.g. a 1080px screen at density 3 gives (1080 - 30)
        // * 400 / 670 = 626 with integer division. Multiplying before dividing keeps the
        // precision, and it is computed once for all rows.
        height = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 10)) * 400 / 670;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_specialsubjectlist;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, SpecialSubjectBean data) {
        ImageView imageView = get(holder, R.id.imageView);
        // The height is set directly on the existing layout params on every bind, so every row
        // gets the same height.
        imageView.getLayoutParams().height = height;
        TextView textView = get(holder, R.id.textView);
        textView.setText(data.title);
        // Ids are compared as strings, with the constant on the left so a null id falls through to
        // the remote load.
        if ("1000063".equals(data.id)) {
            imageView.setImageResource(R.drawable.specialsubject_2);
        } else if ("32042".equals(data.id)) {
            imageView.setImageResource(R.drawable.specialsubject_1);
        } else if ("1000070".equals(data.id)) {
            imageView.setImageResource(R.drawable.specialsubject_3);
        } else {
            // img_url is appended to BASE_IMG_URL, and the placeholder drawable is passed to the
            // loader.
            ImageLoaderUtils.displayImage(context, HttpUrlMaster.BASE_IMG_URL + data.img_url, imageView, R.drawable.list_specialsubject_placeholder);
        }
    }
}
