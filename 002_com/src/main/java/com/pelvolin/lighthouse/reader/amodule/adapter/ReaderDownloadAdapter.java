/*
 * Binds the grid of downloaded books, where each tile shows a cover loaded with Glide, a name, an
 * issue name and an optional download progress line. A shared preference flag turns on an edit
 * mode in which every tile shows a gray overlay and a check box. Tapping the box flips the item's
 * isChecked flag, which checkItem turns into the checked or unchecked icon. Because the flag is
 * kept on the data, the selection survives rebinding.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.reader.amodule.fragment.ReaderDownloadFragment;
import com.pelvolin.lighthouse.reader.entity.DownloadBookEntity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ReaderDownloadAdapter extends BaseRecyclerAdapter<DownloadBookEntity> {

    private ReaderDownloadFragment frag;

    public ReaderDownloadAdapter(ReaderDownloadFragment frag) {
        this.frag = frag;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_download_book_read;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final DownloadBookEntity data) {
        ImageView ivBookcover = getView(holder, R.id.iv_bookcover);
        TextView tvName = getView(holder, R.id.tv_name);
        ImageView ivGrayCover = getView(holder, R.id.iv_gray_cover);
        final ImageView ivCollectCheck = getView(holder, R.id.iv_collect_check);
        TextView issueName = getView(holder, R.id.issue_name);
        TextView tvProgress = getView(holder, R.id.tv_progress);
        Context context = holder.itemView.getContext();
        // Cover and gray overlay get the same size so the overlay covers the image exactly. The
        // size is a third of the screen width after six 10 dp gaps, with height scaled by 155/120.
        ivBookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        ivBookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;
        ivGrayCover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        ivGrayCover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;

        tvName.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        tvName.setText(data.name);
        issueName.setText(data.issueName);

        // Glide decodes the cover at 240 × 310 px, fits it centered in the view, and shows the
        // loading drawable until the image is ready.
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.bg_reader_list_loading)
                .override(240, 310);
        // Tying the request to the fragment lets Glide pause it when the fragment stops and clear
        // it when the fragment is destroyed.
        Glide.with(frag)
                .load(data.coverImg)
                .apply(requestOptions)
                .into(ivBookcover);

        // A null progress hides the line; any other value is appended after the downloaded prefix.
        if (data.progress != null) {
            tvProgress.setVisibility(View.VISIBLE);
            tvProgress.setText("已下载..." + data.progress);
        } else {
            tvProgress.setVisibility(View.GONE);
        }

        // Read on every bind, so after the flag changes the list must be rebound for tiles to
        // enter or leave edit mode.
        boolean editFlag = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        if (editFlag) {
            ivCollectCheck.setVisibility(View.VISIBLE);
            ivGrayCover.setVisibility(View.VISIBLE);
        } else {
            ivCollectCheck.setVisibility(View.GONE);
            ivGrayCover.setVisibility(View.GONE);
        }
        // Applied on each bind so a recycled check box shows this item's state rather than the
        // previous item's.
        checkItem(data.isChecked, ivCollectCheck);
        ivCollectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.isChecked = !data.isChecked;
                checkItem(data.isChecked, ivCollectCheck);
            }
        });
    }

    /**
     * Chooses the checked or unchecked icon, and is called both at bind time and after each tap.
     */
    public void checkItem(boolean isSelect, ImageView ivCollectCheck) {
        if (isSelect) {
            ivCollectCheck.setImageResource(R.drawable.collect_checked_icon);
        } else {
            ivCollectCheck.setImageResource(R.drawable.collect_unchecked_icon);
        }
    }
}
