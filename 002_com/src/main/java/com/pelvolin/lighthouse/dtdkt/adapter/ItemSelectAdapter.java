/*
 * Builds one number cell per question, totalNum cells in all, and colours each from two sources:
 * its own position compared with currentIndex, and the option selections stored in datas. A tap
 * asks the ItemSelectFragment listener whether to jump to that question. If it agrees, the adapter
 * updates its own currentIndex and redraws only the cells that changed, not the whole grid.
 */
package com.pelvolin.lighthouse.dtdkt.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.fragment.ItemSelectFragment;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamOptionsBean;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamBean;

import java.util.List;

/**
 * 答题卡: the grid of question-number buttons of a classroom test. The current question, the
 * answered ones and the unanswered ones are drawn differently. currentIndex is 1-based, while
 * adapter positions are 0-based.
 */
public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.VH> {

    /**
     * Sets the cell count even when datas is shorter; cells past the end of datas always draw as
     * unanswered.
     */
    private final int totalNum;
    /**
     * Changes only when a tap is accepted by the listener.
     */
    private int currentIndex;
    private final ItemSelectFragment.OnItemClickListener listener;
    private final List<DtdktExamBean.DataBean> datas;
    private final FragmentActivity act;

    public ItemSelectAdapter(FragmentActivity activity, int totalNum, int currentIndex, List<DtdktExamBean.DataBean> datas,
                             ItemSelectFragment.OnItemClickListener listener) {
        this.act = activity;
        this.totalNum = totalNum;
        this.currentIndex = currentIndex;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer, parent, false);
        return new VH(item);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.tv.setText((position + 1) + "");
        // The current question is checked first, so an answered current question still gets the
        // select shape, not the actived one.
        if ((position + 1) == currentIndex) {
            holder.tv.setTextColor(Color.WHITE);
            holder.tv.setBackgroundResource(R.drawable.bt_item_shape_select);
        } else if (isSelected(position)) {
            holder.tv.setTextColor(Color.WHITE);
            holder.tv.setBackgroundResource(R.drawable.bt_item_shape_actived);
        } else {
            holder.tv.setTextColor(Color.BLACK);
            holder.tv.setBackgroundResource(R.drawable.bt_item_shape_unselect);
        }

        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the 1-based number; when it accepts the jump the new and the
                // old cell are redrawn.
                if (listener.onItemClick(position + 1)) {
                    // old must be taken before currentIndex is overwritten. For example, with
                    // current question 3, a tap on position 5 gives old 2 and currentIndex 6, then
                    // positions 5 and 2 are redrawn.
                    int old = currentIndex - 1;
                    currentIndex = position + 1;
                    notifyItemChanged(position);
                    notifyItemChanged(old);
                }
            }
        });
    }

    /**
     * A question counts as answered once any one of its options is selected.
     */
    private boolean isSelected(int position) {
        // Guards against a null list, positions beyond datas (possible because the count comes
        // from totalNum) and questions without options.
        if (datas == null || position >= datas.size() || datas.get(position).allOptions == null) {
            return false;
        }
        for (DtdktExamOptionsBean o : datas.get(position).allOptions) {
            if (o.isSelect()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // The count comes from totalNum, not from datas.size().
        return totalNum;
    }

    public static class VH extends RecyclerView.ViewHolder {

        public TextView tv;

        public VH(View itemView) {
            super(itemView);
            // The root view of item_answer must be a TextView, or this cast throws
            // ClassCastException.
            tv = (TextView) itemView;
        }
    }
}
