package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexStudyTimesApply {

    /**
     * Request body keyed by idCardHash, the same key the other lorlevex requests carry.
     */
    public String idCardHash;
    public String classId; //班级ID
    public String tbtpId;
}
