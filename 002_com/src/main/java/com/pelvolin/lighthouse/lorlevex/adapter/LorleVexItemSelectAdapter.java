/*
 * Shows a list of question numbers for an exam, one cell per question, and lets the user jump to a
 * question by tapping its number. Each cell's colour comes from the question's data: in review
 * mode from whether it was answered correctly, otherwise from whether it is the current question
 * or has any chosen option. A tap asks the listener first. Only when the listener returns true
 * does the adapter move its own current marker and redraw the old and new cells, so the listener
 * decides whether the jump is allowed.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.fragment.LorleVexItemSelectFragment;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamOptionsBean;

import java.util.List;

/**
 * 考试选择题目的adapter
 */
public class LorleVexItemSelectAdapter extends RecyclerView.Adapter<LorleVexItemSelectAdapter.VH> {

    /**
     * One-based, like the numbers shown in the cells, so position p is current when p + 1 equals
     * this value.
     */
    private       int                               currentIndex;//用来显示当前正在做的试题
    private       LorleVexItemSelectFragment.OnItemClickListener listener;
    /**
     * The row count comes from here, not from datas, so datas must hold at least totalNum entries
     * or binding a later row throws.
     */
    private final int                               totalNum;
    private final List<LorlevexExamBeanBase.NetsudyExOptionBean>  datas;
    private final FragmentActivity                  act;

    public LorleVexItemSelectAdapter(FragmentActivity activity, int totalNum, int currentIndex, List<LorlevexExamBeanBase.NetsudyExOptionBean> datas, LorleVexItemSelectFragment.OnItemClickListener listener) {
        this.totalNum = totalNum;
        this.currentIndex = currentIndex;
        this.listener = listener;
        this.datas = datas;
        this.act = activity;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lorlevex_answer, parent, false);
        return new VH(item);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        // Cells show one-based numbers: position 0 shows 1.
        holder.tv.setText((position + 1) + "");
        // act must be a LorlevexAnswerActivity, or this cast throws. In review mode, rows are
        // coloured by correctness and currentIndex is ignored.
        if (((LorlevexAnswerActivity) act).getIsReview()) {
            if (isSelectRight(position)) {
                holder.tv.setTextColor(Color.WHITE);
                holder.tv.setBackgroundResource(R.drawable.bt_item_shape_actived);
            } else {
                holder.tv.setTextColor(Color.WHITE);
                holder.tv.setBackgroundResource(R.drawable.bt_item_shape_select);
            }
        } else {
            if ((position + 1) == currentIndex) { //显示当前选择项
                holder.tv.setTextColor(Color.WHITE);
                holder.tv.setBackgroundResource(R.drawable.bt_item_shape_select);
            } else if (isSelected(position)) {  //已做题目的显示
                holder.tv.setTextColor(Color.WHITE);
                holder.tv.setBackgroundResource(R.drawable.bt_item_shape_actived);
            } else {                           //未做题目的显示
                holder.tv.setTextColor(Color.BLACK);
                holder.tv.setBackgroundResource(R.drawable.bt_item_shape_unselect);
            }
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the one-based number and returns whether the move is
                // accepted; on false nothing changes.
                if (listener.onItemClick(position + 1)) {
                    // The old position is taken before currentIndex is overwritten, or the
                    // previous cell would never be redrawn and would keep the current-question
                    // colour. For example, with currentIndex 3 and a tap on position 5, tmp is 2,
                    // currentIndex becomes 6, and positions 5 and 2 are refreshed.
                    final int tmp  = currentIndex - 1;
                    currentIndex = position + 1;
                    notifyItemChanged(position);//刷新点击的单个条目
                    notifyItemChanged(tmp);//刷新上一个点击的条目
                }
            }
        });
    }

    /**
     * 查看解析界面判断某道题的答案是否正确
     */
    private boolean isSelectRight(int position) {
        return datas.get(position).correct;
    }

    /**
     * 判断某道题是否被选择(根据选过的选项)
     */
    private boolean isSelected(int position) {
        boolean                       isSelected = false;
        // Stops at the first option whose isSelect() is true; an empty option list counts as
        // unanswered.
        List<LorlevexExamOptionsBean> op         = datas.get(position).allOptions;
        for (LorlevexExamOptionsBean o : op) {
            if (o.isSelect()) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    @Override
    public int getItemCount() {
        return totalNum;
    }


    public static class VH extends RecyclerView.ViewHolder {
        public TextView tv;

        public VH(View itemView) {
            super(itemView);
            // The root of item_lorlevex_answer must itself be a TextView, or this cast fails.
            tv = (TextView) itemView;
        }
    }
}
