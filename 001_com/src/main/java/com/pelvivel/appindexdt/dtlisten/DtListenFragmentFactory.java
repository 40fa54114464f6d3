/*
 * Keeps a static table, filled once when the class loads, that maps six container view ids of the
 * listening page to the fragment class placed in each. DtListenFragment reads the whole table to
 * create its children.
 */
package com.pelvivel.appindexdt.dtlisten;

import tabs.FragmentTabConfig;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.base.SlbBaseFragment;

public class DtListenFragmentFactory {

    private static FragmentTabConfig<Class<? extends SlbBaseFragment>> sIndexFragments;

    static {
        sIndexFragments = new FragmentTabConfig<>();
        sIndexFragments.put(R.id.fl_one1, DtListenDktFragment1.class);
        sIndexFragments.put(R.id.fl_one1list, DtListenDywlxynetFragment.class);
        sIndexFragments.put(R.id.fl_one, DtListenWSFragment1.class);
        sIndexFragments.put(R.id.fl_two, DtListenAudioFragment.class);
        sIndexFragments.put(R.id.fl_three, DtListenVideoFragment.class);
        sIndexFragments.put(R.id.fl_four, DtListenVideoFragment1.class);
    }

    /**
     * position is a container view id used as a key, not an index; an id that is not in the table
     * throws UnsupportedOperationException.
     */
    public static Class<? extends SlbBaseFragment> get(int position) {
        if (sIndexFragments.indexOfKey(position) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + position);
        }
        return sIndexFragments.get(position);
    }

    /**
     * Returns the shared static table itself, so a change made by any caller is seen by every
     * later reader.
     */
    public static FragmentTabConfig<Class<? extends SlbBaseFragment>> get() {
        return sIndexFragments;
    }
}
