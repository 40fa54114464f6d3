/*
 * Draws the numbered answer sheet of an exam, with one cell per question. In review mode a cell
 * shows whether the selected options match the isChecked flags. While answering, the current,
 * answered and unanswered questions each get their own background. A tap asks the listener to jump
 * to that question; if it agrees, the highlight moves and only the old and new cells are redrawn.
 * currentPosition is 1-based while adapter positions are 0-based.
 */
package app.study.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktAnswerActivity;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamBean;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamOptionsBean;

import app.rank.AnswerSheetDialog;

import java.util.List;

public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.AnswerCardHolder> {
    /**
     * The cell count is given separately from data. Each position below it is looked up in data,
     * so data needs at least this many entries.
     */
    private final int                                 itemCount;
    /**
     * This is the 1-based number of the question being answered; a value of 0 matches no cell.
     */
    private       int                                 currentPosition;
    private       AnswerSheetDialog.ItemClickListener listener;
    private final List<DtdktExamBean.DataBean> data;

    private final FragmentActivity activity;

    public AnswerCardAdapter(FragmentActivity activity, int itemCount, int currentPosition, List<DtdktExamBean.DataBean> data, AnswerSheetDialog.ItemClickListener listener) {
        this.itemCount = itemCount;
        this.currentPosition = currentPosition;
        this.listener = listener;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public AnswerCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer, parent, false);
        AnswerCardHolder answerCardHolder = new AnswerCardHolder(view);
        return answerCardHolder;
    }

    /**
     * Returns true when every option's isSelect equals its isChecked. For example, selected {A,B}
     * with checked {A,B} gives true, while selected {A} with checked {A,B} gives false. An empty
     * option list gives true.
     */
    private boolean isSelectRight(int position) {
        List<DtdktExamOptionsBean> allOptions = data.get(position).allOptions;
        for (DtdktExamOptionsBean option : allOptions) {
            if ((option.isSelect() && !option.isChecked()) || (option.isSelect() == false && option.isChecked() == true)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if any option is selected. An empty list gives false.
     */
    private boolean isSelected(int position) {
        List<DtdktExamOptionsBean> allOptions = data.get(position).allOptions;
        for (DtdktExamOptionsBean option : allOptions) {
            if (option.isSelect() == true) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(AnswerCardHolder holder, final int position) {
        holder.numberView.setText((position + 1) + "");

        // The activity is cast to DtdktAnswerActivity, so the adapter must be built with one.
        if (((DtdktAnswerActivity) activity).getIsReview()) {
            // 当前为回顾试题状态
            if (isSelectRight(position)) {
                //当前试题 选项正确
                holder.numberView.setTextColor(Color.WHITE);
                holder.numberView.setBackgroundResource(R.drawable.bt_item_shape_actived);
            } else {
                // 当前试题 选项错误
                holder.numberView.setTextColor(Color.WHITE);
                holder.numberView.setBackgroundResource(R.drawable.bt_item_shape_select);
            }


        } else {
            // 当前为答题状态
            if (position + 1 == currentPosition) {
                // The current question takes priority over the answered state. For example,
                // position 2 with currentPosition 3 gets the select style even if it has been
                // answered.
                holder.numberView.setTextColor(Color.WHITE);
                holder.numberView.setBackgroundResource(R.drawable.bt_item_shape_select);

            } else {
                if (isSelected(position)) {
                    holder.numberView.setTextColor(Color.WHITE);
                    holder.numberView.setBackgroundResource(R.drawable.bt_item_shape_actived);
                } else {
                    holder.numberView.setTextColor(Color.BLACK);
                    holder.numberView.setBackgroundResource(R.drawable.bt_item_shape_unselect);
                }
            }
        }

        holder.numberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the 1-based question number. Its return value decides
                // whether the highlight moves.
                boolean itemClick = listener.onItemClick(position + 1);
                if (itemClick) {
                    // For example, with current 3 and a tap on position 0, oldPosition becomes 2
                    // and currentPosition becomes 1, and cells 0 and 2 are redrawn.
                    int oldPosition = currentPosition - 1;
                    currentPosition = position + 1;
                    notifyItemChanged(position);
                    notifyItemChanged(oldPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public static class AnswerCardHolder extends RecyclerView.ViewHolder {
        public TextView numberView;

        public AnswerCardHolder(View view) {
            super(view);
            // The cast means the item_answer root must itself be a TextView.
            numberView = (TextView) view;
        }
    }
}
