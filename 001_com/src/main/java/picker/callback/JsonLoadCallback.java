package picker.callback;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * JSON地址数据加载接口
 * Address json data load interface
 *
 */
public interface JsonLoadCallback {

    /**
     * JSON地址数据加载
     * Load the address json data
     *
     * @param receiver 数据接收器   Data receiver
     * @param parser   数据解析器   Data parser
     */
    @MainThread
    void loadJson(@NonNull AddressReceiver receiver, @NonNull DataParser parser);

}
