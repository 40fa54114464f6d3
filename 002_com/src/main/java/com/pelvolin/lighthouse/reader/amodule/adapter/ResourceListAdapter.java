/*
 * Binds a resource list that mixes section title rows with content rows, choosing per item by its
 * isTitle flag. The constructor's type picks a list or grid layout for content rows, and grid
 * cells get a cover height set from the screen. A title row's more button opens
 * ResourceListActivity for that section's resourceType. Content rows without a cover fall back to
 * an image address built from the resource code and issue number.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.activity.ResourceListActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ResourceListAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {
    /**
     * View type values returned by getItemViewType and checked in getItemLayoutId and setUpData.
     */
    public static final int VIEWTYPE_TITLE   = 0;
    public static final int VIEWTYPE_CONTETN = 1;

    /**
     * A value of 0 selects the list layout and any other value selects the grid, but only 1 also
     * resizes the cover.
     */
    private int type;

    public ResourceListAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getGridItemSpanCount(int position, int viewType) {
        // Title rows report a span count of 0 and content rows 1 to the base adapter's grid
        // sizing.
        ReaderResourceInfo data = getItem(position);
        if (data.isTitle) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        ReaderResourceInfo data = getItem(position);
        if (data.isTitle) {
            return VIEWTYPE_TITLE;
        }
        return VIEWTYPE_CONTETN;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == VIEWTYPE_TITLE) {
            return R.layout.recycler_item_reader_main_title;
        }

        // type为0时为列表样式，否则为网格样式
        if (type == 0) {
            return R.layout.recycler_item_reader_resourcelist;
        }
        return R.layout.recycler_item_reader_resourcegrid;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, final int viewType, final ReaderResourceInfo data) {
        if (viewType == VIEWTYPE_TITLE) {
            TextView tvName = getView(holder, R.id.tv_title_name);
            TextView tvMore = getView(holder, R.id.tv_title_more);
            tvName.setText(data.resourceName);

            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(holder.itemView.getContext(), ResourceListActivity.class);
                    // The more button passes the title row's resourceType under the resource_type
                    // extra.
                    intent.putExtra("resource_type", data.resourceType);
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        } else {
            // The height is the screen width less 30dp, divided by four, then multiplied by 1.3.
            // For 1080px at density 3: (1080 - 90) / 4 = 247 by integer division, then 247 * 1.3 =
            // 321.1, which the cast turns into 321.
            int ivBookcoverHeight = (int) ((ScreenUtil.getScreenWidth(holder.viewParent.getContext()) - DisplayUtil.dip2px(holder.viewParent.getContext(), 30)) / 4 * 1.3);

            ImageView ivBookcover = getView(holder, R.id.iv_bookcover);
            // The null check guards against a layout without a cover view; with type 0, the height
            // set by the layout is left alone.
            if (ivBookcover != null && type == 1) {
                ivBookcover.getLayoutParams().height = ivBookcoverHeight;
            }

            TextView tvName = getView(holder, R.id.tv_name);
            TextView tvIssueName = getView(holder, R.id.tv_issue_name);
            // TextUtils.isEmpty treats null and empty alike, and both hide the issue label; the
            // VISIBLE branch restores it on recycled views.
            if (!TextUtils.isEmpty(data.issueName)) {
                tvIssueName.setVisibility(View.VISIBLE);
                tvIssueName.setText(data.issueName);
            } else {
                tvIssueName.setVisibility(View.GONE);
            }

            tvName.setText(data.resourceName);
            if (!TextUtils.isEmpty(data.originalCover)) {
                ImageLoaderUtils.displayImage(holder.itemView.getContext(), data.originalCover, ivBookcover, R.drawable.bg_reader_list_loading);
            } else {
                // 没有封面时使用第一页图片
                String url = "http://res3.bookan.com.cn/dbtxt/1/" + data.resourceCode + "/" + data.issueNo + "/jpg/pages_1.jpg";
                // The address is formed from resourceCode and issueNo, so both must be set for the
                // fallback to point at a page.
                ImageLoaderUtils.displayImage(holder.itemView.getContext(), url, ivBookcover, R.drawable.bg_reader_list_loading);
            }
        }
    }

}
