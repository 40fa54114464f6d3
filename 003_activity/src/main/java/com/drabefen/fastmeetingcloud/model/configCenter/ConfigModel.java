package com.drabefen.fastmeetingcloud.model.configCenter;

import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.nativeapi.interfaces.ConfConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The meeting features in force: the ones kept on this device, overlaid by the config center's.
 */
public final class ConfigModel {

    private static final ConfigModel INSTANCE = new ConfigModel();
    private final Map<String, String> localConfig = new HashMap<>();
    private int featureVersion;

    private ConfigModel() {
    }

    public static ConfigModel getInstance() {
        return INSTANCE;
    }

    /** Reloads the features kept on this device. */
    public synchronized void obtainLocalConfig() {
        localConfig.clear();
        localConfig.putAll(ConfConfig.getInstance().readFeatureConfig());
    }

    /** The features kept on this device, overlaid by the config center's. */
    public synchronized Map<String, String> getLocalConfigFromFile() {
        Map<String, String> config = new HashMap<>(localConfig);
        config.putAll(ConfigChannelModel.getInstance().getConfigMap());
        return config;
    }

    /** Hands the features to the meeting engine, which keeps them for the next meeting. */
    public void setToFrameCore(Map<String, String> config) {
        ConfConfig.getInstance().writeFeatureConfig(config);
    }

    /** A link may carry another feature set: count a new version so that it is read again. */
    public synchronized void freshFeatureVersion() {
        featureVersion++;
        localConfig.clear();
    }
}
