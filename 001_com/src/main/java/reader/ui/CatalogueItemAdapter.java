/*
 * Builds the same two-layout catalogue list as CatalogueAdapter, but rows not at level 1 show a
 * page number shifted by the start value of the reader resource given to the constructor.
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

public class CatalogueItemAdapter extends BaseRecyclerAdapter<BookanCatalogueReply.Data> {

    private ReaderResourceInfo readerInfo;

    public CatalogueItemAdapter(ReaderResourceInfo readerInfo) {
        this.readerInfo = readerInfo;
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

        tv_name.setText(d.name);

        if (viewType != 1) {
            TextView tv_page = getView(holder, R.id.tv_page);
            // Example: page 5 with start -2 gives 3, which is shown. Page 1 with start -3 gives
            // -2, which takes the blank branch.
            int v = d.page + readerInfo.start;
            if (v >= 0) {
                tv_page.setText(String.valueOf(v));
            } else {
                tv_page.setText(null);
            }
        }
    }
}
