/*
 * Binds branch-log entries as cards, each with a coloured type tag, a fixed avatar, the date, the
 * title, plain-text content and up to nine image thumbnails. The constructor computes a thumbnail
 * size from the screen width once. setUpData fills the text and then rebuilds a 3×3 GridLayout
 * from addrList. For notices of type "0", it first drops attachment URLs that are not images.
 * createImageView loads one thumbnail and wires a tap to open the photo viewer over every image
 * URL in the entry.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.OrgLogListReply;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 描述： 支部日志
 */
public class BJEBranchOrgLogAdapter extends BaseRecyclerAdapter<OrgLogListReply.ListBean> {
    /**
     * Thumbnail pixel sizes are computed once in the constructor and reused for every row.
     */
    private int itemWidth;
    private int itemHeight;
    private int itemMargin;
    private Activity mActivity;
    /**
     * Maps the entry type code to a tag colour and label. A type missing from the map hides the
     * tag.
     */
    private HashMap<String, Pair<Integer, String>> statusColors = new HashMap<String, Pair<Integer, String>>() {
        {
            put("0", Pair.create(Color.parseColor("#009cff"), "通知公告"));
            put("5", Pair.create(Color.parseColor("#45d7ac"), "党务公开"));
            put("3", Pair.create(Color.parseColor("#ffcd80"), "组织生活"));
            put("4", Pair.create(Color.parseColor("#f26653"), "支部日志"));
            put("6", Pair.create(Color.parseColor("#ff903e"), "服务活动"));
            put("7", Pair.create(Color.parseColor("#83c4e5"), "心得体会"));
        }
    };

    public BJEBranchOrgLogAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        int width = ScreenUtil.getScreenWidth(Utils.getApp());
        itemMargin = DisplayUtil.dip2px(Utils.getApp(), 5);
        // Subtracts eight margins and splits the rest into three columns, with height at 4:5 of
        // the width. Example: a 1080px screen with a 15px margin gives (1080−120)/3 = 320 wide and
        // 256 high.
        itemWidth = (width - (8 * itemMargin)) / 3;
        itemHeight = itemWidth * 4 / 5;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_bj_brisanix_org_log;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, OrgLogListReply.ListBean data) {
        GridLayout glGroup = getView(holder, R.id.gl_group);
        TextView tvText = getView(holder, R.id.tv_text);
        ImageView ivHeadIcon = getView(holder, R.id.iv_headerIcon);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvStatus = getView(holder, R.id.tv_status);
        Pair<Integer, String> colorPair = statusColors.get(data.type);
        if (colorPair != null) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(colorPair.second);
            tvStatus.setBackgroundColor(colorPair.first);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        // The avatar is always the same server image, whatever the entry.
        ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), BJHttpUrl.BASE_BRISANIX_URL +
                "/img/ebg-index-user.jpg", ivHeadIcon);
        tvTime.setText(CalendarUtil.getDate(data.time));
        tvTitle.setText(data.title);
        //内容为null时不做转换
        String content = data.content == null ? null : Html.fromHtml(data.content).toString().replaceAll("\\s*", "");
        tvText.setText(content);
        //如果是通知公告，把附件中的图片过滤出来
        if ("0".equals(data.type) && data.addrList != null) {
            // The iterator removes entries from data.addrList itself, so the filtered list stays
            // filtered on later binds and in the photo viewer.
            Iterator<String> it = data.addrList.iterator();
            while (it.hasNext()) {
                String url = it.next();
                // The check is a case-sensitive substring test, keeping URLs that contain "jpg",
                // "png", "gif" or "JPEG" anywhere.
                if (!url.contains("jpg")
                        && !url.contains("png")
                        && !url.contains("gif")
                        && !url.contains("JPEG")) {
                    it.remove();
                }
            }
        }
        if (data.addrList != null && data.addrList.size() > 0) {
            glGroup.setVisibility(View.VISIBLE);
            // The grid is cleared before re-adding, because recycled rows still hold the previous
            // entry's thumbnails.
            glGroup.removeAllViews();
            int num = data.addrList.size();
            // No more than nine thumbnails are shown, filling a 3×3 grid.
            if (num > 9) {
                num = 9;
            }
            for (int i = 0; i < num; i++) {
                // Index i goes to row i/3 and column i%3. For example, i = 4 lands at row 1,
                // column 1.
                GridLayout.Spec rowSpec = GridLayout.spec(i / 3);
                GridLayout.Spec columnSpec = GridLayout.spec(i % 3);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                params.width = itemWidth;
                params.height = itemHeight;
                // The first row gets a double top margin, separating it from the text above.
                if (i / 3 == 0) {
                    params.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
                } else {
                    params.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
                }
                glGroup.addView(createImageView(data, i), params);
            }
        } else {
            glGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a thumbnail for one index, using the list-image URL. On tap, it opens
     * PhotoDetailActivity at that index.
     */
    private ImageView createImageView(OrgLogListReply.ListBean data, final int index) {
        ImageView iv = new ImageView(mActivity);
        ImageLoaderUtils.displayImage(mActivity,
                BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, data.addrList.get(index)), iv, R.drawable.bg_placeholder);
        // The viewer list uses detail URLs for all of addrList, not just the first nine, so index
        // maps straight into it.
        final ArrayList<String> listUrl = new ArrayList<>();
        for (String str : data.addrList) {
            listUrl.add(BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, str));
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    NewsPhotoBean bean = new NewsPhotoBean();
                    bean.index = index;
                    bean.imgarray = listUrl;
                    // The bean is passed under the "data" extra key. Any exception while starting
                    // the activity is only printed.
                    ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return iv;
    }
}
