/*
 * Shows course resources as rows with a cover image, a title, a publish time and an optional
 * compulsory label. Cover paths that are not already absolute http or https URLs get the resource
 * image base URL put in front of them. The constructor flag decides once, for every row, whether
 * the label and its divider appear, and the last row hides its bottom divider.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class CourseResourceAdapter extends BaseRecyclerAdapter<CourseResourceListReply.DataBean> {

  /**
   * Set once in the constructor and applied to every row alike.
   */
  private boolean showCompulsory;

  public CourseResourceAdapter(boolean showCompulsory) {
    this.showCompulsory = showCompulsory;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.recycler_item_brisanix_orgstudyvideo;
  }

  @Override
  public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType,
      CourseResourceListReply.DataBean bean) {
    final TextView tv_title = (TextView) getView(holder, R.id.tv_title);
    final TextView tv_time = (TextView) getView(holder, R.id.tv_time);
    final TextView tv_label = (TextView) getView(holder, R.id.tv_label);
    final View divider = getView(holder, R.id.divider);
    final ImageView iv_image = (ImageView) getView(holder, R.id.imageView);

    tv_title.setText(bean.courseName);
    tv_title.requestLayout();

    String coverUrl;
    // Absolute URLs are used as they are; any other value is appended to the base URL, e.g.
    // "a/b.jpg" becomes the base followed by "a/b.jpg". A null path gives the base followed by the
    // text null.
    if (bean.screenShotPath != null &&
        (bean.screenShotPath.startsWith("http://") || bean.screenShotPath.startsWith("https://"))) {
      coverUrl = bean.screenShotPath;
    } else {
      coverUrl = BJHttpUrl.BASE_BRISANIX_RESOURCE_IMG_LIST_URL + bean.screenShotPath;
    }
    ImageLoaderUtils.displayImage(holder.itemView.getContext(), coverUrl, iv_image,
        R.drawable.listnews_placeholder);

    // Both branches set visibility explicitly because RecyclerView reuses row views, which would
    // otherwise keep another row's state.
    if (showCompulsory) {
      tv_label.setVisibility(View.VISIBLE);
      divider.setVisibility(View.VISIBLE);
      tv_label.setText(bean.compulsoryFlag);
    } else {
      tv_label.setVisibility(View.GONE);
      divider.setVisibility(View.GONE);
    }

    // 发布时间不大于0时不显示时间
    tv_time.setText(bean.publishTime > 0 ? DateUtil.formatTime(bean.publishTime) : null);

    // Only the last row hides its bottom separator: with 5 items, position 4 hides it and
    // positions 0 to 3 show it.
    if (position == getItemCount() - 1) {
      getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
    } else {
      getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
    }
  }
}
