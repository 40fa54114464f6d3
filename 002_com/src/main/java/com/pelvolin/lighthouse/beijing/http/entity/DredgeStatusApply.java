/*
 * Holds one hash as the only value of this status lookup.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class DredgeStatusApply {


    public String hash;

}
