/*
 * Shows an exam's answer sheet as a grid of numbered cells, one per question. The count and the
 * starting selection are given at construction. In review mode, which is read from the hosting
 * AnswerActivity, a cell uses the actived background when its choices match the correct options
 * and the select background otherwise. Outside review, the current question uses select, answered
 * questions use actived and the rest use unselect. A tap first asks the dialog's listener, and
 * only a true answer moves the selection and redraws the old and new cells.
 */
package competition.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.competition.activity.AnswerActivity;
import com.pelvolin.lighthouse10.competition.http.entity.EXAMBean;

import answersheet.AnswerSheetDialog;

import java.util.List;

public class AnswerSheetAdapter extends RecyclerView.Adapter<AnswerSheetAdapter.AnswerViewHolder> {

    private final int itemCount;
    /**
     * The selection is 1-based, matching the numbers shown. Adapter position p corresponds to
     * selectedPosition p + 1.
     */
    private int selectedPosition;
    private AnswerSheetDialog.ItemClickListener listener;
    private final List<EXAMBean.DataBean.SubjectInfoListBean> items;
    private final FragmentActivity activity;

    public AnswerSheetAdapter(FragmentActivity activity, int itemCount, int selectedPosition, List<EXAMBean.DataBean.SubjectInfoListBean> items, AnswerSheetDialog.ItemClickListener listener) {
        this.itemCount = itemCount;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        this.items = items;
        this.activity = activity;
    }

    /**
     * A question counts as right only if every option's selection agrees with its isRight flag. A
     * selected option marked "0" or an unselected option marked "1" fails it. For example, flags
     * 1,0,1 with selections yes,no,yes give true, and selecting only the first gives false. An
     * option with any other flag value never fails, and an empty option list gives true.
     */
    private boolean isSelectRight(int position) {
        boolean isRight = true;
        EXAMBean.DataBean.SubjectInfoListBean subjectInfoListBean = items.get(position);
        List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> dataBeans = subjectInfoListBean.getOptionInfoList();
        for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean optionInfoListBean : dataBeans) {
            if ((optionInfoListBean.isSelect() && "0".equals(optionInfoListBean.getIsRight())) || (!optionInfoListBean.isSelect() && "1".equals(optionInfoListBean.getIsRight()))) {
                isRight = false;
                break;
            }
        }
        return isRight;
    }

    /**
     * Returns true as soon as any option is selected, and false for a question with no selections
     * or no options.
     */
    private boolean isSelected(int position) {
        boolean isRight = false;
        EXAMBean.DataBean.SubjectInfoListBean subjectInfoListBean = items.get(position);
        List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> dataBeans = subjectInfoListBean.getOptionInfoList();
        for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean optionInfoListBean : dataBeans) {
            if (optionInfoListBean.isSelect()) {
                isRight = true;
                break;
            }
        }
        return isRight;
    }

    @Override
    public void onBindViewHolder(final AnswerViewHolder holder, final int position) {

        holder.numberText.setText((position + 1) + "");

        // The cast requires the activity passed in to be an AnswerActivity; any other
        // FragmentActivity throws ClassCastException here.
        if (((AnswerActivity) activity).getIsReview()) {
            if (isSelectRight(position)) {
                holder.numberText.setTextColor(Color.WHITE);
                holder.numberText.setBackgroundResource(R.drawable.bt_item_shape_actived);
            } else {
                holder.numberText.setTextColor(Color.WHITE);
                holder.numberText.setBackgroundResource(R.drawable.bt_item_shape_select);
            }
        } else {
            // For example, selectedPosition 3 highlights adapter position 2, which is shown as
            // "3". Every branch sets both text color and background, so recycled cells carry no
            // earlier look.
            if (position + 1 == selectedPosition) {
                holder.numberText.setTextColor(Color.WHITE);
                holder.numberText.setBackgroundResource(R.drawable.bt_item_shape_select);
            } else {
                if (isSelected(position)) {
                    holder.numberText.setTextColor(Color.WHITE);
                    holder.numberText.setBackgroundResource(R.drawable.bt_item_shape_actived);
                } else {
                    holder.numberText.setTextColor(Color.BLACK);
                    holder.numberText.setBackgroundResource(R.drawable.bt_item_shape_unselect);
                }
            }
        }

        holder.numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the 1-based question number. If it returns false, the
                // current selection stays as it is.
                if (listener.onItemClick(position + 1)) {

                    // The old selection is turned back into a 0-based index before
                    // selectedPosition is overwritten. For example, moving from 3 to a tap on
                    // position 5 gives index 2, sets selectedPosition to 6, and redraws cells 5
                    // and 2.
                    int previousSelectedPosition = selectedPosition - 1;

                    selectedPosition = position + 1;

                    notifyItemChanged(position);
                    notifyItemChanged(previousSelectedPosition);
                }
            }
        });
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is the constructor's itemCount, not items.size(). items must therefore hold at
        // least itemCount entries for binding to succeed.
        return itemCount;
    }

    public static class AnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            // The root view of item_answer must itself be a TextView, since itemView is cast
            // directly.
            numberText = (TextView) itemView;
        }
    }
}
