/*
 * Binds blessing records to rows with a message, a time, a person's name and a gift image. The
 * same layout serves both directions, and the type passed to the constructor picks whose name is
 * shown.
 */
package com.pelvivel.appzzsr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvivel.appzzsr.R;
import com.pelvivel.biz2.bean.politicalbirthday.SendGiftListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ZzsrReceivedAdapter extends BaseRecyclerAdapter<SendGiftListBean.ListBean> {

    Context content;
    /**
     * 1 shows the receiver's name on each row; any other value shows the giver's name.
     */
    int type;

    public ZzsrReceivedAdapter(Context content, int type) {
        this.content = content;
        this.type = type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_birthday_wishes;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, final int viewType, final SendGiftListBean.ListBean data) {
        final TextView tv_content = getView(holder, R.id.tv_content);
        final TextView tv_time = getView(holder, R.id.tv_time);
        final TextView tv_name = getView(holder, R.id.tv_name);
        final ImageView imageView = getView(holder, R.id.iv_gift);
        // Each text field is set to empty when its value is missing, so a recycled row never shows
        // the previous record's text.
        if (!TextUtils.isEmpty(data.congratulation)) {
            tv_content.setText(data.congratulation);
        } else {
            tv_content.setText("");
        }
        if (!TextUtils.isEmpty(data.createDatetime)) {
            tv_time.setText(data.createDatetime);
        } else {
            tv_time.setText("");
        }
        if (type==1){
            if (!TextUtils.isEmpty(data.receiverName)) {
                tv_name.setText(data.receiverName);
            } else {
                tv_name.setText("");
            }
        }else {
            if (!TextUtils.isEmpty(data.giverName)) {
                tv_name.setText(data.giverName);
            } else {
                tv_name.setText("");
            }
        }
        if (!TextUtils.isEmpty(data.giftUrl)) {
            // Glide is started from the row's TextView, so the request follows the lifecycle of
            // the screen holding that view rather than the stored context.
            Glide.with(tv_content).load(data.giftUrl).into(imageView);
        } else {
            // Clears any pending load and the drawn image, so a row with no gift URL shows nothing
            // instead of a recycled picture.
            Glide.with(tv_content).clear(imageView);
            imageView.setImageDrawable(null);
        }

    }

}
