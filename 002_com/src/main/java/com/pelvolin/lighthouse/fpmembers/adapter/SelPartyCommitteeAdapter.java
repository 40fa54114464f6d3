package com.pelvolin.lighthouse.fpmembers.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMProvinceReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * The provincial party committees to pick from, one row each, showing the committee's short name.
 */
public class SelPartyCommitteeAdapter extends BaseRecyclerAdapter<FPMProvinceReply.FPMProvinceBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fpartymember_selpartycommittee;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, FPMProvinceReply.FPMProvinceBean data) {
        TextView tvName = getView(holder, R.id.tv_name);
        tvName.setText(data.shortName);
    }
}
