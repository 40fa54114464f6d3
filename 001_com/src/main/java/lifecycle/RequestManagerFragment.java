/*
 * A fragment with no UI that copies its own start, resume, pause, stop and destroy callbacks onto
 * an ActivityFragmentLifecycle. It calls the superclass first each time, so listeners added to
 * that lifecycle follow the host. The lifecycle is fixed at construction and exposed by
 * getLifecycle.
 */
package lifecycle;

import android.annotation.SuppressLint;
import android.app.Fragment;

/**
 * 无界面Fragment，将自身的生命周期回调转发给ActivityFragmentLifecycle
 */
public class RequestManagerFragment extends Fragment {
    private final ActivityFragmentLifecycle lifecycle;

    public RequestManagerFragment() {
        this(new ActivityFragmentLifecycle());
    }

    /**
     * The framework recreates fragments through the no-argument constructor, which builds a fresh
     * lifecycle instead of the one passed here.
     */
    @SuppressLint("ValidFragment")
    public RequestManagerFragment(ActivityFragmentLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycle.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
    }

    public ActivityFragmentLifecycle getLifecycle() {
        return lifecycle;
    }
}
