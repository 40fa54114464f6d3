/*
 * Binds supervision progress entries into item_supervise_progress rows that show the measures
 * taken, a time and a status.
 */
package app.appoint.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseProgressBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 当前进度
 */

public class SuperviseProgressAdapter extends BaseRecyclerAdapter<SuperviseProgressBean.DatalistBean> {

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, SuperviseProgressBean.DatalistBean datalistBean) {
        TextView time = getView(holder, R.id.tv_time);
        TextView content = getView(holder, R.id.tv_content);
        // The measures text always gets the 办理措施： prefix, so a null content shows as 办理措施：null.
        content.setText("办理措施：" + datalistBean.content);
        TextView status = getView(holder, R.id.tv_status);
        String b = datalistBean.status_dict;
        // A non-null status_dict is shown as it is, and in that case neither the time nor the
        // status colour is set here.
        if(b!=null){
            status.setText(b);
        }else{
            // Otherwise status 0 is a draft that shows its creation time. Any other status shows
            // the release time, and passStatus picks the label: 1 is approved in green, 2 is
            // rejected, and anything else is awaiting review, both of the latter in the primary
            // colour.
            if("0".equals(datalistBean.status)){
                status.setText("草稿");
                time.setText(datalistBean.createDatetime);
            }else{
                time.setText(datalistBean.releaseTime);
                if("1".equals(datalistBean.passStatus)){
                    status.setText("审核通过");
                    status.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green));
                }else if("2".equals(datalistBean.passStatus)){
                    status.setText("审核不通过");
                    status.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
                }else{
                    status.setText("待审核");
                    status.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
                }
            }
        }

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_supervise_progress;
    }
}
