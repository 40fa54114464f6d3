package com.drabefen.fastmeetingcloud.model.updatecenter;

/**
 * The update center's answer: whether a newer version exists, which, where and whether it must be taken.
 */
public class UpdateResultDto {

    private boolean hasNewVersion;
    private boolean forceUpdate;
    private String versionName;
    private String downloadUrl;
    private String description;

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }
}
