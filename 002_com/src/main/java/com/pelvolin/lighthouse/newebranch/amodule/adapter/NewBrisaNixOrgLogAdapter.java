/*
 * Binds one branch log entry per list row: a colored category tag, a fixed header avatar, the
 * date, the title and a whitespace-free text digest. Up to nine image attachments go into a
 * three-column grid. The constructor sizes the thumbnail cells once from the screen width, so
 * every bind reuses the same dimensions. Each thumbnail carries its own click listener, which
 * opens the photo viewer on the full attachment list at that thumbnail's index.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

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
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLogListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class NewBrisaNixOrgLogAdapter extends BaseRecyclerAdapter<OrgLogListReply.ListBean> {
    private Activity                         mActivity;
    private int                              itemWidth;
    private int                              itemHeight;
    private int                              itemMargin;
    /**
     * Maps the entry's type code to a tag color and label text; setUpData hides the tag for any
     * type code not listed here, including null.
     */
    private HashMap<String, Pair<Integer, String>> statusColors = new HashMap<String, Pair<Integer, String>>() {{
        this.put("0", Pair.create(Color.parseColor("#009cff"), "通知公告"));
        this.put("5", Pair.create(Color.parseColor("#45d7ac"), "党务公开"));
        this.put("3", Pair.create(Color.parseColor("#ffcd80"), "组织生活"));
        this.put("4", Pair.create(Color.parseColor("#f26653"), "支部日志"));
        this.put("6", Pair.create(Color.parseColor("#ff903e"), "服务活动"));
        this.put("7", Pair.create(Color.parseColor("#83c4e5"), "心得体会"));
    }};

    public NewBrisaNixOrgLogAdapter(Activity activity) {
        mActivity = activity;
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        itemMargin = DisplayUtil.dip2px(activity, 5);
        // Eight margins are taken off the screen width before splitting it into three columns, and
        // the height is four fifths of the width. For example, a 1080px screen with a 15px margin
        // gives (1080 - 120) / 3 = 320px wide and 320 * 4 / 5 = 256px high.
        itemWidth = (screenWidth - itemMargin * 8) / 3;
        itemHeight = (itemWidth * 4) / 5;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_brisanix_org_log;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, OrgLogListReply.ListBean data) {
        final GridLayout glGroup = (GridLayout) getView(holder, R.id.gl_group);

        TextView tvDigest = (TextView) getView(holder, R.id.tv_text);
        ImageView ivHeadIcon = (ImageView) getView(holder, R.id.iv_headerIcon);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvStatus = (TextView) getView(holder, R.id.tv_status);

        // The tag is shown or hidden on every bind, so a recycled row never keeps the previous
        // entry's label.
        Pair<Integer, String> colors = statusColors.get(data.type);
        if (colors != null) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(colors.second);
            tvStatus.setBackgroundColor(colors.first);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        // The avatar is always the same server image, built from the base URL rather than from the
        // entry.
        ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), NewBrisaNixHttpUrl.BASE_BRISANIX_URL + "/img/ebg-index-user.jpg", ivHeadIcon);

        tvTime.setText(CalendarUtil.getDate(data.time));
        tvTitle.setText(data.title);
        //去除所有空白符（回车、换行、空格）
        tvDigest.setText(data.content == null ? null : Html.fromHtml(data.content).toString().replaceAll("\\s*", ""));

        // The grid is cleared before it is refilled, because recycled rows still hold the previous
        // entry's thumbnails.
        if (data.addrList != null && data.addrList.size() > 0) {
            glGroup.setVisibility(View.VISIBLE);
            glGroup.removeAllViews();

            int attachment = data.addrList.size();

            // Only the first nine attachments are shown, which fills a 3x3 grid. Tapping any of
            // them still opens the viewer with every attachment.
            if (attachment > 9) {
                attachment = 9;
            }

            // Index i fills row i / 3 and column i % 3. For example, i = 4 lands in row 1, column
            // 1, and i = 8 in row 2, column 2.
            for (int i = 0; i < attachment; i++) {
                GridLayout.Spec rowSpec    = GridLayout.spec(i / 3);
                GridLayout.Spec columnSpec = GridLayout.spec(i % 3);

                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                params.width = itemWidth;
                params.height = itemHeight;
                // Only first-row cells get a doubled top margin, which spaces the grid away from
                // the text above.
                if (i / 3 == 0) {
                    params.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
                } else {
                    params.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
                }
                glGroup.addView(this.createImageView(data, i), params);
            }
        } else {
            glGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the thumbnail from the list-size image URL of one attachment and shows a placeholder
     * until it arrives. It then wires the click that opens PhotoDetailActivity.
     */
    private ImageView createImageView(final OrgLogListReply.ListBean data, final int index) {
        ImageView tv_itemheight = new ImageView(mActivity);
        ImageLoaderUtils.displayImage(mActivity, NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, data.addrList.get(index)), tv_itemheight, R.drawable.bg_placeholder);

        // The viewer gets the detail-size URLs of all attachments, not the thumbnail URLs. This
        // list is rebuilt separately for each thumbnail.
        final ArrayList<String> listUrl = new ArrayList<>();
        for (String str : data.addrList) {
            listUrl.add(NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL, str));
        }
        tv_itemheight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    NewsPhotoBean bean = new NewsPhotoBean();
                    bean.index = index;
                    bean.imgarray = listUrl;
                    // The bean's index makes the viewer start on the tapped image. Any exception
                    // from the launch is printed and swallowed, so the list keeps working.
                    ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return tv_itemheight;
    }
}
