package picker.callback;

/**
 * 日期选择中回调接口
 * Callback during date selection
 *
 */
public interface DateSelectListener {

    /**
     * Fired while the date is being selected, before the final pick.
     */
    void onDateSelected(int year, int month, int day);

}
