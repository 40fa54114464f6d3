/*
 * Binds notice rows for a recycler list. Each row reuses the shared one-line policy row layout,
 * shows the notice title, and marks unread notices with a leading icon.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/*
*这个界面上面部分的 通知adapter
*/
public class AppointNoticeadapter extends BaseRecyclerAdapter<PELRIREXNoticeListBean.DatalistBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_first_policy;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXNoticeListBean.DatalistBean data) {
        TextView tvContnt = (TextView) getView(holder, R.id.tv_content);
        tvContnt.setText(data.title);
        Drawable drawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.appoint_read);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum width and height before it is attached.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Only a readStatus of 0 gets the icon. Any other value clears it, which keeps a recycled
        // row from still showing the icon of an earlier item.
        if(data.readStatus==0)
            tvContnt.setCompoundDrawables(drawable, null, null, null);
        else
            tvContnt.setCompoundDrawables(null, null, null, null);


    }
}
