package picker.callback;

/**
 * 车牌号选中监听接口
 * Plate number selected monitoring interface
 *
 */
public interface CarNumberPickListener {

    /**
     * 车牌被选中后的回调
     * Callback for the selected license plate
     *
     * @param plateOfProvince 车牌省份           License plate province
     * @param plateOfDigit    车牌数字和字母部分   Plate number and letter part
     */
    void onCarNumberPicked(String plateOfProvince, String plateOfDigit);

}
