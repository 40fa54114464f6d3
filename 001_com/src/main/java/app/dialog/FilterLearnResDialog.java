/*
 * A right-hand filter panel for learning resources: it builds collapsible groups of type buttons
 * from a list of Type groups, two range buttons and a row of elective/required buttons, then hands
 * the choices to a callback when the commit view is tapped. setData must run before the panel is
 * used, because it adds the "不限" entries and builds every button and finds the commit view. Click
 * listeners write to shared fields (selectedIndex, selectedRange, selectedRequired) and to the
 * selected state of buttons. onClick later reads these to build the result map.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply.Type;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.HashMap;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class FilterLearnResDialog extends ZDialog implements View.OnClickListener {
    /**
     * Receives the result map on commit; while it is null, tapping commit does nothing and the
     * dialog stays open.
     */
    private ZDialog.ZDialogParamSubmitInterface<HashMap> callback;
    private Context context;
    /**
     * Type buttons from all groups in one list, so a click can clear the selection in every group
     * and at most one type stays selected.
     */
    private ArrayList<Button> typeButtons = new ArrayList<Button>();
    private ArrayList<Button> rangeButtons = new ArrayList<Button>();
    private ArrayList<Button> requiredButtons = new ArrayList<Button>();
    private ArrayList<Button> unlimitedButtons = new ArrayList<Button>();
    private ArrayList<Type> types;
    private EditText search;// 搜索框
    private TextView commitView;
    private GridLayout rangeGrid;
    private GridLayout requiredGrid;
    private GridLayout unlimitedGrid;
    /**
     * Width of one grid button, sized so three fit across the panel.
     */
    private int itemWidth;
    /**
     * Base spacing of 5dp in pixels; the first grid row gets twice this as its top margin.
     */
    private int MARGIN;
    /**
     * Group number of the selected type (1 for the first group), or 0 when none is selected; it
     * also decides which range and required button starts selected.
     */
    private int selectedIndex;
    /**
     * 课件/专题选中的值
     */
    private String selectedRange = "专题";
    /**
     * 必修选修的值
     */
    private String selectedRequired = "不限";
    /**
     * classificationId of the group that starts expanded; null leaves every group collapsed.
     */
    private String selectedTypeId;

    public FilterLearnResDialog(Context context) {
        super(context, R.layout.dialog_dyjy_filter_learn_res);
        this.context = context;
        // Panel width is three quarters of the screen, with integer division first: 1080 px gives
        // 1080 / 4 * 3 = 810.
        int right_w_h = ScreenUtil.getScreenWidth(context) / 4 * 3;
        setLayout(right_w_h, ScreenUtil.getScreenHeight(context));
        MARGIN = DisplayUtil.dip2px(context, 5.0F);
        // Reserves eight margins and splits the rest in three: with 810 px and MARGIN 15 px, (810
        // - 120) / 3 = 230 px per button.
        itemWidth = (right_w_h - MARGIN * 8) / 3;
        setGravity(Gravity.RIGHT);
        setAnim(R.style.style_anim_dialog_zcfgk_filter);
    }

    /**
     * Static factory that simply runs the constructor, for call chains such as
     * create(c).setData(...).setCallback(...).
     */
    public static FilterLearnResDialog create(Context context) {
        FilterLearnResDialog dialog = new FilterLearnResDialog(context);
        return dialog;
    }

    /**
     * 切换展开与折叠
     */
    private void setGroupExpanded(boolean expanded, final TextView groupTitle, final View groupLayout) {
        // The title's selected state holds whether the group is expanded, and the title click
        // listener reads it to toggle.
        groupTitle.setSelected(expanded);
        if (expanded) {
            groupTitle.setBackgroundColor(Color.parseColor("#F0F0F0"));
            groupTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            groupTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));
            groupTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
        // GONE rather than INVISIBLE, so a collapsed group takes no space in the container.
        groupLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes every group's listType start with a "不限" entry whose id is "-1", changing the caller's
     * list in place. The first-item check means a second call adds no duplicate.
     */
    private void initData() {
        if (types == null) {
            return;
        }
        for (int i = 0; i < types.size(); i++) {
            if ((types.get(i).listType.size() == 0)//列表为空
                    || !"-1".equals(types.get(i).listType.get(0).classificationId))//第一项不是"不限"
            {
                Type temp = new Type();
                temp.classificationName = "不限";
                temp.classificationId = "-1";
                // Inserted at position 0, so "不限" is the first button in the group's first row.
                types.get(i).listType.add(0, temp);
            }
        }
    }

    /**
     * Appends one group view per type to ll_container, then builds the range and required grids
     * and hooks up the commit view. initData must run first so the "不限" entries get buttons.
     */
    private void initRes() {
        typeButtons.clear();
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_container);
        int i = 0;
        for (Type group : types) { //--1,--2,--3,
            // Pre-increment numbers the groups from 1, leaving 0 free to mean no type selected.
            llContainer.addView(createTypeGroup(group, ++i));
        }
        search = (EditText) findViewById(R.id.search);
        rangeGrid = (GridLayout) findViewById(R.id.gl_range);
        addRangeButtons();
        requiredGrid = (GridLayout) findViewById(R.id.gl_isrequired);
        unlimitedGrid = (GridLayout) findViewById(R.id.gl_isrequired2);
        addRequiredButtons();
        addUnlimitedButton();
        commitView = (TextView) findViewById(R.id.tv_commit);
        commitView.setOnClickListener(this);
    }

    private void addTypeButton(LinearLayout line, Button itemView, Type group, boolean isExpanedGroup, int i, int groupNum) {
        // Binds only when the position exists, so the unused slots in a group's last row are not
        // bound and not added to typeButtons.
        if (i < group.listType.size()) {
            Button newItemView = bindTypeButton(itemView, group.listType.get(i), false, groupNum);
            newItemView.setVisibility(View.VISIBLE);
            typeButtons.add(newItemView);
        }
    }

    /**
     * 创建一个组
     */
    private View createTypeGroup(final Type group, int groupNum) {
        ViewGroup groupView = (ViewGroup) View.inflate(context, R.layout.dialog_zcfgk_filter_group_new, null);
        final TextView groupTitle = (TextView) groupView.findViewById(R.id.tv_group);
        final LinearLayout groupLayout = (LinearLayout) groupView.findViewById(R.id.gl_group);
        groupTitle.setTag(group);
        groupLayout.setTag(group);
        groupTitle.setText(group.classificationName);

        boolean isExpanedGroup = false;
        // A group starts expanded only if its classificationId equals the id passed to setData.
        if (this.selectedTypeId != null && this.selectedTypeId.equals(group.classificationId)) {
            isExpanedGroup = true;
        }
        // Each of the three addTypeButton calls advances i, so each pass fills one row of three. A
        // group with four items, including "不限", gets two rows, and the second row has one bound
        // button.
        for (int i = 0; i < group.listType.size(); ) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_zcfgk_filter_group_new_line_three_item, null);
            // onClick reads this tag from a selected button's parent row to learn which group the
            // type belongs to.
            layout.setTag(group);
            Button one = (Button) layout.findViewById(R.id.one);
            Button two = (Button) layout.findViewById(R.id.two);
            Button three = (Button) layout.findViewById(R.id.three);


            addTypeButton(layout, one, group, isExpanedGroup, i++, groupNum);
            addTypeButton(layout, two, group, isExpanedGroup, i++, groupNum);
            addTypeButton(layout, three, group, isExpanedGroup, i++, groupNum);

            groupLayout.addView(layout);
        }
        //点击标题时展开／折叠group
        groupTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGroupExpanded(!groupTitle.isSelected(), groupTitle, groupLayout);
            }
        });
        //展开／折叠group
        setGroupExpanded(isExpanedGroup, groupTitle, groupLayout);
        return groupView;
    }

    /**
     * Builds "不限", "选修" and "必修" in one row, since i / 3 is 0 for i = 0..2. While selectedIndex is
     * 0, "不限" starts selected.
     */
    private void addRequiredButtons() {
        String name;
        for (int i = 0; i < 3; i++) {
            GridLayout.Spec rowSpec = GridLayout.spec(i / 3);
            GridLayout.Spec columnSpec = GridLayout.spec(i % 3);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            lp.width = itemWidth;
            if (i / 3 == 0) {
                lp.setMargins(MARGIN, MARGIN * 2, MARGIN, MARGIN);
            } else {
                lp.setMargins(MARGIN, MARGIN, MARGIN, MARGIN);
            }
            name = null;
            if (i == 0) {
                name = "不限";
            } else if (i == 1) {
                name = "选修";
            } else if (i == 2) {
                name = "必修";
            }
            boolean isSelected = i == selectedIndex;
            Button button = createRequiredButton(name, isSelected);
            requiredGrid.addView(button, lp);
            requiredButtons.add(button);
        }
    }

    /**
     * 添加不限按钮
     */
    private void addUnlimitedButton() {
        String name;
        GridLayout.Spec rowSpec = GridLayout.spec(0);
        GridLayout.Spec columnSpec = GridLayout.spec(0);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
        lp.width = itemWidth;
        lp.setMargins(MARGIN, MARGIN * 2, MARGIN, MARGIN);
        name = "不限";
        boolean isSelected = 0 == selectedIndex;
        Button button = createUnlimitedButton(name, isSelected);
        unlimitedGrid.addView(button, lp);
        unlimitedButtons.add(button);
    }

    /**
     * 创建选修，必修按钮
     */
    private Button createRequiredButton(String name, boolean isSelected) {
        Button button = new Button(context);
        button.setText(name);
        button.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        button.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        button.setSelected(isSelected);
        button.setLines(2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView button : requiredButtons) {
                    if (button == v) {
                        selectedRequired = ((TextView) v).getText().toString();
                        button.setSelected(true);
                    } else {
                        button.setSelected(false);
                    }
                }
            }
        });
        return button;
    }

    private Button createUnlimitedButton(String name, boolean isSelected) {
        Button button = new Button(context);
        button.setText(name);
        button.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        button.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        button.setSelected(isSelected);
        button.setLines(2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView button : unlimitedButtons) {
                    if (button == v) {
                        // Writes selectedRequired as well, so tapping this button sets the filter
                        // to "不限".
                        selectedRequired = ((TextView) v).getText().toString();
                        button.setSelected(true);
                    } else {
                        button.setSelected(false);
                    }
                }
            }
        });
        return button;
    }

    /**
     * index is the group number, not the position inside the group. The Type goes into the tag for
     * onClick to read.
     */
    private Button bindTypeButton(Button button, final Type type, boolean isSelected,
                                  final int index) {
        button.setText(type.classificationName);
        button.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        button.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        button.setTag(type);// 设置按钮的tag  type类型  CourseResourceTypeReply.Type
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setLines(2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView button : typeButtons) {
                    if (button == v) {//选中当前按钮
                        // Tapping the selected button again clears it and resets selectedIndex to
                        // 0. Any other tap selects this one and clears every other type button in
                        // all groups.
                        if (button.isSelected()) {
                            button.setSelected(false);
                            selectedIndex = 0;// 选中则取消选中
                        } else {
                            selectedIndex = index;
                            button.setSelected(true);
                        }
                    } else {//取消选中其他按钮
                        button.setSelected(false);
                    }
                }
            }
        });
        return button;
    }

    /**
     * Builds "专题" and "课件" side by side in one row. While selectedIndex is 0, "专题" starts
     * selected, which matches the default selectedRange.
     */
    private void addRangeButtons() {
        String name;
        for (int i = 0; i < 2; i++) {
            GridLayout.Spec rowSpec = GridLayout.spec(i / 2);
            GridLayout.Spec columnSpec = GridLayout.spec(i % 2);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            lp.width = itemWidth;
            if (i / 2 == 0) {
                lp.setMargins(MARGIN, MARGIN * 2, MARGIN, MARGIN);
            } else {
                lp.setMargins(MARGIN, MARGIN, MARGIN, MARGIN);
            }
            name = null;
            if (i == 0) {
                name = "专题";
            } else if (i == 1) {
                name = "课件";
            }
            boolean isSelected = i == selectedIndex;
            Button button = createRangeButton(name, isSelected);
            rangeGrid.addView(button, lp);
            rangeButtons.add(button);
        }
    }

    /**
     * 创建范围-课件/专题 按钮
     */
    private Button createRangeButton(String name, boolean isSelected) {
        Button button = new Button(context);
        button.setText(name);
        button.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        button.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        button.setSelected(isSelected);
        button.setLines(2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView button : rangeButtons) {
                    if (button == v) {
                        button.setSelected(true);

                        if (button.getText().toString().equals("专题")) {
                            //点击专题时，隐藏掉选修必修的按钮
                            requiredGrid.setVisibility(View.GONE);
                            unlimitedGrid.setVisibility(View.VISIBLE);
                            selectedRequired = "不限";
                        } else {
                            requiredGrid.setVisibility(View.VISIBLE);
                            unlimitedGrid.setVisibility(View.GONE);
                            // Back on "课件", selectedRequired is read again from whichever required
                            // button is still selected; if none is, the old value stays.
                            for (TextView required : requiredButtons) {
                                if (required.isSelected()) {
                                    selectedRequired = required.getText().toString();
                                }
                            }
                        }
                        // The button's text is stored as the range, and getRangeValue and
                        // getRequiredFilter compare against it.
                        selectedRange = button.getText().toString();
                    } else {
                        button.setSelected(false);
                    }
                }
            }
        });
        return button;
    }

    /**
     * 获取搜索框的值
     */
    private String getSearchText() {
        // Returns "" instead of null for an empty box, so the "Search" entry is always a string.
        if (!TextUtils.isEmpty(search.getText())) {
            return search.getText().toString();
        }
        return "";
    }

    /**
     * @return 课资形式 0:专题，1:课件
     */
    private int getRangeValue() {
        // Any text other than "专题" counts as 1.
        if ("专题".equals(selectedRange)) {
            return 0;
        }
        return 1;
    }

    /**
     * @return 课资的类型  不限；选修；必修
     */
    private int getRequiredFilter() {
        //专题没有类型 默认不限
        if ("专题".equals(selectedRange)) {
            // "专题" gives 2 whatever selectedRequired holds. Under "课件", "不限" gives 2, "选修" gives
            // 0, and any other text, such as "必修", gives 1.
            return 2;
        }
        //课件下得不限
        else if ("不限".equals(selectedRequired)) {
            return 2;
        } else if ("选修".equals(selectedRequired)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Stores the groups and the id of the group to expand, adds the "不限" entries, then builds all
     * views; it returns this for chaining.
     */
    public FilterLearnResDialog setData(ArrayList<Type> types, String selectedTypeId, int selectedTypeIndex) {
        this.types = types;
        this.selectedTypeId = selectedTypeId;
        initData();
        initRes();
        return this;
    }

    /**
     * Handles the commit view, which is the only view that uses this listener.
     */
    @Override
    public void onClick(View v) {
        Type group = null;
        Type type = null;
        // Scans every type button and keeps the last selected one; the click logic allows at most
        // one.
        for (TextView button : typeButtons) {
            if (button.isSelected()) {
                // The button's parent is the three-item row tagged with its group in
                // createTypeGroup.
                group = (Type) ((ViewGroup) button.getParent()).getTag();
                type = (Type) button.getTag();
            }
        }
        if (callback != null) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Keys "0" and "1" are present only when a type is selected. "2" is the group number
            // of that type, or 0.
            if (group != null) {
                map.put("0", group);
            }

            if (type != null) {
                map.put("1", type);
            }
            map.put("2", this.selectedIndex);
            map.put("Search", this.getSearchText());
            // "Range" is 0 for "专题" and 1 for "课件", and "Type" is 2, 0 or 1 as set out in
            // getRequiredFilter.
            map.put("Range", this.getRangeValue());
            map.put("Type", this.getRequiredFilter());
            callback.submit(map);
            // The dialog closes only after the callback has received the map.
            cancel();
        }
    }

    public FilterLearnResDialog setCallback(ZDialog.ZDialogParamSubmitInterface<HashMap> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}
