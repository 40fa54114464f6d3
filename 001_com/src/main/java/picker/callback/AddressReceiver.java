package picker.callback;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

/**
 * 省市县地址数据接受接口
 * Address data receiving interface
 *
 */
public interface AddressReceiver {

    /**
     * 接收后如何处理
     * How to handle it after receiving
     *
     * @param data 地址数据   Address data
     */
    @MainThread
    void onAddressReceived(@NonNull List<ProvinceEntity> data);

}
