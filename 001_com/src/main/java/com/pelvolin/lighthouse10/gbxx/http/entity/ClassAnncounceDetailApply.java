/*
 * Names one class announcement by id, scoped by org code and org id.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class ClassAnncounceDetailApply {

    public String classAnnounceId;
    public String orgCode;
    public String orgId;
}
