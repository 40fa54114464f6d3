/*
 * Feeds class entries to a banner carousel. onCreateHolder inflates one page layout, and the
 * holder looks up its child views once. onBindView then fills the cover image, title, hours text
 * and source for each page.
 */
package com.pelvivel.appindexdt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.ClassBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class SelectedClassAdapter extends BannerAdapter<ClassBean, SelectedClassAdapter.SelectedClassHoler> {

    public SelectedClassAdapter(List<ClassBean> mDatas) {
        super(mDatas);

    }

    @Override
    public SelectedClassHoler onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView adds the view itself.
        return new SelectedClassHoler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jy_selected_class, parent, false));
    }

    @Override
    public void onBindView(SelectedClassHoler holder, ClassBean data, int position, int size) {

        ImageView iv_cover = holder.iv_cover;
        GlideUtils.INSTANCE.loadSmallImage(holder.itemView.getContext(),  data.pictureUrl,iv_cover);
        holder.title.setText(data.name);
        // hours is concatenated as is, so a null value would show as the text "null".
        holder.tv_study_time.setText("学时:"+data.hours+"学时");
        holder.tv_type.setText(data.source);
    }

    /**
     * The views are looked up once per holder, so onBindView only assigns data. tv_sigin is looked
     * up here but onBindView never sets it.
     */
    public class SelectedClassHoler extends RecyclerView.ViewHolder {
        public ImageView iv_cover;
        public TextView title,tv_type,tv_study_time,tv_sigin;

        public SelectedClassHoler(View view) {
            super(view);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            title = view.findViewById(R.id.tv_title);
            tv_type = view.findViewById(R.id.tv_type);
            tv_study_time = view.findViewById(R.id.tv_study_time);
            tv_sigin = view.findViewById(R.id.tv_sigin);


        }
    }
}
