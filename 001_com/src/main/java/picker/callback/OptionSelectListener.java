/*
 * Callback receiving the position and item of a selected option.
 */
package picker.callback;

/**
 * 选项选中后监听回调接口
 * Callback
 *
 */
public interface OptionSelectListener {

    void onOptionSelected(int position, Object item);

}
