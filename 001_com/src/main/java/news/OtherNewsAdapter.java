/*
 * Binds news rows like the main news list but with its own item layout. The label is always shown
 * and filled with the parent channel name, while the divider stays hidden. Pictures follow the
 * same rule: none when img_url is empty or the "setting_nopic" preference is on, otherwise loaded
 * from ApiUrls.IMAGE_BASE_URL plus the relative path, with a placeholder.
 */
package news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import config.ApiUrls;

public class OtherNewsAdapter extends BaseRecyclerAdapter<NewsBean> {

    private boolean showChannel;
    private BaseFrameFrag context;
    private BaseActivity activity;


    public OtherNewsAdapter(BaseFrameFrag context, boolean showChannel) {
        this.context = context;
        this.showChannel = showChannel;
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_other_newslist;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder viewHolder, int i, int layoutId, NewsBean newsBean) {
        ImageView iv_pic = get(viewHolder, R.id.imageView);
        RelativeLayout rl_pic = get(viewHolder, R.id.rl_imageView);
        TextView tv_title = get(viewHolder, R.id.tv_title);
        TextView tv_datetime = get(viewHolder, R.id.tv_time);
        TextView tv_channel = get(viewHolder, R.id.tv_label);
        View rl_tag = get(viewHolder, R.id.rl_time_tag);
        View divider = get(viewHolder, R.id.divider);

        // Hidden on every bind, so no row shows the divider.
        divider.setVisibility(View.GONE);

        tv_title.setText(newsBean.title);
        tv_title.requestLayout();
        tv_datetime.setText(newsBean.date_time);

        //显示父频道名而不是子频道
        tv_channel.setText(newsBean.channel_name_parent);

        // hide the picture when there is none or pictures are turned off
        if (TextUtils.isEmpty(newsBean.img_url) || SPUtil.getBoolean("setting_nopic", Boolean.FALSE)) {
            ((RelativeLayout.LayoutParams) rl_tag.getLayoutParams()).topMargin = DisplayUtil.dip2px(viewHolder.itemView.getContext(), 10.0F);
            // Clearing the bitmap keeps a recycled row from showing an old picture; the time row
            // gets a 10dp top margin here and 0 when a picture is shown.
            iv_pic.setImageBitmap(null);
            rl_pic.setVisibility(View.GONE);
        } else {
            ((RelativeLayout.LayoutParams) rl_tag.getLayoutParams()).topMargin = 0;
            rl_pic.setVisibility(View.VISIBLE);
            // The fragment from the constructor is used when set, otherwise the activity field.
            Object act = context == null ? activity : context;
            ImageLoaderUtils.displayImage(act, ApiUrls.IMAGE_BASE_URL + newsBean.img_url, iv_pic, R.drawable.listnews_placeholder);
        }


    }
}
