/*
 * Binds catalogue entries into a list and picks one of two row layouts from each entry's level.
 * Only the entry name is shown, and rows not at level 1 always get an empty page column.
 */
package reader.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 目录adapter
 */

public class CatalogueAdapter extends BaseRecyclerAdapter<BookanCatalogueReply.Data> {

    private ReaderResourceInfo readerInfo;

    public CatalogueAdapter(ReaderResourceInfo readerInfo) {
        this.readerInfo = readerInfo;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // viewType is the entry level that getItemViewType returns, so level 1 takes the first
        // layout and every other level, 0 included, takes the second.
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

        tv_name.setText(d.name);

        if (viewType != 1) {
            TextView tv_page = getView(holder, R.id.tv_page);
            // Set on every bind, so a recycled row never keeps a page number from an earlier
            // entry.
            tv_page.setText(null);
        }
    }
}
