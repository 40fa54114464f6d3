package picker.callback;

/**
 * 滚轮上选项文字提供接口
 * Item label provider of wheel.
 *
 */
public interface WheelTextProvider {

    /**
     * Label for wheel 1 at the given position; the others serve wheels 2 and 3.
     */
    String getFirstText(int position);

    String getSecondText(int position);

    String getThirdText(int position);

}
