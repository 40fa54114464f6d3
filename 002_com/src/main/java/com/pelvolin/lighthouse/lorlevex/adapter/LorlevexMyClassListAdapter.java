/*
 * Binds each class entry of a user's class list to one row: title, date range, hours and lesson
 * count, cover image, optional graduation and excellent-student badges, and a status label. A tap
 * on the row passes the entry's id, status, organizer type and registration status to the listener
 * given to setOnPlayClickListener. The private BigDecimal helpers divide and multiply numeric
 * strings at a fixed scale.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyClass;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class LorlevexMyClassListAdapter extends BaseRecyclerAdapter<LorlevexMyClass.DtdktClassHourBean> {
    private OnPlayClickListener onPlayClickListener;
    /**
     * Starts as "1" and is replaced only through setState.
     */
    private String state = "1";

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type inflates this same row layout.
        return R.layout.recycler_item_lorlevex_class_list_my;
    }

    /**
     * Rows are recycled, so both badge blocks below set visibility in each branch. A shown badge
     * also gets its text and selected state set. A reused row therefore never keeps an earlier
     * entry's badge.
     */
    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final LorlevexMyClass.DtdktClassHourBean data) {

        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_zhujiangren);
        TextView tvHour = getView(holder, R.id.tv_hour);
        TextView tvStatus = getView(holder, R.id.tv_status);
        TextView tvSraduationState = getView(holder, R.id.tv_sraduation_state);
        TextView tvExcellentState = getView(holder, R.id.tv_excellent_state);
        ImageView imvHead = getView(holder, R.id.imageView);

        tvTitle.setText(data.tbtpName);
        // Built by string concatenation, so a null startDate or endDate shows as the text "null"
        // instead of failing.
        tvTime.setText("时间:" + data.startDate + "至" + data.endDate);
        tvHour.setText("学时:" + data.totalHours + "学时" + "   课程数量:" + data.totalNum + "节");

        ImageLoaderUtils.displayImage(holder.itemView.getContext(), data.tbtpCover, imvHead, R.drawable.listnews_placeholder);


        // Only the exact value "1" shows the graduation badge, and any other value hides it. The
        // field must be non-null because equals is called on it.
        if (data.isGraduationCondition.equals("1")) {
            //需要显示结业状态
            tvSraduationState.setVisibility(View.VISIBLE);
            if (data.completeSf.equals("1")) {
                //已结业
                tvSraduationState.setText("已结业");
                // The selected state separates the completed case from the pending one, so any
                // state-dependent drawable or color in the row layout can switch with it.
                tvSraduationState.setSelected(true);
            } else {
                //未结业
                tvSraduationState.setText("未结业");
                tvSraduationState.setSelected(false);
            }
        } else {
            //不需要显示结业状态
            tvSraduationState.setVisibility(View.GONE);
        }

        // Same pattern as the graduation badge, driven by isGoodCondition and excellentSf, and
        // both must be non-null.
        if (data.isGoodCondition.equals("1")) {
            //需要显示获得优秀学员状态
            tvExcellentState.setVisibility(View.VISIBLE);
            if (data.excellentSf.equals("1")) {
                //已获得优秀学员
                tvExcellentState.setText("已获得优秀学员");
                tvExcellentState.setSelected(true);
            } else {
                //未获得优秀学员
                tvExcellentState.setText("未获得优秀学员");
                tvExcellentState.setSelected(false);
            }
        } else {
            //不需要显示获得优秀学员状态
            tvExcellentState.setVisibility(View.GONE);
        }

        // Status "1", "2" and "3" map to the ongoing, upcoming and already-held labels, each with
        // its own ARGB text color. Any other value leaves the text and color as they were last set
        // on this view.
        if (data.status.equals("1")) {
            tvStatus.setText("正在举办");
            tvStatus.setTextColor(0xffee0b0b);
        } else if (data.status.equals("2")) {
            tvStatus.setText("即将举办");
            tvStatus.setTextColor(0xffff7c09);
        } else if (data.status.equals("3")) {
            tvStatus.setText("已经举办");
            tvStatus.setTextColor(0xff999999);
        }

        RelativeLayout layout = getView(holder, R.id.layout_class);
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives it. While none is set, taps are ignored.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayClickListener != null)
                    onPlayClickListener.onPlay(data.id, data.status, data.organizerType, data.registStatus);
            }
        });

    }


    /**
     * Divides v1 by v2 to scale decimals with half-up rounding, e.g. div("1", "3", 3) gives
     * "0.333". A negative scale throws IllegalArgumentException, a zero divisor makes BigDecimal
     * throw ArithmeticException, and non-numeric text throws NumberFormatException.
     */
    private String div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Multiplies and rounds half-down, then clamps: any result above 100 comes back as "100". For
     * example 0.1235 × 100 = 12.35 becomes "12.3", where half-up would give "12.4".
     */
    private String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        BigDecimal result = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_DOWN);
        if (result.doubleValue() > 100) {
            return "100";
        }
        return result.toString();
    }

    /**
     * Like mul but rounds half-up and does not clamp, e.g. mul2("1.5", "60", 3) gives "90.000".
     */
    private String mul2(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        BigDecimal result = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP);
        return result.toString();
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }


    public interface OnPlayClickListener {
        void onPlay(String id, String status, int organizerType, int registStatus);

    }
}
