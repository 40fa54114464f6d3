/*
 * Binds gift entries to tiles that each show a name and an image, and keeps one selection at a
 * time. A tap stores the tile's position in mPosition, clears the checked flag on the old item and
 * sets it on the new one. It then redraws every row so the red-outlined background follows the
 * choice, and the checked flags stay in step with the highlight.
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
     * Position of the selected gift, or -1 before any tile has been tapped; only the click handler
     * below changes it.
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
    public void setUpData(final CommonHolder holder, final int position, final int viewType, final GiftListBean.ListBean data) {
        final TextView tvGiftName = getView(holder, R.id.giftNameTextView);
        final ImageView giftTextView = getView(holder, R.id.giftImageView);
        // Only the row whose position equals mPosition gets the red border. Every other row is
        // reset to the plain background, which matters because rows are recycled.
        giftTextView.setBackgroundResource(mPosition == position ? R.drawable.zzsr_bg_corner_white_storke_red : R.drawable.zzsr_bg_corner_white);
        if (!TextUtils.isEmpty(data.giftName)) {
            tvGiftName.setText(data.giftName);
        } else {
            tvGiftName.setText("");
        }
        if (!TextUtils.isEmpty(data.giftUrl)) {
            Glide.with(context).load(data.giftUrl).placeholder(R.drawable.gift_def).into(giftTextView);
        } else {
            // Loads a null model so the placeholder still shows and the view's earlier image
            // request is replaced.
            Glide.with(context).load((String) null).placeholder(R.drawable.gift_def).into(giftTextView);
        }



        //item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The previously checked item is unchecked and the tapped item is checked, so the
                // checked flag matches the highlight at mPosition.
                if (mPosition >= 0 && mPosition < getDatas().size()) {
                    getDatas().get(mPosition).checked = false;
                }
                getDatas().get(position).checked = true;
                mPosition=position;
                notifyDataSetChanged();

            }
        });
    }

}
