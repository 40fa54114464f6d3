/*
 * Binds one schedule entry to a row: the description and start time go into two text views, and
 * the status string chooses the icon background, the status label text, its color and background,
 * and whether the status image is shown. Status is compared with equals on getStatus(), so each
 * item needs a non-null status.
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

public class MyScheduleitemAdapter extends BaseQuickAdapter<FMyScheduleBean.DatalistBean, BaseViewHolder>{

    public MyScheduleitemAdapter() {
        // Every row inflates item_generals; the data list is supplied later through the base
        // adapter.
        super(R.layout.item_generals);
    }

    @Override
    protected void convert(BaseViewHolder helper, FMyScheduleBean.DatalistBean item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_data);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_cjr = (TextView) helper.getView(R.id.tv_cjr);
        ImageView iv_status = (ImageView) helper.getView(R.id.iv_status);
        ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);

        // Statuses "0" and "1" share the bg_item1 icon background; every other value, including
        // ones not listed below, gets bg_rc_item.
        if (item.getStatus().equals("0") || item.getStatus().equals("1")) {
            iv_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_item1));
        } else {
            iv_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rc_item));
        }

        tvName.setText(item.getDescription());
        tv_time.setText(item.getStartTime());

        // Only the six codes "0", "1", "2", "10", "20" and "-10" set the label. For any other
        // value the label text, color, background and status image keep whatever the previous
        // binding of this recycled row left.
        if (item.getStatus().equals("0")){ //未开始
            tv_cjr.setText("未开始");
            iv_status.setVisibility(View.GONE);
            tv_cjr.setTextColor(Color.parseColor("#FA6400"));
            tv_cjr.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_bg_item_text1));
        } else if (item.getStatus().equals("1")){//进行中
            tv_cjr.setText("进行中");
            // "1" is the only status that shows the status image; each other branch hides it with
            // GONE, so it takes no space.
            iv_status.setVisibility(View.VISIBLE);
            tv_cjr.setTextColor(Color.parseColor("#E50D18"));
            tv_cjr.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_bg_item_text));
        } else if (item.getStatus().equals("2")){//已取消
            tv_cjr.setText("已取消");
            iv_status.setVisibility(View.GONE);
            // Statuses "2", "10", "20" and "-10" share the gray color and the new_bg_item_text2
            // background and differ only in label text.
            tv_cjr.setTextColor(Color.parseColor("#999999"));
            tv_cjr.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_bg_item_text2));
        } else if (item.getStatus().equals("10")){//结束
            tv_cjr.setText("结束");
            iv_status.setVisibility(View.GONE);
            tv_cjr.setTextColor(Color.parseColor("#999999"));
            tv_cjr.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_bg_item_text2));
        } else if (item.getStatus().equals("20")){//虚拟未激活
            tv_cjr.setText("虚拟会议室未激活");
            iv_status.setVisibility(View.GONE);
            tv_cjr.setTextColor(Color.parseColor("#999999"));
            tv_cjr.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_bg_item_text2));
        } else if (item.getStatus().equals("-10")){//会议异常
            tv_cjr.setText("会议异常");
            iv_status.setVisibility(View.GONE);
            tv_cjr.setTextColor(Color.parseColor("#999999"));
            tv_cjr.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.new_bg_item_text2));
        }
    }
}
