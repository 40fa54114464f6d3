package com.pelvivel.libbase.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the screens: onCreate shows the layout that {@link #getLayoutId()} names (none for 0)
 * and then runs {@link #setup(Bundle)}, where subclasses find their views and start loading.
 */
public abstract class SlbBaseActivity extends AppCompatActivity {

    /**
     * The layout of the screen, or 0 when the subclass builds its content itself.
     */
    protected abstract int getLayoutId();

    /**
     * Runs once from onCreate, after the layout is shown. savedInstanceState is the state onCreate
     * received.
     */
    protected void setup(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        setup(savedInstanceState);
    }

    /**
     * The tag of the requests this screen starts through its presenters; the class name by
     * default.
     */
    public String getIdentifier() {
        return getClass().getName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActResult(requestCode, resultCode, data);
    }

    /**
     * Receives the results of the screens this one started for a result.
     */
    protected void onActResult(int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SlbBaseFragment && fragment.isAdded()) {
                ((SlbBaseFragment) fragment).onActResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Hands obj to this screen (when its own class name is given) and to the fragments added
     * under the given tags; the fragments are tagged with their class names.
     */
    public void callFragment(Object obj, String... fragmentClassNames) {
        if (fragmentClassNames == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        for (String tag : fragmentClassNames) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            if (tag.equals(getClass().getName())) {
                call(obj);
                continue;
            }
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment instanceof SlbBaseFragment) {
                ((SlbBaseFragment) fragment).call(obj);
            }
        }
    }

    /**
     * Receives what {@link #callFragment(Object, String...)} sends to this screen. Screens that
     * take messages override it; the base ignores them.
     */
    public void call(Object obj) {
    }

    /**
     * The click listener the screens use for buttons that must not fire twice on a quick double tap.
     */
    public abstract static class OnMultiClickListener
            extends com.pelvolin.lighthouse.common.base.OnMultiClickListener {
    }
}
