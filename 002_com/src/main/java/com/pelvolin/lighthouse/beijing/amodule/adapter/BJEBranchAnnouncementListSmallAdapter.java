/*
 * Binds the compact announcement rows: a bullet-prefixed title, plus the pin icon on the right
 * when the item is marked top.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.beijing.http.entity.NewAnnouncementListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 首页公告adapter
 */
public class BJEBranchAnnouncementListSmallAdapter extends BaseRecyclerAdapter<NewAnnouncementListReply.ListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newebranch_announcement_small;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, NewAnnouncementListReply.ListBean data) {
        //标题
        TextView tvMessge1 = getView(holder, R.id.tv_messge_1);
        // The bullet is added to the text itself, so the layout needs no separate marker view.
        tvMessge1.setText("• " + data.announcementTitle);

        // The else branch is needed because holders are recycled; without it a row could keep the
        // pin from a previously bound top item.
        if(1 == data.isTop){
            tvMessge1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_new_brisanix_istop,0);
            tvMessge1.setCompoundDrawablePadding(DisplayUtil.dip2px(holder.viewParent.getContext(),5));
        }else{
            tvMessge1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }
}
