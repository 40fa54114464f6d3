package tabs;

import androidx.collection.SparseArrayCompat;

/**
 * The tab table of a screen: container view id → fragment class of that tab, in insertion
 * order of the ids. Screens walk it to add one fragment per container.
 */
public class FragmentTabConfig<E> extends SparseArrayCompat<E> {

    /** The container view id of the i-th entry. */
    public int getContainerId(int index) {
        return keyAt(index);
    }

    /** The fragment class of the i-th entry. */
    public E getFragmentClass(int index) {
        return valueAt(index);
    }
}
