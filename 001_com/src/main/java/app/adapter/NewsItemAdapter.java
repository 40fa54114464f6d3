/*
 * Binds news entries to two-column cards, each showing a cover image fetched from the app host and
 * a title. It uses the same layout and sizing as the topic preview cards but shows every entry it
 * is given. The card size is computed once in the constructor and written onto each recycled view
 * at bind time.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import config2.ApiConfig;

public class NewsItemAdapter extends BaseRecyclerAdapter<NewsBean> {
    private int itemWidth;
    private int itemHeight;

    public NewsItemAdapter(Context context) {
        // Half of the screen width left after four 10dp gaps: on a 1080px screen at density 3,
        // (1080 - 120) / 2 = 480px.
        itemWidth = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10.0F) * 4) / 2;
        // Keeps a 670:400 cover ratio: 480px wide gives 286px high after integer division.
        itemHeight = itemWidth * 400 / 670;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean item) {
        ImageView ivCover = (ImageView) getView(holder, R.id.iv_cover);
        TextView tvName = (TextView) getView(holder, R.id.tv_name);

        ivCover.getLayoutParams().width = itemWidth;
        ivCover.getLayoutParams().height = itemHeight;
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), ApiConfig.appHostUrl + item.img_url, ivCover, R.drawable.bg_reader_list_loading);

        tvName.getLayoutParams().width = itemWidth;
        // A null or empty title becomes "" so the reused TextView is always overwritten.
        tvName.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.bygs_list_item;
    }

}
