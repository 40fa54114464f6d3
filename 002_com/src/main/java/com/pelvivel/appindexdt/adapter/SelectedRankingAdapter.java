/*
 * Renders each ranking group (video, audio or image-text) as a styled card that holds a nested
 * vertical list of entries, and hands each entry row to SelectedRankingChildAdapter. The group's
 * title string picks the card background, header text, text colour and "more" icon, and the
 * entries come from item.list. A tap on an entry passes a Runnable to SlbLoginUtil's loginTowhere,
 * and that Runnable opens a course screen or a web page according to the entry's type. Taps on the
 * header (rl_top) are reported to this adapter's own child-click listener for the host to handle.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

    /**
     * Both constructors inflate item_index_video_ranking_group for every group; this one takes the
     * initial groups, while the no-argument form starts without a group list.
     */
    public SelectedRankingAdapter(List<RankingYewu.RankingBean> data) {
        super(R.layout.item_index_video_ranking_group, data);
    }

    public SelectedRankingAdapter() {
        super(R.layout.item_index_video_ranking_group);
    }


    @Override
    protected void convert(BaseViewHolder helper, RankingYewu.RankingBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivMore = helper.getView(R.id.iv_more);
        RelativeLayout rlTop = helper.getView(R.id.rl_top);
        // Only the three exact title strings restyle the card; any other title keeps whatever
        // background, header text and icon the recycled view already shows.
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
        // A new child adapter and layout manager are created on every bind, so a recycled card
        // never keeps the previous group's entries.
        RecyclerView recyclerView = helper.getView(R.id.rl_items);
        SelectedRankingChildAdapter adapter = new SelectedRankingChildAdapter(item.list);
        // The manager is built horizontal but switched to vertical just below, so entries stack
        // vertically; refusing vertical scrolling, together with disabling nested scrolling,
        // leaves all scrolling to the outer list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // The listener uses the item captured from this bind, and position indexes item.list, the
        // same list the child adapter shows. The context is cast to Activity, so the card must be
        // shown inside an Activity context.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SlbLoginUtil.get().loginTowhere((Activity) helper.itemView.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // Type "cadre" with resourceType "VIDEO" opens the course detail screen
                        // with courseId and className; "cadre" with any other resourceType opens
                        // the image-text course screen with courseId only; "member" opens appUrl
                        // in a web screen; any other type does nothing. Both course screens are
                        // reached by an implicit intent whose action is the app's package name
                        // plus a fixed suffix.
                        if ("cadre".equals(item.list.get(position).type)) {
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
                        } else if ("member".equals(item.list.get(position).type)) {
                            StartUtil.INSTANCE.startWebAct((Activity) helper.itemView.getContext(), item.list.get(position).appUrl, true);
                        }
                    }
                });
            }
        });
        // Registers rl_top so taps on the card header reach the outer adapter's item-child click
        // listener rather than this method.
        helper.addOnClickListener(R.id.rl_top);
        // A null or empty entry list hides the nested list, so the card shows only its header.
        if (item.list != null && item.list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
