/*
 * Binds each course group to a card with a title, a colour set chosen by position, and a nested
 * vertical list of courses drawn by EducationSelectedCommonChildAdapter. A tap on a nested course
 * goes through the SlbLoginUtil login gate, then a Muitilick() check and a role check. It then
 * either starts a course detail activity through an action-string intent or opens a web page for
 * the course URL with the stored font size added. Taps on the cl_top header are left to whoever
 * owns this adapter.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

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
import com.pelvivel.biz2.bean.education.EducationCourseItemBean;
import com.pelvivel.biz2.bean.education.EducationCourseShowBean;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;

public class EducationSelectedCommonAdapter extends BaseQuickAdapter<EducationCourseShowBean, BaseViewHolder> {
    public EducationSelectedCommonAdapter(@Nullable List<EducationCourseShowBean> items) {
        super(R.layout.item_index_courses_group, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationCourseShowBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        RecyclerView rv=helper.getView(R.id.rl_items);
        // Layout position 0 gets the #C5833E colours, the drawable_dywlxy_bg background and
        // icon_more_1, and every later group gets the #CB5834 set, so only the first card looks
        // different. Both branches set all four views because rows are recycled.
        if(helper.getLayoutPosition()==0){
            helper.setTextColor(R.id.tv_name, Color.parseColor("#C5833E"));
            helper.itemView.setBackgroundResource(R.drawable.drawable_dywlxy_bg);
            helper.setTextColor(R.id.tv_more, Color.parseColor("#C5833E"));
            helper.setImageResource(R.id.iv_more, R.drawable.icon_more_1);
        }else{
            helper.setTextColor(R.id.tv_name, Color.parseColor("#CB5834"));
            helper.itemView.setBackgroundResource(R.drawable.drawable_gbwlxy_bg);
            helper.setTextColor(R.id.tv_more, Color.parseColor("#CB5834"));
            helper.setImageResource(R.id.iv_more, R.drawable.icon_more_2);
        }

        // A new child adapter and layout manager are built on every bind, so a recycled row never
        // keeps the previous group's courses or click listener.
        BaseQuickAdapter adapter = new EducationSelectedCommonChildAdapter(item.getData());
        // The manager is created horizontal, but setOrientation below wins, so the nested list
        // runs vertically. Vertical and nested scrolling are off so the inner list never scrolls
        // on its own inside the outer list.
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
        // position indexes this group's item.getData(), and both item and helper are the ones
        // captured at this bind.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The course work is handed to loginTowhere as a Runnable. The context is cast to
                // Activity, so this adapter must be shown with an Activity context.
                SlbLoginUtil.get().loginTowhere((Activity) helper.itemView.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // cadre courses need Muitilick() to return true and isMember() to hold,
                        // and if either fails the tap does nothing. Types other than cadre and
                        // party are ignored.
                        if(item.getData().get(position).getType().equals("cadre")){
                            if( MultiClickUtils.Muitilick()){
                                //登录成功后进行的操作
                                if(CheckRoleUtils.INSTANCE.isMember()){
                                    if(item.getData().get(position).getResourceType().equals("VIDEO")){
                                        // The target is an implicit intent whose action is the app
                                        // package name plus a fixed suffix. For videos, courseId
                                        // and className travel inside a Bundle stored under the
                                        // "data" extra, and only this branch records the
                                        // dt-gbwlxy_openclass event.
                                        Intent intent = new Intent(AppUtils.getAppPackageName() +".hs.act.gbwlxy.LorlevexCourseDetailActivity");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("courseId", item.getData().get(position).getId());
                                        bundle.putString("className",item.getData().get(position).getName());
                                        intent.putExtra("data", bundle);
                                        helper.itemView.getContext().startActivity(intent);
                                        BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_openclass",
                                                item.getData().get(position).getName(),
                                                "教育干部网络学院课程详情",
                                                "gbwlxy",
                                                item.getData().get(position).getId(),
                                                item.getData().get(position).getName(),
                                                item.getData().get(position).getType(),
                                                item.getData().get(position).getType()
                                        );
                                    }else{
                                        // Non-video cadre courses pass courseId as a plain extra
                                        // rather than in a Bundle, and they record no event.
                                        Intent intent = new Intent(AppUtils.getAppPackageName() +".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
                                        intent.putExtra("courseId", item.getData().get(position).getId());
                                        helper.itemView.getContext().startActivity(intent);
                                    }
                                }

                            }
                        }else if(item.getData().get(position).getType().equals("party")){
                            if( MultiClickUtils.Muitilick()){
                                //登录成功后进行的操作
                                if(CheckRoleUtils.INSTANCE.isParty()){
                                // The stored font size (default "1.0") is added with '&', so
                                // appUrl is expected to already hold a query. For example, x?id=5
                                // with a stored size of 1.2 opens x?id=5&size=1.2. The event
                                // records appUrl without the size part.
                                String size = MmkvUtils.getInstance().get_common("fontSize", "1.0");
                                StartUtil.INSTANCE.startWebAct((Activity) helper.itemView.getContext(), item.getData().get(position).getAppUrl()+"&size="+size,true);
                                BuriedPointUtils.setBuriedSearchResult("dt-dywlxy_openclass",
                                        item.getData().get(position).getAppUrl(),
                                        "教育党员网络学院课程",
                                        "dywlxy",
                                        item.getData().get(position).getId(),
                                        item.getData().get(position).getName(),
                                        item.getData().get(position).getType(),
                                        item.getData().get(position).getType()
                                );
                            }
                            }
                        }
                    }
                });

            }
        });
        // Taps on the cl_top header go to the item-child click listener set by this adapter's
        // owner, apart from the nested course clicks.
        helper.addOnClickListener(R.id.cl_top);
    }
}
