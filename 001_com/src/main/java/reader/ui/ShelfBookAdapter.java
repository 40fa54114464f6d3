/*
 * Shows shelf resources as cover tiles with a name and an issue name, plus a selection mode. A
 * shared preference flag, read on each bind, decides whether the check icon and a gray overlay
 * over the cover appear. Tapping the icon flips item.isChecked on the bound object and redraws the
 * icon through checkItem.
 */
package reader.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class ShelfBookAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {

    /**
     * Chooses the checked or unchecked drawable from the flag it is given. Visibility is left to
     * the caller.
     */
    public void checkItem(boolean isChecked, ImageView iv_collect_check) {
        if (isChecked) {
            iv_collect_check.setImageResource(R.drawable.collect_checked_icon);
        } else {
            iv_collect_check.setImageResource(R.drawable.collect_unchecked_icon);
        }
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final ReaderResourceInfo item) {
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
        // The gray overlay gets exactly the cover's size: 300 x 387 on a 1080 px screen where 10
        // dp is 30 px.
        iv_gray_cover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;
        tv_name.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;

        tv_name.setText(item.resourceName);
        issue_name.setText(item.issueName);
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), item.originalCover, iv_bookcover, R.drawable.bg_reader_list_loading);

        // When the flag is false, the icon is hidden but still gets its image and click listener
        // below.
        boolean isChecked = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        if (isChecked) {
            iv_collect_check.setVisibility(View.VISIBLE);
            iv_gray_cover.setVisibility(View.VISIBLE);
        } else {
            iv_collect_check.setVisibility(View.GONE);
            iv_gray_cover.setVisibility(View.GONE);
        }
        // Set on every bind because a recycled view keeps the icon of its previous item.
        checkItem(item.isChecked, iv_collect_check);
        iv_collect_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item when the click happens, so repeated taps alternate true, false,
                // true.
                boolean isChecked = !item.isChecked;
                item.isChecked = isChecked;
                checkItem(isChecked, iv_collect_check);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_readershelf_book;
    }
}
