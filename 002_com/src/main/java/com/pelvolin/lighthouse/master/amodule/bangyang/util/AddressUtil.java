/*
 * Wraps a BottomDialog address picker and writes the chosen province, city, district and street
 * into a TextView that the caller supplies. The constructor builds the dialog and registers this
 * object for its selection, close, confirm and area-position callbacks. gettv_address must be
 * called before any selection arrives, because selectorAreaPosition uses tv_address without a null
 * check. chooseAddress is filled by selectorAreaPosition and read again by determine.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.util;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.master.http.entity.bangyang.CityBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.DistrictBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.ProvinceBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.StreetBean;

import java.util.ArrayList;

/**
 * 地址选择
 */

public class AddressUtil implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener, AddressSelector.OndetermineListener {
    /**
     * Created in initDialog; show() rebuilds it only when it is null.
     */
    BottomDialog dialog;
    private ArrayList<ProvinceBean> mProvinceBeanArrayList;
    private LinearLayout titleContainer;
    private Context context;
    private TextView tv_address;
    /**
     * Labels of the current pick, in order from province down to street; empty means nothing has
     * been picked yet.
     */
    private ArrayList<String> chooseAddress = new ArrayList<>();
    private OnSelectedListener onSelected;

    private void initDialog(Context context, ArrayList<ProvinceBean> mProvinceBeanArrayList) {
        dialog = new BottomDialog(context, mProvinceBeanArrayList);
        dialog.setOnAddressSelectedListener(this);
        dialog.setDialogDismisListener(this);
        dialog.setDialogdetermineListener(this);
        dialog.setTextSize(14);
        dialog.setIndicatorBackgroundColor(android.R.color.holo_red_dark);
        dialog.setTextSelectedColor(android.R.color.black);
        dialog.setTextUnSelectedColor(android.R.color.black);
        dialog.setSelectorAreaPositionListener(this);
        titleContainer = dialog.getTitleContainer();
        // Starts each newly built dialog with no labels left over from an earlier pick.
        chooseAddress.clear();
    }

    public AddressUtil(Context context, ArrayList<ProvinceBean> mProvinceBeanArrayList) {
        this.context = context;
        this.mProvinceBeanArrayList = mProvinceBeanArrayList;
        initDialog(context, mProvinceBeanArrayList);
    }

    public void show() {
        if (dialog == null) {
            initDialog(context, mProvinceBeanArrayList);
        }
        dialog.show();
    }

    @Override
    public void dialogclose() {
        dialog.dismiss();

    }

    /**
     * Has no body; the TextView is updated through selectorAreaPosition and determine instead.
     */
    @Override
    public void onAddressSelected(ProvinceBean province, CityBean city, DistrictBean county, StreetBean street) {

    }

    /**
     * Each non-null level adds its label and overwrites the TextView tag, so the tag ends up
     * holding the value of the deepest level given. With a province and a city, for example, the
     * tag is the city's value and the labels are those two. The dialog is dismissed even when all
     * four levels are null; in that case the text is left unchanged.
     */
    @Override
    public void selectorAreaPosition(ProvinceBean province, CityBean city, DistrictBean district, StreetBean street) {
        chooseAddress.clear();
        if (province != null) {
            chooseAddress.add(province.getLable());
            tv_address.setTag(province.getValue());
        }
        if (city != null) {
            chooseAddress.add(city.getLable());
            tv_address.setTag(city.getValue());
        }
        if (district != null) {
            chooseAddress.add(district.getLable());
            tv_address.setTag(district.getValue());
        }
        if (street != null) {
            chooseAddress.add(street.getLable());
            tv_address.setTag(street.getValue());
        }
        if (!chooseAddress.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String chooseAddres : chooseAddress) {
                sb.append(chooseAddres).append(" ");
            }
            // Drops the trailing space, so labels "A" and "B" become "A B " and then "A B". The
            // non-empty check above ensures the builder holds at least one space to cut.
            tv_address.setText(sb.substring(0, sb.toString().length() - 1));
        }
        dialog.dismiss();
    }

    public void gettv_address(TextView tv_address) {
        this.tv_address = tv_address;
    }

    /**
     * Rewrites the text from the last pick. If no TextView was given, the text is skipped but the
     * dialog is still dismissed.
     */
    @Override
    public void determine() {

        if (tv_address != null) {
            if (!chooseAddress.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (String chooseAddres : chooseAddress) {
                    sb.append(chooseAddres).append(" ");
                }
                tv_address.setText(sb.substring(0, sb.toString().length() - 1));
            }

        }
        dialog.dismiss();
    }

    /**
     * Callback that takes the chosen address as one string.
     */
    public interface OnSelectedListener {

        void Selected(String selectedText);

    }


}
