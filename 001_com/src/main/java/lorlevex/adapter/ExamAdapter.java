/*
 * Lists exams by name, each with a start button. Tapping the button opens LorlevexAnswerActivity
 * with a Bundle stored under the "data" extra. That bundle holds the title, the exam type tags and
 * the exam id.
 */
package lorlevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ExamAdapter extends BaseRecyclerAdapter<LorlevexExamReply.Exam> {

    /**
     * Used both to build the intent and to start the activity. It must be able to start activities
     * without a new-task flag.
     */
    private Context context;

    public ExamAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int oldPosition, final LorlevexExamReply.Exam exam) {
        TextView tv_name = getView(holder, R.id.tv_name);
        TextView tv_status = getView(holder, R.id.tv_start_exam);

        tv_name.setText(exam.name);
        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LorlevexAnswerActivity.class);
                // The values go into a nested Bundle instead of straight into the intent's extras.
                // The receiver therefore has to unpack the "data" bundle to read ExamId and the
                // type keys.
                Bundle data = new Bundle();
                data.putString("title", "模拟答题");
                data.putString("type_exam", "ggts-mndt");//模拟答题
                data.putString("type", "exam");
                data.putString("ExamId", exam.id);
                intent.putExtra("data", data);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lorlevex_exam;
    }
}
