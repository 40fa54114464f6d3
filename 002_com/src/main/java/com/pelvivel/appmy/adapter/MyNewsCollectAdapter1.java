/*
 * A plain RecyclerView adapter for collected news items, using the same row layout as the
 * quick-adapter version. Callers load data through notifyAdapter, switch the selection icons on or
 * off with ischeck, and register two callbacks: one for a row tap and one for a tap on the check
 * icon. Each callback receives the row's adapter position and the adapter's live list, so
 * selection state is meant to be changed by the caller, who then refreshes the adapter; the icon
 * drawable follows each bean's isSelect.
 */
package com.pelvivel.appmy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.util.SPUtil;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appmy.R;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *
 * @Description 我的-收藏的新闻 适配器
 */

public class MyNewsCollectAdapter1 extends RecyclerView.Adapter<MyNewsCollectAdapter1.ViewHolder> {
    /**
     * When true, every row shows its check icon.
     */
    private boolean ischeck = false;

    /**
     * Redraws every row so the icons appear or disappear at once.
     */
    public void ischeck(boolean ischecks) {
        this.ischeck = ischecks;
        notifyDataSetChanged();

    }

    /**
     * With isAdd false, the list passed in becomes the adapter's list (the reference is kept as
     * is). With isAdd true, items are appended, to an empty list if none was set yet.
     */
    public void notifyAdapter(List<MyCollectYeWu.ResultBean> mRadioList, boolean isAdd) {
        if (!isAdd) {
            this.mRadioList = mRadioList;
        } else {
            // Goes through getRadioList so appending works even before any list was set.
            getRadioList().addAll(mRadioList);
        }
        this.notifyDataSetChanged();

    }

    /**
     * Creates the list on first use; afterwards it returns the same instance that the adapter
     * draws from.
     */
    public List<MyCollectYeWu.ResultBean> getRadioList() {
        if (mRadioList == null) {
            mRadioList = new ArrayList<>();
        }
        return mRadioList;
    }

    /**
     * May be null until data arrives; getItemCount reports 0 in that case.
     */
    private List<MyCollectYeWu.ResultBean> mRadioList;
    private Context context;
    //**********************************点击事件
    private OnItemClickListener mOnItemClickListener;

    //RecyclerView设置点击监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Called with the adapter position at tap time and the whole backing list.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<MyCollectYeWu.ResultBean> dataList);
    }


    //**********************************点击事件
    private OnItemDetleClickListener onItemDetleClickListener;

    //RecyclerView设置点击监听
    public void setOnItemDetleClickListener(OnItemDetleClickListener onItemClickListener) {
        onItemDetleClickListener = onItemClickListener;
    }

    /**
     * Fired by a tap on the check icon with the same position-and-list pair as the row callback.
     */
    public interface OnItemDetleClickListener {
        void onItemDetleClickListener(int position, List<MyCollectYeWu.ResultBean> dataList);
    }

    /**
     * The context is used only for image loading; inflation uses the parent's context.
     */
    public MyNewsCollectAdapter1(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycollect_newslist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mRadioList == null ? 0 : mRadioList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reads by getAdapterPosition instead of the position argument.
        final MyCollectYeWu.ResultBean data = mRadioList.get(holder.getAdapterPosition());
        holder.tvTitle.setText(data.title);

        holder.tvTitle.requestLayout();

        final String collectTime = data.collectTime;
        // Same rule as the quick adapter: a time over 15 characters keeps only its first 10.
        if (collectTime.length() > 15) {
            holder.tvTime.setText(collectTime.substring(0, 10));
        } else {
            holder.tvTime.setText(collectTime);
        }

        holder.tvLabel.setVisibility(View.GONE);
        holder.viewDivider.setVisibility(View.GONE);

        if ("3".equals(data.collectType)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rlTimeTag.getLayoutParams();
            lp.topMargin = 0;
            holder.rlImageView.setVisibility(View.VISIBLE);
            holder.ivPlayer.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadLargeImage(context, data.titleImg, holder.imageView);
        } else {
            holder.ivPlayer.setVisibility(View.GONE);
            // This branch hides the image area but leaves the time tag's top margin unchanged, so
            // a reused view keeps whatever margin its last row set.
            if (TextUtils.isEmpty(data.titleImg) || SPUtil.getBoolean("setting_nopic", false)) {
                holder.imageView.setImageBitmap(null);
                holder.rlImageView.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rlTimeTag.getLayoutParams();
                lp.topMargin = 0;
                holder.rlImageView.setVisibility(View.VISIBLE);
                GlideUtils.INSTANCE.loadLargeImage(context, data.titleImg, holder.imageView);
            }
        }

        if (ischeck) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
        }
        // Each item's isSelect decides which of the two drawables is shown, whether or not the
        // icon is visible.
        if (data.isSelect()) {
            holder.mCheckBox.setImageResource(R.drawable.collect_checked_icons);
        } else {
            holder.mCheckBox.setImageResource(R.drawable.collect_checked_icons1);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check is made, so setOnItemClickListener must be called before a row can
                // be tapped.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mRadioList);
            }
        });

        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise requires setOnItemDetleClickListener to have been called before the
                // icon is tapped.
                onItemDetleClickListener.onItemDetleClickListener(holder.getAdapterPosition(), mRadioList);
            }
        });

    }

    /**
     * mCheckBox and ivCollectCheck are both looked up by the same id, so they refer to one view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mCheckBox;
        TextView mTvSource;
        TextView tvTitle;
        RelativeLayout rlItemNews;
        ImageView imageView;
        RelativeLayout rlImageView;
        ImageView ivPlayer;
        TextView tvTime;
        TextView tvLabel;
        View viewDivider;
        final ImageView ivCollectCheck;
        RelativeLayout rlTimeTag;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvSource = (TextView) itemView.findViewById(R.id.tv_source);
            mCheckBox = (ImageView) itemView.findViewById(R.id.iv_collect_check);

            rlItemNews = itemView.findViewById(R.id.rl_item_news);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            rlImageView = (RelativeLayout) itemView.findViewById(R.id.rl_imageView);
            ivPlayer = (ImageView) itemView.findViewById(R.id.icon_video_play);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvLabel = (TextView) itemView.findViewById(R.id.tv_label);
            viewDivider = itemView.findViewById(R.id.divider);
            ivCollectCheck = (ImageView) itemView.findViewById(R.id.iv_collect_check);
            rlTimeTag = itemView.findViewById(R.id.rl_time_tag);
        }
    }

}
