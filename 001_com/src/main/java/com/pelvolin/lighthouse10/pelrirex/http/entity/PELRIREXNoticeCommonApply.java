/*
 * Request body holding a message base id, a team id and a limit string.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class PELRIREXNoticeCommonApply {
    public String msgBaseId;
    public String teamId;

    public String limit;


}
