/*
 * Binds one row of a gift list: message text, creation time, a person's name and the gift image.
 * The type given at construction picks which person is shown, the receiver when it is 1 and the
 * giver for any other value.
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
  int type;

  public ZzsrReceivedAdapter(Context mcontent, int type) {
    this.content = mcontent;
    this.type = type;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_birthday_wishes;
  }

  @Override
  public void setUpData(CommonHolder holder, final int position, int viewType, SendGiftListBean.ListBean data) {
    TextView content = getView(holder, R.id.tv_content);
    TextView tv_time = getView(holder, R.id.tv_time);
    TextView name = getView(holder, R.id.tv_name);
    ImageView gift = getView(holder, R.id.iv_gift);
    if (!TextUtils.isEmpty(data.congratulation)) {
      content.setText(data.congratulation);
    } else {
      content.setText("");
    }
    if (!TextUtils.isEmpty(data.createDatetime)) {
      tv_time.setText(data.createDatetime);
    } else {
      tv_time.setText("");
    }
    if (type==1){
      if (!TextUtils.isEmpty(data.receiverName)) {
        name.setText(data.receiverName);
      } else {
        name.setText("");
      }

    }else{
      if (!TextUtils.isEmpty(data.giverName)) {
        name.setText(data.giverName);
      } else {
        name.setText("");
      }
    }


    if (!TextUtils.isEmpty(data.giftUrl)) {
      // Here content is the TextView from above, which hides the Context field of the same name,
      // so Glide is handed that view. With an empty URL no load starts and the image is left as it
      // was.
      Glide.with(content).load(data.giftUrl).into(gift);
    }

  }
}
