/*
 * Binds each special-topic record to a row with its cover, its name, and its progress shown as
 * finished-over-total pairs for courses and for hours.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexMySpecialAdapter extends BaseRecyclerAdapter<LorlevexSpecialReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lorlevex_myspecial;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexSpecialReply.DataBean data) {
        ImageView iv_zt= (ImageView) getView(holder, R.id.iv_zt);
        TextView tv_zt_name= (TextView) getView(holder, R.id.tv_zt_name);
        TextView tv_course_num= (TextView) getView(holder, R.id.tv_course_num);
        TextView tv_hour_num= (TextView) getView(holder, R.id.tv_hour_num);
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(),data.cover,iv_zt, R.drawable.lorlevex_placeholder);
        if (!TextUtils.isEmpty(data.name) && !"null".equals(data.name)) {
            tv_zt_name.setText(data.name);
        } else {
            tv_zt_name.setText("");
        }

        // finishNum and hourSum stay "0" when the field is empty or the text "null", while
        // courseNum and courseHour are joined as they are. For example, finishNum null and
        // courseNum "5" show "0/5".
        String finishNum = "0";
        String hourSum = "0";
        if (!TextUtils.isEmpty(data.finishNum) && !"null".equals(data.finishNum)) {
            finishNum = data.finishNum;
        }
        if (!TextUtils.isEmpty(data.hourSum) && !"null".equals(data.hourSum)) {
            hourSum = data.hourSum;
        }

        tv_course_num.setText(finishNum + "/" + data.courseNum);
        tv_hour_num.setText(hourSum + "/" + data.courseHour);
    }
}
