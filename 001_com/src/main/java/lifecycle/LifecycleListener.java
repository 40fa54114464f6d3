/*
 * Callback contract for the five events that ActivityFragmentLifecycle forwards.
 */
package lifecycle;

//Listener接口，用于监听生命周期状态
public interface LifecycleListener {
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
}
