/*
 * Recycler adapter for the note list, showing each note's content and last-update time, and hiding
 * the red marker on every row.
 */
package app.notes;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.MyNotesListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NoteItemAdapter extends BaseRecyclerAdapter<MyNotesListBean.NoteItem> {

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final MyNotesListBean.NoteItem entity) {
        // INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned whether or
        // not the layout would show it.
        getView(holder, R.id.view_red_circle).setVisibility(View.INVISIBLE);
        TextView titleTV = getView(holder, R.id.tv_title);
        TextView detetimeTV = getView(holder, R.id.tv_datetime);
        titleTV.setText(entity.content);
        detetimeTV.setText(entity.lastUpdateDatetime);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_note;
    }
}
