/*
 * Bottom-anchored dialog that lists channel groups, each shown as a title above a three-column
 * grid of channel buttons, and lets the user pick one channel across all groups. initData first
 * puts a "不限" entry with channel_id "-1" at the front of each non-empty group. initRes then
 * inflates one group view per entry. Every channel button goes into listTvItem, so one tap can
 * deselect the buttons of all groups. On commit, the selected button's tag and its grid's tag are
 * sent to the submit listener as a two-element list.
 */
package com.pelvivel.appindexdt.fragments;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply.Channel;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply.ChannleList;
import com.pelvivel.appindexdt.R;
import com.zcolin.gui.ConfirmDialog2;

import java.util.ArrayList;

public class ZCFGKFilterDialog extends ConfirmDialog2 implements View.OnClickListener {

    private SubmitInterface<ArrayList> submitInterface;
    private TextView tvCommit;
    private TextView tvClaver;
    private int itemWidth;
    private int itemMargin;
    private Context context;
    private ArrayList<ChannelListReply.ChannleList> listChannel;
    /**
     * Holds every channel button from every group in creation order, and initRes clears it before
     * rebuilding.
     */
    private ArrayList<TextView> listTvItem = new ArrayList<>();

    public ZCFGKFilterDialog(Context context, ArrayList<ChannelListReply.ChannleList> listChannel) {
        super(context, R.layout.dialog_zcfgk_filter);
        this.context = context;
        this.listChannel = listChannel;
        // Three columns across the screen, each with a 5dp margin on both sides, plus spare room.
        itemMargin = DisplayUtil.dip2px(context, 5);
        // Example: on a 1080 px wide screen where 5dp is 15 px, itemWidth is (1080 - 120) / 3 =
        // 320 px.
        itemWidth = (ScreenUtil.getScreenWidth(context) - itemMargin * 8) / 3;

        setGravity(Gravity.BOTTOM);

        setAnim(R.style.style_anim_dialog_zcfgk_filter);
        initData();
        initRes();
    }

    private View createGroup(final ChannelListReply.ChannleList channleList, int index) {
        ViewGroup v = (ViewGroup) View.inflate(context, R.layout.dialog_zcfgk_filter_group, null);
        final TextView tvGroup = (TextView) v.findViewById(R.id.tv_group);
        final GridLayout glGroup = (GridLayout) v.findViewById(R.id.gl_group);

        // The grid carries the group as its tag, so the commit handler can find the group from a
        // button's parent.
        tvGroup.setTag(channleList);
        glGroup.setTag(channleList);
        tvGroup.setText(channleList.site_name);

        int rowIndex;
        int columnIndex;
        for (int i = 0; channleList.channel_list != null && i < channleList.channel_list.size(); i++) {
            // Items fill the grid row by row, so index 4 lands in row 1, column 1.
            rowIndex = i / 3;
            GridLayout.Spec rowSpec = GridLayout.spec(rowIndex);
            columnIndex = i % 3;
            GridLayout.Spec columnSpec = GridLayout.spec(columnIndex);

            GridLayout.LayoutParams plOption = new GridLayout.LayoutParams(rowSpec, columnSpec);
            plOption.width = itemWidth;

            // The first row gets a double top margin to set it apart from the group title.
            if (rowIndex == 0) {
                plOption.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
            } else {
                plOption.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }

            TextView item = createItem(channleList.channel_list.get(i));
            glGroup.addView(item, plOption);
            listTvItem.add(item);
        }
        tvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGroupSelected(!tvGroup.isSelected(), tvGroup, glGroup);
            }
        });
        setGroupSelected(index == 0, tvGroup, glGroup);
        return v;
    }

    // 始终显示分组内容，选中状态不使用
    private void setGroupSelected(boolean selected, TextView tvGroup, GridLayout glGroup) {
        glGroup.setVisibility(View.VISIBLE);
    }

    private TextView createItem(final Channel channel) {
        final TextView tvItem = new TextView(context);
        tvItem.setText(channel.channel);
        tvItem.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        tvItem.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));

        tvItem.setTag(channel);

        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is exclusive across all groups: tapping a button selects it and clears
                // every other button in listTvItem.
                for (TextView item : listTvItem) {
                    if (item == tvItem) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
            }
        });
        return tvItem;
    }

    private void initData() {
        if (listChannel == null) {
            return;
        }

        // 每一个分组都加上不限选项，如果处理过了就不处理
        for (int i = 0; i < listChannel.size(); i++) {
            // The first-entry check stops the "-1" entry from being added twice when the same list
            // is passed to a new dialog, because the list is changed in place. Null or empty
            // channel lists are skipped.
            if (listChannel.get(i).channel_list != null && !listChannel.get(i).channel_list.isEmpty() && !"-1".equals(listChannel.get(i).channel_list.get(0).channel_id)) {
                Channel noLimit = new Channel();
                noLimit.channel = "不限";
                noLimit.channel_id = "-1";
                listChannel.get(i).channel_list.add(0, noLimit);
            }
        }
    }

    private void initRes() {
        listTvItem.clear();

        LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_container);
        for (int i = 0; i < listChannel.size(); i++) {
            llContainer.addView(createGroup(listChannel.get(i), i));
        }

        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);

        if (tvClaver != null) {
            tvClaver.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            ChannleList channleList = null;
            Channel channel = null;

            // If no button is selected, channel and group both stay null, and a list of two nulls
            // is still submitted.
            for (TextView item : listTvItem) {
                if (item.isSelected()) {
                    channel = (Channel) item.getTag();
                    // The button's parent is the group's GridLayout, whose tag holds the
                    // ChannleList set in createGroup.
                    ViewGroup tag = (ViewGroup) item.getParent();
                    channleList = (ChannleList) tag.getTag();
                }
            }
            // The dialog closes only when a listener is set, and the listener's boolean result is
            // not read.
            if (submitInterface != null) {
                ArrayList result = new ArrayList();
                result.add(channleList);
                result.add(channel);
                submitInterface.submit(result);
                cancel();
            }
        }
    }

    /**
     * Returns this so that the call can be chained with show().
     */
    public ZCFGKFilterDialog addSubmitListener(SubmitInterface<ArrayList> submitInterface) {
        this.submitInterface = submitInterface;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}
