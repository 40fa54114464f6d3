/*
 * Fills one subject row with its name, id, type, credit hours, issue date and platform name, each
 * copied straight from a SubjectReply.Subject.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.SubjectReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SubjectAdapter extends BaseRecyclerAdapter<SubjectReply.Subject> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_gbxx_subject;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, SubjectReply.Subject data) {
        TextView tvTitle     =  getView(holder, R.id.tv_title);
        TextView tvNum       =  getView(holder, R.id.tv_num);
        TextView tvType      =  getView(holder, R.id.tv_type);
        TextView tvStudyTime =  getView(holder, R.id.tv_study_time);
        TextView tvAwardTime =  getView(holder, R.id.tv_award_time);
        TextView tvBranch    =  getView(holder, R.id.tv_branch);
        tvTitle    .setText(data.tbtpname);
        tvNum      .setText(data.tbtpid);
        tvType     .setText(data.tbtptype);
        tvStudyTime.setText(data.tbtpcreditHour);
        //颁发日期
        Date issued = new Date();
        issued.setTime(data.issuedDate);
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        tvAwardTime.setText(mSimpleDateFormat.format(issued));
        tvBranch.setText(data.platformName);
    }
}
