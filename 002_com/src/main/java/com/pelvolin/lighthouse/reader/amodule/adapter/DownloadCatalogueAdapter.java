/*
 * Lists a downloaded book's catalogue, using each entry's level as its view type to choose the
 * layout. Level 1 gets the title-only row, and every other level gets the row with a page cell.
 * The page number comes from the start offset given at construction rather than from a resource
 * object.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DownloadCatalogueAdapter extends BaseRecyclerAdapter<BookanCatalogueReply.Data> {

    /**
     * Added to each entry's page to give the printed number.
     */
    private int start;


    public DownloadCatalogueAdapter(int start) {
        this.start = start;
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
        BookanCatalogueReply.Data data = getItem(position);
        return data.level;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, BookanCatalogueReply.Data data) {
        TextView tvName = getView(holder, R.id.tv_name);
        // tv_page is looked up for every row, but only rows of level 2 or more write to it below.
        TextView tvPage = getView(holder, R.id.tv_page);

        tvName.setText(data.name);
        // Rows of level 2 or deeper get a number; a negative sum such as page 2 with start -4 blanks the
        // cell instead of showing -2.
        if (data.level >= 2) {
            if (data.page + start >= 0) {
                tvPage.setText("" + (data.page + start));
            } else {
                tvPage.setText(null);
            }
        }
    }
}
