/*
 * Notice board with one row per notice group. Position 0 and position 1 each get their own header
 * image and "more" icon, plus a nested, non-scrolling vertical list of that group's notices.
 * Tapping a notice, or the "more" icon for those two positions, resolves a route through
 * HiosHelperNew.resolveAd. The constructor's context is cast to Activity when a tap is handled, so
 * it must be an Activity.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu;
import com.just.agentweb.geek.hois3.HiosHelperNew;

public class FirstNoticedapter extends BaseQuickAdapter<HomeNoticeYeWu.Type, BaseViewHolder> {
    /**
     * Kept for the Activity cast in the click handlers; mContext from the base adapter is passed
     * alongside it.
     */
    Context context;

    public FirstNoticedapter(Context mcontext) {
        super(R.layout.item_index_notice_group);
        context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNoticeYeWu.Type item) {

        TextView ivTitle = helper.getView(R.id.tv_name);
        ImageView ivBack = helper.getView(R.id.iv_back);

        // Only positions 0 and 1 set a header and icon; rows at other positions keep what the
        // recycled view already showed.
        if (helper.getLayoutPosition()==0) {
            ivTitle.setBackgroundResource(R.mipmap.index_tzgg);
            ivBack.setImageResource(R.drawable.icon_party_back);
        } else if (helper.getLayoutPosition()==1) {
            ivTitle.setBackgroundResource(R.mipmap.icon_dwgk);
            ivBack.setImageResource(R.drawable.icon_party1_back);
        }

        RecyclerView recyclerView = helper.getView(R.id.rl_items);
        // A new child adapter is created on every bind, holding this group's list.
        FirstNoticeChildAdapter  adapter = new FirstNoticeChildAdapter(item.list);
        // Built as horizontal but switched to vertical below. With canScrollVertically false the
        // inner list never scrolls itself, and the outer list does all the scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(),RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止RecyclerView的滑动事件
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Turning off nested scrolling keeps the inner list from taking scroll gestures from the
        // outer one.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A notice with no mobileUrl shows a toast and stops, so resolveAd never receives
                // null.
                if (item.list.get(position).mobileUrl == null){
                    ToastUtils.showLong("跳转连接为null");
                    return;
                }

                HiosHelperNew.resolveAd((Activity) context, mContext,item.list.get(position).mobileUrl);
            }
        });



        // The position is read again when the icon is tapped, so a recycled row opens the list for
        // its current group.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper.getLayoutPosition()==0) {
                    // Position 0 opens the notice-announcement list screen with its title and list
                    // path in the route string. Position 1 opens the party-affairs list the same
                    // way, and any other position does nothing.
                    HiosHelperNew.resolveAd((Activity) context, mContext, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.DtNoticePartyListAct{act}?title={s}通知公告&url={s}/api/index/v1/app/notice/list");

                } else if (helper.getLayoutPosition()==1) {
                    HiosHelperNew.resolveAd((Activity) context, mContext, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.DtNoticePartyListAct{act}?title={s}党务公开&url={s}/api/index/v1/app/open/affairs/list");
                }
            }
        });
    }
}
