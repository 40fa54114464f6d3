package com.pelvivel.appcommon;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Helpers the main-screen shells share.
 */
public final class AppCommonUtils {

    private AppCommonUtils() {
    }

    /**
     * Removes every fragment the activity holds, so that a shell that rebuilds its tab host on each
     * navigation result does not stack a second host over the first. Must run before the
     * activity's state is saved (plain commit).
     */
    public static void clearFragments(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.remove(fragment);
        }
        ft.commit();
    }
}
