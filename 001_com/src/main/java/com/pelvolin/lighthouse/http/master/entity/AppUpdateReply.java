/*
 * Update check result with a download link, a message, the new version and two flags held as
 * Strings.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class AppUpdateReply extends HttpBaseReplyBean {
    public String download_url;
    public String update_meg;
    public String is_forceupdate;//1：强制更新；0：不是强制更新
    public String is_update;//1：有更新；0：没有更新
    public String version_name;
    public String version_code;
}
