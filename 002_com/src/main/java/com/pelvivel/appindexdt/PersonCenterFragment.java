/*
 * Personal-center page made of child fragments. setup replaces each container listed by
 * PersonIndexActFragment.Companion.get() with a new fragment tagged by its class name. Every
 * onResume then toggles two sections by the user's identity and sends "update" to three children
 * found through those tags. The class-name tag set in doNetWork is what callFragment looks up, so
 * both must use the same names.
 */
package com.pelvivel.appindexdt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appindexdt.personcenter.PersonIndexActFragment;
import com.pelvivel.appindexdt.personcenter.PersonInfoFragment;
import com.pelvivel.appindexdt.personcenter.PersonMyEzbFragment;
import com.pelvivel.appindexdt.personcenter.PersonStudyCenterFragment;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.FragmentHelper;

public class PersonCenterFragment extends SlbBaseLazyFragmentNew {
    /**
     * Arguments are attached only when a bundle is given; with null the fragment is returned
     * without arguments.
     */
    public static PersonCenterFragment getInstance(Bundle bundle) {
        PersonCenterFragment mEasyWebFragment = new PersonCenterFragment();
        if (bundle != null) {
            mEasyWebFragment.setArguments(bundle);
        }
        return mEasyWebFragment;
    }
    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        doNetWork();
    }

    @Override
    public void onResume() {
        // person_1 is hidden only when IsPeople() is true and IsCadre() is false; in every other
        // case it is shown.
        if(IdentityUtils.IsPeople()){
            if(IdentityUtils.IsCadre()){
                rootView.findViewById(R.id.person_1).setVisibility(View.VISIBLE);
            }else {
                rootView.findViewById(R.id.person_1).setVisibility(View.GONE);
            }
        }else {
            rootView.findViewById(R.id.person_1).setVisibility(View.VISIBLE);
        }

        // person_2 is shown only for party members.
        if(!IdentityUtils.IsPartyMember()){
            rootView.findViewById(R.id.person_2).setVisibility(View.GONE);
        }else {
            rootView.findViewById(R.id.person_2).setVisibility(View.VISIBLE);
        }

        // Sends "update" to the three children on every resume, so their data refreshes each time
        // the page comes back into view.
        callFragment("update", PersonInfoFragment.class.getName(), PersonStudyCenterFragment.class.getName(), PersonMyEzbFragment.class.getName());
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }

    /**
     * 模块
     */
    private void doNetWork() {
        {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // The array maps a container view id (key) to the fragment class placed in it (value).
            SparseArrayCompat<Class<? extends SlbBaseFragment>> array = PersonIndexActFragment.Companion.get();
            for (int i = 0, size = array.size(); i < size; i++) {
                Bundle bundle = new Bundle();
                // Each child gets an empty bundle, so children read no arguments from this page.
                SlbBaseFragment item = FragmentHelper.newFragment(array.valueAt(i), bundle);
                // Tagging with the class name lets callFragment later find the child with
                // findFragmentByTag(SomeFragment.class.getName()).
                ft.replace(array.keyAt(i), item, item.getClass().getName());
            }
            // commitAllowingStateLoss commits even after the host has saved its state, instead of
            // throwing; in that case the change may not be restored later.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 刷新Fragment数据
     */
    public void callFragment(Object value, String... tag) {
        FragmentManager fm = getChildFragmentManager();
        // Null or empty tags are skipped. Tags with no matching child, or children that are not
        // SlbBaseLazyFragmentNew, are passed over quietly.
        for (String item : tag) {
            if (!TextUtils.isEmpty(item)) {
                Fragment fragment = fm.findFragmentByTag(item);
                if (fragment instanceof SlbBaseLazyFragmentNew) {
                    ((SlbBaseLazyFragmentNew) fragment).call(value);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
