/*
 * Update-check reply; every field, the update and force-update flags and version code included, is
 * a String, so callers compare text.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

public class AppUpdateReply extends BaseReplyBeanMaster {

    public String sfqz;
    public String update_meg;
    public String download_url;
    public String is_forceupdate;
    public String is_update;
    public String version_code;
    public String version_name;
}
