package picker.callback;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

/**
 * 列表加载完成监听接口
 * List loading completion monitoring interface
 *
 */
public interface AddressLoadListener {

    /**
     * 开始加载数据
     * Start loading data
     */
    void onLoadStart();

    /**
     * 加载数据完成
     * Data loading is complete
     *
     * @param data 省列表数据
     *             Province list data
     */
    void onProvinceLoaded(@NonNull List<ProvinceEntity> data);

}
