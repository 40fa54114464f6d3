/*
 * Builds a whole address picker in code and drives it as a small state machine: level says which
 * list is shown, the four picked beans hold the path so far, and names is the one list the
 * ListView adapter reads. A row click stores the bean at that position under the current parent,
 * clears every deeper pick, and then either refills names for the next level or reports the result
 * when the bean has no children. Tabs rebuilt from the picks let the user jump back to a shallower
 * level without losing the deeper picks until a new row is chosen.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvolin.lighthouse.master.http.entity.bangyang.ProvinceBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.CityBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.DistrictBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.StreetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区、街道四级地址选择视图：顶部是“取消/确定”和各级页签（已选的名称或“请选择”），下面是当前级别的列表。
 * 选中一项后进入下一级；选到没有下级的一项时，通过OnAddressSelectedListener和onSelectorAreaPositionListener
 * 交出选中的各级（未到的级别为null）。“确定”交出当前已选的各级后回调OndetermineListener，“取消”回调OnDialogCloseListener。
 */
public class AddressSelector {

    /**
     * Told when Cancel is tapped; the selector does not hide or remove its own view.
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /**
     * Receives the picked beans both when a leaf is reached and when OK is tapped with at least a
     * province chosen; levels not reached are null.
     */
    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(ProvinceBean province, CityBean city, DistrictBean district, StreetBean street);
    }

    /**
     * Called on every OK tap, after the area listener, even when nothing has been picked.
     */
    public interface OndetermineListener {
        void determine();
    }

    /**
     * Levels double as tab indexes and as indexes into the titles array built in refreshTitles.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_DISTRICT = 2;
    private static final int LEVEL_STREET = 3;

    private final Context context;
    /**
     * Never null: a null list from the caller becomes an empty one, and the picker then shows no
     * rows.
     */
    private final List<ProvinceBean> provinces;
    private final LinearLayout root;
    private final LinearLayout titleContainer;
    private final View indicator;
    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    /**
     * This is the adapter's backing list; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private final List<String> names = new ArrayList<>();

    /**
     * The path picked so far. A pick at one level sets all deeper ones to null, and a deeper list
     * only opens after its parent is picked, so a non-null field always has non-null parents.
     */
    private ProvinceBean province;
    private CityBean city;
    private DistrictBean district;
    private StreetBean street;
    /**
     * Tabs 0 to level are drawn, so this also sets how many tabs appear.
     */
    private int level = LEVEL_PROVINCE;

    /**
     * Tab text size in sp and the two tab colours as colour values; the colour setters resolve
     * resource ids into these.
     */
    private float textSize = 14;
    private int textSelectedColor = Color.BLACK;
    private int textUnSelectedColor = Color.GRAY;

    private OnAddressSelectedListener onAddressSelectedListener;
    private OnDialogCloseListener onDialogCloseListener;
    private onSelectorAreaPositionListener selectorAreaPositionListener;
    private OndetermineListener ondetermineListener;

    public AddressSelector(Context context, List<ProvinceBean> provinces) {
        this.context = context;
        this.provinces = provinces == null ? new ArrayList<ProvinceBean>() : provinces;

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.dialogclose();
                }
            }
        });
        TextView title = button("选择地址");
        // Zero width with weight 1 lets the title take all the width left between Cancel and OK.
        title.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView ok = button("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK reports only once a province is chosen, and deeper levels may still be null;
                // for example, province and city picked with the district list open gives
                // (province, city, null, null).
                if (province != null && selectorAreaPositionListener != null) {
                    selectorAreaPositionListener.selectorAreaPosition(province, city, district, street);
                }
                if (ondetermineListener != null) {
                    ondetermineListener.determine();
                }
            }
        });
        bar.addView(cancel);
        bar.addView(title);
        bar.addView(ok);
        root.addView(bar);

        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(titleContainer);

        indicator = new View(context);
        indicator.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(2)));
        indicator.setBackgroundColor(Color.RED);
        root.addView(indicator);

        listView = new ListView(context);
        // The list has a fixed height of 300 dp, so long levels scroll inside it.
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));
        // The adapter reads names directly, so every refill must be followed by
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemPicked(position);
            }
        });
        root.addView(listView);

        // Fills the province rows and draws the first tab before the view is handed out.
        showLevel(LEVEL_PROVINCE);
    }

    private TextView button(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(15), dp(12), dp(15), dp(12));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return tv;
    }

    private int dp(int value) {
        // Truncates rather than rounds; for example, 15 dp at density 2.75 gives 41.25 and so 41
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * position indexes the children of the current parent only because names was filled from that
     * same list in showLevel, so the two must stay in step.
     */
    private void onItemPicked(int position) {
        switch (level) {
            case LEVEL_PROVINCE:
                province = provinces.get(position);
                city = null;
                district = null;
                street = null;
                // A province without cities ends the selection at once, and the list stays on the
                // provinces.
                if (isEmpty(province.getChildren())) {
                    finishSelection();
                } else {
                    showLevel(LEVEL_CITY);
                }
                break;
            case LEVEL_CITY:
                city = province.getChildren().get(position);
                district = null;
                street = null;
                if (isEmpty(city.getChildren())) {
                    finishSelection();
                } else {
                    showLevel(LEVEL_DISTRICT);
                }
                break;
            case LEVEL_DISTRICT:
                district = city.getChildren().get(position);
                street = null;
                if (isEmpty(district.getChildren())) {
                    finishSelection();
                } else {
                    showLevel(LEVEL_STREET);
                }
                break;
            // Street is the last level, so a street pick always finishes the selection.
            default:
                street = district.getChildren().get(position);
                finishSelection();
                break;
        }
    }

    private static boolean isEmpty(List<?> list) {
        // Null and empty child lists both count as a leaf.
        return list == null || list.isEmpty();
    }

    /**
     * Redraws the tabs so the current level's tab shows the picked name, then reports the path to
     * both listeners; the list stays on the same level.
     */
    private void finishSelection() {
        refreshTitles();
        if (onAddressSelectedListener != null) {
            onAddressSelectedListener.onAddressSelected(province, city, district, street);
        }
        if (selectorAreaPositionListener != null) {
            selectorAreaPositionListener.selectorAreaPosition(province, city, district, street);
        }
    }

    /** Shows the entries of one level and marks its tab. */
    private void showLevel(int newLevel) {
        // Moving back to a shallower level keeps the deeper picks; only the next row click clears
        // them.
        level = newLevel;
        names.clear();
        if (newLevel == LEVEL_PROVINCE) {
            for (ProvinceBean p : provinces) names.add(p.getLable());
        } else if (newLevel == LEVEL_CITY) {
            // Relies on the parent of this level being picked and having children, which
            // onItemPicked and the tab clicks both ensure before calling.
            for (CityBean c : province.getChildren()) names.add(c.getLable());
        } else if (newLevel == LEVEL_DISTRICT) {
            for (DistrictBean d : city.getChildren()) names.add(d.getLable());
        } else {
            for (StreetBean s : district.getChildren()) names.add(s.getLable());
        }
        adapter.notifyDataSetChanged();
        refreshTitles();
    }

    private void refreshTitles() {
        // Tabs are rebuilt from scratch on every call, so each click listener captures its own
        // level through tabLevel.
        titleContainer.removeAllViews();
        String[] titles = {
                province == null ? null : province.getLable(),
                city == null ? null : city.getLable(),
                district == null ? null : district.getLable(),
                street == null ? null : street.getLable()};
        // One tab per level up to the current one, and a level without a pick shows 请选择; for
        // example, a picked province A with the city list open gives the tabs A and 请选择.
        for (int i = 0; i <= level; i++) {
            final int tabLevel = i;
            TextView tab = new TextView(context);
            tab.setText(titles[i] == null ? "请选择" : titles[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setTextColor(i == level ? textSelectedColor : textUnSelectedColor);
            tab.setPadding(dp(10), dp(8), dp(10), dp(8));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current tab does nothing; tapping an earlier one reopens that
                    // level's list.
                    if (tabLevel != level) {
                        showLevel(tabLevel);
                    }
                }
            });
            titleContainer.addView(tab);
        }
    }

    public View getView() {
        return root;
    }

    /**
     * Views a caller adds here are removed on the next refreshTitles, which clears the container.
     */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public void setTextSize(float size) {
        // The size is in sp, and the tabs are redrawn at once.
        this.textSize = size;
        refreshTitles();
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        // Takes a colour resource id, not a colour value; ContextCompat resolves it.
        indicator.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    public void setTextSelectedColor(int colorRes) {
        // Takes a resource id, like the other colour setter, and redraws the tabs at once.
        textSelectedColor = ContextCompat.getColor(context, colorRes);
        refreshTitles();
    }

    public void setTextUnSelectedColor(int colorRes) {
        textUnSelectedColor = ContextCompat.getColor(context, colorRes);
        refreshTitles();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        // This listener is called only when a leaf is reached, never on OK.
        this.onAddressSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.onDialogCloseListener = listener;
    }

    public void setSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        this.selectorAreaPositionListener = listener;
    }

    public void setOndetermineListener(OndetermineListener listener) {
        this.ondetermineListener = listener;
    }
}
