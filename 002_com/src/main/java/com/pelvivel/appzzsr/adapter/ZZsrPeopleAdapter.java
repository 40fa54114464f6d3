/*
 * Binds member rows with a name, a round avatar and a checkbox, letting the user pick any number
 * of members. The checkbox mirrors the item's checked flag. Tapping a row flips that flag on the
 * list item and rebinds just that row, so other selections stay as they are.
 */
package com.pelvivel.appzzsr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvivel.appzzsr.R;
import com.pelvivel.biz2.bean.politicalbirthday.BirthdaySameMumberBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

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
    public void setUpData(CommonHolder holder, final int position, int viewType, BirthdaySameMumberBean.ResultBean data) {
        TextView name = getView(holder, R.id.tv_name);
        ImageView iv_head = getView(holder, R.id.iv_head);
        CheckBox checkBox = getView(holder, R.id.checkBox);
        if (!TextUtils.isEmpty(data.interName)) {
            name.setText(data.interName);
        } else {
            name.setText("");

        }
        checkBox.setChecked(data.checked);
        // Loads the logo as a circular image into the head view, passing the default user icon as
        // the fallback resource.
        ImageLoaderUtils.displayCircleImage(context, data.logo, iv_head, R.drawable.icon_user_def);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BirthdaySameMumberBean.ResultBean bean = getDatas().get(position);
                // The state lives in the bean, not the view, and setUpData reads it back into the
                // checkbox whenever a row is rebound.
                bean.checked = !bean.checked;
                notifyItemChanged(position);
            }
        });

    }
}
