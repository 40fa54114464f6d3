/*
 * Binds each ranking group to a card whose title, colours and icons depend on item.getTitle().
 * Each card holds a nested vertical list of ranked courses drawn by
 * EducationSelectedRankingChildAdapter, or a placeholder when the list is empty. A tap on a nested
 * course passes the SlbLoginUtil login gate, a Muitilick() check and a role check. It then starts
 * a course detail activity for cadre courses or a web page for party courses, and records a
 * tracking event. Taps on the rl_top header are left to the adapter's owner.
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

    /**
     * This form starts without a list, so rows appear only once data is supplied later.
     */
    public EducationSelectedRankingAdapter() {
        super(R.layout.item_index_video_ranking_group);
    }

    public EducationSelectedRankingAdapter(@Nullable List<EducationRankItemBean> items) {
        super(R.layout.item_index_video_ranking_group, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationRankItemBean item) {
        ImageView ivHot = helper.getView(R.id.iv_hot);
        TextView tvMore = helper.getView(R.id.tv_more);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivMore = helper.getView(R.id.iv_more);
        RelativeLayout rlTop = helper.getView(R.id.rl_top);
        // tv_zusj is the placeholder shown instead of the list when the group has no courses.
        TextView tv_zuxi = helper.getView(R.id.tv_zusj);
        RecyclerView rv = helper.getView(R.id.rl_items);
        // The adapter and manager are rebuilt on each bind, so a recycled card gets this group's
        // list and listener. The manager is made horizontal, but setOrientation switches it to
        // vertical, and vertical and nested scrolling are off so the outer list does all the
        // scrolling.
        BaseQuickAdapter adapter = new EducationSelectedRankingChildAdapter(item.getList());
        LinearLayoutManager manager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
        // Taps on rl_top go to the owner's item-child click listener, not to the nested course
        // listener.
        helper.addOnClickListener(R.id.rl_top);
        // A null or empty list hides the RecyclerView and shows tv_zusj, and a non-empty list does
        // the reverse. Both branches set both views because rows are recycled.
        if(item.getList()!=null&&item.getList().size()>0){
            tv_zuxi.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }else{
            rv.setVisibility(View.GONE);
            tv_zuxi.setVisibility(View.VISIBLE);
        }
        // Only AUDIO, VIDEO and IMAGE restyle the card, each with its own background, title text,
        // colour, more icon and hot icon. Any other title changes none of these.
        switch (item.getTitle()){
            case "AUDIO":
                //音频
                helper.itemView.setBackgroundResource(R.drawable.drawable_bg_audio);
                tvTitle.setText("音频排行 TOP50");
                tvTitle.setTextColor(Color.parseColor("#CB5834"));
                tvMore.setTextColor(Color.parseColor("#CB5834"));
                ivMore.setImageResource(R.drawable.icon_more_2);
                ivHot.setImageResource(R.drawable.drawable_hot_audio);
                break;
            case "VIDEO":
                //视频
                helper.itemView.setBackgroundResource(R.drawable.drawable_bg_video);
                tvTitle.setText("视频排行 TOP50");
                tvTitle.setTextColor(Color.parseColor("#C5833E"));
                tvMore.setTextColor(Color.parseColor("#C5833E"));
                ivMore.setImageResource(R.drawable.icon_more_1);
                ivHot.setImageResource(R.drawable.drawable_hot_video);
                break;
            case "IMAGE":
                //图文
                helper.itemView.setBackgroundResource(R.drawable.drawable_bg_image);
                tvTitle.setText("图文排行 TOP50");
                tvTitle.setTextColor(Color.parseColor("#DE3A3A"));
                tvMore.setTextColor(Color.parseColor("#DE3A3A"));
                ivMore.setImageResource(R.drawable.icon_more_3);
                ivHot.setImageResource(R.drawable.drawable_hot_text);
                break;
        }

        // position indexes item.getList() of the group captured at this bind. The context is cast
        // to Activity for the login call, so the adapter needs an Activity context.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SlbLoginUtil.get().loginTowhere((Activity) helper.itemView.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // cadre courses go ahead only when Muitilick() returns true and isMember()
                        // holds; party courses need isParty(), and any other type does nothing.
                        if(item.getList().get(position).getType().equals("cadre")){
                            if( MultiClickUtils.Muitilick()){
                                //登录成功后进行的操作
                                if(CheckRoleUtils.INSTANCE.isMember()){
                                    // The check is written on the literal, so a null resource type
                                    // opens the image-text screen. Here courseId and className go
                                    // straight on the intent rather than in a Bundle, and one
                                    // event is recorded for both branches, with the resource type
                                    // as its last field.
                                    if("VIDEO".equals(item.getList().get(position).getResourceType())){
                                        Intent intent = new Intent(AppUtils.getAppPackageName() +".hs.act.gbwlxy.LorlevexCourseDetailActivity");
                                        intent.putExtra("courseId", item.getList().get(position).getId());
                                        intent.putExtra("className", item.getList().get(position).getCourseName());
                                        helper.itemView.getContext().startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(AppUtils.getAppPackageName() +".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
                                        intent.putExtra("courseId", item.getList().get(position).getId());
                                        helper.itemView.getContext().startActivity(intent);
                                    }
                                    BuriedPointUtils.setBuriedSearchResult("dt-dywlxy_openclass",
                                            item.getList().get(position).getCourseName(),
                                            "教育精选视频排行详情",
                                            "dywlxy",
                                            item.getList().get(position).getId(),
                                            item.getList().get(position).getCourseName(),
                                            item.getList().get(position).getType(),
                                            item.getList().get(position).getResourceType()
                                    );
                                }

                            }
                        }else if("party".equals(item.getList().get(position).getType())){
                            if( MultiClickUtils.Muitilick()){
                                //登录成功后进行的操作
                                if(CheckRoleUtils.INSTANCE.isParty()){
                                // A null appUrl is caught here and nothing is opened or recorded.
                                String url="";
                                try{
                                    url= Objects.requireNonNull(item.getList().get(position).getAppUrl());
                                }catch (Exception e){
                                    e.printStackTrace();
                                    return;
                                }

                                // The URL gets &out=true and then the stored font size (default
                                // "1.0"). For example, appUrl x?id=5 with a size of 1.2 opens
                                // x?id=5&out=true&size=1.2.
                                String size = MmkvUtils.getInstance().get_common("fontSize", "1.0");
                                StartUtil.INSTANCE.startWebAct((Activity) helper.itemView.getContext(), url+"&out=true"+"&size="+size,true);

                                // The event records the URL with &out=true but without the size,
                                // and leaves the id, name and both type fields empty.
                                BuriedPointUtils.setBuriedSearchResult("dt-dywlxy_openclass",
                                        url+"&out=true",
                                        "教育精选音频排行详情",
                                        "dywlxy",
                                        "","","",""

                                );
                            }

                            }
                        }
                    }
                });

            }
        });
    }
}
