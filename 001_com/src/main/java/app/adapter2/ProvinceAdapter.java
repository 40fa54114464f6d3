/*
 * Shows one province per row of a recycler list: every view type uses the same item layout, and
 * each row's tv_name TextView gets only the bean's shortName.
 */
package app.adapter2;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMProvinceReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ProvinceAdapter extends BaseRecyclerAdapter<FPMProvinceReply.FPMProvinceBean> {

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, FPMProvinceReply.FPMProvinceBean bean) {
        TextView  tvName = getView(holder, R.id.tv_name);

        tvName.setText(bean.shortName);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fpartymember_selpartycommittee;
    }
}
