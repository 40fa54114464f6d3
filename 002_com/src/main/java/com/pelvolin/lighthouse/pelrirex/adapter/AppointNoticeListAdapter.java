/*
 * Binds notice list rows, one per PELRIREXNoticeListBean.DatalistBean, showing title, release time
 * cut to minutes, team name, and a read or unread icon. When PELRIREXModel reports province mode
 * the icon is hidden. notiRead lets the host mark a notice read in the held data and redraw,
 * without reloading.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppointNoticeListAdapter extends BaseRecyclerAdapter<PELRIREXNoticeListBean.DatalistBean> {


    private boolean isShowLabel;

    /**
     * Stops at the first bean whose id equals the argument, sets its readStatus to 1 and refreshes
     * the whole list; with no match nothing changes. The argument must be non-null because equals
     * is called on it.
     */
    public void notiRead(String id) {
        for (PELRIREXNoticeListBean.DatalistBean p : getDatas()) {
            if (id.equals(p.id)) {
                p.readStatus = 1;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public AppointNoticeListAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_list_notice;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXNoticeListBean.DatalistBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvName = getView(holder, R.id.tv_name);
        ImageView ivRead = getView(holder, R.id.read);
        // isProvince is read on every bind, so a change in that mode takes effect on the next
        // redraw.
        if (PELRIREXModel.getInstance().isProvince()) {
            ivRead.setVisibility(View.GONE);
        } else {
            ivRead.setVisibility(View.VISIBLE);
            // Only readStatus 0 shows the unread icon; any other value, such as the 1 set by
            // notiRead, shows read.
            if (data.readStatus == 0) {
                ivRead.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.unread));
            } else {
                ivRead.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.read));
            }
        }
        tvTitle.setText("" + data.title);
        SimpleDateFormat formatter    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter1    = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date  = null;
        try {
            // Unlike AppointMyNoticeAdapter there is no fallback to createDatetime; a parse
            // failure leaves the previous time text on the recycled row.
            date = formatter.parse(data.releaseTime);
            tvTime.setText(formatter1.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvName.setText(data.teamName);
    }
}
