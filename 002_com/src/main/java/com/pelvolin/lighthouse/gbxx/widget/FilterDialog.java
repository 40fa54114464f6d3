/*
 * Right-anchored filter panel with one collapsible group per top-level course resource type, each
 * holding a grid of sub-types. A fixed three-choice row for required or elective courses sits
 * alongside the groups. Items and the commit handler are built only by init, so it must run after
 * construction and before show. Choices live only in the TextViews' selected state. The commit
 * button reads that state back, packs the parent type, the sub-type and the required position into
 * a HashMap, and hands it to the submit listener.
 */
package com.pelvolin.lighthouse.gbxx.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceTypeReply;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterDialog extends ZDialog implements View.OnClickListener {

    private GridLayout glIsrequired;
    private Context context;
    private TextView tvCommit;
    /**
     * Index into the three-choice row: 0 不限, 1 选修, 2 必修. It is returned under key "2".
     */
    private int isRequiredPosition;

    /**
     * Holds every sub-type item across all groups, which is what makes a selection exclusive over
     * the whole dialog.
     */
    private ArrayList<TextView> listTvItem = new ArrayList<>();
    private ArrayList<TextView> listIsRequiredTvItem = new ArrayList<>();

    private ArrayList<CourseResourceTypeReply.Type> listType;
    /**
     * May match either a top-level type id or a sub-type id; createGroup checks both.
     */
    private String selectedTypeId;//筛选的类型

    private ZDialogParamSubmitInterface<HashMap> submitInterface;
    private int itemMargin, itemWidth;

    public FilterDialog(Context context) {
        super(context, R.layout.dialog_dyjy_filter);

        this.context = context;

        // The panel is three quarters of the screen width and full height. The division happens
        // first, e.g. 1080 px gives 1080/4 = 270, then 270*3 = 810.
        int w = ScreenUtil.getScreenWidth(context) / 4 * 3;
        setLayout(w, ScreenUtil.getScreenHeight(context));

        itemMargin = DisplayUtil.dip2px(context, 5);
        // Three columns with a left and a right margin each use six margins, and two more are left
        // over. E.g. w = 810 and a 15 px margin (5 dp at density 3) give (810-120)/3 = 230 px per
        // item.
        itemWidth = (w - itemMargin * 8) / 3;

        this.setGravity(Gravity.RIGHT);
        this.setAnim(R.style.style_anim_dialog_zcfgk_filter);
    }

    public static FilterDialog instance(Context context) {
        return new FilterDialog(context);
    }

    /**
     * Builds views and changes the given list through initData, so call it once per instance. A
     * null selectedTypeId means nothing is preselected.
     */
    public FilterDialog init(ArrayList<CourseResourceTypeReply.Type> listType, String selectedTypeId, int isRequiredPosition) {
        this.listType = listType;
        this.selectedTypeId = selectedTypeId;
        this.isRequiredPosition = isRequiredPosition;
        initData();
        initRes();
        return this;
    }

    private void initData() {
        if (listType == null) return;
        for (int i = 0; i < listType.size(); i++) {
            // Prepends a "不限" entry with id "-1" to each group's sub-types unless the first entry
            // already has that id. This keeps a second dialog built from the same list from
            // getting a duplicate. The caller's list is changed in place.
            if (!(listType.get(i).listType.size() != 0 && "-1".equals(listType.get(i).listType.get(0).classificationId))) {
                CourseResourceTypeReply.Type type = new CourseResourceTypeReply.Type();
                type.classificationName = "不限";
                type.classificationId = "-1";
                listType.get(i).listType.add(0, type);
            }
        }
    }

    private void initRes() {
        listTvItem.clear();
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_container);

        // Each group is appended below any views the container already holds.
        for (int i = 0; i < listType.size(); i++) {
            llContainer.addView(createGroup(listType.get(i)));
        }

        glIsrequired = (GridLayout) findViewById(R.id.gl_isrequired);
        createIsRequiredGroup();

        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
    }

    private void createIsRequiredGroup() {

        // All three items land in row 0, since i / 3 is 0 for i in 0..2, so each gets the doubled
        // top margin.
        for (int i = 0; i < 3; i++) {
            GridLayout.Spec rowSpec = GridLayout.spec(i / 3);
            GridLayout.Spec columnSpec = GridLayout.spec(i % 3);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            lp.width = itemWidth;
            //几行几列
            if (i / 3 == 0) {
                lp.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
            } else {
                lp.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }

            String text = null;
            if (i == 0) {
                text = "不限";
            } else if (i == 1) {
                text = "选修";
            } else if (i == 2) {
                text = "必修";
            }

            // If isRequiredPosition is outside 0..2, no item in the row starts selected.
            TextView tv = createIsRequiredItem(text, i == isRequiredPosition);

            glIsrequired.addView(tv, lp);
            listIsRequiredTvItem.add(tv);
        }
    }

    private TextView createIsRequiredItem(String text, boolean isSelected) {

        final TextView tvItem = new TextView(context);
        tvItem.setText(text);
        tvItem.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);

        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvItem.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        tvItem.setSelected(isSelected);

        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice within the row. Clicking the selected item keeps it selected, so
                // the row cannot be emptied once something is picked.
                for (TextView textView : listIsRequiredTvItem) {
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

    private View createGroup(final CourseResourceTypeReply.Type type) {
        final ViewGroup viewGroup = (ViewGroup) View.inflate(context, R.layout.dialog_zcfgk_filter_group, null);
        final TextView tvGroupName = (TextView) viewGroup.findViewById(R.id.tv_group);
        final GridLayout gridLayout = (GridLayout) viewGroup.findViewById(R.id.gl_group);

        // The grid's tag is what onClick reads through getParent() to recover the top-level type
        // of a selected item.
        tvGroupName.setTag(type);
        gridLayout.setTag(type);
        tvGroupName.setText(type.classificationName);
        //处理默认选中的项
        boolean isSelectedFirstType = false, isSelectedSecType = false;

        // A match on the group's own id means "whole group" and preselects its first item, the
        // "不限" entry added by initData.
        if (selectedTypeId != null && selectedTypeId.equals(type.classificationId)) {
            isSelectedFirstType = true;
        }

        for (int i = 0; i < type.listType.size(); i++) {

            GridLayout.Spec rowSpec = GridLayout.spec(i / 3);
            GridLayout.Spec columnSpec = GridLayout.spec(i % 3);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            lp.width = itemWidth;
            //几行几列
            if (i / 3 == 0) {
                lp.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
            } else {
                lp.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }
            boolean isSelected = false;
            // Trace: if selectedTypeId equals this sub-type's id, that item is selected and its
            // group expands. If it equals the group's id, item 0 is selected instead.
            if (selectedTypeId != null && selectedTypeId.equals(type.listType.get(i).classificationId)) {
                isSelected = true;
                isSelectedSecType = true;
            }
            if (isSelectedFirstType && i == 0) {
                isSelected = true;
            }

            TextView tvItem = createItem(type.listType.get(i), isSelected);

            gridLayout.addView(tvItem, lp);

            listTvItem.add(tvItem);
        }
        //点击组tv，展开或者收起组item
        tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGroupSelected(!tvGroupName.isSelected(), tvGroupName, gridLayout);
            }
        });

        // A group starts expanded only when it holds the preselection; the others start collapsed.
        setGroupSelected(isSelectedFirstType || isSelectedSecType, tvGroupName, gridLayout);

        return viewGroup;
    }

    private TextView createItem(final CourseResourceTypeReply.Type type, boolean isSelected) {

        final TextView tvItem = new TextView(context);
        tvItem.setText(type.classificationName);
        tvItem.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);

        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvItem.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        // The tag holds the sub-type object that is returned under "1" on commit.
        tvItem.setTag(type);
        tvItem.setSelected(isSelected);

        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is global. Picking an item in one group deselects items in every
                // other group, even collapsed ones.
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
     * The title's selected state doubles as the expanded flag, which the title's click handler
     * reads back to toggle.
     */
    private void setGroupSelected(boolean beSelected, TextView tvGroupName, GridLayout gridLayout) {
        tvGroupName.setSelected(beSelected);
        if (beSelected) {
            tvGroupName.setBackgroundColor(Color.parseColor("#f2f2f2"));

            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            tvGroupName.setBackgroundColor(Color.WHITE);

            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
        // GONE hides the grid and frees its space, so the groups below move up.
        gridLayout.setVisibility(beSelected ? View.VISIBLE : View.GONE);

    }

    public FilterDialog addSubmitListener(ZDialogParamSubmitInterface<HashMap> submitInterface) {
        this.submitInterface = submitInterface;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Both stay null when no sub-type is selected. The loop does not break, so the last
        // selected item found wins.
        CourseResourceTypeReply.Type firType = null, secType = null;
        for (TextView textView : listTvItem) {
            if (textView.isSelected()) {
                // An item's parent is its group's GridLayout, whose tag is the top-level type.
                firType = (CourseResourceTypeReply.Type) ((ViewGroup) textView.getParent()).getTag();
                secType = (CourseResourceTypeReply.Type) textView.getTag();
            }
        }

        // If none of the three is selected, isRequiredPosition keeps its earlier value.
        for (int i = 0; i < listIsRequiredTvItem.size(); i++) {
            if (listIsRequiredTvItem.get(i).isSelected()) {
                isRequiredPosition = i;
                break;
            }
        }

        // Without a listener the button does nothing and the dialog stays open. With one, the map
        // holds "0" for the parent type, "1" for the sub-type and "2" for the Integer position.
        // The dialog is cancelled after submit returns.
        if (submitInterface != null) {
            HashMap map = new HashMap();
            map.put("0", firType);
            map.put("1", secType);
            map.put("2", isRequiredPosition);
            submitInterface.submit(map);
            cancel();
        }
    }
}
