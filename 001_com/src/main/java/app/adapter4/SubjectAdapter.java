/*
 * Binds one subject record into each row of a recycler list. The base adapter asks getItemLayoutId
 * for the row layout, then calls setUpData for each position. setUpData fills six text views from
 * the record's fields and shows its issued timestamp as a year-month-day date.
 */
package app.adapter4;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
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
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, SubjectReply.Subject subject) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvNum = getView(holder, R.id.tv_num);
        TextView tvType = getView(holder, R.id.tv_type);
        TextView tvStudyTime = getView(holder, R.id.tv_study_time);
        TextView tvAwardTime = getView(holder, R.id.tv_award_time);
        TextView tvBranch = getView(holder, R.id.tv_branch);

        tvTitle.setText(subject.tbtpname);
        tvNum.setText(subject.tbtpid);
        tvType.setText(subject.tbtptype);
        tvStudyTime.setText(subject.tbtpcreditHour);

        // issuedDate is read as milliseconds since the epoch. The calendar day shown depends on
        // the device time zone, so a value of 0 prints 1970-01-01 in UTC but 1969-12-31 in any
        // zone west of UTC.
        Date date = new Date();
        date.setTime(subject.issuedDate);
        // A new formatter is made for every bind, which keeps the non-thread-safe SimpleDateFormat
        // local to this call. The fixed pattern sets the field order whatever the default locale
        // is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateStr = simpleDateFormat.format(date);
        tvAwardTime.setText(dateStr);

        tvBranch.setText(subject.platformName);
    }


}
