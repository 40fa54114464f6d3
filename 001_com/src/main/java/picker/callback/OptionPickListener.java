package picker.callback;

/**
 * 选项选中监听回调接口
 * Option selected listening Callback
 *
 */
public interface OptionPickListener {

    /**
     * Receives the picked option's position and its item value.
     */
    void onOptionPicked(int position, Object item);

}
