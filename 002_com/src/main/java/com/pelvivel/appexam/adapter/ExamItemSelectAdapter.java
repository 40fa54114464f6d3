/*
 * Fills a grid of numbered answer-sheet cells, one per question, and lets a tap jump to that
 * question. In review mode, read from the hosting AnswerActivity, cells are colored by each
 * question's correct flag; otherwise the current question (1-based currentIndex) is highlighted,
 * answered questions get the active style and the rest the unselected style. A tap asks the
 * listener first and moves the highlight only when it returns true.
 */
package com.pelvivel.appexam.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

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
    private final FragmentActivity act;

    public ExamItemSelectAdapter(FragmentActivity activity, int totalNum, int currentIndex,
                                 List<ExamYwu1.QuestionBean> data,
                                 ExamItemSelectFragment.OnItemClickListener listener) {
        super(R.layout.item_answer, data);
        this.totalNum = totalNum;
        this.currentIndex = currentIndex;
        this.listener = listener;
        this.act = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamYwu1.QuestionBean item) {
        // The item layout's root view is the TextView itself; its label is the 1-based position.
        TextView tvTitle = (TextView) helper.itemView;
        tvTitle.setText(helper.getLayoutPosition() + 1 + "");


        // The hosting activity must be an AnswerActivity, since the cast is unconditional.
        if (((AnswerActivity) act).getIsReview()) {
            if (isSelectRight(helper.getLayoutPosition())) {
                //设置文字颜色
                tvTitle.setTextColor(Color.WHITE);
                //设置背景
                tvTitle.setBackgroundResource(R.drawable.bt_item_shape_actived);
            } else {
                tvTitle.setTextColor(Color.WHITE);
                tvTitle.setBackgroundResource(R.drawable.bt_item_shape_select);
            }

        } else {
            // currentIndex is 1-based while layout positions are 0-based, hence the +1.
            if (helper.getLayoutPosition() + 1 == currentIndex) {
                tvTitle.setTextColor(Color.WHITE);
                //设置背景
                tvTitle.setBackgroundResource(R.drawable.bt_item_shape_select);
            } else {
                if (isSelected(helper.getLayoutPosition())) {
                    tvTitle.setTextColor(Color.WHITE);
                    //设置背景
                    tvTitle.setBackgroundResource(R.drawable.bt_item_shape_actived);
                } else {
                    tvTitle.setTextColor(Color.BLACK);
                    //设置背景
                    tvTitle.setBackgroundResource(R.drawable.bt_item_shape_unselect);
                }
            }
        }


        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On acceptance the old and new cells are redrawn; with currentIndex 3 and a tap
                // on position 5, tmp is 2, currentIndex becomes 6, and positions 5 and 2 refresh.
                if (listener.onItemClick(helper.getLayoutPosition() + 1)) {
                    int tmp = currentIndex - 1;
                    currentIndex = helper.getLayoutPosition() + 1;
                    notifyItemChanged(helper.getLayoutPosition());
                    notifyItemChanged(tmp);
                }
            }
        });
    }

    private boolean isSelectRight(int position) {
        return getData().get(position).correct;
    }

    /**
     * A question counts as answered when any of its options has isSelect set; an empty option list
     * gives false.
     */
    private boolean isSelected(int position) {
        boolean isSelected = false;
        List<ExamYwu1.OptionBean> op = getData().get(position).paperQuestionOptionList;
        for (ExamYwu1.OptionBean o : op) {
            if (o.isSelect) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * The cell count comes from totalNum, not the list size, so the data must hold at least
     * totalNum questions because convert reads getData().get(position).
     */
    @Override
    public int getItemCount() {
        return totalNum;
    }
}
