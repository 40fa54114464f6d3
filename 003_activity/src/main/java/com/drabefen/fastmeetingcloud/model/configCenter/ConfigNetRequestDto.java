package com.drabefen.fastmeetingcloud.model.configCenter;

/**
 * Asks the config center for the meeting features of a company (all companies' defaults when none).
 */
public class ConfigNetRequestDto {

    private final String companyId;
    private final String platform = "android";

    public ConfigNetRequestDto(String companyId) {
        this.companyId = companyId;
    }
}
