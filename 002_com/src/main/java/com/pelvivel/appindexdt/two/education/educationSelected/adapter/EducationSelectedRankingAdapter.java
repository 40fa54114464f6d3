/*
 * Shows ranking groups, each with a themed header and a nested vertical list bound by
 * EducationSelectedRankingChildAdapter, or a placeholder when the list is empty. convert builds
 * the child list, toggles the placeholder and styles the header from the group's title key
 * ("VIDEO", "AUDIO" or "IMAGE"). It then attaches a child click handler that runs inside the
 * Runnable passed to SlbLoginUtil.loginTowhere. From there, "cadre" items open a native detail
 * screen and "party" items open a web page, and each records a tracking event. Header taps on
 * rl_top are passed to the outer adapter's child-click listener.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter;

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
import com.pelvivel.appcommon.base.CheckRoleUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.education.EducationRankChildItemBean;
import com.pelvivel.biz2.bean.education.EducationRankItemBean;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;
import java.util.Objects;

public class EducationSelectedRankingAdapter extends BaseQuickAdapter<EducationRankItemBean, BaseViewHolder> {
    public EducationSelectedRankingAdapter(@Nullable List<EducationRankItemBean> data) {
        super(R.layout.item_index_video_ranking_group, data);
    }

    /**
     * Starts with no data list, so the groups must be supplied to the adapter later.
     */
    public EducationSelectedRankingAdapter() {
        super(R.layout.item_index_video_ranking_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationRankItemBean item) {
        ImageView iv_hot = helper.getView(R.id.iv_hot);
        TextView tv_more = helper.getView(R.id.tv_more);
        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_more = helper.getView(R.id.iv_more);
        RelativeLayout rl_top = helper.getView(R.id.rl_top);
        TextView tv_zusj = helper.getView(R.id.tv_zusj);
        RecyclerView recyclerView = helper.getView(R.id.rl_items);
        // A fresh child adapter per bind keeps the nested list tied to the group currently bound,
        // not to the group the recycled row showed before.
        EducationSelectedRankingChildAdapter adapter = new EducationSelectedRankingChildAdapter(item.getList());
        // The constructor's HORIZONTAL is replaced below by VERTICAL. Vertical scrolling is
        // disabled, and together with setNestedScrollingEnabled(false) this lets the outer list
        // take all drags.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                //是否允许上下滑动
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Taps on rl_top reach the outer adapter's OnItemChildClickListener rather than being
        // handled in this class.
        helper.addOnClickListener(R.id.rl_top);

        // A null or empty list hides the nested list and shows the tv_zusj placeholder. Both views
        // are set in each branch because a recycled row may come from the other case.
        if (item.getList() != null && item.getList().size() > 0) {
            tv_zusj.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_zusj.setVisibility(View.VISIBLE);
        }
        // Each case sets the background, title text, both colours, the more icon and the hot icon.
        // A title that matches none of the three cases changes none of these views.
        switch (item.getTitle()) {
            case "VIDEO":
                helper.itemView.setBackgroundResource(R.drawable.drawable_bg_video);
                tv_title.setText("视频排行 TOP50");
                tv_title.setTextColor(Color.parseColor("#C5833E"));
                tv_more.setTextColor(Color.parseColor("#C5833E"));
                iv_more.setImageResource(R.drawable.icon_more_1);
                iv_hot.setImageResource(R.drawable.drawable_hot_video);
                break;
            case "AUDIO":
                helper.itemView.setBackgroundResource(R.drawable.drawable_bg_audio);
                tv_title.setText("音频排行 TOP50");
                tv_title.setTextColor(Color.parseColor("#CB5834"));
                tv_more.setTextColor(Color.parseColor("#CB5834"));
                iv_more.setImageResource(R.drawable.icon_more_2);
                iv_hot.setImageResource(R.drawable.drawable_hot_audio);
                break;
            case "IMAGE":
                helper.itemView.setBackgroundResource(R.drawable.drawable_bg_image);
                tv_title.setText("图文排行 TOP50");
                tv_title.setTextColor(Color.parseColor("#DE3A3A"));
                tv_more.setTextColor(Color.parseColor("#DE3A3A"));
                iv_more.setImageResource(R.drawable.icon_more_3);
                iv_hot.setImageResource(R.drawable.drawable_hot_text);
                break;
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item view's context is cast to Activity, so the adapter must be shown in an
                // Activity. The position indexes item.getList(), the list the child adapter was
                // built from.
                SlbLoginUtil.get().loginTowhere((Activity) ((BaseViewHolder) helper).itemView.getContext(),
                        new Runnable() {
                            @Override
                            public void run() {
                                // Cadre items require the repeat-click guard and the member role
                                // check to pass; otherwise the tap does nothing.
                                if (item.getList().get(position).getType().equals("cadre")) {
                                    if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                                        // "VIDEO".equals is null-safe, so a null or any other
                                        // resource type opens the image-text screen with only
                                        // courseId. Video opens the detail screen with courseId
                                        // and className as plain extras, and both branches then
                                        // record the same tracking event.
                                        if ("VIDEO".equals(item.getList().get(position).getResourceType())) {
                                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity");
                                            intent.putExtra("courseId", item.getList().get(position).getId());
                                            intent.putExtra("className", item.getList().get(position).getCourseName());
                                            ((BaseViewHolder) helper).itemView.getContext().startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
                                            intent.putExtra("courseId", item.getList().get(position).getId());
                                            ((BaseViewHolder) helper).itemView.getContext().startActivity(intent);
                                        }
                                        //干部网络学院课程
                                        BuriedPointUtils.setBuriedSearchResult("dt-dywlxy_openclass",
                                                item.getList().get(position).getCourseName(),
                                                "教育精选视频排行详情",
                                                "dywlxy",
                                                item.getList().get(position).getId(),
                                                item.getList().get(position).getCourseName(),
                                                item.getList().get(position).getType(),
                                                item.getList().get(position).getResourceType());
                                    }
                                } else if ("party".equals(item.getList().get(position).getType())) {
                                    // Party items require the repeat-click guard and the party
                                    // role check to pass before the URL is read.
                                    if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isParty()) {
                                        String url = "";
                                        // A null app URL is caught here and nothing is opened or
                                        // recorded.
                                        try {
                                            url = Objects.requireNonNull(item.getList().get(position).getAppUrl());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return;
                                        }
                                        // The stored font scale defaults to "1.0" and is joined
                                        // with "&", so the URL must already carry a query. For
                                        // example, "…?id=7" opens as "…?id=7&out=true&size=1.0",
                                        // while tracking records "…?id=7&out=true" with empty id,
                                        // name and type fields.
                                        String fontSize = MmkvUtils.getInstance().get_common("fontSize", "1.0");
                                        StartUtil.INSTANCE.startWebAct((Activity) ((BaseViewHolder) helper).itemView.getContext(),
                                                url + "&out=true&size=" + fontSize,
                                                true);
                                        //党员网络学院课程
                                        BuriedPointUtils.setBuriedSearchResult("dt-dywlxy_openclass",
                                                url + "&out=true",
                                                "教育精选音频排行详情",
                                                "dywlxy",
                                                "",
                                                "",
                                                "",
                                                "");
                                    }
                                }
                            }
                        });
            }
        });
    }
}
