/*
 * Request body naming a dispatch by id together with its team id.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class DispatchDeleteApply {
    public String id;
    public String teamId;
}
