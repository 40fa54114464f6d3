/*
 * Renders the questions of an exam as list rows, picking a single-choice, multiple-choice or judge
 * layout from each item's type field. Each row inflates one view per option into ll_layout and
 * styles it by whether its id is found in the item's stored optionId. When the adapter is built
 * with questionType 1, tapping an option writes the choice back into the item's optionId and then
 * rebinds all rows so the styles follow the new answer. Types 1 and 3 replace the answer, while
 * type 2 toggles the id in a comma-separated list.
 */
package app.adapter3;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.branch.http.BranchRequests;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.ExamDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 考试详情题库adapter
 * 1：单选；2：多选；3：判断
 */
public class ExamQuestionAdapter extends BaseRecyclerAdapter<ExamDetailReply.DataBean> {
    /**
     * Decides only whether options react to taps: 1 enables answering, and any other value binds
     * null listeners.
     */
    private int questionType;

    public ExamQuestionAdapter(int questionType) {
        this.questionType = questionType;
    }

    /**
     * Any view type other than 1 or 2, including unexpected values, falls back to the judge
     * layout.
     */
    public int getItemLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.view_new_brisanix_single_choice_layout;
        } else if (viewType == 2) {
            return R.layout.view_new_brisanix_multiple_choice_layout;
        } else {
            return R.layout.view_new_brisanix_judge_choice_layout;
        }
    }

    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    /**
     * Adds an id to the end of a comma-separated list: null or empty gives just the id, and "3"
     * plus "5" gives "3,5". It does no duplicate check; the multiple-choice handler checks
     * membership before calling it.
     */
    private String appendOption(String optionIds, String optionId) {
        String newId;
        if (optionIds != null && optionIds.length() > 0) {
            newId = optionIds + "," + optionId;
        } else {
            newId = optionId;
        }
        return newId;
    }

    /**
     * Rebuilds the list without any entry equal to the id, then trims the trailing comma: "3,5,7"
     * minus "5" gives "3,7", and removing the only entry gives an empty string. A null or empty
     * list is returned unchanged.
     */
    private String removeOption(String optionIds, String optionId) {
        String newId = optionIds;

        if (!TextUtils.isEmpty(optionIds)) {
            StringBuilder tmp = new StringBuilder();
            String[] optionIdArr = optionIds.split(",");
            for (String id : optionIdArr) {
                if (id != null && !id.equals(optionId)) {
                    tmp.append(id);
                    tmp.append(",");
                }
            }
            if (tmp.length() > 0) {
                tmp.delete(tmp.length() - 1, tmp.length());
            }

            newId = tmp.toString();
        }
        return newId;
    }

    /**
     * Membership test for the multiple-choice toggle, delegated to BranchRequests.isInCommaList.
     */
    private boolean containsOption(String optionIds, String optionId) {
        return BranchRequests.isInCommaList(optionIds, optionId);
    }

    /**
     * @param optionId     试题设置的答案id
     * @param itemOptionId 当前项设置的答案id
     * @param tvSign       前面的 A B C的textview
     * @param tvOption     答案内容textview
     */
    public void applyOptionStyle(String optionId, String itemOptionId, TextView tvSign, TextView tvOption) {
        // The test is a substring match on the stored selection string, so with "3,5" stored,
        // options 3 and 5 get the red shape and the others get the gray one.
        if (optionId != null && optionId.contains(itemOptionId)) {
            tvSign.setTextColor(Color.parseColor(""));
            tvSign.setBackgroundResource(R.drawable.dyjy_test_paper_red_option_shape);
            tvOption.setTextColor(Color.parseColor(""));
        } else {
            tvSign.setTextColor(Color.parseColor(""));
            tvSign.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
            tvOption.setTextColor(Color.parseColor(""));
        }
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder viewHolder, final int position, final int viewType, final ExamDetailReply.DataBean item) {
        TextView question = getView(viewHolder, R.id.tv_question);
        TextView num = getView(viewHolder, R.id.tv_num);
        TextView sign = getView(viewHolder, R.id.tv_sign);
        sign.setVisibility(View.VISIBLE);

        LinearLayout llLayout = getView(viewHolder, R.id.ll_layout);

        question.setText("\t\t\t\t\t\t\t" + item.itemName);
        // Int addition happens before string concatenation, so position 0 shows "1.".
        num.setText(position + 1 + ".");
        num.setVisibility(View.VISIBLE);
        // Rows are recycled, so the previous options must be cleared before this row's are added,
        // or they would pile up.
        llLayout.removeAllViews();

        List<ExamDetailReply.DataBean.ExamItemOptionsBean> examItemOptions = item.examItemOptions;
        if (examItemOptions != null) {

            for (int i = 0; i < examItemOptions.size(); i++) {
                final int index = i;
                View view = View.inflate(viewHolder.viewParent.getContext(), R.layout.view_dyjy_test_paper_item, null);
                final TextView tvOptionDesc = (TextView) view.findViewById(R.id.tv_option_sign);
                final TextView tvOption = (TextView) view.findViewById(R.id.tv_option);
                final String optionId = item.examItemOptions.get(i).optionId;
                tvOptionDesc.setText(item.examItemOptions.get(i).optionName);
                tvOption.setText(examItemOptions.get(i).optionContent);

                // Styling reads item.optionId at bind time, which is why the click handler rebinds
                // every row after changing it.
                applyOptionStyle(item.optionId, examItemOptions.get(i).optionId, tvOptionDesc, tvOption);
                llLayout.addView(view);

                // Stays null unless questionType is 1, so the option view then gets no click
                // handling.
                View.OnClickListener listener = null;
                if (questionType == 1) {
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (viewType == 1 || viewType == 3) {
                                // The loop assigns only when j equals index, so its net effect is
                                // one overwrite of the answer with this option's id.
                                for (int j = 0; j < item.examItemOptions.size(); j++) {
                                    //单选
                                    if (index == j) {
                                        item.optionId = optionId;
                                    }
                                }
                            } else if (viewType == 2) {
                                //多选处理
                                if (containsOption(item.optionId, optionId)) {
                                    item.optionId = removeOption(item.optionId, optionId);
                                } else {
                                    item.optionId = appendOption(item.optionId, optionId);
                                }

                            }

                            // Redraws all rows, not just this one, so every option's style is
                            // recomputed from the updated optionId.
                            notifyDataSetChanged();
                        }
                    };
                }
                view.setOnClickListener(listener);

            }
        }
    }

}
