/*
 * Lists a newspaper's catalogue with level-based layouts: level 1 entries use the title-only row,
 * and all other levels use the row with a page cell. No page number is ever shown.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 类描述：报纸目录适配器
 */
public class NewspaperCatalogueAdapter extends BaseRecyclerAdapter<BookanCatalogueReply.Data> {

    private ReaderResourceInfo resourceInfo;

    public NewspaperCatalogueAdapter(ReaderResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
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
            // Cleared on every bind, so rows of any level other than 1 show only their name.
            tvPage.setText(null);
        }
    }
}
