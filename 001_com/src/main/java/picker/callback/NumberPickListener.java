package picker.callback;

/**
 * 数字选中监听接口
 * Number selected listening interface
 *
 */
public interface NumberPickListener {

    /**
     * 项被选中后的回调
     * Callback after the item is selected
     *
     * @param position 位置
     *                 position
     * @param item     项值
     *                 item value
     */
    void onNumberPicked(int position, Number item);

}
