/*
 * Lists certificates with a title made from the name plus a suffix chosen by certificate type, and
 * an issue-date line.
 */
package lorlevex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMyHonorBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class MyHonorAdapter extends BaseRecyclerAdapter<LorlevexMyHonorBean.LorlevexHonorBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_my_honor;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder viewHolder, final int position, int viewType, final LorlevexMyHonorBean.LorlevexHonorBean bean) {
        final TextView tv_title = getView(viewHolder, R.id.tv_title);
        final TextView tv_date = getView(viewHolder, R.id.tv_date);
        // NC_PERFECT and NC_CERT add a label to the title. Other types show the name alone.
        if ("NC_PERFECT".equals(bean.certificateType)) {
            // Putting the constant first means a null certificateType falls through to the
            // plain-name branch instead of throwing.
            tv_title.setText(bean.name + "优秀学员证书");
        } else if ("NC_CERT".equals(bean.certificateType)) {
            tv_title.setText(bean.name + "结业证书");
        } else {
            tv_title.setText(bean.name);
        }
        // issuedDate is concatenated as it is, so a null value shows as the text "null".
        tv_date.setText("颁发日期：" + bean.issuedDate);
    }
}
