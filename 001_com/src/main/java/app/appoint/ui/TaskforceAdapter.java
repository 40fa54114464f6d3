/*
 * Binds work team member entries into item_taskforce rows that show name, mobile, unit and duty.
 */
package app.appoint.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.QueryWorkBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 驻村工作队
 */

public class TaskforceAdapter extends BaseRecyclerAdapter<QueryWorkBean.DatalistBean> {

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, QueryWorkBean.DatalistBean datalistBean) {
        TextView name = getView(holder, R.id.tv_name);
        TextView phone = getView(holder, R.id.tv_phone);
        TextView company = getView(holder, R.id.tv_company);
        TextView position1 = getView(holder, R.id.sourcePositionName);
        // Each of the four fields follows the same rule. A null, empty or literal "null" string
        // shows empty text, which also clears what a recycled row held, and any other value is
        // shown as it is. For example, a null duty leaves the sourcePositionName view empty.
        if (!TextUtils.isEmpty(datalistBean.name) && !"null".equals(datalistBean.name)) {
            name.setText(datalistBean.name);
        } else {
            name.setText("");
        }
        if (!TextUtils.isEmpty(datalistBean.mobile) && !"null".equals(datalistBean.mobile)) {
            phone.setText(datalistBean.mobile);
        } else {
            phone.setText("");
        }
        if (!TextUtils.isEmpty(datalistBean.unit) && !"null".equals(datalistBean.unit)) {
            company.setText(datalistBean.unit);
        } else {
            company.setText("");
        }
        if (!TextUtils.isEmpty(datalistBean.duty) && !"null".equals(datalistBean.duty)) {
            position1.setText(datalistBean.duty);
        } else {
            position1.setText("");
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_taskforce;
    }
}
