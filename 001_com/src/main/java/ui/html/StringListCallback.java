/*
 * Callback that receives a list of image strings and a selected position.
 */
package ui.html;

import java.util.List;

public interface StringListCallback {
    void onResult(List<String> imgList, int position);
}
