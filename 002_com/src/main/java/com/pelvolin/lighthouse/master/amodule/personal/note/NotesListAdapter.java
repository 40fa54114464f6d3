/*
 * Binds each note to a row of the recycler_item_note layout. The row shows the note's content in
 * the title view and its last update time beside it, and the red dot view is hidden on every row.
 */
package com.pelvolin.lighthouse.master.amodule.personal.note;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.MyNotesListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 笔记列表
 */
public class NotesListAdapter extends BaseRecyclerAdapter<MyNotesListBean.NoteItem> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_note;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, MyNotesListBean.NoteItem data) {
        View viewRedCircle = getView(holder, R.id.view_red_circle);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvDatetime = getView(holder, R.id.tv_datetime);
        // INVISIBLE, unlike GONE, still reserves the dot's space in the row layout.
        viewRedCircle.setVisibility(View.INVISIBLE);
        tvTitle.setText(data.content);
        tvDatetime.setText(data.lastUpdateDatetime);
    }
}
