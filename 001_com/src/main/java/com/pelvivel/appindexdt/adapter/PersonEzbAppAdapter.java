/*
 * Binds each BjyyBeanYewu2 into an item_person_ezb_app row of a BaseQuickAdapter list, showing the
 * item's name, an unread-count badge and an icon. The badge comes from msg_count. The icon is
 * chosen by comparing the name against a fixed set of menu labels, because the bean itself carries
 * no image. The adapter keeps no state beyond the data list handed to the base class.
 */
package com.pelvivel.appindexdt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.BjyyBeanYewu2;

import java.util.List;

public class PersonEzbAppAdapter extends BaseQuickAdapter<BjyyBeanYewu2, BaseViewHolder> {
    /**
     * Hands the row layout and the list to BaseQuickAdapter, which inflates one row per entry and
     * calls convert each time a position is bound.
     */
    public PersonEzbAppAdapter(@Nullable List<BjyyBeanYewu2> data) {
        super(R.layout.item_person_ezb_app, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu2 item) {
        TextView tv_item = helper.itemView.findViewById(R.id.tv_item);
        ImageView iv_item = helper.itemView.findViewById(R.id.iv_item);
        TextView tv_msg = helper.itemView.findViewById(R.id.tv_msg);

        // Badge rule: a count of zero or below hides the badge, 1 to 99 shows the number, and
        // anything larger is capped. For example, 7 shows "7" and 150 shows "99+".
        int message_count = item.msg_count;
        if (message_count <= 0) {
            tv_msg.setVisibility(View.GONE);
        } else if (message_count > 99) {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText("99+");
        } else {
            tv_msg.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the int into text. An int passed straight
            // to setText would be taken as a string resource id.
            tv_msg.setText("" + item.msg_count);
        }

        tv_item.setText(item.getName());
        // Each label is matched exactly with equals. A name that differs by even one character
        // matches no branch, and no icon is set for it here.
        if (item.getName().equals("支部信息")) {
            iv_item.setImageResource(R.drawable.icon_my_zbxx);
        } else if (item.getName().equals("支部动态")) {
            iv_item.setImageResource(R.drawable.icon_my_dt);
        } else if (item.getName().equals("支部活动")) {
            iv_item.setImageResource(R.drawable.icon_my_zbhd);
        } else if (item.getName().equals("支部论坛")) {
            iv_item.setImageResource(R.drawable.icon_my_lt);
        } else if (item.getName().equals("学习资料")) {
            iv_item.setImageResource(R.drawable.icon_my_dy);
        } else if (item.getName().equals("学习测试")) {
            iv_item.setImageResource(R.drawable.icon_my_cs);
        } else if (item.getName().equals("我的分享")) {
            iv_item.setImageResource(R.drawable.icon_my_fx);
        } else if (item.getName().equals("党费缴纳")) {
            iv_item.setImageResource(R.drawable.icon_my_dfjn);
        } else if (item.getName().equals("支部意见箱")) {
            iv_item.setImageResource(R.drawable.icon_my_yjx);
        } else if (item.getName().equals("发现榜样")) {
            iv_item.setImageResource(R.drawable.icon_my_fxby);
        } else if (item.getName().equals("图书馆")) {
            iv_item.setImageResource(R.drawable.icon_my_tsg);
        } else if (item.getName().equals("灯塔大课堂")) {
            iv_item.setImageResource(R.drawable.icon_my_dtdkt);
        } else if (item.getName().equals("更多")) {
            iv_item.setImageResource(R.drawable.icon_my_gengduo);
        } else if (item.getName().equals("我的日程")) {
            iv_item.setImageResource(R.drawable.icon_my_rc);
        } else if (item.getName().equals("我的记事本")) {
            iv_item.setImageResource(R.drawable.icon_my_jsb);
        } else if (item.getName().equals("我的创作")) {
            iv_item.setImageResource(R.drawable.icon_my_cz);
        } else if (item.getName().equals("我的报表")) {
            iv_item.setImageResource(R.drawable.icon_my_baobiao);
        } else if (item.getName().equals("灯塔客服")) {
            iv_item.setImageResource(R.drawable.icon_my_dtkf);
        } else if (item.getName().equals("学时说明")) {
            iv_item.setImageResource(R.drawable.icon_my_xssm);
        } else if (item.getName().equals("帮助与反馈")) {
            iv_item.setImageResource(R.drawable.icon_my_bzyfk);
        } else if (item.getName().equals("我的消息")) {
            iv_item.setImageResource(R.drawable.icon_my_message);
        }
    }
}
