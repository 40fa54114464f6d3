/*
 * Update check request sending the current version; terminal_type defaults to "android".
 */
package com.pelvolin.lighthouse.http.master.entity;

public class AppUpdateApply {
    public String version_name;
    public String version_code;
    public String terminal_type = "android";
}
