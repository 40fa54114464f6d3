package picker.callback;

/**
 * 滚轮联动已选中回调接口
 * Wheel linkage selected callback interface
 *
 */
public interface LinkageSelectListener {

    /**
     * Fired while selecting, with the current item of each wheel.
     */
    void onLinkageSelected(Object first, Object second, Object third);

}
