/*
 * Binds class entries to a row showing title, date range, hours and course count, cover image, a
 * running-status label, and optional graduation and excellent-student badges. Each badge's
 * visibility and selected state come from a pair of string flags on the item, both compared with
 * "1". Tapping the row's layout sends the item's id, status, organizer type and registration
 * status to a ClassClickListener, if one is set.
 */
package lorlevex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyClass;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

/**
 * 我的班级
 */
public class MyClassAdapter2 extends BaseRecyclerAdapter<LorlevexMyClass.DtdktClassHourBean> {

    private String type = "1";

    @Override
    public void setUpData(final CommonHolder holder, int position, int itemViewType, final LorlevexMyClass.DtdktClassHourBean item) {
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_zhujiangren = getView(holder, R.id.tv_zhujiangren);
        TextView tv_hour = getView(holder, R.id.tv_hour);
        TextView tv_status = getView(holder, R.id.tv_status);
        TextView tv_sraduation_state = getView(holder, R.id.tv_sraduation_state);
        TextView tv_excellent_state = getView(holder, R.id.tv_excellent_state);
        ImageView imageView = getView(holder, R.id.imageView);

        tv_title.setText(item.tbtpName);
        // Start and end dates are joined unformatted; a null date prints as "null".
        tv_zhujiangren.setText("时间:" + item.startDate + "至" + item.endDate);
        tv_hour.setText("学时:" + item.totalHours + "学时   课程数量:" + item.totalNum + "节");
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), item.tbtpCover, imageView, R.drawable.listnews_placeholder);
        // isGraduationCondition "1" shows the badge, and completeSf then picks the label and
        // toggles the view's selected state to match; both fields must be non-null.
        if (item.isGraduationCondition.equals("1")) {
            tv_sraduation_state.setVisibility(View.VISIBLE);
            if (item.completeSf.equals("1")) {
                tv_sraduation_state.setText("已结业");
                tv_sraduation_state.setSelected(true);
            } else {
                tv_sraduation_state.setText("未结业");
                tv_sraduation_state.setSelected(false);
            }
        } else {
            tv_sraduation_state.setVisibility(View.GONE);
        }
        // The excellent-student badge follows the same pattern, using isGoodCondition and
        // excellentSf.
        if (item.isGoodCondition.equals("1")) {
            tv_excellent_state.setVisibility(View.VISIBLE);
            if (item.excellentSf.equals("1")) {
                tv_excellent_state.setText("已获得优秀学员");
                tv_excellent_state.setSelected(true);
            } else {
                tv_excellent_state.setText("未获得优秀学员");
                tv_excellent_state.setSelected(false);
            }
        } else {
            tv_excellent_state.setVisibility(View.GONE);
        }
        // Only "1", "2" and "3" set text and color; any other status sets neither, so the view
        // keeps whatever it showed before. The colors are ARGB ints with full alpha.
        if (item.status.equals("1")) {
            tv_status.setText("正在举办");
            tv_status.setTextColor(0xFFEE0B0B);
        } else if (item.status.equals("2")) {
            tv_status.setText("即将举办");
            tv_status.setTextColor(0xFFFF7C09);
        } else if (item.status.equals("3")) {
            tv_status.setText("已经举办");
            tv_status.setTextColor(0xFF999999);
        }


        RelativeLayout layout_class = getView(holder, R.id.layout_class);
        // The listener is read at click time, so setListener may be called after binding; with no
        // listener set, taps do nothing.
        layout_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClassSelected(item.id, item.status, item.organizerType, item.registStatus);
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_class_list_my;
    }

    private ClassClickListener listener;

    public void setListener(ClassClickListener listener) {
        this.listener = listener;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Receives the tapped class's id and status strings plus its organizerType and registStatus
     * ints.
     */
    public interface ClassClickListener {
        public void onClassSelected(String id, String status, int organizerType, int registStatus);
    }
}
