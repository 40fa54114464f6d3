/*
 * A dialog on the right side of the screen, three quarters of its width, that shows one
 * collapsible group per course-resource type, each holding a three-column grid of sub-types, and
 * below them a fixed grid of three required/elective options. setData stores the type list and the
 * preselection, puts a "不限" child with id "-1" at the front of each group, then rebuilds all
 * views; the commit button only gets its listener there. One selection spans the items of all
 * groups, and one spans the three required options. Commit returns the selected group, the
 * selected child and the required index to the callback in a HashMap, then closes the dialog.
 */
package app.ui.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceTypeReply;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.HashMap;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class CourseFilterDialog extends ZDialog implements View.OnClickListener {
    private Context                        context;
    /**
     * Holds the sub-type items of every group in one list, so selecting an item deselects items in
     * all other groups too.
     */
    private ArrayList<TextView>            typeViews     = new ArrayList<>();
    private ArrayList<TextView>            requiredViews = new ArrayList<>();
    /**
     * Keeps the group views added to ll_container so that a repeated setData can remove them
     * before rebuilding.
     */
    private ArrayList<View>                groupViews    = new ArrayList<>();
    private int                            itemMargin;
    private int                            itemWidth;
    private TextView                       commitView;
    private ZDialog.ZDialogParamSubmitInterface<HashMap>               callback;
    private ArrayList<CourseResourceTypeReply.Type> typeList;
    private GridLayout                             requiredGrid;
    /**
     * Compared against both group ids and child ids in createTypeGroup.
     */
    private String                                 selectedId;
    /**
     * Index into the three required options: 0 "不限", 1 "选修", 2 "必修".
     */
    private int                                    selectedIndex;

    public CourseFilterDialog(Context context) {
        super(context, R.layout.dialog_dyjy_filter);
        this.context = context;
        // Division runs before multiplication, so a 1080-pixel screen gives 1080 / 4 * 3 = 810.
        int screenWidth = ScreenUtil.getScreenWidth(context) / 4 * 3;
        int screenHeight = ScreenUtil.getScreenHeight(context);
        setLayout(screenWidth, screenHeight);
        itemMargin = DisplayUtil.dip2px(context, 5.0F);
        // Three items each take a left and a right margin (six margins), plus two more. With 810
        // px and a 15 px margin this gives (810 - 120) / 3 = 230 px.
        itemWidth = (screenWidth - itemMargin * 8) / 3;
        setGravity(Gravity.RIGHT);
        setAnim(R.style.style_anim_dialog_zcfgk_filter);
    }

    /**
     * Modifies the caller's list, because initData inserts into each group's listType. Returns
     * this so calls can be chained.
     */
    public CourseFilterDialog setData(ArrayList<CourseResourceTypeReply.Type> typeList, String selectedId, int selectedIndex) {
        this.typeList = typeList;
        this.selectedId = selectedId;
        this.selectedIndex = selectedIndex;
        initData();
        initRes();
        return this;
    }

    private void initData() {
        if (typeList == null) {
            return;
        }
        for (int i = 0; i < typeList.size(); i++) {
            // Inserts "不限" only when the group is empty or its first child is not already "-1", so
            // calling setData again with the same list adds no duplicate.
            if (typeList.get(i).listType.size() == 0 || !"-1".equals(typeList.get(i).listType.get(0).classificationId)) {
                CourseResourceTypeReply.Type type = new CourseResourceTypeReply.Type();
                type.classificationName = "不限";
                type.classificationId = "-1";
                typeList.get(i).listType.add(0, type);
            }
        }
    }

    private void initRes() {
        // typeViews is refilled by createTypeGroup, so it is cleared before the groups are
        // rebuilt.
        typeViews.clear();
        LinearLayout linearLayout = findViewById(R.id.ll_container);
        for (View group : groupViews) {
            linearLayout.removeView(group);
        }
        groupViews.clear();
        for (int i = 0; typeList != null && i < typeList.size(); i++) {
            View view = createTypeGroup(typeList.get(i));
            linearLayout.addView(view);
            groupViews.add(view);
        }

        requiredGrid = findViewById(R.id.gl_isrequired);
        // Removes the earlier required items from the grid, so a repeated setData leaves three
        // options and not six.
        for (TextView required : requiredViews) {
            requiredGrid.removeView(required);
        }
        requiredViews.clear();
        addRequiredItems();

        commitView = findViewById(R.id.tv_commit);
        commitView.setOnClickListener(this);
    }

    private void addRequiredItems() {
        // All three options land in row 0 (i / 3 is always 0), so each gets the doubled top
        // margin.
        for (int i = 0; i < 3; i++) {
            int rowIndex = i / 3;
            GridLayout.Spec rowSpec = GridLayout.spec(rowIndex);
            GridLayout.Spec colSpec = GridLayout.spec(i % 3);
            GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams(rowSpec, colSpec);
            gridLayoutParams.width = itemWidth;
            if (rowIndex == 0) {
                gridLayoutParams.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
            } else {
                gridLayoutParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }
            String name = null;
            if (i == 0) {
                name = "不限";
            } else if (i == 1) {
                name = "选修";
            } else if (i == 2) {
                name = "必修";
            }
            // Preselects only the option whose index equals selectedIndex; an index outside 0..2
            // leaves none selected.
            TextView item = createRequiredItem(name, i == selectedIndex);
            requiredGrid.addView(item, gridLayoutParams);
            requiredViews.add(item);
        }
    }

    private  TextView  createRequiredItem(String name, boolean isSelected) {
        TextView item = new TextView(context);
        item.setText(name);
        item.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // The text color comes from a state list, so it follows the selected state set just below.
        item.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        item.setSelected(isSelected);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click selects this option and clears the others; clicking the selected option
                // again keeps it selected.
                for (TextView textView : requiredViews) {
                    if (textView == item) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                }

            }
        });
        return item;
    }

    private View createTypeGroup(CourseResourceTypeReply.Type type) {
        ViewGroup viewGroup = (ViewGroup) View.inflate(context, R.layout.dialog_zcfgk_filter_group, null);
        final TextView title = viewGroup.findViewById(R.id.tv_group);
        final GridLayout grid = viewGroup.findViewById(R.id.gl_group);
        title.setTag(type);
        grid.setTag(type);
        title.setText(type.classificationName);
        boolean isParentSelected = false;
        if (selectedId != null && selectedId.equals(type.classificationId)) {
            isParentSelected = true;
        }
        boolean isChildSelected = false;
        for (int i = 0; i < type.listType.size(); i++) {
            int rowIndex = i / 3;
            GridLayout.Spec rowSpec = GridLayout.spec(rowIndex);
            GridLayout.Spec colSpec = GridLayout.spec(i % 3);
            GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams(rowSpec, colSpec);
            gridLayoutParams.width = itemWidth;
            if (rowIndex == 0) {
                gridLayoutParams.setMargins(itemMargin, itemMargin * 2, itemMargin, itemMargin);
            } else {
                gridLayoutParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }
            boolean flag = false;
            if (selectedId != null && selectedId.equals(type.listType.get(i).classificationId)) {
                flag = true;
                isChildSelected = true;
            }
            TextView item = createTypeItem(type.listType.get(i),
                    (isParentSelected && i == 0) || flag);
            grid.addView(item, gridLayoutParams);
            // Adding to the shared list is what makes the single selection span all groups.
            typeViews.add(item);
        }
        // The title only expands or collapses the grid and changes no item's selection.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGroupSelected(title.isSelected() ? false : true, title, grid);
            }
        });
        // A group starts expanded when it or one of its children matches selectedId.
        setGroupSelected(isParentSelected || isChildSelected, title, grid);

        return viewGroup;
    }

    private TextView createTypeItem(CourseResourceTypeReply.Type type, boolean isSelected) {
        TextView item = new TextView(context);
        item.setText(type.classificationName);
        item.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        item.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        item.setTag(type);
        item.setSelected(isSelected);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView textView : typeViews) {
                    if (textView == item) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                }

            }
        });
        return item;
    }

    /**
     * The title's selected state doubles as the expanded flag that the title click handler reads
     * back.
     */
    private void setGroupSelected(boolean isSelected, final TextView title, GridLayout grid) {
        title.setSelected(isSelected);
        if (isSelected) {
            title.setBackgroundColor(Color.parseColor("#f2f2f2"));
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            title.setBackgroundColor(Color.WHITE);
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
        grid.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        CourseResourceTypeReply.Type type = null;
        CourseResourceTypeReply.Type childType = null;
        // No break, so if several items are selected the last one in list order wins; if none is
        // selected, type and childType stay null.
        for (TextView textView : typeViews) {
            if (textView.isSelected()) {
                // The item's parent is the group's grid, which createTypeGroup tagged with the
                // group Type.
                type = (CourseResourceTypeReply.Type) ((ViewGroup) textView.getParent()).getTag();
                childType = (CourseResourceTypeReply.Type) textView.getTag();
            }
        }
        int isZxSelect = -1;
        for (int i = 0; i < requiredViews.size(); i++) {
            if (requiredViews.get(i).isSelected()) {
                isZxSelect = i;
                break;
            }
        }
        // If no required option is selected, the previous selectedIndex is kept.
        if (isZxSelect != -1) {
            selectedIndex = isZxSelect;
        }
        // With no callback set, commit does nothing and the dialog stays open.
        if (callback != null) {
            HashMap map = new HashMap();
            map.put("0", type);
            map.put("1", childType);
            // The map holds the group Type under "0", the child Type under "1" and the required
            // index as an Integer under "2".
            map.put("2", selectedIndex);
            callback.submit(map);
            cancel();
        }
    }

    public static CourseFilterDialog create(Context context) {
        CourseFilterDialog dialog = new CourseFilterDialog(context);
        return dialog;
    }

    public CourseFilterDialog setCallback(ZDialog.ZDialogParamSubmitInterface<HashMap> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}
