package app.zallevio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

/**
 * Each course picture fills half of the screen width after 40dp is taken off.
 */
public class CourseListAdapter2 extends BaseRecyclerAdapter<ZaoZhuangCourseListReply.DataBean.DataListBean> {
    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int i, ZaoZhuangCourseListReply.DataBean.DataListBean dataBean) {

        ImageView iv_content = getView(holder, R.id.iv_content);
        TextView tv_content = getView(holder, R.id.tv_content);
        // For example, a 1080px screen at 3x density gives (1080 - 120) / 2 = 480px.
        int imgWidth = (ScreenUtil.getScreenWidth(holder.itemView.getContext()) - DisplayUtil.dip2px(holder.itemView.getContext(), 40.0F)) / 2;
        // height keeps the picture at a 670:400 ratio
        int imgHeight = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 40.0F)) / 2 * 400 / 670;

        // The params are changed in place, so the new size applies on the next layout pass.
        iv_content.getLayoutParams().width = imgWidth;
        iv_content.getLayoutParams().height = imgHeight;

        String path = dataBean.screenshotPath;
        String content = dataBean.courseName;

        ImageLoaderUtils.displayImage(holder.itemView.getContext(), path, iv_content, R.drawable.bg_placeholder);

        tv_content.setText(content);
        tv_content.requestLayout();

    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.recycler_item_dyjy_zaozhuang_topic;
    }
}
