/*
 * Banner adapter for featured classes. onCreateHolder inflates one item layout and wraps its views
 * in a holder, and onBindView fills that holder from one class entry with its cover image, name,
 * hours and a school label chosen by type.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationOpenClassItemBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 精选课程轮播适配器
 * */

public class ClassAdapter extends BannerAdapter<EducationOpenClassItemBean, ClassAdapter.SelectedClassHoler> {

    @Override
    public void onBindView(SelectedClassHoler holer, EducationOpenClassItemBean listBean, int position, int size) {
        ImageView iv_cover=holer.iv_cover;
        GlideUtils.INSTANCE.loadSmallImage(holer.itemView.getContext(), listBean.getScreenPath(),iv_cover,true,false);
        holer.title.setText(listBean.getClassName());
        // A null hour count shows as 0, so null gives "学时:0学时" and 12 gives "学时:12学时".
        holer.tv_study_time.setText("学时:" + (listBean.getClassHours() == null ? "0" : listBean.getClassHours()) + "学时");
        // Only a type equal to "cadre" gets the first label; any other value, null included, gets
        // the second.
        holer.tv_type.setText("cadre".equals(listBean.getType()) ? "干部网络学院" : "党员网络学院");
    }

    @Override
    public SelectedClassHoler onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_jy_selected_class, parent, false);
        return new SelectedClassHoler(view);
    }

    /**
     * The list goes to the base banner adapter, which supplies the entries passed to onBindView.
     */
    public ClassAdapter(List<EducationOpenClassItemBean> data) {
        super(data);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; the five views
     * are looked up once when the holder is built, not on every bind.
     */
    public class SelectedClassHoler extends RecyclerView.ViewHolder {

        public ImageView iv_cover;
        public TextView title;
        public TextView tv_type;
        public TextView tv_study_time;
        public TextView tv_sigin;

        public SelectedClassHoler(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_study_time = itemView.findViewById(R.id.tv_study_time);
            tv_sigin = itemView.findViewById(R.id.tv_sigin);
        }
    }

}
