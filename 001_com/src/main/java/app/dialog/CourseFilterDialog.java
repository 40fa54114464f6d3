/*
 * A side dialog, three quarters of the screen wide and full height, that shows course categories
 * as collapsible groups of three-column buttons plus a fixed row of 不限/选修/必修 options, and hands
 * the choice to a callback on commit. setData stores the category list, the preselected id and
 * option index, and gives each group a leading "-1" 不限 item. It then builds the views, removing
 * those of any earlier call. Selection lives only in each view's selected flag: tapping an item
 * clears every other item in its list, and onClick reads the flags back into a map keyed "0", "1"
 * and "2".
 */
package app.dialog;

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
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.HashMap;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class CourseFilterDialog extends ZDialog implements View.OnClickListener {
    private Context context;
    private ArrayList<CourseResourceTypeReply.Type> types;
    private ArrayList<TextView> typeViews = new ArrayList<>();//分类条目view,包括不限
    private ArrayList<TextView> requiredViews = new ArrayList<>();//必修选项view,包括不限
    private ArrayList<View> groupViews = new ArrayList<>();//分类组view
    /**
     * Items get this margin on each side, with a doubled top margin in their first row.
     */
    private int margin;//整体边缘
    /**
     * Derived in the constructor as (w - 8 * margin) / 3; e.g. w = 810 and margin = 15 give (810 -
     * 120) / 3 = 230 px.
     */
    private int itemWidth;//条目宽
    private GridLayout requiredGrid;
    /**
     * A group's own id here selects that group's 不限 item; an item's id selects that item.
     */
    private String selectedId;//上次选中条目的id
    private int selectedIndex;//默认选中是否必修 0不限，1选修，2必修
    private ZDialog.ZDialogParamSubmitInterface<HashMap> callback;//提交点击事件
    private TextView commitButton;

    public CourseFilterDialog(Context context) {
        super(context, R.layout.dialog_dyjy_filter);
        this.context = context;
        // Divides before multiplying, so the width is truncated: a 1080 px screen gives 810, and
        // 1081 also gives 810.
        int w = ScreenUtil.getScreenWidth(context) / 4 * 3;
        setLayout(w, ScreenUtil.getScreenHeight(context));
        this.margin = DisplayUtil.dip2px(context, 5f);
        this.itemWidth = (w - 8 * margin) / 3;
        setGravity(Gravity.RIGHT);
        setAnim(R.style.style_anim_dialog_zcfgk_filter);
    }

    //创建一个分类组的view
    private View createGroupView(final CourseResourceTypeReply.Type type) {
        ViewGroup group = (ViewGroup) View.inflate(context, R.layout.dialog_zcfgk_filter_group, null);
        final TextView titleView = (TextView) group.findViewById(R.id.tv_group);
        final GridLayout gridView = (GridLayout) group.findViewById(R.id.gl_group);
        // Both title and grid carry the group object; onClick finds the group through each item's
        // parent grid tag.
        titleView.setTag(type);
        gridView.setTag(type);
        titleView.setText(type.classificationName);

        boolean firstIsSelect = false;
        boolean containsIsSelect = false;
        // After initData, index 0 of every group is the 不限 placeholder, so matching the group id
        // selects that placeholder.
        if (selectedId != null && selectedId.equals(type.classificationId)) {
            firstIsSelect = true;
        }
        for (int i = 0; i < type.listType.size(); i++) {
            // Three items per row: index 4 goes to row 1, column 1; only row 0 gets the doubled
            // top margin.
            GridLayout.Spec rowSpec = GridLayout.spec(i / 3);
            GridLayout.Spec colSpec = GridLayout.spec(i % 3);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
            lp.width = itemWidth;
            if (i / 3 == 0) {
                lp.setMargins(margin, margin * 2, margin, margin);
            } else {
                lp.setMargins(margin, margin, margin, margin);
            }
            boolean isThisSelect = false;
            if (selectedId != null && selectedId.equals(type.listType.get(i).classificationId)) {
                isThisSelect = true;
                containsIsSelect = true;
            }

            //选中不限或是点中分类
            TextView txtView = createTypeView(type.listType.get(i), (firstIsSelect && i == 0) || isThisSelect);
            gridView.addView(txtView, lp);
            typeViews.add(txtView);

        }
        // The title's selected flag doubles as the expanded state, so each tap flips it.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGroupSelected(!titleView.isSelected(), titleView, gridView);
            }
        });
        // A group starts expanded only when it holds the preselected id, either as its own id or
        // an item's; all others start collapsed.
        setGroupSelected(firstIsSelect || containsIsSelect, titleView, gridView);//是打开还是关上
        return group;
    }

    private void addRequiredOptions() {
        for (int i = 0; i < 3; i++) {
            GridLayout.Spec rowSpec = GridLayout.spec(i / 3);
            GridLayout.Spec colSpec = GridLayout.spec(i % 3);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, colSpec);
            layoutParams.width = itemWidth;//条目宽度
            if (i / 3 == 0) {
                layoutParams.setMargins(margin, margin * 2, margin, margin);
            } else {//其他排上边距不用x2
                layoutParams.setMargins(margin, margin, margin, margin);
            }
            String view_txt = null;
            if (i == 0) view_txt = "不限";
            else if (i == 1) view_txt = "选修";
            else if (i == 2) view_txt = "必修";

            boolean isSelect = false;//条目是否默认选中或用户点击的条目
            // selectedIndex 0, 1 or 2 preselects that option; any other value leaves all three
            // unselected.
            if (i == selectedIndex) {
                isSelect = true;
            }
            TextView txtView = createOptionView(view_txt, isSelect);
            requiredGrid.addView(txtView, layoutParams);
            requiredViews.add(txtView);
        }
    }

    private void initData() {
        if (types == null) return;
        for (int i = 0; i < types.size(); i++) {//加入不限选项
            // Only the first item is checked, so an existing "-1" entry at index 0 prevents a
            // second 不限 when setData runs again on the same lists; the caller's lists are modified
            // in place.
            if (types.get(i).listType.size() == 0 || !"-1".equals(types.get(i).listType.get(0).classificationId)) {
                CourseResourceTypeReply.Type noLimit = new CourseResourceTypeReply.Type();
                noLimit.classificationName = "不限";
                noLimit.classificationId = "-1";
                types.get(i).listType.add(0, noLimit);
            }
        }
    }

    private void initRes() {
        // Cleared first so item views from an earlier setData don't stay in the single-selection
        // loop or get read on commit.
        typeViews.clear();
        ViewGroup containerView = (LinearLayout) findViewById(R.id.ll_container);
        // Old groups are removed before new ones are added, otherwise a second setData would show
        // every group twice.
        for (View oldGroupView : groupViews) containerView.removeView(oldGroupView);
        groupViews.clear();
        for (int i = 0; i < types.size(); i++) {
            View groupView = createGroupView(types.get(i));
            containerView.addView(groupView);
            groupViews.add(groupView);
        }
        requiredGrid = (GridLayout) findViewById(R.id.gl_isrequired);
        // Likewise for the option row, so another setData doesn't leave the old option views in
        // the grid.
        for (TextView oldRequiredView : requiredViews) requiredGrid.removeView(oldRequiredView);
        requiredViews.clear();
        addRequiredOptions();
        commitButton = (TextView) findViewById(R.id.tv_commit);
        commitButton.setOnClickListener(this);
    }

    private TextView createOptionView(final String str, final boolean isSelect) {
        final TextView txtView = new TextView(context);
        txtView.setText(str);
        txtView.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        txtView.setGravity(Gravity.CENTER);
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        txtView.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        txtView.setSelected(isSelect);
        txtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice among the options: this view becomes selected and every other
                // option view is cleared.
                for (TextView txtView1 : requiredViews) {
                    if (txtView1 == txtView) txtView1.setSelected(true);
                    else txtView1.setSelected(false);
                }
            }
        });
        return txtView;
    }

    private TextView createTypeView(final CourseResourceTypeReply.Type type, final boolean isSelect) {
        final TextView txtView = new TextView(context);
        txtView.setText(type.classificationName);
        txtView.setBackgroundResource(R.drawable.btn_zcfgk_fillter_item);
        txtView.setGravity(Gravity.CENTER);
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        txtView.setTextColor(getContext().getResources().getColorStateList(R.color.zcfgk_text_selector));
        txtView.setTag(type);
        txtView.setSelected(isSelect);
        txtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice across all groups, not just this one, because typeViews holds the
                // items of every group.
                for (TextView txtView1 : typeViews) {
                    if (txtView1 == txtView) txtView1.setSelected(true);
                    else txtView1.setSelected(false);
                }
            }
        });
        return txtView;
    }

    /**
     * Open groups show a grey title with an up arrow; closed ones show white with a down arrow,
     * and their grid is GONE so it takes no space.
     */
    private void setGroupSelected(boolean isSelect, TextView title, GridLayout gridView) {
        title.setSelected(isSelect);
        if (isSelect) {
            title.setBackgroundColor(Color.parseColor("#f2f2f2"));
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        } else {
            title.setBackgroundColor(Color.WHITE);
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
        gridView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * isrequired becomes the preselected option index; the category and option views are built
     * only here, and this is returned for chaining.
     */
    public CourseFilterDialog setData(ArrayList<CourseResourceTypeReply.Type> types, String pre_choose, int isrequired) {
        this.types = types;
        this.selectedId = pre_choose;
        this.selectedIndex = isrequired;
        initData();
        initRes();
        return this;
    }

    @Override
    public void onClick(View v) {
        CourseResourceTypeReply.Type parent = null;
        CourseResourceTypeReply.Type child = null;
        // If several items are selected, the last one in typeViews wins; with none, parent and
        // child stay null. A chosen 不限 placeholder is returned as the child, with id "-1".
        for (TextView typeView : typeViews) {
            if (typeView.isSelected()) {
                parent = (CourseResourceTypeReply.Type) ((ViewGroup) typeView.getParent()).getTag();
                child = (CourseResourceTypeReply.Type) typeView.getTag();
            }
        }
        //检测必修选项
        for (int i = 0; i < requiredViews.size(); i++) {
            // If no option is selected, selectedIndex keeps its value from setData or an earlier
            // commit.
            if (requiredViews.get(i).isSelected()) {
                selectedIndex = i;
                break;
            }
        }

        // Without a callback nothing is submitted and the dialog stays open.
        if (callback != null) {
            HashMap<String, Object> map = new HashMap<>();
            // Key "0" holds the group, "1" the chosen item and "2" the option index as an Integer.
            map.put("0", parent);
            map.put("1", child);
            map.put("2", selectedIndex);
            callback.submit(map);
            cancel();
        }
    }

    public static CourseFilterDialog create(Context context) {
        return new CourseFilterDialog(context);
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
