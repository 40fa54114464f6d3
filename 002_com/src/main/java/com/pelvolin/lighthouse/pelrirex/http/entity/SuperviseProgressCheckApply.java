/*
 * Request body of three Strings: id, opinion and passStatus.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

public class SuperviseProgressCheckApply {
    public String id;
    public String opinion;
    public String passStatus;
}
