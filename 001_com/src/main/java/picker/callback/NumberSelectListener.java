/*
 * Callback receiving the position and value of a selected number.
 */
package picker.callback;

/**
 * 选项已选中监听接口
 * Number selected
 *
 */
public interface NumberSelectListener {

    void onNumberSelected(int position, Number item);

}
