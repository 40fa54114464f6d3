/*
 * Draws the question-number grid of an answer sheet, one numbered cell per question colored by its
 * state, and reports taps to a QuestionSelectSheet.ItemSelectListener. selectedPosition holds the
 * current question as a 1-based number. itemCount fixes the cell count, while options supplies
 * each question's options and correctness by index, so options must have at least itemCount
 * entries. When the listener accepts a tap, the adapter moves selectedPosition itself and redraws
 * only the old and new cells.
 */
package lorlevex.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamOptionsBean;
import lorlevex.ui.QuestionSelectSheet;

import java.util.List;

public class LorlevexAnswerAdapter extends RecyclerView.Adapter<LorlevexAnswerAdapter.AnswerViewHolder> {
    private final FragmentActivity activity;
    /**
     * Its onItemClick gets the 1-based question number, and its boolean result decides whether the
     * selection moves.
     */
    private       QuestionSelectSheet.ItemSelectListener         listener;
    private       int                                     selectedPosition;// 从1开始
    private final int                                     itemCount;       // item的数量
    private       List<LorlevexExamBeanBase.NetsudyExOptionBean> options;


    public LorlevexAnswerAdapter(FragmentActivity context, int itemCount, int selectedPosition, List<LorlevexExamBeanBase.NetsudyExOptionBean> options, QuestionSelectSheet.ItemSelectListener listener) {
        this.itemCount = itemCount;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        this.options = options;
        activity = context;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * A question counts as answered when any of its allOptions reports isSelect; an empty option
     * list gives false.
     */
    private boolean isSelected(int i) {
        List<LorlevexExamOptionsBean> selectOptions = options.get(i).allOptions;
        for (LorlevexExamOptionsBean b : selectOptions) {
            if (b.isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the correct flag of question i; it is used only in review mode.
     */
    private boolean isSelectRight(int i){
        return options.get(i).correct;
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, final int position) {
        // Cells show 1-based numbers, so position 0 reads 1, and textPosition is compared with the
        // 1-based selectedPosition.
        holder.textView.setText(String.valueOf(position + 1));
        final int textPosition = position + 1;
        // The context is cast to LorlevexAnswerActivity, so this adapter only works inside that
        // activity. In review mode the colors show only correct or wrong and ignore the current
        // question.
        if(((LorlevexAnswerActivity)activity).getIsReview()){
            // A correct question gets the actived background and a wrong one gets the select
            // background, both with white text.
            if(isSelectRight(position)){
                holder.textView.setTextColor(Color.WHITE);
                holder.textView.setBackgroundResource(R.drawable.bt_item_shape_actived);
            }else{
                holder.textView.setTextColor(Color.WHITE);
                holder.textView.setBackgroundResource(R.drawable.bt_item_shape_select);
            }
        } else{
            // Outside review mode the checks run in order: the current question wins even if it is
            // answered, then any answered question, and only the rest get black text on the
            // unselect background.
            if(textPosition == selectedPosition){
                holder.textView.setTextColor(Color.WHITE);
                holder.textView.setBackgroundResource(R.drawable.bt_item_shape_select);
            }else if(isSelected(position)){
                holder.textView.setTextColor(Color.WHITE);
                holder.textView.setBackgroundResource(R.drawable.bt_item_shape_actived);
            }else{
                holder.textView.setTextColor(Color.BLACK);
                holder.textView.setBackgroundResource(R.drawable.bt_item_shape_unselect);
            }
        }



        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截事件
                if (listener.onItemClick(position + 1)) {
                    // Example: with question 3 current, tapping the fifth cell (position 4) gives
                    // an old index of 2 and a selectedPosition of 5. notifyItemChanged then
                    // redraws positions 4 and 2, so only those two cells change color.
                    int selectedPosition_old = selectedPosition - 1;
                    selectedPosition = position + 1;
                    notifyItemChanged(position);
                    notifyItemChanged(selectedPosition_old);
                }
            }
        });
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lorlevex_answer, parent, false);
        return new AnswerViewHolder(view);
    }

    public static class AnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            // The inflated item_lorlevex_answer root is itself the TextView, so it is cast
            // directly instead of looked up by id.
            textView = (TextView) itemView;
        }
    }
}
