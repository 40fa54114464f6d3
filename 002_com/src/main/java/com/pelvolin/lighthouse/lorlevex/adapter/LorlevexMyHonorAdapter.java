package com.pelvolin.lighthouse.lorlevex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMyHonorBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Lists certificates as a title plus an issue-date line.
 */
public class LorlevexMyHonorAdapter extends BaseRecyclerAdapter<LorlevexMyHonorBean.LorlevexHonorBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_my_honor;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexMyHonorBean.LorlevexHonorBean data) {
        TextView tvTitle= (TextView) getView(holder, R.id.tv_title);
        TextView tv_date= (TextView) getView(holder, R.id.tv_date);

        // These two certificate types add a label to the title; any other type shows the name
        // alone. A null name is concatenated as the text "null".
        if("NC_PERFECT".equals(data.certificateType)){
            tvTitle.setText(data.name+"优秀学员证书");
        }else if("NC_CERT".equals(data.certificateType)){
            tvTitle.setText(data.name+"结业证书");
        }else{
            tvTitle.setText(data.name);
        }


        tv_date.setText("颁发日期："+data.issuedDate);
    }
}
