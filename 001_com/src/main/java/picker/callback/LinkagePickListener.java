package picker.callback;

/**
 * 滚轮联动选中监听接口
 * Wheel linkage selection monitoring interface
 *
 */
public interface LinkagePickListener {

    /**
     * 项被选中后的回调
     * Callback after the item is selected
     *
     * @param first  滚轮1选中项   Item of scroll wheel 1
     * @param second 滚轮2选中项   Item of scroll wheel 2
     * @param third  滚轮3选中项   Item of scroll wheel 3
     */
    void onLinkagePicked(Object first, Object second, Object third);

}
