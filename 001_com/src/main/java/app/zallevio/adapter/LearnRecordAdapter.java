/*
 * Binds each study record to a row with a required or elective tag, the course name, completion
 * date, hours and score, plus a play button that opens the course video screen. The activity given
 * to the constructor is used both as the Intent context and to start that screen. The click
 * listener reaches it through the static getActivity.
 */
package app.zallevio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassStudyRecordListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;

public class LearnRecordAdapter extends BaseRecyclerAdapter<ClassStudyRecordListReply.DataBean> {

    private Activity activity;

    public LearnRecordAdapter(Activity  activity){
        this. activity = activity;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, ClassStudyRecordListReply.DataBean model) {

        TextView tv_compulsory_flag = (TextView)getView(holder, R.id.tv_compulsory_flag);
        TextView tv_title = (TextView)getView(holder, R.id.tv_title);
        TextView tv_time = (TextView)getView(holder, R.id.tv_time);
        TextView tv_hour = (TextView)getView(holder, R.id.tv_hour);
        TextView tv_score = (TextView)getView(holder, R.id.tv_score);
        TextView tv_play = (TextView)getView(holder, R.id.tv_play);

        String compulsoryFlag = model.compulsoryFlag;
        // When the flag is null no tag text is written; any non-null value other than "1" reads as
        // elective.
        if(compulsoryFlag!=null){
            if ("1".equals(compulsoryFlag)){
                tv_compulsory_flag.setText("必修");
            }else{
                tv_compulsory_flag.setText("选修");
            }
        }

        if(model.courseName!=null){
            // Five leading tab characters indent the name inside the row.
            tv_title.setText("\t\t\t\t\t"+model.courseName);
            tv_title.requestLayout();
        }
        // The date string is built before endTime is checked, so even an endTime of 0 is
        // converted, but its result is then replaced by the no-date text.
        String time = DateUtil.format(CalendarUtil.toDate(model.endTime).getTime(),"MM月dd日");
        if( model.endTime  !=0 )
            tv_time.setText("完成日期 " + time);
        else
            tv_time.setText("完成日期 暂无");

        // Null hours or a null score clear the view's text.
        if(model.courseHours!=null)
            tv_hour.setText("课程学时 "+ model.courseHours );
        else
            tv_hour.setText("");

        if(model.score !=null)
        tv_score.setText(  "成绩 " +   model.score );
        else
            tv_score.setText("");

        // Each bind attaches a listener that captures this row's model.
        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A record with no courseHours does nothing when tapped.
                if(model.courseHours!=null){
                    Intent intent = new Intent(getActivity(LearnRecordAdapter.this), DYJYCourseDetailVideoPlayActivity.class);
                    // specialId is sent empty, and courseId is sent as a string built from the
                    // model's id.
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", "" + model. courseId);
                    getActivity(LearnRecordAdapter.this).startActivity(intent);
                }

            }
        });

    }

    /**
     * Static accessor that lets the anonymous click listener read the private activity field
     * through the adapter instance.
     */
    static  Activity  getActivity(LearnRecordAdapter adapter ){
       return  adapter.activity;
    }

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.recycler_item_dyjy_class_learn_record;
    }
}
