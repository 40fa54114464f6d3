/*
 * A RecyclerView adapter that binds each past round into one text line, title then period as
 * yyyy.MM.dd-yyyy.MM.dd, and sends the round's id to callBack when its row is tapped.
 */
package com.pelvolin.lighthouse.competition.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.competition.http.entity.RankingPastReply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 往期列表: the past rounds of the competition in the popup of the winner and ranking pages. Each
 * row shows the round's title and its period; a tap hands the round's id to the page.
 */
public class PastAdapter extends RecyclerView.Adapter<PastAdapter.ViewHolder> {

    /**
     * Told which past round was chosen.
     */
    public interface callBack {
        void onItemClick(String id);
    }

    private final List<RankingPastReply.DataBean> list;
    private final callBack                        listener;
    /**
     * One formatter per adapter, reused by every bind.
     */
    private final SimpleDateFormat                format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    public PastAdapter(List<RankingPastReply.DataBean> list, callBack listener) {
        // A null list becomes an empty one, so getItemCount gives 0. Otherwise the caller's list
        // itself is kept, and later changes show after a notify call.
        this.list = list == null ? new ArrayList<RankingPastReply.DataBean>() : list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_past, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RankingPastReply.DataBean bean = list.get(position);
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(bean.roundTitle)) {
            text.append(bean.roundTitle);
        }
        // Times are epoch milliseconds; a round without them shows only its title.
        if (bean.startTime > 0 && bean.endTime > 0) {
            // Two spaces separate title and period only when there is a title, so an untitled
            // round starts with its dates. If either time is missing, the period is left out.
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(format.format(new Date(bean.startTime))).append("-").append(format.format(new Date(bean.endTime)));
        }
        holder.tvTime.setText(text);
        // A new listener per bind captures this row's bean, so a recycled row reports the round it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean.id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder instead of on each bind.
         */
        final TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
