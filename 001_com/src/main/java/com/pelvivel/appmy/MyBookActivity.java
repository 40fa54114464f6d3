/*
 * Hosts the list of collected books by adding a MyReaderCollectListFragment, created with argument
 * 0, into container_framelayout.
 */
package com.pelvivel.appmy;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appmy.fragment.MyReaderCollectListFragment;

public class MyBookActivity extends SlbBase {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_book;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        //收藏的书籍
        if (savedInstanceState == null) {
            FragmentTransaction mFragmentTransaction=getSupportFragmentManager().m();
            MyReaderCollectListFragment myReaderCollectListFragment = MyReaderCollectListFragment.newInstance(0);
            mFragmentTransaction.c(R.id.container_framelayout, myReaderCollectListFragment,MyReaderCollectListFragment.class.getName()).B(myReaderCollectListFragment).j();
        }
    }
}
