/*
 * Holds the offered version as Gson fills it from the check's data. With no setters or defaults, a
 * field the server leaves out stays null, or false for forceUpdate.
 */
package com.drabefen.fastmeetingcloud.model.update;

/**
 * A newer meeting app version that a private server offers.
 */
public class UpdateResponse {

    private String versionName;
    private String downloadUrl;
    private String description;
    private boolean forceUpdate;

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
