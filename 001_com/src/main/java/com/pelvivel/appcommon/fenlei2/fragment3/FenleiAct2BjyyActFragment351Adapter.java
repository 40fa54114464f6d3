/*
 * Sends each BjyyActFragment251Bean row to one of three item providers by its numeric type.
 * getViewType turns the bean type into a view type, and the library then hands the row to the
 * provider whose viewType() equals it. The providers are created in registerItemProvider and kept
 * in public fields so callers can reach them.
 */
package com.pelvivel.appcommon.fenlei2.fragment3;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;

import java.util.List;

public class FenleiAct2BjyyActFragment351Adapter extends MultipleItemRvAdapter<BjyyActFragment251Bean, BaseViewHolder> {

    public static final int STYLE_ONE = 100;
    public static final int STYLE_ONE11 = 1001;
    public static final int STYLE_FIVE = 500;

    public FenleiAct2BjyyActFragment351Adapter(@Nullable List<BjyyActFragment251Bean> data) {
        super(data);
        // Needed after super(data) so that registerItemProvider runs and the providers are in
        // place before any row is bound.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        // Each provider's viewType() must equal one of the STYLE_ constants, or getViewType's
        // result finds no provider.
        bjyyActFragment3Style1Provider = new FenleiAct2BjyyActFragment3Style1Provider();
        bjyyActFragment3Style5Provider = new FenleiAct2BjyyActFragment3Style5Provider();
        bjyyActFragment3Style1Provider1 = new FenleiAct2BjyyActFragment3Style1Provider1();

        // 添加
        mProviderDelegate.registerProvider(bjyyActFragment3Style1Provider);
        mProviderDelegate.registerProvider(bjyyActFragment3Style5Provider);
        mProviderDelegate.registerProvider(bjyyActFragment3Style1Provider1);
    }

    @Override
    protected int getViewType(BjyyActFragment251Bean baseQuickItem) {
        // Mapping: type 1 → 100, 5 → 500, 11 → 1001. Any other type, e.g. 3, stays 0, which
        // matches none of the three registered view types.
        int setPosition = 0;
        if (baseQuickItem.getType() == 1){
            setPosition = STYLE_ONE;
        }else if (baseQuickItem.getType() == 5){
            setPosition = STYLE_FIVE;
        }else if (baseQuickItem.getType() == 11){
            setPosition = STYLE_ONE11;
        }
        return setPosition;
    }

    /**
     * These are set only in registerItemProvider, so they are null until the constructor has
     * finished.
     */
    public FenleiAct2BjyyActFragment3Style1Provider bjyyActFragment3Style1Provider;
    public FenleiAct2BjyyActFragment3Style5Provider bjyyActFragment3Style5Provider;
    public FenleiAct2BjyyActFragment3Style1Provider1 bjyyActFragment3Style1Provider1;




}
