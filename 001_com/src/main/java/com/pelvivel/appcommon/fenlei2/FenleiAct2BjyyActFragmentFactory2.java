/*
 * Maps the three tab container view ids, item_0 to item_2, to their fragment classes.
 * FenleiAct2BjyyAct2.setupFragments walks this table in order to fill each container.
 */
package com.pelvivel.appcommon.fenlei2;

import tabs.FragmentTabConfig;

import com.pelvivel.appcommon.fenlei2.fragment1.FenleiAct2BjyyActFragment1;
import com.pelvivel.appcommon.fenlei2.fragment2.FenleiAct2BjyyActFragment2;
import com.pelvivel.appcommon.fenlei2.fragment3.FenleiAct2BjyyActFragment3;
import com.pelvivel.common.R;
import com.pelvivel.libbase.base.SlbBaseFragment;

public class FenleiAct2BjyyActFragmentFactory2 {

    /**
     * A single static table, filled once when the class loads; the activity reads it through
     * get().
     */
    private static FragmentTabConfig<Class<? extends SlbBaseFragment>> sIndexFragments = new FragmentTabConfig<>();

    static {
        // Unlike the first factory, this table also fills the item_0 container with
        // FenleiAct2BjyyActFragment1.
        sIndexFragments.put(R.id.fenlei2_bjyyact1_page_0_item_0, FenleiAct2BjyyActFragment1.class);
        sIndexFragments.put(R.id.fenlei2_bjyyact1_page_0_item_1, FenleiAct2BjyyActFragment2.class);
        sIndexFragments.put(R.id.fenlei2_bjyyact1_page_0_item_2, FenleiAct2BjyyActFragment3.class);
    }

    public static Class<? extends SlbBaseFragment> get(int id) {
        int position = sIndexFragments.indexOfKey(id);
        // Ids not in the table throw UnsupportedOperationException, so callers must pass one of
        // the three registered container ids.
        if (position < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + id);
        }
        return sIndexFragments.get(id);
    }

    public static FragmentTabConfig<Class<? extends SlbBaseFragment>> get() {
        return sIndexFragments;
    }
}
