/*
 * Binds course groups, each with a titled header and a nested list of courses shown through
 * SelectedCommonChildAdapter. The header style depends on the row position. Each bind builds a new
 * child adapter and layout manager for the inner RecyclerView. A click on a child course passes
 * through the login Runnable, and the child's type and resourceType then decide whether a course
 * activity or a web page opens.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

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

public class SelectedCommonAdapter extends BaseQuickAdapter<GoodCourseYwu.GoodCourseBean, BaseViewHolder> {

    public SelectedCommonAdapter(List<GoodCourseYwu.GoodCourseBean> data) {
        super(R.layout.item_index_courses_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodCourseYwu.GoodCourseBean item) {
        helper.setText(R.id.tv_name, item.title);
        RecyclerView recyclerView = helper.getView(R.id.rl_items);
        // The group at layout position 0 gets one text colour and background, and every other
        // group gets the second pair. The "more" icon is the same in both branches.
        if (helper.getLayoutPosition()==0){
            helper.setTextColor(R.id.tv_name, Color.parseColor("#C5833E"));
            helper.itemView.setBackgroundResource(R.drawable.drawable_dywlxy_bg);
            helper.setTextColor(R.id.tv_more, Color.parseColor("#C5833E"));
            helper.setImageResource(R.id.iv_more,R.drawable.icon_more_1);
        }else{
            helper.setTextColor(R.id.tv_name, Color.parseColor("#CB5834"));
            helper.itemView.setBackgroundResource(R.drawable.drawable_gbwlxy_bg);
            helper.setTextColor(R.id.tv_more, Color.parseColor("#CB5834"));
            helper.setImageResource(R.id.iv_more,R.drawable.icon_more_1);
        }
        // A new child adapter is created on every bind, so the inner list always reflects the
        // current item.list.
        SelectedCommonChildAdapter adapter = new SelectedCommonChildAdapter(item.list);
        // The manager is built as horizontal, but the setOrientation call below makes it vertical.
        // Vertical scrolling is also turned off, so the inner list does not scroll on its own
        // inside the outer one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//列表数据的布局,这里选择的是纵向布局

        recyclerView.setLayoutManager(linearLayoutManager);
        // Turning off nested scrolling keeps scroll gestures with the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SlbLoginUtil.get().loginTowhere((Activity) helper.itemView.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // position is the index in the child list, so every lookup reads item.list
                        // at that index. Types other than "cadre" and "member" do nothing.
                        if (item.list.get(position).type.equals("cadre")) {
                            if (item.list.get(position).resourceType.equals("VIDEO")){
                                // Unlike the course-list adapter, which wraps its values in a
                                // Bundle, the video screen here gets "courseId" and "className" as
                                // top-level extras.
                                Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexCourseDetailActivity");
                                intent.putExtra("courseId",item.list.get(position).id);
                                intent.putExtra("className", item.list.get(position).name);
                                helper.itemView.getContext().startActivity(intent);
                            }else{
                                Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
                                intent.putExtra("courseId",item.list.get(position).id);
                                helper.itemView.getContext().startActivity(intent);
                            }

                        }else if (item.list.get(position).type.equals("member")) {
                            // The "member" branch opens the item's appUrl through StartUtil's web
                            // screen; the cast requires the context to be an Activity.
                            StartUtil.INSTANCE.startWebAct((Activity) helper.itemView.getContext(), item.list.get(position).appUrl, true);
                        }
                    }
                });

            }

        });
    }
}
