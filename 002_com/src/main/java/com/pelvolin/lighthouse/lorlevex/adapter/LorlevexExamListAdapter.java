/*
 * Shows one row per exam with its name, and wires the row's start button to open
 * LorlevexAnswerActivity. The launch packs fixed title and type strings plus the row's exam id
 * into a Bundle. That Bundle is attached as a single extra rather than as separate Intent extras.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Lists exams. Each row's start button opens LorlevexAnswerActivity for that row's exam.
 */
public class LorlevexExamListAdapter extends BaseRecyclerAdapter<LorlevexExamReply.Exam> {
    /**
     * Held for the adapter's lifetime and used only to build the Intent and start the activity
     * when a start button is tapped.
     */
    private Context context;

    public LorlevexExamListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lorlevex_exam;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final LorlevexExamReply.Exam data) {
        TextView tvTitle = (TextView) getView(holder, R.id.tv_name);
        TextView tvExam = (TextView) getView(holder, R.id.tv_start_exam);
        tvTitle.setText((data).name);

        tvExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LorlevexAnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "模拟答题");
                bundle.putString("type_exam", "ggts-mndt");
                bundle.putString("type", "exam");
                // data is the final parameter captured by this listener, so each row's button
                // launches with its own exam id even after rows are recycled and rebound.
                bundle.putString("ExamId", data.id);

                // The keys live inside a nested Bundle under the extra "data", so the receiving
                // screen has to read that Bundle first and then look up title, type_exam, type and
                // ExamId in it.
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });
    }

}
