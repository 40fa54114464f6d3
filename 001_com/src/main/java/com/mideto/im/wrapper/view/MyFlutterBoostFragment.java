package com.mideto.im.wrapper.view;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.mideto.im.wrapper.core.ImClient;

/**
 * The IM pages of the Flutter module (the chat list "home", a branch forum opened with
 * action "jump2Group"). Reading or sending messages there changes the unread count, so the count
 * is fetched again whenever the page is left.
 */
public class MyFlutterBoostFragment extends FlutterBoostFragment {

    public MyFlutterBoostFragment() {
    }

    @Override
    public void onPause() {
        super.onPause();
        ImClient.instance().refreshUnreadCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            ImClient.instance().refreshUnreadCount();
        }
    }

    /**
     * Builds MyFlutterBoostFragment pages on the cached engine.
     */
    public static class MyCachedEngineFragmentBuilder extends FlutterBoostFragment.CachedEngineFragmentBuilder {

        public MyCachedEngineFragmentBuilder() {
            super(MyFlutterBoostFragment.class);
        }
    }
}
