package picker.callback;

/**
 * 时分秒选中回调   Callback when hour, minute and second are selected
 *
 */
public interface SimpleTimeSelectListener {

    /**
     * Fired while selecting, with hour, minute and second only.
     */
    void onTimeSelected(int hour, int minute, int second);

}
