/*
 * Single shared builder of update-check request bodies. Each call stamps the running app's version
 * code and name from BuildConfig beside the given company id, which may be null because the
 * old-server check passes null.
 */
package com.drabefen.fastmeetingcloud.model.updatecenter;

import com.pelvolin.qhdj.BuildConfig;

/**
 * Builds the update center's questions for the running version.
 */
public final class UpdateCenterModel {

    private static final UpdateCenterModel INSTANCE = new UpdateCenterModel();

    private UpdateCenterModel() {
    }

    public static UpdateCenterModel getInstance() {
        return INSTANCE;
    }

    public UpdateRequestDto getUpdateRequestDto(String companyId) {
        return new UpdateRequestDto(companyId, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME);
    }
}
