/*
 * Carries a single hash string and nothing else; there is no base class and there are no methods.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

public class DredgeStatusApply {
    public String hash;

}
