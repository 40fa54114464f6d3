/*
 * Binds ReaderResourceInfo items into collection rows: name, an issue label for most resource
 * types, a cover image, and a selection checkbox. Edit mode comes from the "COLLECT_IS_CHECKED"
 * preference, read on every bind, while selection lives on each item's isChecked flag so it
 * follows the data through view recycling.
 */
package collect.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.SPUtil;

public class ReaderAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_reader_collect_resourcelist;
    }

    /**
     * This maps the selection state to the checked or unchecked icon. It is called at bind time
     * and again after each click.
     */
    public void checkItem(boolean isCheck, ImageView checkBox) {
        if (isCheck) {
            checkBox.setImageResource(R.drawable.collect_checked_icon);
        } else {
            checkBox.setImageResource(R.drawable.collect_unchecked_icon_1);
        }
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, final ReaderResourceInfo item) {
        RelativeLayout relativeLayout = getView(holder, R.id.rl_item_reader);
        ImageView ivCover = getView(holder, R.id.imageView);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView issueName = getView(holder, R.id.issue_name);
        final ImageView checkBox = getView(holder, R.id.iv_collect_check);

        tvName.setText(item.resourceName);
        // Resource types 3 and 5 have no issue label. Every other type shows the prefixed
        // issueName, and a null issueName prints as "null" after the prefix.
        if (item.resourceType == 3 || item.resourceType == 5) {
            issueName.setVisibility(View.GONE);
        } else {
            issueName.setVisibility(View.VISIBLE);
            issueName.setText("期数：" + item.issueName);
        }
        // The cover is loaded from originalCover with the row's own context. The no-picture
        // setting is not consulted here, unlike the other collection adapters.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), item.originalCover, ivCover, R.drawable.bg_reader_list_loading);
        // Setting both branches resets recycled rows: checkbox and grey background in edit mode,
        // no checkbox and white otherwise.
        if (SPUtil.getBoolean("COLLECT_IS_CHECKED", Boolean.FALSE)) {
            checkBox.setVisibility(View.VISIBLE);
            relativeLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            checkBox.setVisibility(View.GONE);
            relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        checkItem(item.isChecked, checkBox);
        // Toggling writes straight to the bound item, so the selection stays with that entry
        // rather than with the reused view.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isChecked = !item.isChecked;
                checkItem(item.isChecked, checkBox);
            }
        });

    }
}
