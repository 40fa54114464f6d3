/*
 * Request body holding teamId, levelType, id and name strings, with no logic.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class PELRIREXExecutorApplyBean {

    public String teamId;
    public String levelType;
    public String id;
    public String name;


}
