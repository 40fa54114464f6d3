/*
 * Binds short-video list entries to grid cells showing the name, like count, play count and
 * screenshot. Counts above 10000 are shown in units of ten thousand with one decimal place. The
 * "setting_nopic" preference swaps the real screenshot for ApiUrls.defaultImageUrl.
 */
package app.listing;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.ApiUrls;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.SPUtil;

import java.text.DecimalFormat;

public class SmallVideoListAdapter extends BaseRecyclerAdapter<SmallVideoListReply.DatalistBean> {
    private Activity activity;
    public SmallVideoListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder viewHolder, int position, int viewType, final SmallVideoListReply.DatalistBean datalistBean) {
        final ImageView iv_image = (ImageView) get(viewHolder, R.id.imageView);
        final ImageView iv_bg = (ImageView) get(viewHolder, R.id.imageView_bg);
        final TextView tv_common = (TextView) get(viewHolder, R.id.textView);
        final TextView tv_collect_sum = (TextView) get(viewHolder, R.id.tv_heart);
        final TextView tv_play_sum = getView(viewHolder, R.id.tv_times);
        final ImageView iv_skin = getView(viewHolder, R.id.iv_skin);

        tv_common.setText(""+ datalistBean.name);
        // The format is chosen by collectSum, but the number shown is likeSum. With collectSum
        // above 10000 and likeSum 25000, the text is "2.5"; otherwise likeSum is shown whole.
        if(datalistBean.collectSum > 10000){
            tv_collect_sum.setText(new DecimalFormat("0.0").format((double) datalistBean.likeSum/10000) + "");
        }else{
            tv_collect_sum.setText(""+ datalistBean.likeSum);
        }
        // Example: playNum 123456 gives 12.3456, which "0.0" formats as "12.3". Exactly 10000 is
        // not above the limit, so it is shown as "10000".
        if(datalistBean.playNum > 10000){
            tv_play_sum.setText(new DecimalFormat("0.0").format((double) datalistBean.playNum/10000) + "");
        }else{
            tv_play_sum.setText(""+ datalistBean.playNum);
        }
        // A null screenshot hides the image. With pictures off, the default image is loaded
        // instead of hiding the view.
        if(datalistBean.videoScreenshotUrl == null){
            iv_image.setVisibility(View.GONE);
        }else{
            iv_image.setVisibility(View.VISIBLE);
            if(SPUtil.getBoolean("setting_nopic", false)){
                ImageLoaderUtils.displayImage(activity, ApiUrls.defaultImageUrl, iv_image);
            }else {
            ImageLoaderUtils.displayImage(activity, datalistBean.videoScreenshotUrl, iv_image);}
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_small_video_list;
    }
}
