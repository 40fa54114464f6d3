/*
 * Builds a right-side filter panel over a list of resource classification groups and turns the
 * user's picks into a HashMap for a submit listener. A caller creates the dialog, calls init with
 * the groups and a preselected classification id, adds a listener, then shows it. init must come
 * first, because it fills the views inflated from the dialog's layout. Category buttons, range
 * buttons and elective/required buttons each keep their own list, so a click can clear the others
 * in that list. The fields rangeText, typeText and isRequiredPosition carry the current choice
 * from the click handlers to the commit handler, which reads them and dismisses the dialog.
 */
package com.pelvolin.lighthouse.dyjy.widget;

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

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述:自定义分类筛选对话框(用于学习资源库分类筛选)
 */


public class LearnResLibsFilterDialog extends ZDialog implements View.OnClickListener {


    /**
     * Every category button built for the groups, across all groups. Click handlers walk this list
     * so that at most one category button is selected at a time, and commit scans it for the
     * selected one.
     */
    private ArrayList<Button> listTvItem           = new ArrayList<>();
    /**
     * Range buttons (专题, 课件), filled by createRangeGroup.
     */
    private ArrayList<Button> listRangeTvItem      = new ArrayList<>();
    /**
     * Three-button elective/required row, used while 课件 is chosen; the next list holds the single
     * 不限 button used while 专题 is chosen.
     */
    private ArrayList<Button> listIsRequiredTvItem = new ArrayList<>();
    private ArrayList<Button> listIsRequiredTvItem2 = new ArrayList<>();

    /**
     * Groups passed to init; each group's listType holds its children, and initData changes that
     * list in place.
     */
    private ArrayList<CourseResourceTypeReply.Type> listType;

    private Context                                   context;
    private ZDialog.ZDialogParamSubmitInterface<HashMap> listener;
    private String selectedTypeId;
    /**
     * Holds the 1-based index of the group whose item is selected, or 0 after a click clears the
     * selection. It is also read as the starting choice for the range and required rows, and it is
     * submitted under key "2".
     */
    private int    isRequiredPosition;
    private int    itemWidth;
    private int    itemMargin;

    private TextView   tvCommit;
    private GridLayout glIsrequired;
    private GridLayout gl_isrequired2;
    private GridLayout glRange;
    private EditText   mSearch;
    /**
     * Label of the chosen range button; getRange and getType compare against it, so it must match
     * a button label exactly.
     */
    private String rangeText = "专题";
    /**
     * Label of the chosen required button; it is 不限 by default and is reset to 不限 whenever 专题 is
     * picked.
     */
    private String typeText="不限";

    public LearnResLibsFilterDialog(Context context) {
        super(context, R.layout.dialog_dyjy_filter_learn_res);
        this.context = context;
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // The dialog takes three quarters of the screen width and the full height; with
        // Gravity.RIGHT it sits against the right edge.
        setLayout((screenWidth / 4) * 3, ScreenUtil.getScreenHeight(context));
        itemMargin = DisplayUtil.dip2px(context, 5);
        // Three buttons per row share the dialog width minus eight margins. Example: a 1080 px
        // screen gives an 810 px dialog; with a 15 px margin that is (810 - 120) / 3 = 230 px per
        // button.
        itemWidth = (((screenWidth / 4) * 3) - 8 * itemMargin) / 3;
        setGravity(Gravity.RIGHT);
        setAnim(R.style.style_anim_dialog_zcfgk_filter);

    }

    public static LearnResLibsFilterDialog instance(Context context) {
        return new LearnResLibsFilterDialog(context);
    }

    /**
     * Must run before show: initData prepends the 不限 entries, then initRes builds every view.
     * Returns this for chaining.
     */
    public LearnResLibsFilterDialog init(ArrayList<CourseResourceTypeReply.Type> listType, String selectedTypeId, int isRequiredPosition) {
        this.listType = listType;
        this.selectedTypeId = selectedTypeId;
        initData();
        initRes();
        return this;
    }

