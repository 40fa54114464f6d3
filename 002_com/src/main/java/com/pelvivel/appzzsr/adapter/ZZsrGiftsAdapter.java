/*
 * Binds gift rows of a RecyclerView, showing each gift's name and image and letting the user pick
 * one gift at a time. Tapping a row clears the checked flag on every item in the adapter's list
 * and sets it on the tapped item. It then records that row's position and redraws all rows, so
 * only the picked row gets the outlined background.
 */
package com.pelvivel.appzzsr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvivel.appzzsr.R;
import com.pelvivel.biz2.bean.politicalbirthday.GiftListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ZZsrGiftsAdapter extends BaseRecyclerAdapter<GiftListBean.ListBean> {
    private Context context;
    /**
     * Position of the row whose image gets the outlined background; -1 matches no row, so nothing
     * is highlighted until the first tap.
     */
    private int mPosition = -1;

    public ZZsrGiftsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_birthday_gifts;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, GiftListBean.ListBean data) {
        TextView giftName = getView(holder, R.id.giftNameTextView);
        ImageView giftImageView = getView(holder, R.id.giftImageView);
        giftImageView.setBackgroundResource(mPosition == position ?
          R.drawable.zzsr_bg_corner_white_storke_red : R.drawable.zzsr_bg_corner_white);
        if (!TextUtils.isEmpty(data.giftName)) {
            giftName.setText(data.giftName);
        } else {
            giftName.setText("");
        }

        // With an empty URL no load is started and the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.giftUrl)) {
            Glide.with(context).load(data.giftUrl).placeholder(R.drawable.gift_def).into(giftImageView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftListBean.ListBean bean = getDatas().get(position);
                for (GiftListBean.ListBean item : getDatas()) {
                    item.checked = false;
                }
                bean.checked = true;
                // The highlight and the checked flag both follow the last tapped row.
                mPosition = position;
                notifyDataSetChanged();
            }
        });

    }
}
