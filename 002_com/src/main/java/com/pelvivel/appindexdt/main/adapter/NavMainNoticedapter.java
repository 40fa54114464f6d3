/*
 * Renders notice groups on the home screen. Each group row builds its own vertical list of
 * notices, backed by a fresh NavMainNoticeChildAdapter over that group's list. A child click on a
 * notice whose mobile link is null shows a toast and returns. Two private helpers hold the styles
 * for a selected and an unselected tab text.
 */
package com.pelvivel.appindexdt.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu;

import me.jessyan.autosize.utils.AutoSizeUtils;

//首页tb通知公告
public class NavMainNoticedapter extends BaseQuickAdapter<HomeNoticeYeWu.Type, BaseViewHolder> {
    private int clickPos = 0;

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    public NavMainNoticedapter() {
        super(R.layout.item_nav_main_notice_group);
    }

    //点击状态切换
    private void click(Context context, TextView tvone) {
        tvone.setTextColor(ContextCompat.getColor(context, R.color.color_E50D18));
        tvone.setTextSize(AutoSizeUtils.dp2px(context, 16f));
        tvone.setTypeface(null, Typeface.BOLD);
        Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.ic_notice_sel);
// 这一步必须要做,否则不会显示.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        tvone.setCompoundDrawables(null, null, null, drawable1);

    }

    //未点击状态切换
    private void clickno(Context context, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        textView.setTextSize(AutoSizeUtils.dp2px(context, 14f));
        textView.setTypeface(null, Typeface.NORMAL);
        textView.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeNoticeYeWu.Type item) {
        TextView view1 = helper.getView(R.id.tv_notice);
        TextView view2 = helper.getView(R.id.tv_dwgk);
        TextView view3 = helper.getView(R.id.tv_more);
        helper.getLayoutPosition();
        RecyclerView recyclerView = helper.getView(R.id.rl_items);
        // A new child adapter is made on every bind, so a recycled group row always shows the
        // current group's notices rather than those of the row it last held.
        NavMainNoticeChildAdapter adapter = new NavMainNoticeChildAdapter(item.list);
        // The final layout after setOrientation is vertical. Refusing vertical scrolling, together
        // with disabling nested scrolling below, leaves scroll gestures to the outer list while
        // this inner list lays out all of its rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        //为子item
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes item.list, which is the same list handed to the child
                // adapter, so it matches the tapped row.
                if (item.list.get(position).mobileUrl == null) {
                    ToastUtils.showLong("跳转连接为null");
                    return;
                }
            }
        });

    }
}
