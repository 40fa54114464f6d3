/*
 * Sorts each BjyyActFragment251Bean into a row kind by its type and has the multi-item adapter
 * draw it with the provider registered for that kind. The constructor starts registration,
 * registerItemProvider creates and registers the three providers, and getViewType maps each item's
 * type to one of the three view-type constants.
 */
package com.pelvivel.appcommon.fenlei2.fragment2;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;

import java.util.List;

/**
 * The grouped app grid of the provincial apps: a group header (type 1), the group's apps (type 5)
 * and the group's footer (type 11), each drawn by its provider.
 */
public class FenleiAct2BjyyActFragment251Adapter extends MultipleItemRvAdapter<BjyyActFragment251Bean, BaseViewHolder> {

    public static final int STYLE_ONE = 100;
    public static final int STYLE_ONE11 = 1001;
    public static final int STYLE_FIVE = 500;

    /**
     * These fields stay null until registerItemProvider runs from finishInitialize.
     */
    public FenleiAct2BjyyActFragment2Style1Provider bjyyActFragment2Style1Provider;
    public FenleiAct2BjyyActFragment2Style5Provider bjyyActFragment2Style5Provider;
    public FenleiAct2BjyyActFragment2Style1Provider1 bjyyActFragment2Style1Provider1;

    public FenleiAct2BjyyActFragment251Adapter(@Nullable List<BjyyActFragment251Bean> data) {
        super(data);
        // This must follow super(data): finishInitialize is where the library calls
        // registerItemProvider, so leaving it out would register no providers.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        bjyyActFragment2Style1Provider = new FenleiAct2BjyyActFragment2Style1Provider();
        bjyyActFragment2Style5Provider = new FenleiAct2BjyyActFragment2Style5Provider();
        bjyyActFragment2Style1Provider1 = new FenleiAct2BjyyActFragment2Style1Provider1();
        mProviderDelegate.registerProvider(bjyyActFragment2Style1Provider);
        mProviderDelegate.registerProvider(bjyyActFragment2Style5Provider);
        mProviderDelegate.registerProvider(bjyyActFragment2Style1Provider1);
    }

    @Override
    protected int getViewType(BjyyActFragment251Bean item) {
        // For example, type 1 gives 100, type 5 gives 500 and type 11 gives 1001.
        if (item.getType() == 1) {
            return STYLE_ONE;
        } else if (item.getType() == 5) {
            return STYLE_FIVE;
        } else if (item.getType() == 11) {
            return STYLE_ONE11;
        }
        // Any other type gives 0, which matches none of the three constants.
        return 0;
    }
}
