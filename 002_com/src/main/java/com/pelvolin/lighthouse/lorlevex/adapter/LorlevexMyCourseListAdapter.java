/*
 * Binds each course-hour record to a row with cover, title, teacher, credit hours and a
 * study-progress percentage worked out from the record's study time and course duration. The
 * percentage goes through div, mul2 and mul, which parse string inputs into BigDecimal and return
 * strings, and any failure falls back to 0%. Records marked finished ignore that result and show
 * 100% with the bar hidden. The play button and the delete label both report to the listener set
 * through setOnPlayClickListener.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class LorlevexMyCourseListAdapter extends BaseRecyclerAdapter<LorlevexCreditRecord.DtdktClassHourBean> {
    /**
     * Receives play and delete taps from the bound rows, and stays null until
     * setOnPlayClickListener is called.
     */
    private OnPlayClickListener onPlayClickListener ;
    private String state  = "1";
    public void setState(String state){
        this.state = state;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_course_list_my;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexCreditRecord.DtdktClassHourBean data) {
        final TextView tvTitle = (TextView) getView(holder,R.id.tv_title);
        TextView tvZhujiangren = (TextView) getView(holder,R.id.tv_zhujiangren);
        TextView tvHour = (TextView) getView(holder,R.id.tv_hour);
        final TextView tvProgress = (TextView) getView(holder,R.id.tv_study_progress_value);
        final ProgressBar pbProgress = (ProgressBar)getView(holder,R.id.pb_progressbar);
        ImageView imvHead = (ImageView) getView(holder,R.id.imageView);
        ImageLoaderUtils.displayImage(holder.itemView.getContext(),data.courseCover,imvHead, R.drawable.listnews_placeholder);
        // The server can send the literal text "null", so it is treated like an empty name and the
        // title is cleared.
        if(!TextUtils.isEmpty(data.name) && !"null".equals(data.name))
            tvTitle.setText(data.name);
        else
            tvTitle.setText("");
        // Shows the trimmed name, or the placeholder text when the name is empty, only whitespace,
        // or the text "null" after trimming.
        if(!TextUtils.isEmpty(data.teacher) && !TextUtils.isEmpty(data.teacher.trim()) && !"null".equals(data.teacher.trim()))
            tvZhujiangren.setText("主讲人: "+data.teacher.trim());
        else
            tvZhujiangren.setText("主讲人: 暂无");
        // creditHour and showCourseDuration are joined in as they are, so a null field appears as
        // the text "null".
        tvHour.setText("学时："+data.creditHour+"  时长："+data.showCourseDuration);
        Integer pro_int = 0;
        // Progress is studyTimes / (courseDuration * 60), then times 100. For example, studyTimes
        // "900" and courseDuration "30" give 1800.000, then 0.500, then "50.0%", and the bar is
        // set to 50. A null, non-numeric or zero duration throws; it is caught here, the text shows
        // 0% and pro_int stays 0.
        try{
            String d = div(data.studyTimes,mul2(data.courseDuration,"60",3),3);
            String pro =  mul(d,"100",1);
            tvProgress.setText(pro+"%");
            Float a = Float.parseFloat(pro);
            pro_int = a.intValue();
        }catch (Exception e){
            e.printStackTrace();
            tvProgress.setText("0%");
        }
        // Because this runs after the calculation, a record with studyStatus "2" or recordStatus 1
        // reads 100% with the bar hidden whatever the calculation gave, even after a caught
        // failure.
        if("2".equals(data.studyStatus) || data.recordStatus == 1){
            pro_int = 100;
            tvProgress.setText("100%");
            pbProgress.setVisibility(View.GONE);
        }else{
            pbProgress.setVisibility(View.VISIBLE);
            pbProgress.setProgress(pro_int);
        }

        Button btnPlay  = (Button) getView(holder,R.id.btn_play);
        // A new listener is set on each bind, so a recycled row reports the record it now shows;
        // with no listener set the tap does nothing.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onPlayClickListener != null){
                    onPlayClickListener.onPlay(data);
                }
            }
        });

        TextView ivCollectCheck = (TextView)getView(holder,R.id.iv_collect_check);
        ivCollectCheck.setText("删除");
        if( data.toDelete) {
            ivCollectCheck.setVisibility(View.VISIBLE);
        } else {
            ivCollectCheck.setVisibility(View.GONE);
        }
        ivCollectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkItem(position);
            }
        });
    }

    /**
     * Divides v1 by v2, rounding half up to scale decimals. A null string throws
     * NullPointerException, a non-numeric one NumberFormatException and a zero v2
     * ArithmeticException; setUpData catches all three.
     */
    private String  div(String v1,String v2,int scale)
    {
        if(scale<0)
        {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2=new BigDecimal(v2);
        return b1.divide(b2,scale, BigDecimal.ROUND_HALF_UP).toString();
    }
    /**
     * Rounds the product half down to scale decimals, then caps it: anything above 100 returns
     * "100". For example, study time "2400" against duration "30" gives 1.333, then 133.3, so
     * "100" comes back and the row shows 100%.
     */
    private String mul(String v1,String v2,int scale)
    {
        if(scale<0)
        {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }

        BigDecimal b1=new BigDecimal(v1);
        BigDecimal b2=new BigDecimal(v2);
        BigDecimal result = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_DOWN);
        if(result.doubleValue() > 100){
            return "100";
        }
        return result.toString();
    }
    /**
     * Gives the same product as mul, but rounds half up and has no cap; here it multiplies
     * courseDuration by 60 to form the divisor.
     */
    private String mul2(String v1,String v2,int scale)
    {
        if(scale<0)
        {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }

        BigDecimal b1=new BigDecimal(v1);
        BigDecimal b2=new BigDecimal(v2);
        BigDecimal result = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP);
        return result.toString();
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    /**
     * Calls onDelete with no null check, so a listener must be set before any delete label is
     * tapped; the position is the one captured when the row was bound.
     */
    public void  checkItem(int position) {

        onPlayClickListener.onDelete(position);
    }

    public interface OnPlayClickListener{
        public void onPlay(LorlevexCreditRecord.DtdktClassHourBean data);
        public void onDelete(int  position);
    }
}
