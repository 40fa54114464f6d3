/*
 * Supplies the pages of a youth banner carousel of classes. onCreateHolder inflates
 * item_jy_selected_class into a SelectedClassHoler, and onBindView fills its cover, title, hours
 * and source from a ClassBean. The holder looks up its views once in its constructor, so each bind
 * only sets content.
 */
package com.pelvivel.appindexdt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.ClassBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public  class SelectedClassAdapter extends BannerAdapter<ClassBean,SelectedClassAdapter.SelectedClassHoler> {

    @Override
    public void onBindView(SelectedClassHoler holer, ClassBean data, int position, int size) {
        ImageView iv_cover = holer.iv_cover;
        // The cover URL goes to GlideUtils.loadSmallImage together with the holder view's context.
        GlideUtils.INSTANCE.loadSmallImage(holer.itemView.getContext(), data.pictureUrl, iv_cover);
        holer.title.setText(data.name);
        // The hours value is wrapped in fixed prefix and suffix text. For example, hours 2 yields
        // the prefix, then 2, then the suffix, as one string.
        holer.tv_study_time.setText("学时:"+data.hours+"学时");
        holer.tv_type.setText(data.source);
    }

    @Override
    public SelectedClassHoler onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView adds the view itself. The parent
        // is passed only so the layout params resolve.
        return new SelectedClassHoler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jy_selected_class,parent,false));
    }

    public SelectedClassAdapter(List<ClassBean> datas) {
        super(datas);
    }


    public class SelectedClassHoler extends RecyclerView.ViewHolder{
        public ImageView iv_cover;
        public TextView title;
        public TextView tv_study_time;
        public TextView tv_type;
        public TextView tv_sigin;

        public SelectedClassHoler(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            title  = itemView.findViewById(R.id.tv_title);
            tv_type  = itemView.findViewById(R.id.tv_type);
            tv_study_time  = itemView.findViewById(R.id.tv_study_time);
            tv_sigin  = itemView.findViewById(R.id.tv_sigin);
        }
    }
}
