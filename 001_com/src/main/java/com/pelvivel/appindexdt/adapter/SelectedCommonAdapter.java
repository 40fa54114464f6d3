/*
 * Builds the featured-course section. Each GoodCourseBean becomes a group card whose colours
 * depend on its position, holding a nested RecyclerView of its child courses bound by
 * SelectedCommonChildAdapter. A child click passes through SlbLoginUtil.loginTowhere, and then,
 * based on the child's type and resourceType, opens a course detail activity or a web page.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.GoodCourseYwu;
import com.pelvivel.libutils.SlbLoginUtil;

import java.util.List;

/**
 * 精选内容，精品课程适配器
 */
public class SelectedCommonAdapter extends BaseQuickAdapter<GoodCourseYwu.GoodCourseBean, BaseViewHolder> {

    public SelectedCommonAdapter(@Nullable List<GoodCourseYwu.GoodCourseBean> data) {
        super(R.layout.item_index_courses_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodCourseYwu.GoodCourseBean item) {
        helper.setText(R.id.tv_name, item.title);
        RecyclerView rlItems = helper.getView(R.id.rl_items);
        // Only the first group gets #C5833E with drawable_dywlxy_bg; every later group gets
        // #CB5834 with drawable_gbwlxy_bg. Both branches set every styled view, so a recycled card
        // never keeps the other palette.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#C5833E"));
            helper.itemView.setBackgroundResource(R.drawable.drawable_dywlxy_bg);
            helper.setTextColor(R.id.tv_more, Color.parseColor("#C5833E"));
            helper.setImageResource(R.id.iv_more, R.drawable.icon_more_1);
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#CB5834"));
            helper.itemView.setBackgroundResource(R.drawable.drawable_gbwlxy_bg);
            helper.setTextColor(R.id.tv_more, Color.parseColor("#CB5834"));
            helper.setImageResource(R.id.iv_more, R.drawable.icon_more_1);
        }
        // A new child adapter and layout manager are created on every bind, so the nested list
        // always shows this group's item.list.
        SelectedCommonChildAdapter adapter = new SelectedCommonChildAdapter(item.list);
        LinearLayoutManager listLayoutManager = new
                LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;//禁止上下滑动
                    }
                };
        // This replaces the constructor's orientation, so the children stack vertically. Vertical
        // scrolling is disabled and nested scrolling is off, so the inner list never scrolls on
        // its own.
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlItems.setLayoutManager(listLayoutManager);
        rlItems.setNestedScrollingEnabled(false);
        rlItems.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The context is cast to Activity, so the adapter must be hosted in an Activity.
                // Navigation is handed to loginTowhere as a Runnable rather than run directly.
                SlbLoginUtil.get().loginTowhere((Activity) helper.itemView.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // A "cadre" VIDEO item opens the video detail activity with courseId and
                        // className; any other cadre item opens the image-text activity with
                        // courseId only. A "member" item opens appUrl as a web page, and any other
                        // type does nothing.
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
                            StartUtil.INSTANCE.startWebAct((Activity) helper.itemView.getContext(), item.list.get(position).appUrl,true);
                        }
                    }
                });
            }
        });
    }
}
