/*
 * Binds each class member to a row showing a circular avatar (ic_lorlevex_head as the fallback
 * image), the member's order number, real name and study hours.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassPeopleReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexClassPeopleListAdapter extends BaseRecyclerAdapter<LorlevexClassPeopleReply.ClassPeople> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lorlevex_class_people;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, LorlevexClassPeopleReply.ClassPeople data) {
        ImageView ivHead = getView(holder, R.id.icon_head);
        TextView tvNum = getView(holder, R.id.tv_num);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvTime = getView(holder, R.id.tv_time);

        ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), data.avatar, ivHead, R.drawable.ic_lorlevex_head);
        tvNum.setText(data.orderId);
        tvName.setText(data.realName);
        // Values are shown as received, with no fallback for empty fields, unlike the hours and
        // course counts in the class lists.
        tvTime.setText(data.courseHours);//学时
    }
}
