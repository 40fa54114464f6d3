/*
 * Fills one row of the user's own comment list. The review status code sets the label, its colour
 * and a leading icon. The like count, comment text, course name and creation time fill the
 * remaining views.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.MyCommentReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DYJYZaoZhuangMyCommentAdapter extends BaseRecyclerAdapter<MyCommentReply.DataListBean> {

    /**
     * These point at the views of whichever row was bound last. setUpData reassigns them before
     * setTextType reads tvType.
     */
    private TextView tvType;
    private TextView tvPraise;
    private TextView tvContent;
    private TextView tvTitle;
    private TextView tvTime;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_my_comment;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, MyCommentReply.DataListBean data) {
        tvType = getView(holder, R.id.tv_type);
        tvPraise = getView(holder, R.id.tv_praise);
        tvContent = getView(holder, R.id.tv_content);
        tvTitle = getView(holder, R.id.tv_title);
        tvTime = getView(holder, R.id.tv_time);

        // Only "0", "1" and "2" are mapped. Any other code leaves tvType as the recycled row last
        // set it, and a null status throws a NullPointerException.
        if (data.status.equals("0")) {
            setTextType("审核中", "#FFBD2D", R.drawable.icon_shape_yellow, holder);
        } else if (data.status.equals("1")) {
            setTextType("已发布", "#5FC556", R.drawable.icon_shape_green, holder);
        } else if (data.status.equals("2")) {
            setTextType("未通过", "#DD0000", R.drawable.icon_shape_red, holder);
        }

        tvPraise.setText("获赞数( " + data.likeNum + " ) ");
        // Null or empty values become an empty string.
        tvContent.setText(TextUtils.isEmpty(data.comment) ? "" : data.comment);
        tvTitle.setText(TextUtils.isEmpty(data.courseName) ? "" : data.courseName);
        tvTime.setText(!TextUtils.isEmpty(data.createTime) ? data.createTime : "");
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a malformed colour string. The icon is
     * placed at the start, at its intrinsic size.
     */
    private void setTextType(String s, String color, int id, CommonHolder holder) {
        tvType.setText(s);
        tvType.setTextColor(Color.parseColor(color));
        tvType.setCompoundDrawablesWithIntrinsicBounds(holder.itemView.getResources().getDrawable(id), null, null, null);
    }
}
