/*
 * Hosts a single collection list fragment in the container layout.
 */
package com.pelvivel.appmy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appmy.fragment.MyReaderCollectListFragment;

/**
 * 我的收藏
 */
public class MyBookActivity extends SlbBase {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_book;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again would stack a duplicate; the class-name tag identifies it.
        if (savedInstanceState == null) {
            final Fragment mFragment = MyReaderCollectListFragment.newInstance(0);
            getSupportFragmentManager().beginTransaction().add(R.id.container_framelayout, mFragment, MyReaderCollectListFragment.class.getName()).show(mFragment).commit();
        }
    }


}
