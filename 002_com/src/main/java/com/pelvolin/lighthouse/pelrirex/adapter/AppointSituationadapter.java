/*
 * Binds situation entries as one-line rows in the shared policy row layout, which the notice,
 * policy and study adapters also use, showing only each entry's title.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXSituationReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/*
*这个界面上面部分的 情况adapter
*/
public class AppointSituationadapter extends BaseRecyclerAdapter<PELRIREXSituationReply.SituationBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_first_policy;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXSituationReply.SituationBean data) {
        TextView tvContnt = (TextView) getView(holder, R.id.tv_content);
        tvContnt.setText(data.title);


    }
}
