package com.drabefen.fastmeetingcloud.model.updatecenter;

/**
 * Asks the update center whether a newer version of the meeting app exists for this company.
 */
public class UpdateRequestDto {

    private final String companyId;
    private final String platform = "android";
    private final int versionCode;
    private final String versionName;

    public UpdateRequestDto(String companyId, int versionCode, String versionName) {
        this.companyId = companyId;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
