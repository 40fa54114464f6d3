package picker.callback;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 滚轮联动数据提供接口
 * Item date provider of wheel.
 *
 */
public interface LinkageDataProvider {

    /**
     * 滚轮1是否显示
     * No. 1 wheel whether to display
     *
     * @return 是否显示   Whether to display
     */
    boolean firstLevelVisible();

    /**
     * 滚轮3是否显示
     * Whether the third wheel is displayed
     *
     * @return 是否显示   Whether to display
     */
    boolean thirdLevelVisible();

    /**
     * 提供滚轮1显示的数据
     * The data displayed on the provide wheel 1
     */
    @NonNull
    List<?> provideFirstData();

    /**
     * 联动滚轮2显示的数据
     * Linked wheel 2 displays data
     *
     * @param firstIndex 滚轮1当前索引    Scroll wheel 1 current index
     */
    @NonNull
    List<?> linkageSecondData(int firstIndex);

    /**
     * 联动滚轮3显示的数据
     * Linked wheel 3 displays data
     *
     * @param firstIndex  滚轮1当前索引     Scroll wheel 1 current index
     * @param secondIndex 滚轮2当前索引     Scroll wheel 2 current index
     */
    @NonNull
    List<?> linkageThirdData(int firstIndex, int secondIndex);

    /**
     * 指定滚轮1显示的数据中哪项为默认值
     * Specifies which item in the data displayed by the scroll wheel 1 is the default value.
     *
     * @param defaultValue 默认值  The default value of the specified item
     */
    int findFirstIndex(Object defaultValue);

    /**
     * 指定滚轮2显示的数据中哪项为默认值
     * Specifies which item in the data displayed by the scroll wheel 2 is the default value
     *
     * @param firstIndex   滚轮1当前索引    Scroll wheel 1 current index
     * @param defaultValue 默认值  The default value of the specified item
     */
    int findSecondIndex(int firstIndex, Object defaultValue);

    /**
     * 指定滚轮3显示的数据中哪项为默认值
     * Specify which item in the data displayed by the scroll wheel 3 is the default value
     *
     * @param firstIndex   滚轮1当前索引    Scroll wheel 1 current index
     * @param secondIndex  滚轮2当前索引    Scroll wheel 2 current index
     * @param defaultValue 默认值  The default value of the specified item
     */
    int findThirdIndex(int firstIndex, int secondIndex, Object defaultValue);

}
