/*
 * Shows a list of tracks in a RecyclerView. Click listeners are attached once per created holder,
 * and each reads the holder's adapter position only when tapped, so recycled rows report the track
 * they currently show. Binding fills the number, title and subtitle text and starts a Glide cover
 * load. The data list is held as given, and a null list becomes an empty one.
 */
package com.pelvolin.appmusicplayer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvolin.appmusicplayer.R;
import com.pelvolin.appmusicplayer.bean.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a song list: number, cover, title, "artist - album" and a "more" button. A tap on the
 * row goes to the item click listener, a tap on the "more" button ({@code R.id.iv_more}) to the
 * item child click listener.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {

    public interface OnItemClickListener {
        void onItemClick(SongAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(SongAdapter adapter, View view, int position);
    }

    private List<Music> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public SongAdapter(List<Music> data) {
        // Replacing null with an empty list lets getItemCount and onBindViewHolder run without a
        // null check.
        mData = data != null ? data : new ArrayList<>();
    }

    /** Shows this adapter in {@code recyclerView}. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    /** Replaces the rows with {@code data} (the list itself is kept, not copied). */
    public void setNewData(List<Music> data) {
        mData = data != null ? data : new ArrayList<>();
        // Every row is redrawn, since no difference between the old and new lists is computed.
        notifyDataSetChanged();
    }

    /**
     * A null listener means row taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @NonNull
    @Override
    public SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.musicplayer_item_song, parent, false);
        final SongHolder holder = new SongHolder(view);
        // Holders are reused for other rows, so the position is looked up at tap time.
        // NO_POSITION, which occurs for a removed row or one awaiting layout, is dropped.
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(SongAdapter.this, v, position);
            }
        });
        holder.moreView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onItemChildClick(SongAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SongHolder holder, int position) {
        Music music = mData.get(position);
        // The number is 1-based, so position 0 shows "1".
        holder.indexView.setText(String.valueOf(position + 1));
        holder.titleView.setText(music.getTitle());
        String artist = music.getArtist();
        String album = music.getAlbum();
        String subtitle;
        // For example, artist "A" and album "B" give "A - B". Artist "A" alone gives "A", album
        // "B" alone gives "B", and neither gives "".
        if (!TextUtils.isEmpty(artist) && !TextUtils.isEmpty(album)) {
            subtitle = artist + " - " + album;
        } else {
            subtitle = !TextUtils.isEmpty(artist) ? artist : (album != null ? album : "");
        }
        holder.subtitleView.setText(subtitle);
        // Glide clears any earlier request on a reused view before loading the new cover. The
        // default cover shows while loading and when the load fails.
        Glide.with(holder.coverView)
                .load(music.getCoverForList())
                .placeholder(R.drawable.musicplayer_default_cover)
                .error(R.drawable.musicplayer_default_cover)
                .into(holder.coverView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does no view searches.
     */
    static class SongHolder extends RecyclerView.ViewHolder {
        final TextView indexView;
        final ImageView coverView;
        final TextView titleView;
        final TextView subtitleView;
        final View moreView;

        SongHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.musicplayer_song_index);
            coverView = itemView.findViewById(R.id.musicplayer_song_cover);
            titleView = itemView.findViewById(R.id.musicplayer_song_title);
            subtitleView = itemView.findViewById(R.id.musicplayer_song_subtitle);
            // The layout must contain all five ids, because moreView is used without a null check
            // in onCreateViewHolder.
            moreView = itemView.findViewById(R.id.iv_more);
        }
    }
}
