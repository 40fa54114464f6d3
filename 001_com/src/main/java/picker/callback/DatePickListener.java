package picker.callback;

/**
 * 日期选择后回调接口
 * Date Picker Callback Interface
 *
 */
public interface DatePickListener {

    /**
     * Receives the final picked date as separate year, month and day.
     */
    void onDatePicked(int year, int month, int day);

}
