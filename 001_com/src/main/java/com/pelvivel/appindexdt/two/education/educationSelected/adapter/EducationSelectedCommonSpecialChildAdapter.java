/*
 * Renders special-course rows where the cadre-or-other choice comes from the type given to the
 * constructor, so every row of one adapter takes the same branch and reads the same fields.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationSpecialCourseItemBean;

import java.util.List;

public class EducationSelectedCommonSpecialChildAdapter extends BaseQuickAdapter<EducationSpecialCourseItemBean, BaseViewHolder> {
    /**
     * Compared on the "cadre" literal, so a null type simply takes the non-cadre branch.
     */
    private String type;

    public EducationSelectedCommonSpecialChildAdapter(String type,@Nullable List<EducationSpecialCourseItemBean> items) {
        super(R.layout.item_index_special_courses_child, items);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationSpecialCourseItemBean item) {
        String time="";
        // cadre rows show name and the first ten characters of a non-null publishDate; other rows
        // show courseName and clickNum with the 人参加 suffix. Both kinds read the cover from
        // courseCover.
        if("cadre".equals(type)){
            //干部网络学院
            if(item.getPublishDate()!=null){
                time=item.getPublishDate().substring(0,10);
            }
            helper.setText(R.id.tv_name, item.getName());
        }else{
            //党员网络学院
            time=item.getClickNum()+"人参加";
            helper.setText(R.id.tv_name, item.getCourseName());
        }
        helper.setText(R.id.tv_num, time);
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(),item.getCourseCover(),imageView);
    }
}
