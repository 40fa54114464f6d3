package callback;

import java.util.ArrayList;

/**
 * Hears the end of a selection: the picked items, or that the user left without picking.
 */
public interface SelectCallback<T> {

    void onResult(ArrayList<T> data);

    void onCancel();
}
