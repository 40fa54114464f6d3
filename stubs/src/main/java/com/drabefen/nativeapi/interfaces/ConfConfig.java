/*
 * Stand-in for the native meeting SDK (com.drabefen.nativeapi, the native conference engine),
 * which no registry serves; written from the app's calls.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.LoginParam;

import java.util.HashMap;
import java.util.Map;

/** The engine's kept settings: the sign-in parameters and the meeting features. */
public final class ConfConfig {

    private static final ConfConfig INSTANCE = new ConfConfig();
    private LoginParam saved = new LoginParam();
    private final Map<String, String> features = new HashMap<>();

    private ConfConfig() {
    }

    public static ConfConfig getInstance() {
        return INSTANCE;
    }

    public synchronized LoginParam readLoginParam() {
        return saved.copy();
    }

    synchronized void writeLoginParam(LoginParam param) {
        saved = param.copy();
    }

    public synchronized Map<String, String> readFeatureConfig() {
        return new HashMap<>(features);
    }

    public synchronized void writeFeatureConfig(Map<String, String> config) {
        features.clear();
        if (config != null) {
            features.putAll(config);
        }
    }
}
