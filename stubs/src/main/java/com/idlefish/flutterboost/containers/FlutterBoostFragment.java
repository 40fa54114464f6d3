// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no registry serves; written from the app's calls.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A page of the Flutter module, named by its route url and opened with url parameters. Without the
 * Flutter engine the page shows its route and parameters as text.
 */
public class FlutterBoostFragment extends Fragment {

    protected static final String ARG_URL = "url";
    protected static final String ARG_URL_PARAM = "url_param";
    protected static final String ARG_SHOULD_ATTACH_ENGINE_TO_ACTIVITY = "should_attach_engine_to_activity";

    public FlutterBoostFragment() {
    }

    /** The route this page opens ("/" when none was given). */
    public String getUrl() {
        Bundle args = getArguments();
        String url = args == null ? null : args.getString(ARG_URL);
        return url == null ? "/" : url;
    }

    /** The parameters the route was opened with (empty when none were given). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Bundle args = getArguments();
        Serializable params = args == null ? null : args.getSerializable(ARG_URL_PARAM);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<String, Object>();
    }

    public boolean shouldAttachEngineToActivity() {
        Bundle args = getArguments();
        return args == null || args.getBoolean(ARG_SHOULD_ATTACH_ENGINE_TO_ACTIVITY, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        Map<String, Object> params = getUrlParams();
        view.setText(params.isEmpty() ? getUrl() : getUrl() + " " + params);
        return view;
    }

    /**
     * Builds a page that runs on the cached (shared) engine.
     */
    public static class CachedEngineFragmentBuilder {

        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private String url = "/";
        private HashMap<String, Object> params;
        private boolean shouldAttachEngineToActivity = true;

        public CachedEngineFragmentBuilder() {
            this(FlutterBoostFragment.class);
        }

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> subclass) {
            fragmentClass = subclass;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, Object> params) {
            this.params = params == null ? null : new HashMap<>(params);
            return this;
        }

        public CachedEngineFragmentBuilder shouldAttachEngineToActivity(boolean shouldAttachEngineToActivity) {
            this.shouldAttachEngineToActivity = shouldAttachEngineToActivity;
            return this;
        }

        protected Bundle createArgs() {
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            args.putSerializable(ARG_URL_PARAM, params);
            args.putBoolean(ARG_SHOULD_ATTACH_ENGINE_TO_ACTIVITY, shouldAttachEngineToActivity);
            return args;
        }

        /**
         * A new page of the builder's fragment class (which needs a public no-argument constructor)
         * with the url, parameters and engine setting as its arguments.
         */
        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                fragment.setArguments(createArgs());
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterBoostFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }
}
