/*
 * Binds each honor record to a single sentence giving the month and the user's rank in the
 * province.
 */
package com.pelvolin.lighthouse.dtdkt.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktMyHonorBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/***
 * 我的荣誉
 */
public class DtdktMyHonorAdapter extends BaseRecyclerAdapter<DtdktMyHonorBean.DtdktHonorBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_my_honor;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final DtdktMyHonorBean.DtdktHonorBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        // publishMonth needs at least six characters: characters 0–3 give the year and 4–5 the
        // month. userRank is inserted as it stands.
        String year = data.publishMonth.substring(0, 4);
        String month = data.publishMonth.substring(4, 6);
        tvTitle.setText(year + "年" + month + "月，“灯塔大课堂”学习您在全省排第" + data.userRank + "名");
    }
}
