package com.pelvivel.appindexdt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu;
import com.pelvivel.libbase.recycleviewcard2.roundview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import com.pelvolin.frame.util.ScreenUtil;

/**
 * Binds audio-visual items into a banner carousel, each page showing a cover, a name and a like
 * count, with an optional click callback registered through setOnItemClickListener.
 */
public class DtAudioWsBannerAdapter2 extends BannerAdapter<DtAudioVisualYeWu.DtAudioVisual, DtAudioWsBannerAdapter2.AudiowsHolder> {

    /**
     * Set by setOnItemClickListener. It stays null until then, and while it is null, bound pages
     * get no click listener.
     */
    private OnItemClickListener mItemClickListener;

    public DtAudioWsBannerAdapter2(List<DtAudioVisualYeWu.DtAudioVisual> datas) {
        super(datas);
    }

    @Override
    public AudiowsHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new AudiowsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dt_audiows1, parent, false));
    }

    @Override
    public void onBindView(AudiowsHolder holder, DtAudioVisualYeWu.DtAudioVisual data, int position, int size) {
        int screenWidth = ScreenUtil.getScreenWidth(holder.itemView.getContext());
        // Sizes the cover block to a 670:280 width-to-height ratio of the screen width. For
        // example, 1080 px wide gives 1080 * 280 / 670 = 451 px, with integer division dropping
        // the fraction.
        holder.llAudiows.getLayoutParams().height = screenWidth * 280 / 670;
        GlideUtils.INSTANCE.loadSmallImage(holder.itemView.getContext(), data.videoScreenshotUrl,
                holder.imageView, false, false);
        holder.bannername.setText(data.name);
        // Appending an empty string turns the numeric like count into text.
        holder.bannerCollect.setText(data.likeSum + "");
        // The listener is attached only if it was set before this bind, so pages bound earlier
        // have none. The callback receives the position handed to onBindView.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Caches the four child views, which are looked up once for each inflated page.
     */
    public class AudiowsHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public RelativeLayout llAudiows;
        public TextView bannername;
        public TextView bannerCollect;

        public AudiowsHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.cover);
            llAudiows = view.findViewById(R.id.ll_audiows);
            bannername = view.findViewById(R.id.tv_banner_name);
            bannerCollect = view.findViewById(R.id.tv_banner_collect);
        }
    }
}
