/*
 * Builds a right-side filter dialog holding one collapsible grid of sub-types for each top-level
 * type, plus a fixed three-choice row, and hands the choices to a listener on commit. Callers
 * chain instance(), init() with the type list, a preselected id and a row index, then
 * addSubmitListener() and show(). initData first puts a "不限" entry with id "-1" at the head of
 * each sub-list, and initRes then builds views from that list. Choices live in the TextViews'
 * selected state until commit, when onClick reads them back into a map keyed "0", "1" and "2".
 */
package com.pelvolin.lighthouse.dyjy.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.GridLayout.Spec;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply.Type;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterDialog extends ZDialog implements View.OnClickListener {
    private Context context;
    private int itemMargin;
    /**
     * Width of one grid cell, so that three cells plus their margins fit across the dialog.
     */
    private int itemWidth;
    private ArrayList<CourseResourceTypeReply.Type> listType;
    private TextView tvCommit;
    private ZDialogParamSubmitInterface<HashMap> submitInterface;
    /**
     * Holds every sub-type cell from all groups, so only one sub-type can be selected across the
     * whole dialog.
     */
    private ArrayList<TextView> listTvItem = new ArrayList<>();
    /**
     * The three required-row cells; a cell's index is the position reported under key "2".
     */
    private ArrayList<TextView> listIsRequiredTvItem = new ArrayList<>();
    private GridLayout glIsrequired;
    /**
     * A classificationId that may match a group itself or one of its sub-types.
     */
    private String selectedTypeId;
    private int isRequiredPosition;

    public FilterDialog(Context context) {
        super(context, R.layout.dialog_dyjy_filter);
        this.context = context;
        // Divides before multiplying, e.g. a screen width of 1080 gives 1080/4*3 = 810.
        int pageDialogW = ScreenUtil.getScreenWidth(context) / 4 * 3;
        int pageDialogH = ScreenUtil.getScreenHeight(context);
        setLayout(pageDialogW, pageDialogH);

        itemMargin = DisplayUtil.dip2px(context, 5);
        // Three cells each take a left and right margin, which is six margins; subtracting eight
        // leaves slack. With 810 px and a 10 px margin: (810-80)/3 = 243.
        itemWidth = (pageDialogW - itemMargin * 8) / 3;

        setGravity(Gravity.RIGHT);
        setAnim(R.style.style_anim_dialog_zcfgk_filter);
    }

    public static FilterDialog instance(Context context) {
        return new FilterDialog(context);
    }

    /**
     * initData must run before initRes so that the added "-1" entries get cells of their own.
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
        if (listType == null)
            return;

        for (int i = 0; i < listType.size(); i++) {
            // Adds the entry only when a sub-list is empty or does not already start with id "-1",
            // so the same list passed again is not extended twice; the caller's list is changed in
            // place.
            if (listType.get(i).listType.size() == 0 || !"-1".equals(listType.get(i).listType.get(0).classificationId)) {
                CourseResourceTypeReply.Type type = new CourseResourceTypeReply.Type();
                type.classificationName = "不限";
                type.classificationId = "-1";
                // Index 0 puts it in the first cell, which createGroup selects when the group's
                // own id is the preselection.
                listType.get(i).listType.add(0, type);
            }
        }
    }

    private void initRes() {
        listTvItem.clear();

        LinearLayout llContainer = findViewById(R.id.ll_container);
        for (int i = 0; i < listType.size(); i++) {
            llContainer.addView(createGroup(listType.get(i)));
        }

        glIsrequired = findViewById(R.id.gl_isrequired);
        createIsRequiredGroup();

        tvCommit = findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
    }

    private void createIsRequiredGroup() {
        // j/3 is always 0 here, so all three cells share row 0 and get the doubled top margin.
        for (int j = 0; j < 3; j++) {
            // 显式指定  行 位置
            Spec rowSpec = GridLayout.spec(j / 3);
            // 显式指定 列的位置
            Spec columnSpec = GridLayout.spec(j % 3);

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            lp.width = itemWidth;

            if (j / 3 == 0) {
                lp.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
            } else {
                lp.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }

            String name = null;
            if (j == 0) {
                name = "不限";
            } else if (j == 1) {
                name = "选修";
            } else if (j == 2) {
                name = "必修";
            }

            // Positions 0, 1 and 2 match 不限, 选修 and 必修; any other value leaves no cell selected.
            boolean selected = j == isRequiredPosition;

            final TextView tvItem = createIsRequiredItem(name, selected);
            glIsrequired.addView(tvItem, lp);
            listIsRequiredTvItem.add(tvItem);
        }
    }

    private TextView createIsRequiredItem(String text, boolean selected) {
        final TextView tvItem = new TextView(context);
        tvItem.setText(text);
        tvItem.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvItem.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        tvItem.setSelected(selected);
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps one cell selected; the isRequiredPosition field changes only when the
                // commit button is pressed.
                for (TextView item : listIsRequiredTvItem) {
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

    private View createGroup(CourseResourceTypeReply.Type type) {
        ViewGroup viewGroup = (ViewGroup) View.inflate(context, R.layout.dialog_zcfgk_filter_group, null);

        final TextView tvGroupName = viewGroup.findViewById(R.id.tv_group);
        final GridLayout gridLayout = viewGroup.findViewById(R.id.gl_group);

        tvGroupName.setTag(type);
        gridLayout.setTag(type);

        tvGroupName.setText(type.classificationName);

        // True when the preselected id names this group itself; the group then opens and its first
        // cell, the "-1" entry, is marked.
        boolean selected = selectedTypeId != null && selectedTypeId.equals(type.classificationId);

        boolean isExpand = false;
        TextView currentItem = null;
        // Cells fill three to a row, e.g. index 4 lands in row 1, column 1.
        for (int i = 0; i < type.listType.size(); i++) {
            // 显式指定  行 位置
            Spec rowSpec = GridLayout.spec(i / 3);
            // 显式指定 列的位置
            Spec columnSpec = GridLayout.spec(i % 3);

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            lp.width = itemWidth;

            if (i / 3 == 0) {
                lp.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
            } else {
                lp.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }

            boolean itemSelected = false;
            // A matching sub-type also forces the group open so that the selection is visible.
            if (selectedTypeId != null && selectedTypeId.equals(type.listType.get(i).classificationId)) {
                itemSelected = true;
                isExpand = true;
            }

            if ((selected && i == 0) || itemSelected) {
                currentItem = createItem(type.listType.get(i), true);
            } else {
                currentItem = createItem(type.listType.get(i), false);
            }

            gridLayout.addView(currentItem, lp);
            // Shared list across groups, so a click in one group clears the cells of every other
            // group.
            listTvItem.add(currentItem);
        }

        tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's selected flag doubles as the expanded flag, so each click flips it.
                setGroupSelected(!tvGroupName.isSelected(), tvGroupName, gridLayout);
            }
        });

        // Groups start closed unless they hold the preselection.
        setGroupSelected((selected || isExpand), tvGroupName, gridLayout);
        return viewGroup;
    }

    private TextView createItem(CourseResourceTypeReply.Type type, boolean selected) {
        final TextView tvItem = new TextView(context);
        tvItem.setText(type.classificationName);
        tvItem.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvItem.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        // onClick reads the sub-type back from this tag and the group from the parent grid's tag.
        tvItem.setTag(type);
        tvItem.setSelected(selected);
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    private void setGroupSelected(boolean selected, TextView tvGroupName, GridLayout gridLayout) {
        tvGroupName.setSelected(selected);
        if (selected) {
            tvGroupName.setBackgroundColor(Color.parseColor("#f2f2f2"));
            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            tvGroupName.setBackgroundColor(Color.WHITE);
            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
        // GONE rather than INVISIBLE, so a closed grid takes no space.
        gridLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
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
        // Both stay null when no sub-type cell is selected.
        Type firstType = null;
        Type secType = null;
        for (TextView item : listTvItem) {
            if (item.isSelected()) {
                // The cell's parent is the group's GridLayout, tagged with the group type in
                // createGroup; if more than one cell is selected, the last one in the list wins.
                firstType = (Type) ((ViewGroup) item.getParent()).getTag();
                secType = (Type) item.getTag();
            }
        }

        // When no cell is selected, the value passed to init is kept.
        for (int i = 0; i < listIsRequiredTvItem.size(); i++) {
            TextView item = listIsRequiredTvItem.get(i);
            if (item.isSelected()) {
                isRequiredPosition = i;
                break;
            }
        }

        // Without a listener nothing is sent and the dialog stays open.
        if (submitInterface != null) {
            HashMap map = new HashMap();
            map.put("0", firstType);
            map.put("1", secType);
            // Stored as an Integer, while keys "0" and "1" hold Type objects or null.
            map.put("2", isRequiredPosition);
            submitInterface.submit(map);
            cancel();
        }
    }
}
