package picker.callback;

/**
 * 时间选中监听回调接口
 * Time selected listening callback interface
 *
 */
public interface TimePickListener {

    /**
     * The flag tells whether the time was picked from the wheel view.
     */
    void onTimePicked(int hour, int minute, int second, boolean isPickedFromWheelView);

}
