/*
 * Renders one course row with a name, a cover image and a caption picked by the row's own type:
 * cadre rows show a publish date, and all other rows show a participant count.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationCourseItemBean;

import java.util.List;

public class EducationSelectedCommonChildAdapter extends BaseQuickAdapter<EducationCourseItemBean, BaseViewHolder> {

    public EducationSelectedCommonChildAdapter(@Nullable List<EducationCourseItemBean> items) {
        super(R.layout.item_index_courses_child, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationCourseItemBean item) {
        String time="";
        // For cadre rows a null publishDate leaves the caption empty; otherwise only its first ten
        // characters are kept, so the value must be at least that long. Other rows show joinNum
        // followed by the 人参加 suffix.
        if("cadre".equals(item.getType())){
            //干部网络学院
            if(item.getPublishDate()!=null){
                time=item.getPublishDate().substring(0,10);
            }
        }else{
            //党员网络学院
            time=item.getJoinNum()+"人参加";
        }
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_num, time);
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideUtils.INSTANCE.loadSmallImage(helper.itemView.getContext(),item.getPictureUrl(),imageView);
    }
}
