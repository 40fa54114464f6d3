/*
 * Binds announcement rows with their title and publish time. A tap opens either a web page or a
 * native detail screen, chosen by the item's type.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.common.activity.NetCommonWebActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexNewsDetailActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.AnnouncementListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 通知/资讯
 */
public class NetStduyAnnouncementAdapter extends BaseRecyclerAdapter<AnnouncementListBean.DatalistBean> {
    private boolean isShowLabel;

    public NetStduyAnnouncementAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_announcement;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final AnnouncementListBean.DatalistBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime  = getView(holder, R.id.tv_time);
        // The empty-string prefix turns a null title or time into the text "null" instead of an
        // empty view.
        tvTitle.setText("" + data.title);
        tvTime.setText("" + data.publishTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type "1" the item's url opens in NetCommonWebActivity under a fixed title.
                // Any other value opens LorlevexNewsDetailActivity with the item's id. type must
                // be non-null, since equals is called on it.
                if(data.type.equals("1")){
                    Intent intent = new Intent(holder.viewParent.getContext(), NetCommonWebActivity.class);
                    intent.putExtra("url", data.url);
                    intent.putExtra("title", "干教资讯");
                    holder.viewParent.getContext().startActivity(intent);
                }else {
                    Intent intent = new Intent(holder.viewParent.getContext(), LorlevexNewsDetailActivity.class);
                    intent.putExtra("contentId", data.id);
                    holder.viewParent.getContext().startActivity(intent);
                }

            }
        });
    }
}
