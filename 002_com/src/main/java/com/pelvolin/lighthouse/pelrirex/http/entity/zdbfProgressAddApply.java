/*
 * Body for adding a progress entry: id, unit, fk, progress, content and status, all strings.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

public class zdbfProgressAddApply extends BaseReplyBeanAppoint {

    public String id;
    public String teamId;
    public String fk;
    public String progress;
    public String content;
    public String status;
}
