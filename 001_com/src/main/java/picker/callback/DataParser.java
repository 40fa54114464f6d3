package picker.callback;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

/**
 * JSON数据解析接口
 * Json data parser interface
 *
 */
public interface DataParser {

    /**
     * JSON数据解析
     * Parse the json data
     *
     * @param data json数据   json data
     * @return 解析后的地区数据   The area data after parsing
     */
    @NonNull
    @WorkerThread
    List<ProvinceEntity> parseData(@NonNull String data);

}
