/*
 * Shows a list of apps that the user can tick, using one row per DatalistBean. The checked flag on
 * each bean holds the selection as the string "1" or anything else. Both the row and its check
 * icon flip that flag on the bean itself, then redraw only the icon. Whoever owns the bean list
 * can read the selection straight from the beans.
 */
package com.pelvolin.lighthouse.master.amodule.appsquare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.http.entity.AllOtherAppsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AddAppsListAdapter extends BaseRecyclerAdapter<AllOtherAppsListReply.DatalistBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_add_apps_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, final int viewType, final AllOtherAppsListReply.DatalistBean data) {
        final ImageView ivCheck = get(holder, R.id.iv_check);
        ImageView ivIcon = get(holder, R.id.iv_icon);
        TextView tvTitle = get(holder, R.id.tv_title);
        TextView tvDescription = get(holder, R.id.tv_description);

        // The icon is square and one eighth of the screen width, so a 1080 px wide screen gives
        // 135 px by 135 px.
        ivIcon.getLayoutParams().width = ScreenUtil.getScreenWidth(holder.viewParent.getContext()) / 8;
        ivIcon.getLayoutParams().height = ScreenUtil.getScreenWidth(holder.viewParent.getContext()) / 8;
        // The server sends only a path in data.icon, so a fixed host prefix is added in front of
        // it.
        ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), "http://static.app-host.example" + data.icon, ivIcon, R.drawable.placeholder_apps);
        tvTitle.setText(data.name);
        tvDescription.setText(data.description);
        checkItem(data.checked, ivCheck);

        View rlItem = getView(holder, R.id.rl_layout);
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "1" counts as checked, so a null or unknown value switches
                // to "1" on the first tap.
                if ("1".equals(data.checked)) {
                    data.checked = "0";
                } else {
                    data.checked = "1";
                }
                checkItem(data.checked, ivCheck);
            }
        });

        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(data.checked)) {
                    data.checked = "0";
                } else {
                    data.checked = "1";
                }
                checkItem(data.checked, ivCheck);
            }
        });
    }

    /**
     * Any value other than "1", including null, shows the add icon.
     */
    public void checkItem(String isSelect, ImageView ivCheck) {
        if ("1".equals(isSelect)) {
            ivCheck.setImageResource(R.drawable.icon_app_checked);
        } else {
            ivCheck.setImageResource(R.drawable.ic_add_note);
        }
    }
}
