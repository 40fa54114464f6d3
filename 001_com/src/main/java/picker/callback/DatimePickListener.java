package picker.callback;

/**
 * 日期时间选择后回调接口
 * Callback interface after date and time selection
 *
 */
public interface DatimePickListener {

    /**
     * Receives the final picked date and time, down to seconds.
     */
    void onDatimePicked(int year, int month, int day, int hour, int minute, int second);

}
