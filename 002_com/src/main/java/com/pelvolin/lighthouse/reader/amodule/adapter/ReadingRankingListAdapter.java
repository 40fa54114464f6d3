/*
 * Binds a reading ranking list in which each row shows a rank badge, cover, name, issue, category
 * and popularity. The adapter position decides the badge, so the list order must already be the
 * ranking order. Each row has two buttons that act on the bound item. One sends a collect request
 * through HttpHeaderUtil and shows a toast on success; the other opens the library detail screen
 * for the item's id.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.biz.StartLibraryUtil;
import com.pelvolin.lighthouse.reader.http.HttpUrlReader;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderOperateCollectStateApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * 阅读排行榜Adapter
 */
public class ReadingRankingListAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {
    /**
     * Passed to ImageLoaderUtils as the context for loading covers.
     */
    private BaseFrameFrag context;

    public ReadingRankingListAdapter(final BaseFrameFrag context) {
        this.context = context;
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_reading_ranking;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final ReaderResourceInfo data) {
        TextView tvRankingNumber = getView(holder, R.id.tv_ranking_number);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvIssueName = getView(holder, R.id.tv_issue_name);
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvCollect = getView(holder, R.id.tv_collect);
        TextView tvType = getView(holder, R.id.tv_type);
        TextView tvPop = getView(holder, R.id.tv_pop);
        TextView tvReadingOnline = getView(holder, R.id.tv_reading_online);

        // Positions 0, 1 and 2 each get their own badge color, positions 3 to 9 share one, and
        // from position 10 on the badge is transparent and empty, so only the top ten are
        // numbered. The label is position + 1, so position 4 shows NO.5.
        if (position == 0) {
            tvRankingNumber.setBackgroundColor(Color.parseColor("#e60000"));
            tvRankingNumber.setText("NO." + (position + 1));
        } else if (position == 1) {
            tvRankingNumber.setBackgroundColor(Color.parseColor("#ffa500"));
            tvRankingNumber.setText("NO." + (position + 1));
        } else if (position == 2) {
            tvRankingNumber.setBackgroundColor(Color.parseColor("#1c86ee"));
            tvRankingNumber.setText("NO." + (position + 1));
        } else if (position >= 3 && position <= 9) {
            tvRankingNumber.setBackgroundColor(Color.parseColor("#b6b6ba"));
            tvRankingNumber.setText("NO." + (position + 1));
        } else {
            // Both color and text are reset here because a recycled view may still carry a badge
            // from a top-ten row.
            tvRankingNumber.setBackgroundColor(Color.TRANSPARENT);
            tvRankingNumber.setText("");
        }

        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries the item id with operate set to 1. The reply object is not
                // read; only success triggers the toast.
                ReaderOperateCollectStateApply apply = new ReaderOperateCollectStateApply();
                apply.id = data.id;
                apply.operate = 1;
                HttpHeaderUtil.get(HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2, apply, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                    @Override
                    public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                        ToastUtil.toastShort("收藏成功");
                    }
                });
            }
        });

        tvReadingOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the item id as text, using the clicked view's
                // context.
                StartLibraryUtil.startDtLibraryInfo(v.getContext(), "" + data.id);
            }
        });

        tvName.setText(data.resourceName);
        tvIssueName.setText(data.issueName);
        // A null category or popularity falls back to an empty value so the label never reads
        // null. For example, a null viewCount shows just the popularity prefix.
        tvType.setText("类别：" + (data.bookTypeName == null ? "" : data.bookTypeName));
        tvPop.setText("人气：" + (data.viewCount != null ? data.viewCount : ""));
        ImageLoaderUtils.displayImage(context, data.originalCover, imageView, R.drawable.bg_reader_list_loading);
    }

}
