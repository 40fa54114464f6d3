package com.pelvivel.libutils.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Creates fragments by class, the way the tab factories name them.
 */
public class FragmentHelper {

    private FragmentHelper() {
    }

    /**
     * A new instance of clazz (which needs a public no-argument constructor) with bundle as its
     * arguments.
     *
     * @throws IllegalArgumentException when the class cannot be instantiated
     */
    @SuppressWarnings("unchecked")
    public static <T> T newFragment(Class<? extends T> clazz, Bundle bundle) {
        try {
            Object fragment = clazz.getDeclaredConstructor().newInstance();
            if (bundle != null && fragment instanceof Fragment) {
                ((Fragment) fragment).setArguments(bundle);
            }
            return (T) fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create fragment " + clazz.getName(), e);
        }
    }
}
