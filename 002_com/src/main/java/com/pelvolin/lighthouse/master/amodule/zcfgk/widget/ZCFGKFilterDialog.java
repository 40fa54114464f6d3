/*
 * Shows a right-aligned, full-screen-height filter panel that lists each site as a collapsible
 * group with a three-column grid of channel buttons. The constructor sizes the panel, then
 * initData prepends a "不限" entry (channel_id "-1") to each non-empty channel list before initRes
 * builds the groups. Every item TextView from all groups is kept in listTvItem, so tapping one
 * item deselects the rest and only one channel can be selected across the whole dialog. Tapping
 * commit reads the selected item's Channel tag and its grid's ChannleList tag, passes them to the
 * submit listener as a two-element list, and closes the dialog.
 */
package com.pelvolin.lighthouse.master.amodule.zcfgk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ZCFGKFilterDialog extends ZDialog implements View.OnClickListener {
    private TextView                           tvCommit;
    private int                                itemWidth;
    private int                                itemMargin;
    private Context                            context;
    private ArrayList<ChannelListReply.ChannleList> listChannel;
    private ArrayList<TextView>                listTvItem = new ArrayList<>();
    private ZDialogParamSubmitInterface<ArrayList> submitInterface;

    public ZCFGKFilterDialog(Context context, ArrayList<ChannelListReply.ChannleList> listChannel) {
        super(context, R.layout.dialog_zcfgk_filter);
        this.context = context;
        // Converts the panel width of 350dp to pixels. The item sizes below are derived from this
        // width.
        int width = AutoSizeUtils.dp2px(getContext(), 350);
        this.listChannel = listChannel;
        setLayout(width, ScreenUtil.getScreenHeight(context));
        itemMargin = AutoSizeUtils.dp2px(context, 5);
        // Three items per row, each with left and right margins. For example, a width of 700px and
        // a margin of 10px gives (700 − 80) / 3 = 206px, and createGroup then uses 206 − 50 =
        // 156px per item.
        itemWidth = (width - itemMargin * 8) / 3;
        setGravity(Gravity.RIGHT);
        setAnim(R.style.style_anim_dialog_zcfgk_filter);
        // initData must run before initRes so the "不限" entry exists when the grids are built and
        // appears as each group's first item.
        initData();
        initRes();
    }

    private void initData() {
        if (listChannel == null) {
            return;
        }
        for (int i = 0; i < listChannel.size(); i++) {
            // The check on the first entry stops a second "不限" from being added when a later
            // dialog receives the same lists again. Null or empty channel lists get no such entry.
            if (listChannel.get(i).channel_list != null && !listChannel.get(i).channel_list.isEmpty() && !("-1".equals(listChannel.get(i).channel_list.get(0).channel_id))) {
                ChannelListReply.Channel channel = new ChannelListReply.Channel();
                channel.channel = "不限";
                channel.channel_id = "-1";
                listChannel.get(i).channel_list.add(0, channel);
            }
        }
    }

    private void initRes() {
        listTvItem.clear();
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_container);
        for (int i = 0; listChannel != null && i < listChannel.size(); i++) {
            llContainer.addView(createGroup(listChannel.get(i), i));
        }
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
    }

    private View createGroup(final ChannelListReply.ChannleList channel, int i) {
        ViewGroup group = (ViewGroup) View.inflate(context, R.layout.dialog_zcfgk_filter_group, null);
        final TextView tvGroupName = (TextView) group.findViewById(R.id.tv_group);
        final GridLayout gridLayout = (GridLayout) group.findViewById(R.id.gl_group);
        // The grid's tag is read back in onClick through a selected item's parent, to find which
        // site that item belongs to.
        tvGroupName.setTag(channel);
        gridLayout.setTag(channel);
        tvGroupName.setText(channel.site_name);

        for (int j = 0; channel.channel_list != null && j < channel.channel_list.size(); j++) {
            // Fills the grid row by row. For example, j = 4 is placed at row 1, column 1.
            GridLayout.Spec rowSpec = GridLayout.spec(j / 3);
            GridLayout.Spec columnSpec = GridLayout.spec(j % 3);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
            params.width = itemWidth - 50;
            // Items in the first row get a doubled top margin.
            if (j / 3 == 0) {//第一行
                params.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
            } else {
                params.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }
            TextView item = createItem(channel.channel_list.get(j));
            gridLayout.addView(item, params);
            // Items from every group are collected here, which is what makes selection exclusive
            // across groups.
            listTvItem.add(item);
        }

        tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setGroupSelected(!tvGroupName.isSelected(), tvGroupName, gridLayout);
            }
        });
        // Only the first group starts expanded.
        setGroupSelected(i == 0, tvGroupName, gridLayout);
        return group;
    }

    private TextView createItem(ChannelListReply.Channel channel) {
        final TextView tvItem = new TextView(context);
        tvItem.setText(channel.channel);
        tvItem.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvItem.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        tvItem.setTag(channel);
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * The selected state sets the header background, the arrow icon and whether the grid is
     * visible, so the header and grid always match.
     */
    private void setGroupSelected(boolean b, TextView tvGroupName, GridLayout gridLayout) {
        tvGroupName.setSelected(b);
        if (b) {
            tvGroupName.setBackgroundColor(Color.parseColor("#f2f2f2"));
            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            tvGroupName.setBackgroundColor(Color.parseColor("#ffffff"));
            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
        gridLayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public ZCFGKFilterDialog addSubmitListener(ZDialogParamSubmitInterface<ArrayList> submitInterface) {
        this.submitInterface = submitInterface;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        ChannelListReply.ChannleList channelList = null;
        ChannelListReply.Channel channel = null;
        // With exclusive selection, at most one item is selected. An item in a collapsed group
        // still counts. If nothing was picked, both values stay null.
        for (TextView itemView : listTvItem) {
            if (itemView.isSelected()) {
                channel = (ChannelListReply.Channel) itemView.getTag();
                ViewGroup parent = (ViewGroup) itemView.getParent();
                channelList = (ChannelListReply.ChannleList) parent.getTag();
            }
        }

        // With no listener set, tapping commit does nothing and the dialog stays open.
        if (submitInterface != null) {
            ArrayList data = new ArrayList();
            data.add(channelList);
            data.add(channel);
            submitInterface.submit(data);
            cancel();
        }
    }
}
