/*
 * Binds special topic search results into the shared filter-list layout and shows their cover
 * image, name and publish date. On every bind the play icon, the add button and the time view are
 * made invisible. publishTime is a string and is parsed with Long.valueOf before DateUtil formats
 * it. Any exception thrown inside the try block is caught: the date label is cleared and the stack
 * trace is printed.
 */
package app.zallevio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api.UrlUtils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;

//专题查询
public class SpecialSearchAdapter extends BaseRecyclerAdapter<SpecialAndCoursewareSearchListReply.OutPageCourseSpecial> {
    private boolean removeMode = false;

    public SpecialSearchAdapter(boolean isRemoveMode) {
        this.removeMode = isRemoveMode;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_main_filter_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final SpecialAndCoursewareSearchListReply.OutPageCourseSpecial bean) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_label = getView(holder, R.id.tv_label);
        TextView tv_time = getView(holder, R.id.tv_time);
        ImageView iv_add = getView(holder, R.id.iv_add);
        ImageView icon_video_play = getView(holder, R.id.icon_video_play);
        TextView tv_have_study = getView(holder, R.id.tv_have_study);
        icon_video_play.setVisibility(View.INVISIBLE);
        iv_add.setVisibility(View.INVISIBLE);
        tv_time.setVisibility(View.INVISIBLE);
        try{
            ImageLoaderUtils.displayImage(holder.itemView.getContext(), UrlUtils.getImageUrl(bean.screenshotPath), imageView, R.drawable.listnews_placeholder);
            tv_title.setText(TextUtils.isEmpty(bean.specialName) ? "" : bean.specialName);
            // The description goes into tv_time, which stays invisible after the visibility change
            // above.
            tv_time.setText(TextUtils.isEmpty(bean.specialDesc) ? "" : bean.specialDesc);
            // An empty publishTime gives "". A value that is not a number, such as "12a", makes
            // Long.valueOf throw a NumberFormatException, and the catch below clears the label.
            tv_label.setText( TextUtils.isEmpty(bean.publishTime) ? "" : DateUtil.formatDate(Long.valueOf( bean.publishTime ) ) );
        }catch (Exception e){
            tv_label.setText("");
            e.printStackTrace();
        }
    }

}
