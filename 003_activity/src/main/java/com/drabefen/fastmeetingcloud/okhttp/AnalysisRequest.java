package com.drabefen.fastmeetingcloud.okhttp;

import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.manager.config.ServerConfig;

/**
 * The config center's and the update center's requests.
 */
public class AnalysisRequest {

    /** Asks the config center at the given address for the service addresses. */
    public void getServerAddress(HttpCallback callback, ServerAddressRequestDto dto, String configCenterUrl) {
        MeetingHttp.postJson(configCenterUrl + "/server/address", dto, callback);
    }

    /** Asks the update center whether a newer version exists. */
    public void getUpdateRequest(HttpCallback callback, UpdateRequestDto dto) {
        post("update", "/update/check", dto, callback);
    }

    /** Asks the config center for the company's meeting features. */
    public void getNetConfigFromConfigCenter(HttpCallback callback, ConfigNetRequestDto dto) {
        post("config", "/config/net", dto, callback);
    }

    private static void post(String type, String path, Object dto, HttpCallback callback) {
        String address = ServerConfig.getAddress(type);
        if (address == null) {
            callback.fail(null, MeetingHttp.NETWORK_ERROR);
            return;
        }
        MeetingHttp.postJson(address + path, dto, callback);
    }
}
