/*
 * Draws the numbered question-picker grid of an answer screen and moves the highlighted question
 * when a number is tapped. Row positions are 0-based while currentIndex and the numbers passed to
 * the listener are 1-based. In review mode each cell is coloured by whether its answer was right;
 * otherwise the current cell, answered cells and untouched cells each get their own style. The
 * hosting activity must be an AnswerActivity.
 */
package com.pelvolin.lighthouse.competition.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.competition.activity.AnswerActivity;
import com.pelvolin.lighthouse.competition.fragment.ItemSelectFragment;
import com.pelvolin.lighthouse10.competition.http.entity.EXAMBean;

import java.util.List;

public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.VH> {

    /**
     * Row count comes from here, not from datas, so datas needs an entry for each of the totalNum
     * rows that gets bound.
     */
    private final int totalNum;
    /**
     * 1-based number of the highlighted question.
     */
    private int currentIndex;
    private ItemSelectFragment.OnItemClickListener listener;
    private final List<EXAMBean.DataBean.SubjectInfoListBean> datas;
    private final FragmentActivity act;

    public ItemSelectAdapter(FragmentActivity activity, int totalNum, int currentIndex, List<EXAMBean.DataBean.SubjectInfoListBean> datas, ItemSelectFragment.OnItemClickListener listener) {
        this.totalNum = totalNum;
        this.currentIndex = currentIndex;
        this.listener = listener;
        this.datas = datas;
        this.act = activity;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer, parent, false);
        VH vh = new VH(item);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.tv.setText((position + 1) + "");

        // Cast fails unless the activity passed in is an AnswerActivity.
        if (((AnswerActivity) act).getIsReview()) {
            if (isSelectRight(position)) {
                holder.tv.setTextColor(Color.WHITE);
                holder.tv.setBackgroundResource(R.drawable.bt_item_shape_actived);
            } else {
                holder.tv.setTextColor(Color.WHITE);
                holder.tv.setBackgroundResource(R.drawable.bt_item_shape_select);
            }
        } else {
            // The current question's style takes priority over the answered style.
            if ((position + 1) == currentIndex) {
                holder.tv.setTextColor(Color.WHITE);
                holder.tv.setBackgroundResource(R.drawable.bt_item_shape_select);
            } else {
                if (isSelected(position)) {
                    holder.tv.setTextColor(Color.WHITE);
                    holder.tv.setBackgroundResource(R.drawable.bt_item_shape_actived);
                } else {
                    holder.tv.setTextColor(Color.BLACK);
                    holder.tv.setBackgroundResource(R.drawable.bt_item_shape_unselect);
                }
            }
        }

        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight moves only when the listener returns true. Example: current 3,
                // tapping row 4 gives tmp 2, currentIndex 5, and rows 4 and 2 are redrawn.
                if (listener.onItemClick(position + 1)) {
                    int tmp = currentIndex - 1;
                    currentIndex = position + 1;
                    notifyItemChanged(position);
                    notifyItemChanged(tmp);
                }
            }
        });
    }

    /**
     * A question counts as right unless a selected option is marked "0" or an unselected one is
     * marked "1". Other marks never fail it, and an empty option list counts as right.
     */
    private boolean isSelectRight(int position) {
        List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> options = datas.get(position).getOptionInfoList();
        boolean isRight = true;
        for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean option : options) {
            if (option.isSelect() && ("0".equals(option.getIsRight()))) {
                isRight = false;
                break;
            } else if (!option.isSelect() && ("1".equals(option.getIsRight()))) {
                isRight = false;
                break;
            }
        }
        return isRight;
    }

    /**
     * True once any option is selected. With no options it stays false.
     */
    private boolean isSelected(int position) {
        boolean isSelected = false;
        List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> op = datas.get(position).getOptionInfoList();
        for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean o : op) {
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
            tv = (TextView) itemView;
        }
    }
}
