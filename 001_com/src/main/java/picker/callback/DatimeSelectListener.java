package picker.callback;

/**
 * 日期时间选择中回调接口
 * Callback interface during date and time selection
 *
 */
public interface DatimeSelectListener {

    /**
     * Fired while the date and time are being selected.
     */
    void onDatimeSelected(int year, int month, int day, int hour, int minute, int second);

}
