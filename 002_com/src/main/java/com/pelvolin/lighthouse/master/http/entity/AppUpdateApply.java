/*
 * Request fields for a version (code, tag, name), with terminal_type preset to "android".
 */
package com.pelvolin.lighthouse.master.http.entity;

public class AppUpdateApply {
    public String version_code;
    public String version_tag;
    public String version_name;
    public String terminal_type = "android";
}
