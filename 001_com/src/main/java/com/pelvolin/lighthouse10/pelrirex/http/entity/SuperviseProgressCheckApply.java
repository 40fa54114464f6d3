/*
 * Review of one progress entry: id, pass status and opinion, all as strings.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class SuperviseProgressCheckApply {

    public String id;
    public String passStatus;
    public String opinion;
}
