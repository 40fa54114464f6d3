/*
 * Binds special-subject items to rows made of a title and a cover image. The image height is
 * computed once from the screen width when the adapter is built. Three specific ids use drawables
 * bundled with the app; every other item loads img_url under the base image URL, with a
 * placeholder.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.master.entity.SpecialSubjectBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisaNixCourseResourceChapterAdapter extends BaseRecyclerAdapter<SpecialSubjectBean> {

    private BaseFrameFrag context;
    private       int     height;//列表项图片的高度

    public NewBrisaNixCourseResourceChapterAdapter(BaseFrameFrag context) {
        this.context = context;
        // The screen width, less 10 dp, is scaled by 400/670, and multiplying first keeps integer
        // precision. For example, a screen 1080 px wide at 3x density gives (1080 - 30) * 400 /
        // 670 = 626 px.
        height = (ScreenUtil.getScreenWidth(context.getContext()) - DisplayUtil.dip2px(context.getContext(), 10)) * 400 / 670;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_specialsubjectlist;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, SpecialSubjectBean data) {
        ImageView imageView = get(holder, R.id.imageView);
        // The height is written into the existing layout params before the image is set, so every
        // cover in the list gets the same height.
        imageView.getLayoutParams().height = height;
        TextView textView = get(holder, R.id.textView);
        textView.setText(data.title);
        // These ids get bundled drawables instead of a network image. Because equals is called on
        // the literal, a null id falls through to the network load.
        if ("1000063".equals(data.id)) {
            imageView.setImageResource(R.drawable.specialsubject_2);
        } else if ("32042".equals(data.id)) {
            imageView.setImageResource(R.drawable.specialsubject_1);
        } else if ("1000070".equals(data.id)) {
            imageView.setImageResource(R.drawable.specialsubject_3);
        } else {
            ImageLoaderUtils.displayImage(context, HttpUrlMaster.BASE_IMG_URL + data.img_url, imageView, R.drawable.list_specialsubject_placeholder);
        }
    }
}
