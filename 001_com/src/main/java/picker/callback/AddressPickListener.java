package picker.callback;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

/**
 * 地址选中监听接口
 * Address pick monitoring interface
 *
 */
public interface AddressPickListener {

    /**
     * 地址被选中后的回调
     * Callback when the address is selected
     *
     * @param province 省份   Province
     * @param city     城市   City
     * @param county   县区   County
     */
    void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county);

}
