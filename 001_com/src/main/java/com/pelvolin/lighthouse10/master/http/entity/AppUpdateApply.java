/*
 * Update-check request with version name, code and tag; terminal_type defaults to "android".
 */
package com.pelvolin.lighthouse10.master.http.entity;

/**
 * 更新类型
 */
public class AppUpdateApply {

    public String version_name;
    public String version_code;
    public String version_tag;

    public String terminal_type = "android";


}
