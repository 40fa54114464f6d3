/*
 * Maps menu item resource ids to the fragment class shown for each home tab. The table is a static
 * FragmentTabConfig filled once, when the class loads. get(int) returns one entry, and get()
 * returns the shared table itself.
 */
package com.pelvivel.appindexdt.three;

import tabs.FragmentTabConfig;

import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.fragments.BookFragment;
import com.pelvivel.appindexdt.fragments.TopicFragment;
import com.pelvivel.appindexdt.fragments.WonderfulFragment;
import com.pelvivel.libbase.base.SlbBaseFragment;

/**
 * 首页 Fragment 工厂
 */
public class MkIndexActFragmentFactory {
    private static FragmentTabConfig<Class<? extends SlbBaseFragment>> sIndexFragments = new FragmentTabConfig<>();

    /**
     * A negative indexOfKey means the id was never registered; such a lookup throws
     * UnsupportedOperationException naming the id instead of returning null.
     */
    public static Class<? extends SlbBaseFragment> get(int menuItemId) {
        if (sIndexFragments.indexOfKey(menuItemId) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + menuItemId);
        }
        return sIndexFragments.get(menuItemId);
    }

    static {

        //已启用
        sIndexFragments.put(R.id.mkdemo1_page_0_item_3, MkIndexActFragment3.class);
        // Key names do not follow class numbering (item_6 maps to the header fragment, item_4 to
        // MkIndexActFragment5), so match tabs by id, not by name.
        sIndexFragments.put(R.id.mkdemo1_page_0_item_6, MkIndexActHeaderFragment.class);
        sIndexFragments.put(R.id.mkdemo1_page_0_item_4, MkIndexActFragment5.class);
        sIndexFragments.put(R.id.mkdemo1_page_0_item_7, TopicFragment.class);
        sIndexFragments.put(R.id.mkdemo1_page_0_item_5, WonderfulFragment.class);
        sIndexFragments.put(R.id.mkdemo1_page_0_item_book, BookFragment.class);





    }

    /**
     * The same instance is returned, so changes a caller makes to it affect later get(int)
     * lookups.
     */
    public static FragmentTabConfig<Class<? extends SlbBaseFragment>> get() {
        return sIndexFragments;
    }

}
