/*
 * Shows ScreenBean filter options as text views whose selected look mirrors each bean's checked
 * flag. The mode given at construction decides how a tap changes those flags. Mode 1 keeps one
 * item and reports its position. Mode 2 toggles one item and reports the bean. Mode 3 allows many
 * items beside a leading catch-all entry. Any other mode changes nothing, and every tap redraws
 * the whole list.
 */
package app.adapter5;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.ScreenBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class ScreenAdapter extends BaseRecyclerAdapter<ScreenBean> {

    private OnScreenSelectListener listener;
    private int mode;

    public ScreenAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pelrirex_sceen;
    }


    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder helper, final int position, int viewType, final ScreenBean item) {
        TextView tv_content = getView(helper, R.id.tv_content);
        tv_content.setText(item.value);
        tv_content.setSelected(item.checked);
        tv_content.setOnClickListener(v -> {
            switch (mode) {
                // single selection, reports the position
                case 1:
                    clearChecked();
                    item.checked = true;
                    if (listener != null) {
                        listener.onPositionSelected(position);
                    }
                    break;

                // single selection that can be toggled off, reports the bean
                case 2:
                    // The flag is read before clearChecked wipes it. Tapping the checked item
                    // therefore leaves nothing checked, and the listener still gets that bean.
                    boolean checked = !item.checked;
                    clearChecked();
                    item.checked = checked;
                    if (listener != null) {
                        listener.onBeanSelected(item);
                    }
                    break;

                // multiple selection; the first item stands for "all"
                case 3:

                    // item.value must be non-null here, because equals is called on it.
                    if (item.value.equals("全部")) {
                        // Clearing first makes the toggle always end checked: the flag is already
                        // false when negated, so tapping the catch-all entry never unchecks it.
                        clearChecked();
                        item.checked = !item.checked;
                    }
                    else {
                        // Index 0 is taken to hold the catch-all entry, so picking any other item
                        // unchecks it.
                        getDatas().get(0).checked = false;
                        item.checked = !item.checked;
                    }
                    break;
            }

            notifyDataSetChanged();
        });
    }

    public void clearChecked() {
        for (ScreenBean screenBean : getDatas()) {
            screenBean.checked = false;
        }
    }

    /**
     * Returns the key, not the value, of the first checked bean, or null when none is checked.
     */
    public String getCheckedValue() {
        for (ScreenBean screenBean : getDatas()) {
            if (screenBean.checked) {
                return screenBean.key;
            }
        }

        return null;
    }

    public ArrayList<String> getCheckedKeys() {
        ArrayList<String> types = new ArrayList<>();
        for (ScreenBean screenBean : getDatas()) {
            if (screenBean.checked) {
                // One checked bean with an empty key makes the whole result null. With nothing
                // checked, an empty list comes back.
                if(screenBean.key.equals("")){
                    return null;
                }else {
                    types.add(screenBean.key);
                }
            }
        }

        return types;
    }

    public void setOnScreenSelectListener(OnScreenSelectListener listener) {
        this.listener = listener;
    }

    public interface OnScreenSelectListener {
        void onPositionSelected(int pos);

        void onBeanSelected(ScreenBean bean);
    }
}
