/*
 * Banner page adapter for audiovisual items. It inflates each card from item_dt_audiows1, sizes it
 * from the screen width, fills in the screenshot, name and like count, and passes taps to an
 * optional listener together with the position the banner binds.
 */
package com.pelvivel.appindexdt.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu;
import com.pelvivel.libbase.recycleviewcard2.roundview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class DtAudioWsBannerAdapter2 extends BannerAdapter<DtAudioVisualYeWu.DtAudioVisual, DtAudioWsBannerAdapter2.AudiowsHolder> {

    public DtAudioWsBannerAdapter2(List<DtAudioVisualYeWu.DtAudioVisual> mDatas) {
        super(mDatas);
    }

    @Override
    public AudiowsHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so the banner's pager attaches the view
        // itself.
        return new AudiowsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dt_audiows1, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(AudiowsHolder holder, DtAudioVisualYeWu.DtAudioVisual data, int position, int size) {
        // Card height keeps a 670:280 ratio to the screen width using integer math: a
        // 1080-pixel-wide screen gives 1080*280/670 = 451.
        holder.llAudiows.getLayoutParams().height = ScreenUtil.getScreenWidth(holder.itemView.getContext()) * 280 / 670;
        // The two false flags are passed to GlideUtils's loadSmallImage variant; their meaning
        // lies in that helper.
        GlideUtils.INSTANCE.loadSmallImage(holder.itemView.getContext(), data.videoScreenshotUrl, holder.imageView, false, false);
        holder.bannername.setText(data.name);
        // Appending "" turns likeSum into a String whatever its type, so it is shown as text.
        holder.bannerCollect.setText(data.likeSum + "");
        // The listener is read at bind time. A listener set after cards are bound reaches them
        // only once they are bound again.
        if (mItemClickListener != null) {
            // The lambda captures the position given to this bind and reports it with the tapped
            // view.
            holder.itemView.setOnClickListener((v) -> mItemClickListener.onItemClick(v, position));
        }
    }

    /**
     * Caches the four views a card fills, so onBindView does not look them up again.
     */
    public class AudiowsHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public RelativeLayout llAudiows;
        public TextView bannername;
        public TextView bannerCollect;

        public AudiowsHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.cover);
            llAudiows = view.findViewById(R.id.ll_audiows);
            bannername = view.findViewById(R.id.tv_banner_name);
            bannerCollect = view.findViewById(R.id.tv_banner_collect);
        }
    }

    //提供set方法
    public void setOnItemClickListener(OnItemClickListener l) {
        // Replaces any earlier listener; passing null makes later bindings attach no click
        // handler.
        this.mItemClickListener = l;
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        /**
         * Receives the tapped card view and the position it was bound with.
         */
        void onItemClick(View v, int pos);
    }

    //声明接口类型的变量
    private OnItemClickListener mItemClickListener;

}
