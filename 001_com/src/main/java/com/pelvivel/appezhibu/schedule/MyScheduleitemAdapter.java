/*
 * Binds each schedule entry to one row of the item_generals layout through BaseQuickAdapter, which
 * calls convert with each row's holder and data bean. The description and start time go straight
 * into two text views. The status string picks both the icon background and the look of a status
 * label. Statuses "0" and "1" share one icon background and all others share another, while the
 * label comes from a chain of exact string matches.
 */
package com.pelvivel.appezhibu.schedule;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.biz2.bean.ezb.FMyScheduleBean;
import com.pelvivel.ezhibu.R;

public class MyScheduleitemAdapter extends BaseQuickAdapter<FMyScheduleBean.DatalistBean,BaseViewHolder> {

    /**
     * Only the row layout is given to the base adapter, which inflates it for each holder; no item
     * list is passed here.
     */
    public MyScheduleitemAdapter() {
        super(R.layout.item_generals);
    }


    /**
     * Runs for each bound row; getStatus() must not be null, since equals is called on it
     * directly.
     */
    @Override
    protected void convert(BaseViewHolder orgInfo, FMyScheduleBean.DatalistBean myScheduleBeanRes) {


        TextView tv_data=orgInfo.getView(R.id.tv_data);
        TextView tv_time=orgInfo.getView(R.id.tv_time);
        TextView tv_cjr=orgInfo.getView(R.id.tv_cjr);
        ImageView iv_status=orgInfo.getView(R.id.iv_status);
        ImageView iv_icon=orgInfo.getView(R.id.iv_icon);
        // "0" (not started) and "1" (in progress) use bg_item1; any other value, known or not,
        // uses bg_rc_item.
        if (myScheduleBeanRes.getStatus().equals("0")  || myScheduleBeanRes.getStatus().equals("1"))
        {
            iv_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_item1));
        }else{
            iv_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rc_item));
        }
        tv_data.setText(myScheduleBeanRes.getDescription());
        tv_time.setText(myScheduleBeanRes.getStartTime());



        // Only "1" makes iv_status visible, so each other matched branch hides it again when a row
        // is reused.
        if (myScheduleBeanRes.getStatus().equals("0"))
        {
            tv_cjr.setText("未开始");
            iv_status.setVisibility(View.GONE);
            tv_cjr.setTextColor(Color.parseColor("#FA6400"));
            tv_cjr.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_bg_item_text1));
        }else if (myScheduleBeanRes.getStatus().equals("1")){
            tv_cjr.setText("进行中");
            iv_status.setVisibility(View.VISIBLE);
            tv_cjr.setTextColor(Color.parseColor("#E50D18"));
            tv_cjr.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_bg_item_text));
        }else if (myScheduleBeanRes.getStatus().equals("2")){
            // Cancelled, ended, "20" and "-10" all use grey #999999 with new_bg_item_text2 and
            // differ only in text.
            tv_cjr.setText("已取消");
            iv_status.setVisibility(View.GONE);
            tv_cjr.setTextColor(Color.parseColor("#999999"));
            tv_cjr.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_bg_item_text2));
        }else if (myScheduleBeanRes.getStatus().equals("10")){
            tv_cjr.setText("结束");
            iv_status.setVisibility(View.GONE);
            tv_cjr.setTextColor(Color.parseColor("#999999"));
            tv_cjr.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_bg_item_text2));
        }else if (myScheduleBeanRes.getStatus().equals("20")){
            tv_cjr.setText("虚拟会议室未激活");
            iv_status.setVisibility(View.GONE);
            tv_cjr.setTextColor(Color.parseColor("#999999"));
            tv_cjr.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_bg_item_text2));

        }else if (myScheduleBeanRes.getStatus().equals("-10")){
            tv_cjr.setText("会议异常");
            iv_status.setVisibility(View.GONE);
            tv_cjr.setTextColor(Color.parseColor("#999999"));
            tv_cjr.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_bg_item_text2));
        }




    }
}
