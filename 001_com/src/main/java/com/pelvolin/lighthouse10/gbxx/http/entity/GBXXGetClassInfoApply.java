/*
 * Identifies one class and one user, both by string id.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

public class GBXXGetClassInfoApply{

    public String userId;
    public String classId;
}
