/*
 * Fills a grid of numbered question cells for an exam answer screen and lets the user jump between
 * questions. Each cell is coloured by review state, by being the current question, or by whether
 * any option of that question is selected. A tap asks the fragment's listener whether to move
 * there; if it agrees, the current index moves and the old and new cells are redrawn.
 */
package com.pelvolin.lighthouse.dywlxy.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyExamBeanBase;
import com.pelvolin.lighthouse10.dywlxy.http.entity.DywlxyExamOptionsBean;
import com.pelvolin.lighthouse.dywlxy.ui.exam.DywlxyAnswerActivity;
import com.pelvolin.lighthouse.dywlxy.ui.exam.DywlxyItemSelectFragment;

import java.util.List;

public class DywlxyItemSelectAdapter extends RecyclerView.Adapter<DywlxyItemSelectAdapter.VH> {
   private final List<DywlxyExamBeanBase.DywlxyExOptionBean> datas;
    private final int totalNum;
    /**
     * A 1-based question number, while adapter positions are 0-based.
     */
    private       int currentIndex;
    private final FragmentActivity                      act;
    private       DywlxyItemSelectFragment.OnItemClickListener listener;

    public DywlxyItemSelectAdapter(FragmentActivity activity, int totalNum, int currentIndex, List<DywlxyExamBeanBase.DywlxyExOptionBean> datas, DywlxyItemSelectFragment.OnItemClickListener listener) {
        this.totalNum = totalNum;
        this.currentIndex = currentIndex;
        this.listener = listener;
        this.datas = datas;
        this.act = activity;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dywlxy_answer, parent, false);
        return new VH(item);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Labels are 1-based, so position 0 shows "1".
        holder.tv.setText("" + (position + 1));
        // The activity passed in must be a DywlxyAnswerActivity, or this cast throws
        // ClassCastException.
        if (((DywlxyAnswerActivity)act).getIsReview()){
            if (isSelectRight(position)){
                holder.tv.setTextColor(Color.WHITE);
                holder.tv.setBackgroundResource(R.drawable.bt_item_shape_actived);
            } else {
                holder.tv.setTextColor(Color.WHITE);
                holder.tv.setBackgroundResource(R.drawable.bt_item_shape_select);
            }

        }else {
            // currentIndex is 1-based, so position 2 is the current cell when currentIndex is 3.
            if ((position + 1) == currentIndex) {//当前item
                holder.tv.setTextColor(Color.WHITE);
                holder.tv.setBackgroundResource(R.drawable.bt_item_shape_select);
            } else {
                if (isSelected(position)){//选中
                    holder.tv.setTextColor(Color.WHITE);
                    holder.tv.setBackgroundResource(R.drawable.bt_item_shape_actived);
                }else {//未选中
                    holder.tv.setTextColor(Color.BLACK);
                    holder.tv.setBackgroundResource(R.drawable.bt_item_shape_unselect);
                }
            }
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener returns whether the move is accepted; on false nothing is redrawn
                // and currentIndex stays the same.
                if (listener.onItemClick(position + 1)) {
                    // Before the move, tmp holds the old current cell's 0-based position, e.g.
                    // currentIndex 3 and a tap on position 0 give tmp 2 and currentIndex 1, so
                    // positions 0 and 2 are redrawn.
                    int tmp = currentIndex - 1;
                    currentIndex = position + 1;
                    notifyItemChanged(position);
                    notifyItemChanged(tmp);
                }
            }
        });
    }
    private boolean isSelectRight(int position){
        // In review mode the cell colour comes only from the question's correct flag.
        return datas.get(position).correct;
    }

    private boolean isSelected(int position) {
        boolean isSelected = false;
        // A question counts as answered when any one of its options is selected; an empty option
        // list counts as unanswered.
        List<DywlxyExamOptionsBean> op = datas.get(position).optionsList;
        for (DywlxyExamOptionsBean option : op) {
            if(option.isSelect()){
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }


    @Override
    public int getItemCount() {
        // The count comes from totalNum rather than the list size, so datas must hold at least
        // totalNum entries for the lookups during binding.
        return totalNum;
    }

    public static class VH extends RecyclerView.ViewHolder {
        public TextView tv;

        public VH(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }
    }
}
