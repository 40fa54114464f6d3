/*
 * Binds one supervision row in a short form: title, receiver name, a completion label that is
 * green when complete and the primary color otherwise, and the normalized end time.
 */
package app.appoint.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.ParseException;

import app.util.DateUtils;

public class SuperviseSimpleAdapter extends BaseRecyclerAdapter<SuperviseListBean.DatalistBean> {
    private boolean receiverMode;

    public SuperviseSimpleAdapter(boolean receiverMode) {
        this.receiverMode = receiverMode;
    }


    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, SuperviseListBean.DatalistBean bean) {
        TextView title = (TextView) getView(holder, R.id.tv_title);
        TextView unit = (TextView) getView(holder, R.id.unit);
        TextView state = (TextView) getView(holder, R.id.tv_state);
        TextView time = (TextView) getView(holder, R.id.tv_time);
        // Appending "" makes a null field show as the text "null" instead of passing null to
        // setText.
        title.setText(bean.title + "");

        unit.setText(bean.receiverName + "");
        state.setText(bean.completeName + "");

        // The color is set on both branches because recycled rows keep the last color they were
        // given.
        if (bean.complete) {
            state.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green));
        } else {
            state.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
        }

        // If the end time can't be parsed, the trace is printed and the time view keeps its
        // earlier text.
        try {
            time.setText(DateUtils.normalizeDate(bean.endTime) + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_supervise_list;
    }

}
