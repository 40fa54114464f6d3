/*
 * Shows at most four example entries as fixed-size cover images with titles, sized for two
 * columns. The constructor computes the cell size once and setDatas trims the incoming list.
 * setUpData applies that size and loads each cover from BYHttpUrl.BASE_IMG_URL plus the entry's
 * image path.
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
import com.pelvolin.lighthouse10.master.amodule.bangyang.http.entity.BangYangMainReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

public class BYGSFirstAdapter extends BaseRecyclerAdapter<BangYangMainReply.ExampleListBean.ListBean> {
    private int width;
    private int height;

    public BYGSFirstAdapter(Context context) {
        // Cell width is half the screen after four 10dp gaps, and height keeps a 670:400 ratio; a
        // 1080px screen at density 3 gives (1080 − 120) / 2 = 480 wide and 480 × 400 / 670 = 286
        // high after integer division.
        width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 4) / 2; //两列，扣除间距
        height = width * 400 / 670;
    }

    @Override
    public void setDatas(List<BangYangMainReply.ExampleListBean.ListBean> datas) {
        List<BangYangMainReply.ExampleListBean.ListBean> data;
        // Lists longer than four are cut to their first four with subList, a view over the
        // caller's list; null or shorter lists pass through unchanged.
        if (datas != null && datas.size() > 4) {
            data = datas.subList(0, 4);
        } else {
            data = datas;
        }
        super.setDatas(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.bygs_list_item;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, BangYangMainReply.ExampleListBean.ListBean data) {
        ImageView ivCover = getView(holder, R.id.iv_cover);
        TextView tvName = getView(holder, R.id.tv_name);

        ivCover.getLayoutParams().width = width;
        ivCover.getLayoutParams().height = height;

        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), BYHttpUrl.BASE_IMG_URL + data.getImg_url(), ivCover, R.drawable.bg_reader_list_loading);

        tvName.getLayoutParams().width = width;
        // A null or empty title is bound as an empty string.
        tvName.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
    }
}
