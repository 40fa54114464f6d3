/*
 * Shows the reading history as the same three-column cover tiles the collection shelf uses, each
 * with a name, issue label and cover image. Like that shelf, it reads a flag through SPUtil on
 * each bind to show or hide a checkbox and a gray overlay. It keeps each tile's selection in the
 * ReaderHistory item's isChecked field. Every row reports one view type and one layout.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.reader.entity.ReaderHistory;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 最近浏览的Adapter
 */
public class ReaderRecentlyBrowsedAdapter extends BaseRecyclerAdapter<ReaderHistory> {
    /**
     * The single view type returned for every position.
     */
    public static final int TYPE_NEWS = 1;
    /**
     * Only one of fragment and activity is set, by whichever constructor ran; the other stays
     * null.
     */
    private BaseFrameFrag   fragment;
    private BaseActivity    activity;
    private boolean         isShowLabel;

    public ReaderRecentlyBrowsedAdapter(BaseFrameFrag fragment, boolean isShowLabel) {
        this.fragment = fragment;
        this.isShowLabel = isShowLabel;
    }

    public ReaderRecentlyBrowsedAdapter(BaseActivity activity, boolean isShowLabel) {
        this.activity = activity;
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_readershelf_book;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NEWS;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final ReaderHistory data) {
        final Context context = holder.itemView.getContext();
        ImageView ivBookcover = getView(holder, R.id.iv_bookcover);
        final ImageView ivGrayCover = getView(holder, R.id.iv_gray_cover);
        final TextView tvName = getView(holder, R.id.tv_name);
        final TextView tvIssueName = getView(holder, R.id.issue_name);
        final ImageView ivCollectCheck = getView(holder, R.id.iv_collect_check);

        // Same sizing as the collection shelf: screen width less six 10dp gaps, divided by three,
        // with the height scaled by 155/120. A 720px screen at density 2 gives (720 - 120) / 3 =
        // 200 wide and 200 * 155 / 120 = 258 tall.
        ivBookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        ivBookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;

        ivGrayCover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        ivGrayCover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;

        tvName.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;

        // 在编辑状态中，显示复选框和灰色封面
        boolean editFlag = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        // Edit mode comes from a flag read here, so a change made elsewhere shows up only on tiles
        // bound afterwards.
        if (editFlag) {
            ivCollectCheck.setVisibility(View.VISIBLE);
            ivGrayCover.setVisibility(View.VISIBLE);
        } else {
            ivCollectCheck.setVisibility(View.GONE);
            ivGrayCover.setVisibility(View.GONE);
        }

        // 根据选中状态设置复选框图标
        checkItem(data.isChecked, ivCollectCheck);

        // 在复选框上添加一个监听，每点一次取反一次
        ivCollectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flip is stored on the history item, so when this view is recycled for
                // another row, the next bind draws that row's own state.
                data.isChecked = !data.isChecked;
                checkItem(data.isChecked, ivCollectCheck);
            }
        });

        tvName.setText(data.resourceName);    //书名
        tvIssueName.setText(data.issueName);    //期号
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), data.originalCover, ivBookcover, R.drawable.bg_reader_list_loading);
    }

    /**
     * 根据是否选中，改变复选框图标
     *
     * @param isSelect true为选中，false为未选中
     */
    public void checkItem(boolean isSelect, ImageView ivCollectCheck) {
        // Only picks the icon; whether the checkbox is visible is decided separately in setUpData.
        if (isSelect) {
            ivCollectCheck.setImageResource(R.drawable.collect_checked_icon);
        } else {
            ivCollectCheck.setImageResource(R.drawable.collect_unchecked_icon);
        }
    }
}
