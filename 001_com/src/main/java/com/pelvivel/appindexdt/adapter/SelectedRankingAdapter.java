/*
 * Renders the ranking section. Each RankingBean becomes a card styled by its title code, with a
 * nested list of ranked items bound by SelectedRankingChildAdapter. Child clicks pass through
 * SlbLoginUtil.loginTowhere before opening a course detail activity or a web page. A tap on the
 * card header is reported as a child-view click of this adapter, and the nested list is hidden
 * when the group has no items.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.RankingYewu;
import com.pelvivel.libutils.SlbLoginUtil;

import java.util.List;

public class SelectedRankingAdapter extends BaseQuickAdapter<RankingYewu.RankingBean, BaseViewHolder> {

    public SelectedRankingAdapter(@Nullable List<RankingYewu.RankingBean> data) {
        super(R.layout.item_index_video_ranking_group, data);
    }


    /**
     * Creates the adapter with no list, so rows appear only after data is supplied through the
     * base class.
     */
    public SelectedRankingAdapter() {
        super(R.layout.item_index_video_ranking_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingYewu.RankingBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivMore = helper.getView(R.id.iv_more);
        RelativeLayout rlTop = helper.getView(R.id.rl_top);
        // The title holds a type code, not display text. Each known code sets its own background,
        // heading, colour and more-icon; for example, AUDIO gives drawable_bg_audio, #CB5834 and
        // icon_more_2. Any other code leaves those views as they were.
        switch (item.title) {
            case "VIDEO":
                helper.itemView.setBackgroundResource(R.drawable.drawable_bg_video);
                tvTitle.setText("视频排行 TOP50");
                tvTitle.setTextColor(Color.parseColor("#C5833E"));
                ivMore.setImageResource(R.drawable.icon_more_1);
                break;
            case "AUDIO":
                helper.itemView.setBackgroundResource(R.drawable.drawable_bg_audio);
                tvTitle.setText("音频排行 TOP50");
                tvTitle.setTextColor(Color.parseColor("#CB5834"));
                ivMore.setImageResource(R.drawable.icon_more_2);
                break;
            case "IMAGE":
                helper.itemView.setBackgroundResource(R.drawable.drawable_bg_image);
                tvTitle.setText("图文排行 TOP50");
                tvTitle.setTextColor(Color.parseColor("#DE3A3A"));
                ivMore.setImageResource(R.drawable.icon_more_3);
                break;
        }
        RecyclerView rlItems = helper.getView(R.id.rl_items);
        SelectedRankingChildAdapter adapter = new SelectedRankingChildAdapter(item.list);
        LinearLayoutManager listLayoutManager = new
                LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;//禁止上下滑动
                    }
                };
        // This replaces the constructor's orientation with vertical. Combined with
        // canScrollVertically returning false and nested scrolling turned off, the ranked items
        // cannot scroll inside the card.
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlItems.setLayoutManager(listLayoutManager);
        rlItems.setNestedScrollingEnabled(false);
        rlItems.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // These casts require the host context to be an Activity. Navigation happens only
                // through the Runnable given to loginTowhere.
                SlbLoginUtil.get().loginTowhere((Activity) helper.itemView.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // Routing matches the featured-course adapter. Cadre items open the video
                        // or image-text detail activity through an action built from the app
                        // package name. Member items open appUrl as a web page, and other types do
                        // nothing.
                        if (item.list.get(position).type.equals("cadre")) {
                            if (item.list.get(position).resourceType.equals("VIDEO")) {
                                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity");
                                intent.putExtra("courseId", item.list.get(position).id);
                                intent.putExtra("className", item.list.get(position).name);
                                helper.itemView.getContext().startActivity(intent);
                            } else {
                                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
                                intent.putExtra("courseId", item.list.get(position).id);
                                helper.itemView.getContext().startActivity(intent);
                            }
                        } else if (item.list.get(position).type.equals("member")) {
                            StartUtil.INSTANCE.startWebAct((Activity) helper.itemView.getContext(), item.list.get(position).appUrl,true);
                        }
                    }
                });
            }
        });

        // Registers rl_top with BaseQuickAdapter's child-click mechanism. A tap on the header then
        // reaches the OnItemChildClickListener the owner sets on this adapter, along with the
        // group's position.
        helper.addOnClickListener(R.id.rl_top);

        // Both branches set the visibility, so a recycled card that was hidden for an empty group
        // shows again when bound to a non-empty one. A null list is treated the same as an empty
        // one.
        if (item.list != null && item.list.size() > 0) {
            rlItems.setVisibility(View.VISIBLE);
        } else {
            rlItems.setVisibility(View.GONE);
        }
    }
}
