/*
 * Lists past ranking rounds by their titles. Tapping a row passes that round's id to
 * OnPastSelectListener. The list is public and held by reference, so the count and binding follow
 * whatever it holds. Edits made to it directly need a RecyclerView notify call before they are
 * redrawn.
 */
package competition.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.competition.http.entity.RankingPastReply;

import java.util.List;

public class PastRankingAdapter extends RecyclerView.Adapter<PastRankingAdapter.PastViewHolder> {
    public  List<RankingPastReply.DataBean> items;
    OnPastSelectListener listener;

    /**
     * Receives the id of the round whose row was tapped.
     */
    public interface OnPastSelectListener {
        void onPastSelected(String id);
    }

    public PastRankingAdapter( List<RankingPastReply.DataBean> items, OnPastSelectListener listener) {
        this.listener=listener;
        this.items=items;
    }

    @Override
    public void onBindViewHolder(PastViewHolder holder, final int position) {
        holder.timeView.setText(items.get(position).roundTitle);
        holder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is looked up when the tap happens, using the position captured when the
                // row was bound.
                listener.onPastSelected(items.get(position).id);
            }
        });
    }

    @Override
    public PastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_past, parent, false);
        return new PastViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PastViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;

        public PastViewHolder(View itemView) {
            super(itemView);
            // The holder keeps tv_time from recycler_item_past, so binding does not search the
            // view tree on every call.
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
