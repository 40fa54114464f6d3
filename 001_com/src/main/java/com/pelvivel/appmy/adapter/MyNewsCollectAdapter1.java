/*
 * A plain RecyclerView adapter for the same collected-news rows, holding its own list in
 * mRadioList. notifyAdapter either replaces that list or appends to it. ischeck toggles checkbox
 * visibility for every row. onBindViewHolder fills title, time and cover like
 * MyNewsCollectAdapter, but draws the checkbox from bean.isSelect(). Row taps and checkbox taps
 * are both handed, with the position and the whole list, to listeners set by the caller. The
 * adapter never changes selection itself.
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

import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appmy.R;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;

import java.util.ArrayList;
import java.util.List;

import com.pelvolin.frame.util.SPUtil;

public class MyNewsCollectAdapter1 extends RecyclerView.Adapter<MyNewsCollectAdapter1.ViewHolder> {
    private List<MyCollectYeWu.ResultBean> mRadioList;
    /**
     * Lazily creates an empty list, so getItemCount returns 0 before any data arrives.
     */
    public List<MyCollectYeWu.ResultBean> getRadioList() {
        if(mRadioList==null){
            mRadioList=new ArrayList<>();
        }
        return mRadioList;
    }
    private OnItemClickListener mOnItemClickListener;
    private OnItemDetleClickListener onItemDetleClickListener;
    private boolean ischeck = false;
    private Context context;
    public MyNewsCollectAdapter1(Context context) {
        this.context = context;
    }
    /**
     * Rebinds every row so all checkboxes appear or disappear together.
     */
    public void ischeck(boolean ischeck) {
        this.ischeck = ischeck;
        notifyDataSetChanged();
    }
    /**
     * With ispush false, the caller's list object itself becomes the backing list. With true, the
     * items are appended: 10 rows plus a page of 10 gives 20.
     */
    public void notifyAdapter(List<MyCollectYeWu.ResultBean> list, boolean ispush) {
        if (!ispush) {
            mRadioList = list;
        }else {
            getRadioList().addAll(list);
        }
        notifyDataSetChanged();

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_mycollect_newslist, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Looks the bean up by the holder's adapter position rather than the position argument.
        final MyCollectYeWu.ResultBean bean = mRadioList.get(holder.getAdapterPosition());

        holder.tvTitle.setText(bean.title);
        holder.tvTitle.requestLayout();
        String time = bean.collectTime;
        // Same rule as MyNewsCollectAdapter: longer than 15 characters keeps the first 10.
        if (time.length() > 15) {
            holder.tvTime.setText(time.substring(0, 10));
        } else {
            holder.tvTime.setText(time);
        }

        //隐藏标签
        holder.tvLabel.setVisibility(View.GONE);
        //隐藏右边的view虚线
        holder.viewDivider.setVisibility(View.GONE);
        if ("3".equals(bean.collectType)) {//视频
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rlTimeTag.getLayoutParams();
            params.topMargin=0;
            holder.rlImageView.setVisibility(View.VISIBLE);
            holder.ivPlayer.setVisibility(View.VISIBLE);
            GlideUtils.INSTANCE.loadLargeImage(context, bean.titleImg, holder.imageView);

        } else {
            holder.ivPlayer.setVisibility(View.GONE);
            //是否有图片
            if (TextUtils.isEmpty(bean.titleImg) || SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
                holder.imageView.setImageBitmap(null);
                holder.rlImageView.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams  params1 = (RelativeLayout.LayoutParams) holder.rlTimeTag.getLayoutParams();
                params1.topMargin=0;
                holder.rlImageView.setVisibility(View.VISIBLE);
                GlideUtils.INSTANCE.loadLargeImage(context, bean.titleImg, holder.imageView);
            }
        }


        if (ischeck) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
        }
        // Selection comes from bean.isSelect(). The adapter only reports the checkbox tap, so
        // whoever handles that tap decides whether the icon changes, by updating the bean and
        // notifying.
        if (bean.isSelect())
            holder.mCheckBox.setImageResource(R.drawable.collect_checked_icons);
        else
            holder.mCheckBox.setImageResource(R.drawable.collect_checked_icons1);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must be
                // called before rows can be tapped.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mRadioList);
            }
        });
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also called without a null check; it requires setOnItemDetleClickListener to
                // have been called.
                onItemDetleClickListener.onItemDetleClickListener(holder.getAdapterPosition(), mRadioList);
            }
        });
    }
    @Override
    public int getItemCount() {
        return getRadioList().size();
    }
    /**
     * mCheckBox and ivCollectCheck both look up iv_collect_check, so they reference the same view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivCollectCheck;
        TextView mTvSource;
        ImageView mCheckBox;
        ImageView imageView;
        ImageView ivPlayer;
        RelativeLayout rlTimeTag;//时间条
        RelativeLayout rlItemNews;
        RelativeLayout rlImageView;
        TextView tvTitle;
        TextView tvTime;
        TextView tvLabel;


        View viewDivider;

        public ViewHolder(View view) {
            super(view);
            mTvSource = view.findViewById(R.id.tv_source);
            mCheckBox = view.findViewById(R.id.iv_collect_check);
            rlItemNews = view.findViewById(R.id.rl_item_news);
            imageView = view.findViewById(R.id.imageView);
            rlImageView = view.findViewById(R.id.rl_imageView);
            ivPlayer = view.findViewById(R.id.icon_video_play);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime= view.findViewById(R.id.tv_time);
            tvLabel = view.findViewById(R.id.tv_label);//标签
            viewDivider =  view.findViewById(R.id.divider);
            ivCollectCheck = view.findViewById(R.id.iv_collect_check);
            rlTimeTag = view.findViewById(R.id.rl_time_tag);
        }
    }
    /**
     * Receives the tapped position and the adapter's live list, not a copy.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<MyCollectYeWu.ResultBean> mRadioList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemDetleClickListener {
        void onItemDetleClickListener(int position, List<MyCollectYeWu.ResultBean> mRadioList);
    }

    public void setOnItemDetleClickListener(OnItemDetleClickListener onItemDetleClickListener) {
        this.onItemDetleClickListener = onItemDetleClickListener;
    }
}
