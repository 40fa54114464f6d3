/*
 * Builds a right-aligned, full-height filter panel from a list of channel groups. Each group has a
 * header that expands or collapses a three-column grid of channel items. Before the views are
 * built, a "不限" entry with id "-1" is put at the front of each non-empty group. Picking an item
 * clears every other item in the dialog. The commit button sends [group, channel] to the
 * registered listener and closes the dialog.
 */
package com.pelvivel.appindexdt.fragments;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.master.http.entity.ChannelListReply;
import com.pelvivel.appindexdt.R;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;

/**
 * 筛选器
 */
public class ZCFGKFilterDialog extends ZDialog implements View.OnClickListener {

    private TextView tvCommit;

    /**
     * Pixel sizes computed once in the constructor and applied to every grid cell.
     */
    private int itemWidth;
    private int itemMargin;

    private ZDialog.ZDialogParamSubmitInterface<ArrayList> submitInterface;
    /**
     * Every item view of every group; item clicks and the commit button scan it to keep and find
     * the single selection.
     */
    private ArrayList<TextView> listTvItem = new ArrayList<>();
    private ArrayList<ChannelListReply.ChannleList>       listChannel;

    private Context context;

    public ZCFGKFilterDialog(Context context, ArrayList<ChannelListReply.ChannleList> channel) {
        super(context, R.layout.dialog_zcfgk_filter);
        this.context = context;
        // Three quarters of the screen width, dividing first: a 1080 px screen gives 1080 / 4 * 3
        // = 810.
        int screenW = ScreenUtil.getScreenWidth(context) / 4 * 3;
        this.listChannel = channel;

        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        itemMargin = DisplayUtil.dip2px(context, 5);
        // Eight margins are removed before splitting into three columns; with a 15 px margin, (810
        // - 120) / 3 = 230 px per item.
        itemWidth = (screenW - itemMargin * 8) / 3;
        setGravity(Gravity.END);
        setAnim(R.style.style_anim_dialog_zcfgk_filter);

        // initData must run before initRes so the inserted "不限" entries become grid items.
        initData();
        initRes();
    }

    private void initData() {
        if (listChannel == null) {
            return;
        }
        for (int i = 0; i < listChannel.size(); i++) {
            if (listChannel.get(i).channel_list == null || listChannel.get(i).channel_list.isEmpty()) {
                continue;
            }
            // The entry goes into the caller's group lists and stays there after the dialog
            // closes; checking the first id against "-1" stops a later dialog built from the same
            // lists from inserting it twice.
            if (!"-1".equals(listChannel.get(i).channel_list.get(0).channel_id)) {
                ChannelListReply.Channel singleChannel = new ChannelListReply.Channel();
                singleChannel.channel = "不限";
                singleChannel.channel_id = "-1";

                listChannel.get(i).channel_list.add(0, singleChannel);
            }
        }
    }


    private void initRes() {
        // Clearing first keeps only the items created by this build in the selection list.
        listTvItem.clear();
        LinearLayout llContainer = findViewById(R.id.ll_container);
        for (int i = 0; i < listChannel.size(); i++) {
            llContainer.addView(createGroup(listChannel.get(i), i));
        }

        tvCommit = findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
    }


    /**
     * 创建分组
     */
    private View createGroup(ChannelListReply.ChannleList channelList, int pos) {
        ViewGroup           viewGroup   = (ViewGroup) View.inflate(context, R.layout.dialog_zcfgk_filter_group, null);
        final TextView      tvGroupName = (TextView) viewGroup.findViewById(R.id.tv_group);
        final GridLayout    gridLayout  = (GridLayout) viewGroup.findViewById(R.id.gl_group);
        // onClick reads the grid's tag through a selected item's parent to find which group that
        // item belongs to.
        tvGroupName.setTag(channelList);
        gridLayout.setTag(channelList);

        GridLayout.Spec rowSpec;
        GridLayout.Spec columnSpec;
        tvGroupName.setText(channelList.site_name);
        for (int i = 0; channelList.channel_list != null && i < channelList.channel_list.size(); i++) {
            // Items fill three columns row by row: index 4 lands in row 1, column 1.
            rowSpec = GridLayout.spec(i / 3);
            columnSpec = GridLayout.spec(i % 3);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
            layoutParams.width = itemWidth;
            // Only the first row gets a doubled top margin, separating the grid from its header.
            if (i / 3 == 0) {
                layoutParams.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
            } else {
                layoutParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }

            TextView tvItem = createItem(channelList.channel_list.get(i));
            gridLayout.addView(tvItem, layoutParams);
            listTvItem.add(tvItem);
        }

        tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGroupSelected(!tvGroupName.isSelected(), tvGroupName, gridLayout);
            }
        });

        // Only the group at position 0 starts expanded; each header then toggles its own group.
        setGroupSelected(pos == 0, tvGroupName, gridLayout);

        return viewGroup;
    }

    private TextView createItem(ChannelListReply.Channel channel) {
        final TextView tvItem = new TextView(context);
        tvItem.setText(channel.channel);
        tvItem.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvItem.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        tvItem.setTag(channel);
        // Selecting an item deselects every other item in every group, so at most one channel is
        // selected across the whole dialog.
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView textView : listTvItem) {
                    if (textView == tvItem) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                }
            }
        });
        return tvItem;
    }


    /**
     * 设置 group的选中状态
     */
    private void setGroupSelected(boolean selected, TextView tvGroupName, GridLayout gridLayout) {
        // The header's selected flag is what its click listener reads to toggle; a collapsed grid
        // is set to GONE and takes no space.
        tvGroupName.setSelected(selected);
        if (selected) {
            tvGroupName.setBackgroundColor(Color.parseColor("#f2f2f2"));
            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            tvGroupName.setBackgroundColor(Color.WHITE);
            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }

        gridLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    public ZCFGKFilterDialog addSubmitListener(ZDialog.ZDialogParamSubmitInterface<ArrayList> submitInterface) {
        this.submitInterface = submitInterface;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Both stay null when nothing is selected, and the listener then receives [null, null].
        ChannelListReply.ChannleList channleList = null;
        ChannelListReply.Channel     channel      = null;
        for (TextView textView : listTvItem) {
            if (textView.isSelected()) {
                channel = (ChannelListReply.Channel) textView.getTag();
                channleList = (ChannelListReply.ChannleList) ((ViewGroup) textView.getParent()).getTag();
            }
        }

        // With no listener the commit button does nothing and the dialog stays open; otherwise the
        // listener's return value is ignored and the dialog is always cancelled.
        if (submitInterface != null) {
            ArrayList list = new ArrayList();
            list.add(channleList);
            list.add(channel);

            submitInterface.submit(list);
            this.cancel();
        }

    }
}
