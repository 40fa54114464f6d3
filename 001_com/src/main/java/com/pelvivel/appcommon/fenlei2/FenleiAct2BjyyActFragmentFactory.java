/*
 * Maps two tab container view ids to the fragment classes placed in them. The table is filled once
 * in a static block and looked up by id or handed out whole.
 */
package com.pelvivel.appcommon.fenlei2;

import tabs.FragmentTabConfig;

import com.pelvivel.appcommon.fenlei2.fragment2.FenleiAct2BjyyActFragment2;
import com.pelvivel.appcommon.fenlei2.fragment3.FenleiAct2BjyyActFragment3;
import com.pelvivel.common.R;
import com.pelvivel.libbase.base.SlbBaseFragment;

public class FenleiAct2BjyyActFragmentFactory {

    /**
     * A single static table shared by every caller, so changing the returned table changes it for
     * all of them.
     */
    private static FragmentTabConfig<Class<? extends SlbBaseFragment>> sIndexFragments = new FragmentTabConfig<>();

    static {
        sIndexFragments.put(R.id.fenlei2_bjyyact1_page_0_item_1, FenleiAct2BjyyActFragment2.class);
        sIndexFragments.put(R.id.fenlei2_bjyyact1_page_0_item_2, FenleiAct2BjyyActFragment3.class);
    }

    public static Class<? extends SlbBaseFragment> get(int id) {
        int position = sIndexFragments.indexOfKey(id);
        // An id with no entry, such as item_0's container, throws UnsupportedOperationException
        // instead of returning null.
        if (position < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + id);
        }
        return sIndexFragments.get(id);
    }

    public static FragmentTabConfig<Class<? extends SlbBaseFragment>> get() {
        return sIndexFragments;
    }
}
