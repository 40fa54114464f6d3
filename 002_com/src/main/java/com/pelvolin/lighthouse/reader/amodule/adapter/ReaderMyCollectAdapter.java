/*
 * Binds collected reader resources into a three-column shelf of cover tiles, each sized from the
 * screen width and showing a name and issue label. A flag read through SPUtil on every bind
 * switches each tile between normal mode and edit mode, where a checkbox and a gray overlay
 * appear. Tapping the checkbox flips isChecked on the bound item and redraws the icon through
 * checkItem, so the selection lives in the data list rather than in the views.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ReaderMyCollectAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_readershelf_book;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final ReaderResourceInfo data) {
        final Context context = holder.itemView.getContext();
        ImageView ivBookcover = getView(holder, R.id.iv_bookcover);
        final ImageView ivGrayCover = getView(holder, R.id.iv_gray_cover);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView issueName = getView(holder, R.id.issue_name);
        final ImageView ivCollectCheck = getView(holder, R.id.iv_collect_check);

        // Tile width is the screen width minus six 10dp gaps, split three ways, and the height
        // keeps a 120:155 ratio. For a 1080px screen at density 3: 1080 - 30 * 6 = 900, and 900 /
        // 3 = 300 wide. Then 300 * 155 / 120 = 387 tall, because integer division drops the half.
        ivBookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        ivBookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;

        // The gray overlay gets the same size so it covers the cover image exactly.
        ivGrayCover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        ivGrayCover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;

        tvName.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;

        tvName.setText(data.resourceName);    //书名
        issueName.setText(data.issueName);    //期号

        ImageLoaderUtils.displayImage(holder.itemView.getContext(), data.originalCover, ivBookcover, R.drawable.bg_reader_list_loading);

        // 在编辑状态中，显示复选框和灰色封面
        boolean editFlag = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        // The flag is read only while binding, so tiles already on screen keep their old mode
        // until the list binds them again.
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
                // Writing to the item, not the view, lets the choice survive view recycling, since
                // each bind reapplies it from data.isChecked.
                data.isChecked = !data.isChecked;
                checkItem(data.isChecked, ivCollectCheck);
            }
        });
    }

    /**
     * 根据是否选中，改变复选框图标
     *
     * @param isSelect true为选中，false为未选中
     */
    public void checkItem(boolean isSelect, ImageView ivCollectCheck) {
        if (isSelect) {
            ivCollectCheck.setImageResource(R.drawable.collect_checked_icon);
        } else {
            ivCollectCheck.setImageResource(R.drawable.collect_unchecked_icon);
        }
    }
}
