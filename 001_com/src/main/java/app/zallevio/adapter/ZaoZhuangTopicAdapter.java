package app.zallevio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangTopicListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

/**
 * 枣庄课程专题分类
 */
public class ZaoZhuangTopicAdapter extends BaseRecyclerAdapter<ZaoZhuangTopicListReply.DataListBean> {
    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, ZaoZhuangTopicListReply.DataListBean model) {

        ImageView iv_content = (ImageView)getView(holder, R.id.iv_content);
        TextView tv_content = (TextView)getView(holder, R.id.tv_content);



        // 手机屏幕宽度减去padding和margin的总和除以2
        int imageW = (ScreenUtil.getScreenWidth(holder.itemView.getContext())-
                DisplayUtil.dip2px(holder.itemView.getContext(),20*2F))/2;
        // 670px*400px 图片宽高比
        int imageH = (ScreenUtil.getScreenWidth(Utils.getApp())-DisplayUtil.dip2px(
                Utils.getApp(),20*2F))/2*400/670;
        // Sizes are set on every bind so recycled views get the two-column size. On a 1080px
        // screen at 3x density this gives (1080-120)/2 = 480 wide and 480*400/670 = 286 high.
        iv_content.getLayoutParams().width = imageW;
        iv_content.getLayoutParams().height = imageH;
        String imageUrl1 = model.coverImgUrl;
        String info1 = model.name;
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), imageUrl1, iv_content, R.drawable.bg_placeholder);
        tv_content.setText(info1);
        tv_content.requestLayout();


    }

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.recycler_item_dyjy_zaozhuang_topic;
    }
}
