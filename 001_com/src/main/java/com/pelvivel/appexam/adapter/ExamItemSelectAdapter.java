/*
 * Builds the grid of numbered question cells for an exam, colouring each by state and forwarding
 * taps to an ExamItemSelectFragment listener. In review mode, read from the hosting
 * AnswerActivity, a cell shows whether its question was answered correctly. Otherwise cells mark
 * the current question, answered questions and unanswered ones. currentIndex holds the 1-based
 * number of the current question and moves only when the listener accepts a tap.
 */
package com.pelvivel.appexam.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appexam.R;
import com.pelvivel.appexam.activity.AnswerActivity;
import com.pelvivel.appexam.fragment.ExamItemSelectFragment;
import com.pelvivel.biz2.bean.exam.ExamYwu1;

import java.util.List;

public class ExamItemSelectAdapter extends BaseQuickAdapter<ExamYwu1.QuestionBean, BaseViewHolder> {

    private final int totalNum;
    private int currentIndex;
    private ExamItemSelectFragment.OnItemClickListener listener;
    /**
     * Must be an AnswerActivity, because convert casts it to read the review flag.
     */
    final private FragmentActivity act;

    public ExamItemSelectAdapter(FragmentActivity act, int totalNum, int index, @Nullable List<ExamYwu1.QuestionBean> data, ExamItemSelectFragment.OnItemClickListener listener) {
        super(R.layout.item_answer, data);
        this.totalNum = totalNum;
        this.currentIndex = index;
        this.listener = listener;
        this.act = act;
    }

    /**
     * A question counts as answered when any of its options has isSelect set; an empty option list
     * gives false.
     */
    private boolean isSelected(int index) {
        boolean result = false;
        for (com.pelvivel.biz2.bean.exam.ExamYwu1.OptionBean optionsBean : getData().get(index).paperQuestionOptionList) {
            if (optionsBean.isSelect) {
                return true;
            }
        }
        return result;
    }

    @Override
    protected void convert(final BaseViewHolder helper, com.pelvivel.biz2.bean.exam.ExamYwu1.QuestionBean item) {
        TextView itemView = (TextView) helper.itemView;
        itemView.setText("" + (helper.getLayoutPosition() + 1));
        if (((AnswerActivity) act).getIsReview()) {
            if (isSelectRight(helper.getLayoutPosition())) {
                itemView.setTextColor(Color.WHITE);
                itemView.setBackgroundResource(R.drawable.bt_item_shape_actived);
            } else {
                itemView.setTextColor(Color.WHITE);
                itemView.setBackgroundResource(R.drawable.bt_item_shape_select);
            }
        } else {
            // Layout positions are 0-based and currentIndex is 1-based, hence the +1 in the
            // comparison.
            if (helper.getLayoutPosition() + 1 == currentIndex) {
                itemView.setTextColor(Color.WHITE);
                itemView.setBackgroundResource(R.drawable.bt_item_shape_select);
            } else {
                if (isSelected(helper.getLayoutPosition())) {
                    itemView.setTextColor(Color.WHITE);
                    itemView.setBackgroundResource(R.drawable.bt_item_shape_actived);
                } else {
                    itemView.setTextColor(Color.BLACK);
                    itemView.setBackgroundResource(R.drawable.bt_item_shape_unselect);
                }
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCanEnter = listener.onItemClick(helper.getLayoutPosition() + 1);
                if (isCanEnter) {
                    // old turns the previous 1-based index into a position; with currentIndex 3
                    // and a tap on position 5, old is 2, currentIndex becomes 6, and positions 5
                    // and 2 are redrawn.
                    int old = currentIndex - 1;
                    currentIndex = helper.getLayoutPosition() + 1;
                    notifyItemChanged(helper.getLayoutPosition());
                    notifyItemChanged(old);
                }
            }
        });
    }

    private boolean isSelectRight(int position) {
        return getData().get(position).correct;
    }

    /**
     * The count comes from totalNum rather than the data list, so the list must hold at least
     * totalNum questions for the lookups in convert.
     */
    @Override
    public int getItemCount() {
        return totalNum;
    }
}
