/*
 * Binds situation entries to rows of the situation manager layout, showing each entry's title and
 * release time.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXSituationReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/*
*这个界面上面部分的 情况列表adapter
*/
public class AppointSituationListadapter extends BaseRecyclerAdapter<PELRIREXSituationReply.SituationBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_situation_mangager;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXSituationReply.SituationBean data) {
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvContnt = (TextView) getView(holder, R.id.tv_content);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        // Title and release time are written on every bind, so a recycled row shows only the
        // current entry's values in those views.
        tvTitle.setText(data.title);
        tvTime.setText(data.releaseTime);


    }
}
