/*
 * Callback that receives a picked address as four levels, from province to street. AddressUtil
 * implements it and registers itself on its BottomDialog.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.util;

import com.pelvolin.lighthouse10.master.http.entity.bangyang.CityBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.DistrictBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.ProvinceBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.StreetBean;

public interface OnAddressSelectedListener {

    void onAddressSelected(ProvinceBean province, CityBean city, DistrictBean county, StreetBean street);
}
