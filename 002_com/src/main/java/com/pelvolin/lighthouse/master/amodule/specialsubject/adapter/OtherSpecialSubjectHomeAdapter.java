/*
 * Builds the home page of a special topic: each RecyclerView item is one channel card that shows
 * the channel name and stacks one inflated row per entry in the channel's content_list. A click on
 * a row hands that entry to NewsSkipUtil.skip. A click on the "more" view asks the host
 * OtherSpecialSubjectActivity to scroll its pager to the item position plus one. The shared field
 * rl only ever holds the row inflated most recently.
 */
package com.pelvolin.lighthouse.master.amodule.specialsubject.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.OtherSpecialSubjectActivity;
import com.pelvolin.lighthouse.master.amodule.specialsubject.fragment.OtherSpecialSubjectHomeFragment;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.OtherSpecialSubjectHomeReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class OtherSpecialSubjectHomeAdapter extends BaseRecyclerAdapter<OtherSpecialSubjectHomeReply.ChannelListBean> {

    private Activity                     mActivity;
    /**
     * Overwritten on every pass of the row loop, so after binding it refers to the last row of the
     * last bound card.
     */
    private RelativeLayout               rl;
    private OtherSpecialSubjectHomeFragment fragment;

    public OtherSpecialSubjectHomeAdapter(OtherSpecialSubjectHomeFragment fragment, Activity mActivity) {
        this.mActivity = mActivity;
        this.fragment = fragment;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_other_specialsubject_home;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final OtherSpecialSubjectHomeReply.ChannelListBean data) {
        TextView tv_type = getView(holder, R.id.tv_type);
        TextView tv_more = getView(holder, R.id.tv_more);
        LinearLayout ll_layout = getView(holder, R.id.ll_layout);
        tv_type.setText(data.channel_name);
        // Holders are recycled, so rows from the channel this card showed before must be dropped
        // first; otherwise rows would pile up on every rebind.
        ll_layout.removeAllViews();
        if (data != null && data.content_list != null) {
            for (int i = 0; i < data.content_list.size(); i++) {
                // Inflated with a null parent, so the row's XML root layout params are ignored and
                // addView gives it the LinearLayout's default params.
                rl = (RelativeLayout) LayoutInflater.from(holder.viewParent.getContext()).inflate(R.layout.recycler_item_other_newslist, null);
                ImageView imageView = (ImageView) rl.findViewById(R.id.imageView);
                RelativeLayout rl_imageView = (RelativeLayout) rl.findViewById(R.id.rl_imageView);
                TextView tv_title = (TextView) rl.findViewById(R.id.tv_title);
                TextView tv_time = (TextView) rl.findViewById(R.id.tv_time);
                TextView tv_label = (TextView) rl.findViewById(R.id.tv_label);
                View rl_time_tag = rl.findViewById(R.id.rl_time_tag);
                rl.findViewById(R.id.divider).setVisibility(View.GONE);
                tv_title.setText(data.content_list.get(i).title);
                tv_title.requestLayout();
                tv_time.setText(data.content_list.get(i).date_time);
                tv_label.setText(data.content_list.get(i).channel_name_parent);
                // The image is shown only when the entry has an img_url and the "setting_nopic"
                // preference is false; an unset preference counts as false, so images show by
                // default.
                if (!TextUtils.isEmpty(data.content_list.get(i).img_url) && !SPUtil.getBoolean("setting_nopic", false)) {
                    ((RelativeLayout.LayoutParams) rl_time_tag.getLayoutParams()).topMargin = 0;
                    rl_imageView.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayImage(mActivity, HttpUrlMaster.BASE_IMG_URL + data.content_list.get(i).img_url, imageView, R.drawable.listnews_placeholder);
                } else {
                    ((RelativeLayout.LayoutParams) rl_time_tag.getLayoutParams()).topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10);
                    imageView.setImageBitmap(null);
                    rl_imageView.setVisibility(View.GONE);
                }
                ll_layout.addView(rl);
                // The anonymous listener needs an effectively final copy of the loop index; the
                // entry is read from content_list when the click happens, not when the row is
                // built.
                final int finalI = i;
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsSkipUtil.skip(mActivity, data.content_list.get(finalI));
                    }
                });
            }
        }
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the fragment to be attached to an OtherSpecialSubjectActivity;
                // the card at position 0 scrolls the pager to page 1, position 2 to page 3.
                OtherSpecialSubjectActivity mActivity = (OtherSpecialSubjectActivity) fragment.getActivity();
                mActivity.scrollPage(position + 1);
            }
        });
    }

}
