package app.adapter4;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamDetailReply;

import api4.GbxxApi;

import java.util.List;

/**
 * Exam questions. Only mode 1 makes options clickable. Answers are kept in subject.optionIds as
 * option names: one name for single choice, a comma-separated list for multiple choice.
 */
public class ExamQuestionAdapter extends com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter<ExamDetailReply.SubjectBean> {

    private int mode;

    public ExamQuestionAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * 添加答案
     */
    private String appendOption(String before, String after) {

        // A null or empty list gives just the new name. Examples: null + "C" gives "C", and "A" +
        // "C" gives "A,C".
        if (before != null && before.length() > 0) {
            return before + "," + after;
        } else {
            return after;
        }
    }

    /**
     * 判断该选项是否已经选中
     */
    private boolean isOptionSelected(String before, String after) {
        return GbxxApi.isInCommaList(before, after);
    }


    /**
     * 相减
     */
    private String removeOption(String before, String after) {
        // Keeps every entry not equal to after, then drops the trailing comma. "A,B,C" minus "B"
        // gives "A,C", and "B" minus "B" gives "". A null or empty list is returned unchanged.
        if (!TextUtils.isEmpty(before)) {
            StringBuilder answerArray = new StringBuilder();
            String[] testAnswers = before.split(",");
            for (String str : testAnswers) {
                if (str != null && !str.equals(after)) {
                    answerArray.append(str).append(",");
                }
            }
            if (answerArray.length() > 0) {
                answerArray.delete(answerArray.length() - 1, answerArray.length());
            }
            before = answerArray.toString();
        }

        return before;
    }

    @Override
    public int getItemLayoutId(int viewType) {

        // The view type is the question's examType. 1 uses the single-choice layout; any other
        // value uses the multiple-choice layout.
        if (viewType == 1) {
            return R.layout.view_dyjy_single_choice_layout;
        } else {
            return R.layout.view_dyjy_multiple_choice_layout;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).examType;
    }

    public void bindOptionState(String userAnswer, String options, TextView option, TextView content) {

        // A null answer shows every option in the unselected black-on-gray style.
        if (userAnswer != null && userAnswer.contains(options)) {
            option.setTextColor(Color.parseColor("#ffffff"));
            option.setBackgroundResource(R.drawable.dyjy_test_paper_red_option_shape);
            content.setTextColor(Color.parseColor("#e60000"));
        } else {

            option.setTextColor(Color.parseColor("#000000"));
            option.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
            content.setTextColor(Color.parseColor("#000000"));
        }

    }

    @Override
    public void setUpData(com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder holder, int position, final int itemMode, final ExamDetailReply.SubjectBean subject) {
        TextView tvQuestion = getView(holder, R.id.tv_question);
        TextView tvNum = getView(holder, R.id.tv_num);
        LinearLayout layout = getView(holder, R.id.ll_layout);
        tvQuestion.setText("\t\t\t\t\t\t\t" + subject.examinationTitle);
        tvNum.setText((position + 1) + ".");
        // Option views are built again on each bind, so views left from a recycled row must be
        // removed first.
        layout.removeAllViews();
        final List<ExamDetailReply.OptionsBean> options = subject.options;
        for (int i = 0; i < options.size(); i++) {
            final int clickedIndex = i;

            View v = View.inflate(holder.itemView.getContext(), R.layout.view_dyjy_test_paper_item, null);
            TextView option = v.findViewById(R.id.tv_option_sign);
            TextView content = v.findViewById(R.id.tv_option);
            final String optionName = subject.options.get(i).optionName;
            option.setText(optionName);
            content.setText(options.get(i).optionContent);
            //绑定每个选项的状态
            bindOptionState(subject.optionIds, options.get(i).optionName, option, content);

            layout.addView(v);

            // Outside mode 1 the listener is set to null, so options on a reused view stay inert.
            v.setOnClickListener(mode != 1 ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Single choice replaces the whole answer with the clicked option's name.
                    if (itemMode == 1) {
                        for (int j = 0; j < subject.options.size(); j++) {
                            if (clickedIndex == j) {
                                subject.optionIds = optionName;
                            }
                        }

                    } else {
                        // Multiple choice toggles the clicked name in the comma list.
                        if (isOptionSelected(subject.optionIds, optionName)) {
                            subject.optionIds = removeOption(subject.optionIds, optionName);
                        } else {
                            subject.optionIds = appendOption(subject.optionIds, optionName);
                        }
                    }
                    // A full refresh re-runs bindOptionState so the new answer is drawn.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
