package adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.OrgLogListReply;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Feed of branch log entries, each with a type badge, text and up to nine images in a 3-column
 * grid.
 */
public class OrgLogAdapter extends BaseRecyclerAdapter<OrgLogListReply.ListBean> {

  /**
   * Keys are the type codes from the server, mapped to badge colour and label. A type not listed
   * here hides the badge.
   */
  private HashMap<String, Pair<Integer, String>> typeStyles = new HashMap<String, Pair<Integer, String>>() {
    {
      put("0", Pair.create(Color.parseColor("#009cff"), "通知公告"));
      put("5", Pair.create(Color.parseColor("#45d7ac"), "党务公开"));
      put("3", Pair.create(Color.parseColor("#ffcd80"), "组织生活"));
      put("4", Pair.create(Color.parseColor("#f26653"), "支部日志"));
      put("6", Pair.create(Color.parseColor("#ff903e"), "服务活动"));
      put("7", Pair.create(Color.parseColor("#83c4e5"), "心得体会"));
    }
  };

  private int spacing;
  private int itemWidth;
  private int itemHeight;

  private Activity activity;

  public OrgLogAdapter(Activity activity) {
    this.activity = activity;

    int screenWidth = ScreenUtil.getScreenWidth(Utils.getApp());
    this.spacing = DisplayUtil.dip2px(Utils.getApp(), 5.0F);
    // Eight spacings are taken off the screen width before splitting it into three columns. For
    // example, a 1080px screen with 15px spacing gives (1080 - 120) / 3 = 320px wide cells. Height
    // is 4/5 of the width, so 256px.
    this.itemWidth = (screenWidth - spacing * 8) / 3;
    this.itemHeight = itemWidth * 4 / 5;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.recycler_item_bj_brisanix_org_log;
  }

  /**
   * The thumbnail uses the list-size image URL. Tapping opens the viewer with detail-size URLs for
   * every image, starting at this index.
   */
  private android.widget.ImageView createImageView(final OrgLogListReply.ListBean bean,
      final int position) {
    android.widget.ImageView imageView = new android.widget.ImageView(activity);

    ImageLoaderUtils.displayImage(activity, BJHttpUrl.getNewURL(
        BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, bean.addrList.get(position)),
        imageView, R.drawable.bg_placeholder);

    final ArrayList<String> newsPictures = new ArrayList<>();
    for (String url : bean.addrList) {
      newsPictures.add(BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, url));
    }

    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // If the viewer cannot be opened, the error is logged and the tap does nothing.
        try {
          NewsPhotoBean photoBean = new NewsPhotoBean();
          photoBean.index = position;
          photoBean.imgarray = newsPictures;
          ActivityUtil.startActivity(activity, PhotoDetailActivity.class, "data",
              photoBean);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    return imageView;
  }

  @Override
  public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType,
      final OrgLogListReply.ListBean bean) {
    final GridLayout gl_group = (GridLayout) getView(holder, R.id.gl_group);
    final TextView tv_text = (TextView) getView(holder, R.id.tv_text);
    final ImageView iv_headerIcon = (ImageView) getView(holder, R.id.iv_headerIcon);
    final TextView tv_time = (TextView) getView(holder, R.id.tv_time);
    final TextView tv_title = (TextView) getView(holder, R.id.tv_title);
    final TextView tv_status = (TextView) getView(holder, R.id.tv_status);

    Pair<Integer, String> pair = typeStyles.get(bean.type);
    if (pair != null) {
      tv_status.setVisibility(View.VISIBLE);
      tv_status.setText(pair.second);
      tv_status.setBackgroundColor(pair.first);
    } else {
      tv_status.setVisibility(View.GONE);
    }

    ImageLoaderUtils.displayImage(holder.itemView.getContext(),
        BJHttpUrl.BASE_BRISANIX_URL + "/img/ebg-index-user.jpg",
        iv_headerIcon);

    tv_time.setText(DateUtil.formatTime(bean.time));
    tv_title.setText(bean.title);
    // Converts the HTML to plain text and then removes every whitespace character, including the
    // spaces between words.
    tv_text.setText(
        bean.content == null ? null : Html.fromHtml(bean.content).toString().replaceAll("\\s*", ""));

    // Requires a non-null type. The filter changes the bean's list in place, so later binds of the
    // same bean see the filtered list. Matching is case-sensitive and checks for the substring
    // anywhere in the URL.
    if (bean.type.equals("0") && bean.addrList != null) {
      //通知公告类型要过滤掉无用的附件
      Iterator<String> it = bean.addrList.iterator();
      while (it.hasNext()) {
        String url = it.next();
        if (url.contains("jpg") || url.contains("png") || url.contains("gif") || url.contains(
            "JPEG")) {
        } else {
          it.remove();
        }
      }
    }
    List<String> addrList = bean.addrList;

    if (addrList != null && addrList.size() > 0) {
      gl_group.setVisibility(View.VISIBLE);
      // Rows are recycled, so images from the previous bind must be cleared before adding new
      // ones.
      gl_group.removeAllViews();

      int totalCount = bean.addrList.size();
      // At most nine images are shown, filling three full rows.
      if (totalCount > 9) {
        totalCount = 9;
      }

      for (int i = 0; i < totalCount; i++) {
        int rowSpec = i / 3;
        int columnSpec = i % 3;
        GridLayout.Spec rowSpecs = GridLayout.spec(rowSpec);
        GridLayout.Spec columnSpecs = GridLayout.spec(columnSpec);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpecs, columnSpecs);

        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;

        // The first row gets a double top margin to separate the grid from the text above it.
        if (rowSpec == 0) {
          layoutParams.setMargins(spacing, spacing * 2, spacing, spacing);
        } else {
          layoutParams.setMargins(spacing, spacing, spacing, spacing);
        }

        gl_group.addView(createImageView(bean, i), layoutParams);
      }
    } else {
      gl_group.setVisibility(View.GONE);
    }
  }
}
