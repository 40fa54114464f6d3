package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import app.navigation.NewsNavigator;

import java.util.Objects;

import com.pelvolin.frame.util.ScreenUtil;

/**
 * Shows special-topic news cards. Each card has a cover sized to the screen and a nested list of
 * the card's sub-articles, and tapping a sub-article opens that article.
 */
public class DtSpecialAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public DtSpecialAdapter() {
        super(R.layout.item_index_dtspecial);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean itemBean) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        int screenWidth = ScreenUtil.getScreenWidth(helper.itemView.getContext());
        // The height keeps a 670:360 width-to-height ratio, e.g. 1080 px wide gives 1080 * 360 /
        // 670 = 580 px.
        iv_cover.getLayoutParams().height = screenWidth * 360 / 670;
        GlideUtils.INSTANCE.loadLargeNormalImage(helper.itemView.getContext(),itemBean.tj_img_url,iv_cover);
        // Cover taps are reported to this adapter's child-click listener, which the caller sets.
        helper.addOnClickListener(R.id.iv_cover);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh nested adapter is made on every bind, so the nested list shows this card's
        // sub-articles and not those of a recycled card.
        SpecialNewsAdapter newsAdapter = new SpecialNewsAdapter();
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.setNewData(itemBean.subContentList);

        if(newsAdapter.getItemCount() <= 0){
            recyclerView.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
        }

        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Activity activity = (Activity) helper.itemView.getContext();
                Object item = adapter.getItem(position);
                // Throws if the tapped position has no item, rather than passing null on. The item
                // must be a NewsBean for the cast that follows.
                Objects.requireNonNull(item);
                NewsNavigator.openNewsByOperation(activity, (NewsBean) item);
            }
        });

    }
}
