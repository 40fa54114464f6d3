/*
 * Binds study entries to list rows that have picture, title and time views, filling in the title
 * and last update time of each entry.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXStudyReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/*
*这个界面上面部分的 学习列表adapter
*/
public class AppointStudyListadapter extends BaseRecyclerAdapter<PELRIREXStudyReply.StudyBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_study;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXStudyReply.StudyBean data) {
        ImageView ivPic = ((ImageView) getView(holder, R.id.iv_pic));
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        tvTitle.setText(data.title);
        // The time shown is lastUpdateDatetime, copied as received with no reformatting.
        tvTime.setText(data.lastUpdateDatetime);


    }
}
