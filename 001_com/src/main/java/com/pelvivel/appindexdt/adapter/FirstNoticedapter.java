/*
 * Renders notice groups, each with a header image, a back button and a nested vertical list built
 * from the group's notices. The first two positions get their own header art and their own list
 * screen behind the back button. Tapping a notice resolves its mobileUrl through HiosHelperNew, or
 * shows a toast when the url is null.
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
     * Cast to Activity when calling HiosHelperNew, so it must be an Activity context.
     */
    Context context;

    public FirstNoticedapter(Context context) {
        super(R.layout.item_index_notice_group);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNoticeYeWu.Type item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_back = helper.getView(R.id.iv_back);

        // Only layout positions 0 and 1 set header art here.
        if (helper.getLayoutPosition() == 0) {
            tv_name.setBackgroundResource(R.mipmap.index_tzgg);
            iv_back.setImageResource(R.drawable.icon_party_back);
        } else if (helper.getLayoutPosition() == 1) {
            tv_name.setBackgroundResource(R.mipmap.icon_dwgk);
            iv_back.setImageResource(R.drawable.icon_party1_back);
        }

        RecyclerView rl_items = helper.getView(R.id.rl_items);
        FirstNoticeChildAdapter childAdapter = new FirstNoticeChildAdapter(item.list);

        // The later setOrientation call makes the list vertical despite the HORIZONTAL argument.
        // Vertical scrolling is switched off, and with nested scrolling also disabled, the nested
        // list does not scroll inside the outer one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_items.setLayoutManager(linearLayoutManager);

        rl_items.setNestedScrollingEnabled(false);

        rl_items.setAdapter(childAdapter);
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped notice in item.list, the same list given to the child
                // adapter, so the positions match.
                if (item.list.get(position).mobileUrl == null) {
                    ToastUtils.showLong("跳转连接为null");
                } else {

                    HiosHelperNew.resolveAd((Activity) context, mContext, item.list.get(position).mobileUrl);
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time. Position 0 opens one
                // notice list screen and position 1 another, and each link is built from the app's
                // package name.
                if (helper.getLayoutPosition() == 0) {
                    HiosHelperNew.resolveAd((Activity) context, mContext, "dataability://" + AppUtils.getAppPackageName()
                            + ".hs.act.slbapp.DtNoticePartyListAct{act}?title={s}通知公告&url={s}/api/index/v1/app/notice/list");
                } else if (helper.getLayoutPosition() == 1) {
                    HiosHelperNew.resolveAd((Activity) context, mContext, "dataability://" + AppUtils.getAppPackageName()
                            + ".hs.act.slbapp.DtNoticePartyListAct{act}?title={s}党务公开&url={s}/api/index/v1/app/open/affairs/list");
                }
            }
        });

    }
}
