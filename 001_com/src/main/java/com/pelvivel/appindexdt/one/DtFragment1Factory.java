/*
 * Maps tab view ids to the fragment class shown for each tab, using a static table filled once
 * when the class loads. get(tabId) returns the class for a listed id and throws
 * UnsupportedOperationException when indexOfKey is negative; get() returns the shared table itself
 * rather than a copy.
 */
package com.pelvivel.appindexdt.one;

import tabs.FragmentTabConfig;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.base.SlbBaseFragment;

public class DtFragment1Factory {
    private static FragmentTabConfig<Class<? extends SlbBaseFragment>> sIndexFragments = new FragmentTabConfig<>();

    static {
        sIndexFragments.put(R.id.one_0, DtFragment111.class);
        sIndexFragments.put(R.id.one_1, DtFragment112.class);
        sIndexFragments.put(R.id.one_2, DtFragmentCityList.class);
    }

    public static Class<? extends SlbBaseFragment> get(int tabId) {
        if (sIndexFragments.indexOfKey(tabId) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + tabId);
        }
        return sIndexFragments.get(tabId);
    }

    public static FragmentTabConfig<Class<? extends SlbBaseFragment>> get() {
        return sIndexFragments;
    }
}
