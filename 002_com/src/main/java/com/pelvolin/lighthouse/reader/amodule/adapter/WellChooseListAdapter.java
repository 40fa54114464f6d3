/*
 * Renders each section of the curated reader page as a card with a title, up to two rows of three
 * cover tiles and a "more" link, where each section's data is a list of ReaderResourceInfo. The
 * tiles are inflated again on every bind and sized from the screen width. Entries 0–2 fill the top
 * row, entries 3–5 fill the bottom row, and later entries are not shown. Tapping a cover opens the
 * library detail for that resource's id. Tapping "more" asks the parent BooksList2Fragment to move
 * its pager to the tab for this section.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.fragment.BooksList2Fragment;
import com.pelvolin.lighthouse.reader.amodule.fragment.WellChooseListFragment;
import com.pelvolin.lighthouse.reader.biz.StartLibraryUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 期刊书籍适配器
 */
public class WellChooseListAdapter extends BaseRecyclerAdapter<List<ReaderResourceInfo>> {
    /**
     * Activity used for screen-width and dp-to-pixel conversions when sizing tiles.
     */
    private Activity            context;
    /**
     * Hosting fragment; its parent fragment must be a BooksList2Fragment, because the "more"
     * handler casts to that type.
     */
    private WellChooseListFragment fragment;

    public WellChooseListAdapter(WellChooseListFragment fragment, Activity mActivity) {
        context = mActivity;
        this.fragment = fragment;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_well_choose_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, List<ReaderResourceInfo> data) {
        TextView     tvType        = getView(holder, R.id.tv_type);
        TextView     tvMore        = getView(holder, R.id.tv_more);
        LinearLayout llTopLayout   = getView(holder, R.id.ll_top_layout);
        LinearLayout llBottomLayout = getView(holder, R.id.ll_bottom_layout);
        // Only sections 0 and 1 get a title; any other position keeps whatever text the recycled
        // view already held.
        if (position == 0) {
            tvType.setText("热门期刊");
        } else if (position == 1) {
            tvType.setText("热门图书");
        }
        final int columnCount = 3;
        // Holders are recycled, so both rows are emptied first; otherwise the tiles from an
        // earlier bind would pile up beside the new ones.
        llTopLayout.removeAllViews();
        llBottomLayout.removeAllViews();
        // Zero width with weight 1 shares each row equally among its tiles; one params object with
        // a 2dp right margin is reused for every tile.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.rightMargin = DisplayUtil.dip2px(context, 2);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                final int                index        = i;
                final LinearLayout       llMagazine   = (LinearLayout) LayoutInflater.from(holder.viewParent.getContext())
                                                                                     .inflate(R.layout.view_magazine_or_book_item, null);
                final ImageView          ivBookcover  = llMagazine.findViewById(R.id.iv_bookcover);
                // Cover width is the screen width minus six 10dp gaps, split three ways; e.g. a
                // 1080px screen where 10dp is 30px gives (1080 - 180) / 3 = 300px.
                ivBookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
                // Height keeps a 120:155 width-to-height ratio using integer division; a 300px
                // width gives 300 * 155 / 120 = 387px.
                ivBookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;
                final TextView tvName         = llMagazine.findViewById(R.id.tv_name);
                tvName.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
                final TextView tvIssueName   = llMagazine.findViewById(R.id.tv_issue_name);
                final TextView tvCollect     = llMagazine.findViewById(R.id.tv_collect);
                ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.get(i).originalCover, ivBookcover, R.drawable.bg_reader_list_loading);
                tvName.setText(data.get(i).resourceName);
                tvIssueName.setText(data.get(i).issueName);
                tvCollect.setVisibility(View.GONE);
                // The handler reads the bound list when it is clicked, using the captured index,
                // so each cover opens its own entry's id.
                ivBookcover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartLibraryUtil.startDtLibraryInfo(v.getContext(), data.get(index).id + "");
                    }
                });
                // Index decides the row: 0–2 go to the top row and 3–5 to the bottom row; with 7
                // entries, 3 go on top, 3 go below and the seventh is never added.
                if (i <= columnCount-1){
                    llTopLayout.addView(llMagazine, params);
                }else if (i >= columnCount && i <= columnCount*2-1){
                    llBottomLayout.addView(llMagazine, params);
                }

            }
        }

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position + 1 maps section 0 to pager page 1 and section 1 to page 2, which
                // BooksList2Fragment fills with the type-1 and type-3 list fragments.
                BooksList2Fragment fragment1 = (BooksList2Fragment) fragment.getParentFragment();
                fragment1.scrollPage(position+1);
            }
        });
    }

}
