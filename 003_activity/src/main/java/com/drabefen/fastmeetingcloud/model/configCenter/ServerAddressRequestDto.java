package com.drabefen.fastmeetingcloud.model.configCenter;

/**
 * Asks the config center for the addresses of the meeting services, for this platform.
 */
public class ServerAddressRequestDto {

    private final String platform = "android";
}
