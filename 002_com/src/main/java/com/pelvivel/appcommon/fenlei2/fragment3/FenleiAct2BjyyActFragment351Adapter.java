/*
 * Chooses which item provider draws each bean in a multi-type list. getViewType maps the bean's
 * type field to a view type number, and the library hands the row to the registered provider whose
 * viewType() returns that number. The providers are built and registered in registerItemProvider
 * and kept in public fields.
 */
package com.pelvivel.appcommon.fenlei2.fragment3;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;

import java.util.List;

public class FenleiAct2BjyyActFragment351Adapter extends MultipleItemRvAdapter<BjyyActFragment251Bean, BaseViewHolder> {

    public static final int STYLE_ONE = 100;
    public static final int STYLE_FIVE = 500;
    public static final int STYLE_ONE11 = 1001;

    public FenleiAct2BjyyActFragment3Style1Provider bjyyActFragment3Style1Provider;
    public FenleiAct2BjyyActFragment3Style5Provider bjyyActFragment3Style5Provider;
    public FenleiAct2BjyyActFragment3Style1Provider1 bjyyActFragment3Style1Provider1;

    public FenleiAct2BjyyActFragment351Adapter(List<BjyyActFragment251Bean> data) {
        super(data);
        // finishInitialize runs registerItemProvider, so the provider fields stay null until this
        // call in the constructor completes.
        finishInitialize();
    }

    @Override
    protected int getViewType(BjyyActFragment251Bean publishSubjectBean) {
        // Type 1 gives 100, 5 gives 500 and 11 gives 1001; any other value gives 0, which matches
        // none of the three constants.
        if (publishSubjectBean.type == 1) {
            return STYLE_ONE;
        } else if (publishSubjectBean.type == 5) {
            return STYLE_FIVE;
        } else if (publishSubjectBean.type == 11) {
            return STYLE_ONE11;
        }

        return 0;
    }

    @Override
    public void registerItemProvider() {
        bjyyActFragment3Style1Provider = new FenleiAct2BjyyActFragment3Style1Provider();
        bjyyActFragment3Style5Provider = new FenleiAct2BjyyActFragment3Style5Provider();
        bjyyActFragment3Style1Provider1 = new FenleiAct2BjyyActFragment3Style1Provider1();

        mProviderDelegate.registerProvider(bjyyActFragment3Style1Provider);
        mProviderDelegate.registerProvider(bjyyActFragment3Style5Provider);
        mProviderDelegate.registerProvider(bjyyActFragment3Style1Provider1);
    }
}
