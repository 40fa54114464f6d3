/*
 * Shows open-class items as pages of a banner carousel. onCreateHolder inflates one item layout
 * into a SelectedClassHoler, which looks up its views once. onBindView then fills the cover,
 * title, study hours and academy label from each EducationOpenClassItemBean.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationOpenClassItemBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ClassAdapter extends BannerAdapter<EducationOpenClassItemBean, ClassAdapter.SelectedClassHoler> {

    public ClassAdapter(List<EducationOpenClassItemBean> mDatas) {
        super(mDatas);
    }

    @Override
    public SelectedClassHoler onCreateHolder(ViewGroup parent, int viewType) {
        return new SelectedClassHoler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jy_selected_class, parent, false));
    }

    @Override
    public void onBindView(SelectedClassHoler holder, EducationOpenClassItemBean data, int position, int size) {
        ImageView iv_cover = holder.iv_cover;
        GlideUtils.INSTANCE.loadSmallImage(holder.itemView.getContext(), data.getScreenPath(), iv_cover, true, false);
        holder.title.setText(data.getClassName());
        // A null class-hours value is printed as "0"; otherwise the value is placed between the
        // label and the unit, so 3 hours gives "学时:3学时".
        holder.tv_study_time.setText("学时:" + (data.getClassHours() == null ? "0" : data.getClassHours()) + "学时");
        // Calling equals on the literal keeps a null type from throwing. Only the exact string
        // "cadre" picks the first label, and any other type, null included, gets the second label.
        holder.tv_type.setText("cadre".equals(data.getType()) ? "干部网络学院" : "党员网络学院");
    }

    /**
     * Each inflated view is searched only once, in the constructor, so binding a page reuses these
     * cached fields instead of calling findViewById again.
     */
    public class SelectedClassHoler extends RecyclerView.ViewHolder {

        public ImageView iv_cover;

        public TextView title;

        public TextView tv_type;

        public TextView tv_study_time;

        public TextView tv_sigin;

        public SelectedClassHoler(View view) {
            super(view);
            this.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.tv_type = (TextView) view.findViewById(R.id.tv_type);
            this.tv_study_time = (TextView) view.findViewById(R.id.tv_study_time);
            this.tv_sigin = (TextView) view.findViewById(R.id.tv_sigin);
        }
    }
}
