/*
 * Shows course groups, each with a coloured header and a nested vertical list of courses bound by
 * EducationSelectedCommonChildAdapter. Each convert call picks a palette by position and builds a
 * fresh child adapter and layout manager. It then attaches a child click handler that runs its
 * routing inside the Runnable passed to SlbLoginUtil.loginTowhere. There, "cadre" courses open one
 * of two native detail screens, addressed by the app package name plus a fixed suffix, and "party"
 * courses open a web page. Taps on the group header are passed to the outer adapter's child-click
 * listener.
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

    public EducationSelectedCommonAdapter(@Nullable List<EducationCourseShowBean> data) {
        super(R.layout.item_index_courses_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EducationCourseShowBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.rl_items);
        // The group at position 0 gets one palette and every later group gets the other. Each
        // branch sets the title colour, background, "more" text colour and icon, so a recycled row
        // never mixes the two palettes.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#C5833E"));
            helper.itemView.setBackgroundResource(R.drawable.drawable_dywlxy_bg);
            helper.setTextColor(R.id.tv_more, Color.parseColor("#C5833E"));
            helper.setImageResource(R.id.iv_more, R.drawable.icon_more_1);
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#CB5834"));
            helper.itemView.setBackgroundResource(R.drawable.drawable_gbwlxy_bg);
            helper.setTextColor(R.id.tv_more, Color.parseColor("#CB5834"));
            helper.setImageResource(R.id.iv_more, R.drawable.icon_more_2);
        }
        // A new child adapter is created on every bind, so the nested list always shows the data
        // of the group currently bound rather than the group the recycled row held before.
        EducationSelectedCommonChildAdapter adapter = new EducationSelectedCommonChildAdapter(item.getData());
        // Vertical scrolling is turned off for the nested list. Together with
        // setNestedScrollingEnabled(false) below, this lets drags scroll the outer list instead of
        // the inner one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                //是否允许上下滑动
                return false;
            }
        };
        // This call replaces the HORIZONTAL orientation given to the constructor, so the courses
        // are laid out vertically.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item view's context is cast to Activity, so this adapter must be shown
                // inside an Activity. The position refers to item.getData(), the same list the
                // child adapter was built from.
                SlbLoginUtil.get().loginTowhere((Activity) ((BaseViewHolder) helper).itemView.getContext(),
                        new Runnable() {
                            @Override
                            public void run() {
                                if (item.getData().get(position).getType().equals("cadre")) {
                                    // Both the repeat-click guard and the member role check must
                                    // pass; if either fails, the tap does nothing.
                                    if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isMember()) {
                                        // Any resource type other than "VIDEO" opens the
                                        // image-text screen with courseId as a plain extra.
                                        // "VIDEO" opens the course detail screen with courseId and
                                        // className packed in a Bundle under "data", and only that
                                        // branch records a tracking event.
                                        if (!item.getData().get(position).getResourceType().equals("VIDEO")) {
                                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
                                            intent.putExtra("courseId", item.getData().get(position).getId());
                                            ((BaseViewHolder) helper).itemView.getContext().startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity");
                                            Bundle bundle = new Bundle();
                                            bundle.putString("courseId", item.getData().get(position).getId());
                                            bundle.putString("className", item.getData().get(position).getName());
                                            intent.putExtra("data", bundle);
                                            ((BaseViewHolder) helper).itemView.getContext().startActivity(intent);
                                            //干部网络学院课程
                                            BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_openclass",
                                                    item.getData().get(position).getName(),
                                                    "教育干部网络学院课程详情",
                                                    "gbwlxy",
                                                    item.getData().get(position).getId(),
                                                    item.getData().get(position).getName(),
                                                    item.getData().get(position).getType(),
                                                    item.getData().get(position).getType());
                                        }
                                    }
                                } else if (item.getData().get(position).getType().equals("party")) {
                                    // Party courses are checked with isParty, not the member role
                                    // used for cadre courses, together with the same repeat-click
                                    // guard.
                                    if (MultiClickUtils.Muitilick() && CheckRoleUtils.INSTANCE.isParty()) {
                                        // The stored font scale defaults to "1.0" and is joined to
                                        // the URL with "&", so it extends a query the URL already
                                        // has. For example, "…?id=5" with a scale of 1.2 becomes
                                        // "…?id=5&size=1.2".
                                        String fontSize = MmkvUtils.getInstance().get_common("fontSize", "1.0");
                                        StartUtil.INSTANCE.startWebAct((Activity) ((BaseViewHolder) helper).itemView.getContext(), item.getData().get(position).getAppUrl() + "&size=" + fontSize, true);
                                        //党员网络学院课程
                                        BuriedPointUtils.setBuriedSearchResult("dt-dywlxy_openclass",
                                                item.getData().get(position).getAppUrl(),
                                                "教育党员网络学院课程",
                                                "dywlxy",
                                                item.getData().get(position).getId(),
                                                item.getData().get(position).getName(),
                                                item.getData().get(position).getType(),
                                                item.getData().get(position).getType());
                                    }
                                }
                            }
                        });
            }
        });
        // Header taps on cl_top are not handled here; they reach whatever OnItemChildClickListener
        // is set on this outer adapter.
        helper.addOnClickListener(R.id.cl_top);
    }
}
