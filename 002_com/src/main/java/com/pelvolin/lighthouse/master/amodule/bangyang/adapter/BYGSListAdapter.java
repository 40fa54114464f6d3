/*
 * Binds news entries into the same cover-and-title cell and two-column sizing as BYGSFirstAdapter,
 * without limiting how many entries are shown. Each cover is loaded from BYHttpUrl.BASE_IMG_URL
 * plus the entry's img_url, with a loading placeholder.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.bangyang.http.BYHttpUrl;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class BYGSListAdapter extends BaseRecyclerAdapter<NewsBean> {
    private int width;
    private int height;

    public BYGSListAdapter(Context context) {
        // Width is half the screen after four 10dp gaps; height keeps a 670:400 aspect using
        // integer math.
        width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 4) / 2; //两列，扣除间距
        height = width * 400 / 670;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.bygs_list_item;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewsBean data) {
        ImageView ivCover = getView(holder, R.id.iv_cover);
        TextView tvName = getView(holder, R.id.tv_name);

        ivCover.getLayoutParams().width = width;
        ivCover.getLayoutParams().height = height;

        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), BYHttpUrl.BASE_IMG_URL + data.img_url, ivCover, R.drawable.bg_reader_list_loading);


        tvName.getLayoutParams().width = width;
        // A null or empty title is bound as an empty string.
        tvName.setText(TextUtils.isEmpty(data.title) ? "" : data.title);
    }
}
