/*
 * Binds supervision task rows in one of two modes chosen at construction. Outside receiver mode a
 * row shows the title, the team name, a colored completion label and the normalized end time. In
 * receiver mode it shows the receiver name, clears the state label, and for status "0" paints the
 * first four characters of the title red. The cancel view passes the row's bean to the
 * OnCancelListener given through setListener.
 */
package app.appoint.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.ParseException;

import app.util.DateUtils;

public class SuperviseTaskAdapter extends BaseRecyclerAdapter<SuperviseListBean.DatalistBean> {
    private boolean receiverMode;

    private OnCancelListener listener;

    public SuperviseTaskAdapter(boolean receiverMode) {
        this.receiverMode = receiverMode;
    }


    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final SuperviseListBean.DatalistBean bean) {
        TextView title = (TextView) getView(holder, R.id.tv_title);
        TextView unit = (TextView) getView(holder, R.id.unit);
        TextView state = (TextView) getView(holder, R.id.tv_state);
        TextView time = (TextView) getView(holder, R.id.tv_time);
        TextView cancel = get(holder,R.id.tv_cancel_super);
        if(!receiverMode){
            cancel.setVisibility(View.GONE);
            title.setText(bean.title + "");

            String teamName = bean.teamName;
            // The literal text "null" is handled like a real null, and both show an empty team
            // name.
            if (teamName == null || "null".equals(teamName)) {
                unit.setText("");
            } else {
                unit.setText(bean.teamName + "");
            }

            if (bean.complete) {
                state.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green));
            } else {
                state.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
            }
            state.setText(bean.completeName + "");


            String endTime = bean.endTime;
            // A missing end time leaves the time view as it was.
            if (endTime == null || "null".equals(endTime)) {

            } else {
                try {
                    time.setText(DateUtils.normalizeDate(bean.endTime)+"" );
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }


        }else{
            // status must not be null here, since equals is called on it.
            if(bean.status.equals("0"))
            {
                SpannableStringBuilder ssb = new SpannableStringBuilder(bean.title+"");
                // The span covers characters 0 to 3, so the title text needs at least four
                // characters or setSpan throws.
                ssb.setSpan(new ForegroundColorSpan(Color.RED),0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setText(ssb);
                cancel.setVisibility(View.GONE);
            }
            else
            {
                cancel.setVisibility(View.GONE);
                String titleStr = bean.title;
                // A missing title leaves the title view as it was.
                if (titleStr == null || "null".equals(titleStr)) {
                } else {
                    title.setText(bean.title + "");
                }


            }


            String receiverName = bean.receiverName;
            if (receiverName == null || "null".equals(receiverName)) {
                unit.setText("");
            } else {
                unit.setText(bean.receiverName + "");
            }

            String createTime = bean.createDatetime;
            if (createTime == null || "null".equals(createTime)) {

            } else {
                try {
                    time.setText(DateUtils.normalizeDate(bean.endTime)+"" );
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Receiver rows always show an empty state label.
            state.setText("" );

            // setListener must be called before the cancel view is tapped, since the stored
            // listener is used directly.
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onCancel(bean);
                }
            });

        }


    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_supervise_list;
    }

    /**
     * Called with the bean of the row whose cancel view was tapped.
     */
    public interface OnCancelListener{

        public void onCancel(SuperviseListBean.DatalistBean bean);
    }

    public void setListener(OnCancelListener listener){
        this.listener = listener;
    }
}
