/*
 * Shows a book's table of contents in a RecyclerView, one row per catalogue entry. Each entry's
 * level doubles as its view type: level 1 rows use a title-only layout, and all other levels use a
 * layout with a page cell. The printed page is the entry's page shifted by the resource's start
 * offset.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 类描述：目录适配器
 */
public class CatalogueAdapter extends BaseRecyclerAdapter<BookanCatalogueReply.Data> {

    private ReaderResourceInfo resourceInfo;

    public CatalogueAdapter(ReaderResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    /**
     * With this constructor resourceInfo stays null, and binding any row whose level is not 1
     * reads its start field.
     */
    public CatalogueAdapter() {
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
        tvName.setText(data.name);
        if (viewType != 1) {
            TextView tvPage = getView(holder, R.id.tv_page);
            // Page 5 with start -2 prints 3, while page 1 with start -2 sums to -1 and the cell is
            // blanked.
            if (data.page + resourceInfo.start >= 0) {
                tvPage.setText(String.valueOf(data.page + resourceInfo.start));
            } else {
                tvPage.setText(null);
            }
        }
    }
}
