package picker.callback;

/**
 * 时间选中后监听回调接口
 * Time after the selected listening callback interface
 *
 */
public interface TimeSelectListener {

    /**
     * The flag tells whether the user scrolled to this time.
     */
    void onTimeSelected(int hour, int minute, int second, boolean isUserScrolled);

}
