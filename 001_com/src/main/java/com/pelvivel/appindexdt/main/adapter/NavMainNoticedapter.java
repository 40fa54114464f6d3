/*
 * Binds one notice group per item by giving its row a nested vertical RecyclerView with a
 * NavMainNoticeChildAdapter over that group's list. Child clicks are handled here against the same
 * group's list, so positions index into item.list. click and clickno apply the selected and
 * unselected tab-text styles. setClickPos stores a selected position in clickPos.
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

/**
 * 全部新闻列表
 */
public class NavMainNoticedapter extends BaseQuickAdapter<HomeNoticeYeWu.Type, BaseViewHolder> {

    private int clickPos = 0;

    public NavMainNoticedapter() {
        super(R.layout.item_nav_main_notice_group);
    }

    /**
     * Selected style: red, bold, a size from dp2px of 16, and the ic_notice_sel drawable placed
     * under the text.
     */
    private void click(Context context, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, R.color.color_E50D18));
        view.setTextSize(AutoSizeUtils.dp2px(context, 16));
        view.setTypeface(null, Typeface.BOLD);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_notice_sel);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Unselected style: grey, normal weight, a size from dp2px of 14, and all compound drawables
     * removed.
     */
    private void clickno(Context context, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        view.setTextSize(AutoSizeUtils.dp2px(context, 14));
        view.setTypeface(null, Typeface.NORMAL);
        view.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNoticeYeWu.Type item) {
        TextView tvleft = helper.getView(R.id.tv_notice);
        TextView tvmid = helper.getView(R.id.tv_dwgk);
        TextView tvright = helper.getView(R.id.tv_more);

        int pos = helper.getLayoutPosition();
        RecyclerView rl_items = helper.getView(R.id.rl_items);
        // A new child adapter is made on every bind, so a recycled row always shows the list of
        // the item it is bound to.
        BaseQuickAdapter adapter = new NavMainNoticeChildAdapter(item.list);
        // The manager is created horizontal and then switched to vertical on the next line. Its
        // canScrollVertically override, together with disabling nested scrolling, leaves scrolling
        // to the outer list.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.HORIZONTAL, false) {
            // 禁止滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // 设置布局管理器
        rl_items.setLayoutManager(mLinearLayoutManager);
        rl_items.setNestedScrollingEnabled(false);//禁用当前RecyclerView的滑动特性
        rl_items.setAdapter(adapter);

        //点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position comes from the child adapter, which holds item.list, so it indexes that
                // list directly. A null mobileUrl shows a toast; a non-null one leads to no action
                // in this handler.
                String url = item.list.get(position).mobileUrl;
                if (url == null) {
                    ToastUtils.showLong("跳转连接为null");
                }

            }
        });
    }

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }
}
