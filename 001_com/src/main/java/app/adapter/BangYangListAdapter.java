/*
 * Binds topic entries to two-column cards, each showing a cover image loaded from the app host and
 * a title. The constructor computes the card size once from the screen width, and every bind
 * applies it to the recycled views. setDatas keeps at most four entries, so this list only ever
 * shows a short preview.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.master.amodule.bangyang.http.entity.BangYangMainReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import config2.ApiConfig;

public class BangYangListAdapter extends BaseRecyclerAdapter<BangYangMainReply.ExampleListBean.ListBean> {
    private int itemWidth;
    private int itemHeight;

    public BangYangListAdapter(Context context) {
        // Each card gets half of the screen width left after four 10dp gaps. For example, on a
        // 1080px screen at density 3, (1080 - 4*30) / 2 = 480px.
        itemWidth = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10.0F) * 4) / 2;
        // Keeps the cover at a 670:400 ratio with integer division, so 480px wide gives
        // 480*400/670 = 286px high.
        itemHeight = itemWidth * 400 / 670;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, BangYangMainReply.ExampleListBean.ListBean item) {
        ImageView ivCover = (ImageView) getView(holder, R.id.iv_cover);
        TextView tvName = (TextView) getView(holder, R.id.tv_name);

        // Sizes are written on every bind because the holder's views are reused across positions.
        ivCover.getLayoutParams().width = itemWidth;
        ivCover.getLayoutParams().height = itemHeight;
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), ApiConfig.appHostUrl + item.getImg_url(), ivCover, R.drawable.bg_reader_list_loading);

        tvName.getLayoutParams().width = itemWidth;
        // A null or empty title is shown as an empty string, so the recycled view never keeps
        // stale text.
        tvName.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
    }


    @Override
    public void setDatas(List<BangYangMainReply.ExampleListBean.ListBean> datas) {
        // A list of more than four entries is cut to its first four; subList returns a view backed
        // by the caller's list, not a copy.
        if (datas != null && datas.size() > 4) {
            datas = datas.subList(0, 4);
        }
        super.setDatas(datas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.bygs_list_item;
    }

}
