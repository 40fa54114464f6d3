/*
 * Binds members to rows that show a name, an avatar and a checkbox, and lets several be selected
 * at once. A tap on a row flips that item's checked flag and rebinds only that row. The checkbox
 * only mirrors the flag.
 */
package com.pelvivel.appzzsr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.appzzsr.R;
import com.pelvivel.biz2.bean.politicalbirthday.BirthdaySameMumberBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

public class ZZsrPeopleAdapter extends BaseRecyclerAdapter<BirthdaySameMumberBean.ResultBean> {

    private Context context;

    public ZZsrPeopleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_birthday_people;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, final int viewType, final BirthdaySameMumberBean.ResultBean data) {
        final TextView tvName = getView(holder, R.id.tv_name);
        final ImageView ivHead = getView(holder, R.id.iv_head);
        final CheckBox checkBox = getView(holder, R.id.checkBox);
        if (!TextUtils.isEmpty(data.interName)) {
            tvName.setText(data.interName);
        } else {
            tvName.setText("");
        }
        // Set on every bind, not only when checked, so a recycled row does not keep the previous
        // item's tick.
        checkBox.setChecked(data.checked);
        ImageLoaderUtils.displayImage(context, data.logo, ivHead, R.drawable.icon_user_def);
        //item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the model rather than the CheckBox, using the position captured when
                // this row was bound.
                getDatas().get(position).checked = !getDatas().get(position).checked;
                notifyItemChanged(position);
            }
        });
    }

}
