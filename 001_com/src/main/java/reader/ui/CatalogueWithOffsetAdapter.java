/*
 * Builds a catalogue list like the other catalogue adapters, but takes the page shift as a plain
 * int. Entries of level 2 and deeper show page plus offset, and the text is cleared when that sum
 * is negative.
 */
package reader.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 目录adapter
 */

public class CatalogueWithOffsetAdapter extends BaseRecyclerAdapter<BookanCatalogueReply.Data> {

    /**
     * Added to every shown page number. It may be negative.
     */
    private int offset;

    public CatalogueWithOffsetAdapter(int offset) {
        this.offset = offset;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.recycler_item_reader_catalague_1;
        } else {
            return R.layout.recycler_item_reader_catalague_2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).level;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, BookanCatalogueReply.Data d) {
        TextView tv_name = getView(holder, R.id.tv_name);
        // Looked up for every row, but written only for entries of level 2 or deeper below.
        TextView tv_page = getView(holder, R.id.tv_page);

        tv_name.setText(d.name);

        if (d.level >= 2) {
            // Example: page 10 with offset -4 shows "6". Page 2 with offset -4 sums to -2, so the
            // text is cleared.
            if (d.page + offset >= 0) {
                tv_page.setText("" + (d.page + offset));
            } else {
                tv_page.setText(null);
            }
        }
    }
}