    private void initData() {
        if (listType == null) {
            return;
        }

        for (int i = 0; i < listType.size(); i++) {
            // Prepends a 不限 child with id "-1" unless the first child already has id "-1", so
            // running twice over the same list adds it only once. An empty child list also gets
            // one, which makes 不限 the first button of every group.
            if(listType.get(i).listType.size()==0 || !"-1".equals(listType.get(i).listType.get(0).classificationId)){
                CourseResourceTypeReply.Type type = new CourseResourceTypeReply.Type();
                type.classificationName = "不限";
                type.classificationId = "-1";
                listType.get(i).listType.add(0,type);
            }
        }

    }

    private void initRes() {
        listTvItem.clear();
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_container);
        for (int i = 0; i < listType.size(); i++) {
            // Groups are numbered from 1, so 0 in isRequiredPosition means no group item is
            // chosen.
            View v = createGroupNew(listType.get(i),i+1);
            llContainer.addView(v);
        }

        mSearch = (EditText) findViewById(R.id.search);
        //选择范围
        GridLayout gl_range = (GridLayout) findViewById(R.id.gl_range);
        this.glRange = gl_range;
        // The range row is built after the groups, so createRangeGroup sees any isRequiredPosition
        // set while preselected items were marked. On a new dialog with no preselection the value
        // is 0, and 专题 starts selected.
        createRangeGroup();
        //选修/必修
        GridLayout gl_isrequired = (GridLayout) findViewById(R.id.gl_isrequired);
        this.glIsrequired = gl_isrequired;
        GridLayout gl_isrequired2 = (GridLayout) findViewById(R.id.gl_isrequired2);
        this.gl_isrequired2 = gl_isrequired2;
        // Both required rows are built; the range click handler decides which one is visible.
        createIsRequiredGroup();
        createIsRequiredGroup2();


        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
    }

    private void createRangeGroup() {
        String text = null;
        for (int i = 0; i < 2; i++) {
            // With only two items, i / 2 is always 0, so both buttons sit in row 0 and always get
            // the doubled top margin.
            GridLayout.Spec rowSpec = GridLayout.spec(i / 2);
            GridLayout.Spec columnSpec = GridLayout.spec(i % 2);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            lp.width = itemWidth;
            if (i / 2 == 0) {
                lp.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
            } else {
                lp.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }

            if(i==0){
                text = "专题";
            }else if(i==1){
                text = "课件";
            }
            // Index 0 is 专题 and index 1 is 课件, matching the values getRange returns for each.
            Button tvItem = createRangeItem(text,i==isRequiredPosition);
            glRange.addView(tvItem, lp);
            listRangeTvItem.add(tvItem);
        }
    }
    private void createIsRequiredGroup2() {
        String text = null;
        // One 不限 button at row 0, column 0; it starts selected only when isRequiredPosition is 0.
        GridLayout.Spec rowSpec = GridLayout.spec(0 / 1);
        GridLayout.Spec columnSpec = GridLayout.spec(0 % 1);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
        lp.width = itemWidth;
        lp.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);


        text = "不限";
        Button tvItem = createIsRequiredItem2(text,isRequiredPosition==0);
        gl_isrequired2.addView(tvItem, lp);
        listIsRequiredTvItem2.add(tvItem);

    }

    private void createIsRequiredGroup() {
        String text = null;
        // Three buttons in one row: index 0 is 不限, 1 is 选修 and 2 is 必修. The button whose index
        // equals isRequiredPosition starts selected.
        for (int i = 0; i < 3; i++) {
            GridLayout.Spec rowSpec = GridLayout.spec(i / 3);
            GridLayout.Spec columnSpec = GridLayout.spec(i % 3);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            lp.width = itemWidth;
            if (i / 3 == 0) {
                lp.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
            } else {
                lp.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }

            if(i==0){
                text = "不限";
            }else if(i==1){
                text = "选修";
            }else if(i==2){
                text = "必修";
            }
            Button tvItem = createIsRequiredItem(text,i==isRequiredPosition);
            glIsrequired.addView(tvItem, lp);
            listIsRequiredTvItem.add(tvItem);
        }
    }

    /**
     * Range button: selecting one clears the other and swaps which required row is visible.
     */
    private Button createRangeItem(String  text, boolean isSelected) {
        final Button tvItem = new Button(context);
        tvItem.setText(text);
        tvItem.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvItem.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        tvItem.setSelected(isSelected);
        tvItem.setLines(2);
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (final Button textView : listRangeTvItem) {
                    if (textView == tvItem) {
                        textView.setSelected(true);
                        // 专题 hides the three-button row, shows the single 不限 row and forces
                        // typeText to 不限. 课件 shows the three-button row and copies the label of
                        // its selected button into typeText, so an earlier 选修/必修 pick comes back
                        // after switching away and back.
                        if(tvItem.getText().toString().equals("专题")) {
                            glIsrequired.setVisibility(View.GONE);
                            gl_isrequired2.setVisibility(View.VISIBLE);
                            typeText = "不限";
                        }else{
                            glIsrequired.setVisibility(View.VISIBLE);
                            gl_isrequired2.setVisibility(View.GONE);
                            for (Button required : listIsRequiredTvItem) {
                                if (required.isSelected()) {
                                    typeText = required.getText().toString();
                                }
                            }
                        }
                        // Set in both branches, so getRange and getType see the new range.
                        rangeText = tvItem.getText().toString();
                    } else {
                        textView.setSelected(false);
                    }
                }
            }
        });
        return tvItem;
    }

    /**
     * Buttons in the 专题 row: a click selects the tapped one, clears the rest of that list and
     * copies its label to typeText.
     */
    private Button createIsRequiredItem2(String  text, boolean isSelected) {
        final Button tvItem = new Button(context);
        tvItem.setText(text);
        tvItem.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvItem.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        tvItem.setSelected(isSelected);
        tvItem.setLines(2);
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (final Button textView : listIsRequiredTvItem2) {
                    if (textView == tvItem) {
                        typeText = tvItem.getText().toString();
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
     * Works like createIsRequiredItem2 but over the three-button row. Unlike category buttons,
     * tapping an already selected button leaves it selected.
     */
    private Button createIsRequiredItem(String  text, boolean isSelected) {
        final Button tvItem = new Button(context);
        tvItem.setText(text);
        tvItem.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvItem.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        tvItem.setSelected(isSelected);
        tvItem.setLines(2);
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (final Button textView : listIsRequiredTvItem) {
                    if (textView == tvItem) {
                        typeText = tvItem.getText().toString();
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
     * 创建一个分组
     *
     * @param type
     */
    private View createGroup(CourseResourceTypeReply.Type type, int index) {
        // Grid-based group: each child goes into a three-column GridLayout through createItem. The
        // group starts expanded when either the group id or a child id matches selectedTypeId.
        // Example: for five children, the rows are i / 3 = 0,0,0,1,1 and the columns are i % 3 =
        // 0,1,2,0,1.
        ViewGroup vg = (ViewGroup) View.inflate(context, R.layout.dialog_zcfgk_filter_group, null);
        final TextView tvGroupName = (TextView) vg.findViewById(R.id.tv_group);
        final GridLayout gridLayout = (GridLayout) vg.findViewById(R.id.gl_group);
        tvGroupName.setTag(type);
        gridLayout.setTag(type);

        tvGroupName.setText(type.classificationName);

        boolean isDefaultGroupItemPos = selectedTypeId != null && selectedTypeId.equals(type.classificationId);
        boolean isDefaultItemPos = false;
        for (int i = 0; i < type.listType.size(); i++) {
            GridLayout.Spec rowSpec = GridLayout.spec(i / 3);
            GridLayout.Spec columnSpec = GridLayout.spec(i % 3);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            lp.width = itemWidth;
            if (i / 3 == 0) {
                lp.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
            } else {
                lp.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }

            boolean isCurrentItemPos = false;
            if (selectedTypeId != null && selectedTypeId.equals(type.listType.get(i).classificationId)) {
                isCurrentItemPos = true;
                isDefaultItemPos = true;
            }

            Button tvItem = createItem(type.listType.get(i), (isDefaultGroupItemPos && i == 0) || isCurrentItemPos,index);
            gridLayout.addView(tvItem, lp);
            listTvItem.add(tvItem);
        }

        tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGroupSelected(!tvGroupName.isSelected(), tvGroupName, gridLayout);
            }
        });

        setGroupSelected(isDefaultGroupItemPos || isDefaultItemPos, tvGroupName, gridLayout);

        return vg;
    }
    /**
     * Builds a group from inflated three-button rows; the header toggles the rows' container, and
     * initRes adds the returned view.
     */
    private View createGroupNew(CourseResourceTypeReply.Type type, int index) {
        ViewGroup vg = (ViewGroup) View.inflate(context, R.layout.dialog_zcfgk_filter_group_new, null);
        final TextView tvGroupName = (TextView) vg.findViewById(R.id.tv_group);
        final LinearLayout gridLayout = (LinearLayout) vg.findViewById(R.id.gl_group);
        tvGroupName.setTag(type);
        gridLayout.setTag(type);

        tvGroupName.setText(type.classificationName);

        boolean isDefaultGroupItemPos = selectedTypeId != null && selectedTypeId.equals(type.classificationId);
        boolean isDefaultItemPos = false;
        // Each pass uses three indexes, so five children make two rows (indexes 0-2 and 3-5).
        // addLineView leaves the button for index 5 untouched because that index is past the end.
        int i=0;
        // 每行三个按钮
        while (i < type.listType.size()) {
            LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.dialog_zcfgk_filter_group_new_line_three_item,null);
            // The row carries the group as its tag. Commit casts the tag of a selected button's
            // parent to the group, which holds while the buttons are direct children of this row.
            linearLayout.setTag(type);
            Button btnOne = (Button)linearLayout.findViewById(R.id.one);
            Button btnTwo = (Button) linearLayout.findViewById(R.id.two);
            Button btnThree = (Button) linearLayout.findViewById(R.id.three);
            addLineView(linearLayout,btnOne,type,isDefaultGroupItemPos,i,index);
            i++;
            addLineView(linearLayout,btnTwo,type,isDefaultGroupItemPos,i,index);
            i++;
            addLineView(linearLayout,btnThree,type,isDefaultGroupItemPos,i,index);
            i++;
            gridLayout.addView(linearLayout);
        }

        tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGroupSelected(!tvGroupName.isSelected(), tvGroupName, gridLayout);
            }
        });

        // isDefaultItemPos is not changed in this method, so the group starts expanded only when
        // selectedTypeId equals the group's own id.
        setGroupSelected(isDefaultGroupItemPos || isDefaultItemPos, tvGroupName, gridLayout);

        return vg;
    }

    /**
     * Binds one child to one slot button and registers it. It returns early past the end of the
     * list, so a short last row binds fewer buttons.
     */
    private void addLineView(final LinearLayout linearLayout, Button btn, CourseResourceTypeReply.Type type, boolean isDefaultGroupItemPos, int i,int index) {
        if(i >= type.listType.size()){
            return;
        }
        // An item starts selected when its id matches selectedTypeId, or when it is the group's
        // "不限" entry and the group id matches.
        boolean isSelected = (isDefaultGroupItemPos && i == 0)
                || (selectedTypeId != null && selectedTypeId.equals(type.listType.get(i).classificationId));
        Button tvItem = createItemNew(btn,type.listType.get(i), isSelected,index);
        // Makes the slot visible once it holds a child.
        btn.setVisibility(View.VISIBLE);
        if (isSelected) {
            // Records the 1-based group index of the preselected item; the range and required rows
            // built later in initRes read this value.
            isRequiredPosition = index;
        }
        listTvItem.add(tvItem);

    }

    /**
     * 创建一个分组的某一项
     *
     * @param type
     * @return
     */
    private Button createItem(final CourseResourceTypeReply.Type type, boolean isSelected,int index) {
        // Builds a new button for the grid layout. Its click selects it and clears every other
        // category button, or deselects it when it is already selected; selecting also records the
        // group index.
        final Button tvItem = new Button(context);
        tvItem.setText(type.classificationName);
        tvItem.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvItem.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        tvItem.setTag(type);
        tvItem.setEllipsize(TextUtils.TruncateAt.END);
        tvItem.setLines(2);

        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (final Button textView : listTvItem) {
                    if (textView == tvItem) {
                        if (textView.isSelected()) {
                            textView.setSelected(false);
                        } else {
                            isRequiredPosition = index;
                            textView.setSelected(true);
                        }
                    } else {
                        textView.setSelected(false);
                    }
                }
            }
        });
        return tvItem;
    }
    /**
     * Styles a button taken from the inflated row instead of creating one. The child type is
     * stored as its tag, and commit reads it as the chosen child.
     */
    private Button createItemNew(Button tvItem, final CourseResourceTypeReply.Type type, boolean isSelected, int index) {
        tvItem.setText(type.classificationName);
        tvItem.setSelected(isSelected);
        tvItem.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvItem.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        tvItem.setTag(type);
        tvItem.setEllipsize(TextUtils.TruncateAt.END);
        tvItem.setLines(2);

        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: tapping the selected button clears it and resets isRequiredPosition to
                // 0. Tapping another button selects it, sets the group index and clears every
                // other category button across all groups.
                for (final Button textView : listTvItem) {
                    if (textView == tvItem) {
                        if (textView.isSelected()) {
                            textView.setSelected(false);
                            isRequiredPosition = 0;
                        } else {
                            isRequiredPosition = index;
                            textView.setSelected(true);
                        }
                    } else {
                        textView.setSelected(false);
                    }
                }
            }
        });
        return tvItem;
    }

    /**
     * 设置一个分组的状态
     *
     * @param isSelected
     * @param tvGroupName
     * @param gridLayout
     */
    private void setGroupSelected(boolean isSelected, TextView tvGroupName, View gridLayout) {
        // The header's selected state doubles as its expanded flag, so the header click handler
        // toggles by negating it.
        tvGroupName.setSelected(isSelected);

        if (isSelected) {
            tvGroupName.setBackgroundColor(Color.parseColor("#F0F0F0"));
            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            tvGroupName.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }

        // GONE rather than INVISIBLE, so a collapsed group takes no space in the container.
        gridLayout.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    /***
     * 选择提交接口
     */
    public LearnResLibsFilterDialog addSubmitListener(ZDialog.ZDialogParamSubmitInterface<HashMap> listener) {
        // Without a listener the commit button does nothing, and the dialog stays open.
        this.listener = listener;
        return this;
    }


    @Override
    public void show() {
        super.show();
    }

    /**
     * Commit keeps the last selected category button in listTvItem; the click handlers allow at
     * most one. It takes the group from that button's parent tag and the child from its own tag.
     * Keys "0" and "1" are left out when nothing is selected, while "2", "Search", "Range" and
     * "Type" are always put.
     */
    @Override
    public void onClick(View v) {
        CourseResourceTypeReply.Type parentType = null;
        CourseResourceTypeReply.Type childType = null;
        for (final TextView textView : listTvItem) {
            if (textView.isSelected()) {
                parentType = (CourseResourceTypeReply.Type) ((ViewGroup) textView.getParent()).getTag();
                childType = (CourseResourceTypeReply.Type) textView.getTag();
            }
        }

        if (listener != null) {
            HashMap map = new HashMap<>();
            if (parentType != null) {
                map.put("0", parentType);
            }
            if (childType != null) {
                map.put("1", childType);
            }

            map.put("2", isRequiredPosition);
            map.put("Search",getSearch());
            map.put("Range",getRange());
            map.put("Type",getType());
            listener.submit(map);

            // Dismisses only after the listener has received the map.
            cancel();
        }
    }

    /**
     * Returns the search box text, or an empty string when the box is empty.
     */
    private String getSearch() {
        String text = "";
        if(!TextUtils.isEmpty(mSearch.getText())){
            text=mSearch.getText().toString();
        }
        return text;
    }

    /**
     * 返回数字类型
     * 专题（0）、课件（1）
     * 选修（0）、必修（1）,不限（2）
     * @return
     */
    private int getRange() {
        // Any range other than 专题 maps to 1.
        if("专题".equals(rangeText)){
            return 0;
        }
        return 1;
    }

    /**
     * 返回数字类型
     * 专题（0）、课件（1）
     * 选修（0）、必修（1）,不限（2）
     * @return
     */
    private int getType() {
        // Example: range 课件 with 必修 selected returns 1, with 选修 returns 0 and with 不限 returns 2.
        // Range 专题 returns 2 whatever typeText holds.
        if("专题".equals(rangeText)){
            return 2;
        }
        if("不限".equals(typeText)){
            return 2;
        }
        if("选修".equals(typeText)){
            return 0;
        }
        return 1;
    }

}
