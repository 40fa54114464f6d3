/*
 * Draws the same shelf tile as ShelfBookAdapter, but for ReaderResource items with a selected
 * flag. Covers are sized three per row, a preference flag turns on a selection mode with a check
 * icon and gray overlay, and taps flip item.selected. Every position reports view type 1, so one
 * layout is used throughout.
 */
package reader.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.model3.ReaderResource;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class ShelfItemAdapter extends BaseRecyclerAdapter<ReaderResource> {

    private BaseFrameFrag host;
    private boolean editable;

    public ShelfItemAdapter(BaseFrameFrag host, boolean editable) {
        this.host = host;
        this.editable = editable;
    }

    /**
     * Maps the flag to the checked or unchecked drawable. The caller sets visibility.
     */
    public void checkItem(boolean isChecked, ImageView iv_collect_check) {
        if (isChecked) {
            iv_collect_check.setImageResource(R.drawable.collect_checked_icon);
        } else {
            iv_collect_check.setImageResource(R.drawable.collect_unchecked_icon);
        }
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final ReaderResource item) {
        final Context context = holder.itemView.getContext();
        ImageView iv_bookcover = getView(holder, R.id.iv_bookcover);
        final ImageView iv_gray_cover = getView(holder, R.id.iv_gray_cover);
        TextView tv_name = getView(holder, R.id.tv_name);
        TextView issue_name = getView(holder, R.id.issue_name);
        ImageView iv_collect_check = getView(holder, R.id.iv_collect_check);

        // three covers per row, 120:155 aspect ratio
        iv_bookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        iv_bookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;
        iv_gray_cover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        // On a 720 px screen where 10 dp is 20 px, the size is (720 - 120) / 3 = 200 wide and 200
        // * 155 / 120 = 258 high after integer division.
        iv_gray_cover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;
        tv_name.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;

        // Read from shared preferences on every bind. The shelf and download adapters use the same
        // key, so one flag switches selection mode for all of them.
        boolean isChecked = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        if (isChecked) {
            iv_collect_check.setVisibility(View.VISIBLE);
            iv_gray_cover.setVisibility(View.VISIBLE);
        } else {
            iv_collect_check.setVisibility(View.GONE);
            iv_gray_cover.setVisibility(View.GONE);
        }
        // Applied on every bind because the view may still show the icon of an item bound earlier.
        checkItem(item.selected, iv_collect_check);
        iv_collect_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negates the stored flag, so each tap alternates this item's selection.
                boolean isChecked = !item.selected;
                item.selected = isChecked;
                checkItem(isChecked, iv_collect_check);
            }
        });

        tv_name.setText(item.resourceName);
        issue_name.setText(item.issueName);
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), item.originalCover, iv_bookcover, R.drawable.bg_reader_list_loading);
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type means every row shares one layout and one recycled view pool.
        return 1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_readershelf_book;
    }
}
