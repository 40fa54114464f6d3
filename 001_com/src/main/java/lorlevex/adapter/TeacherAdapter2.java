/*
 * Binds the teacher list on the class detail screen: a photo loaded from the picture field, plus
 * name, position and profile text.
 */
package lorlevex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.ClassDetailBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

public class TeacherAdapter2 extends BaseRecyclerAdapter<ClassDetailBean.DataBean.ListTeacherInfoBean> {
    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int i, int size, ClassDetailBean.DataBean.ListTeacherInfoBean teacherInfoBean) {
        ImageView ivTeacher = getView(holder, R.id.imageView);
        // The name goes into the view with id classAssess and the position into tv_teacher. Check
        // these ids against recycler_item_teacher before rearranging the layout.
        TextView tvTeacherName = getView(holder, R.id.classAssess);
        TextView tvTeacherPosition = getView(holder, R.id.tv_teacher);
        TextView tvTeacherProfile = getView(holder, R.id.teacherProfile);
        // picture is used as the image address without a base URL. The placeholder shows while it
        // loads or if it is unusable.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), teacherInfoBean.picture, ivTeacher, R.drawable.lorlevex_placeholder);
        tvTeacherName.setText(teacherInfoBean.teacher);
        tvTeacherPosition.setText(teacherInfoBean.teacherPosition);
        tvTeacherProfile.setText(teacherInfoBean.teacherProfile);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_teacher;
    }
}
