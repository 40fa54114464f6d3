/*
 * Shows downloaded reader items as cover tiles with a name, an issue line and an optional
 * download-progress line. A shared preference flag, read on every bind, decides whether the
 * selection check and gray overlay appear. Tapping the check flips item.selected on the list's own
 * item object, so the choice outlasts view recycling.
 */
package reader.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.model3.ParcelItem;
import app.reader.ReaderDownloadFragment;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class DownloadBookAdapter extends BaseRecyclerAdapter<ParcelItem> {

    /**
     * Passed to Glide.with, so image loads follow this fragment's lifecycle.
     */
    private ReaderDownloadFragment host;

    public DownloadBookAdapter(ReaderDownloadFragment host) {
        this.host = host;
    }

    /**
     * Shows the checked or unchecked icon. It is called on bind and after each tap, so the icon
     * always matches the flag it is given.
     */
    public void checkItem(boolean isChecked, ImageView iv_collect_check) {
        if (isChecked) {
            iv_collect_check.setImageResource(R.drawable.collect_checked_icon);
        } else {
            iv_collect_check.setImageResource(R.drawable.collect_unchecked_icon);
        }
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final ParcelItem item) {
        ImageView iv_bookcover = getView(holder, R.id.iv_bookcover);
        TextView tv_name = getView(holder, R.id.tv_name);
        final ImageView iv_gray_cover = getView(holder, R.id.iv_gray_cover);
        ImageView iv_collect_check = getView(holder, R.id.iv_collect_check);
        TextView issue_name = getView(holder, R.id.issue_name);
        TextView tv_progress = getView(holder, R.id.tv_progress);

        final Context context = holder.itemView.getContext();

        // three covers per row, 120:155 aspect ratio
        iv_bookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        // With a 1080 px screen where 10 dp is 30 px, width is (1080 - 180) / 3 = 300 and height
        // is 300 * 155 / 120 = 387, because integer division drops the remainder.
        iv_bookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;
        tv_name.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        tv_name.setText(item.code);
        issue_name.setText(item.remark);

        RequestOptions options = new RequestOptions()
                .j()
                .q0(R.drawable.bg_reader_list_loading)
                .override(240, 310);
        Glide.with(host)
                .load(item.type)
                .apply(options).into(iv_bookcover);

        // memo is appended after the downloaded label. A null memo hides the line entirely.
        if (item.memo != null) {
            tv_progress.setVisibility(View.VISIBLE);
            tv_progress.setText("已下载..." + item.memo);
        } else {
            tv_progress.setVisibility(View.GONE);
        }

        // Read again on every bind, so a change to the preference shows once the list is rebound.
        boolean isChecked = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        if (isChecked) {
            iv_collect_check.setVisibility(View.VISIBLE);
            iv_gray_cover.setVisibility(View.VISIBLE);
        } else {
            iv_collect_check.setVisibility(View.GONE);
            iv_gray_cover.setVisibility(View.GONE);
        }
        checkItem(item.selected, iv_collect_check);
        iv_collect_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the item itself rather than on a local copy, so a later bind
                // of this position shows the new state.
                boolean isChecked = !item.selected;
                item.selected = isChecked;
                checkItem(isChecked, iv_collect_check);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_download_book_read;
    }
}
