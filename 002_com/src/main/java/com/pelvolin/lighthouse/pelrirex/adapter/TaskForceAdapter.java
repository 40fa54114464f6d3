/*
 * Shows one task-force member per row, filling the name, phone, company and position views from
 * the item's name, mobile, unit and duty fields, all four under the same empty-value rule.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.QueryWorkBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class TaskForceAdapter extends BaseRecyclerAdapter<QueryWorkBean.DatalistBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_taskforce;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final QueryWorkBean.DatalistBean data) {
        TextView tv_name = getView(holder, R.id.tv_name);
        TextView tv_phone = getView(holder, R.id.tv_phone);
        TextView tv_company = getView(holder, R.id.tv_company);
        TextView sourcePositionName = getView(holder,R.id.sourcePositionName);
        // A field shows as an empty string when it is null, empty or the literal text "null".
        // Setting "" in that case also clears text left in a recycled row. For example, unit
        // "null" renders blank, while unit "Office" renders as is.
        if(!TextUtils.isEmpty(data.name) && !"null".equals(data.name)){
            tv_name.setText(data.name);
        }else{
            tv_name.setText("");
        }
        if(!TextUtils.isEmpty(data.mobile) && !"null".equals(data.mobile)){
            tv_phone.setText(data.mobile);
        }else{
            tv_phone.setText("");
        }
        if(!TextUtils.isEmpty(data.unit) && !"null".equals(data.unit)){
            tv_company.setText(data.unit);
        }else{
            tv_company.setText("");
        }
        if(!TextUtils.isEmpty(data.duty) && !"null".equals(data.duty)){
            sourcePositionName.setText(data.duty);
        }else{
            sourcePositionName.setText("");
        }


    }
}
