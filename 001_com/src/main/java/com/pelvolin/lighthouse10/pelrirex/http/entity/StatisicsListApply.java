/*
 * Query for statistics records by team, name, hash and state; every field, pageNum and pageSize
 * included, is a string.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

public class StatisicsListApply {

    public String pageNum;
    public String pageSize;
    public String teamCode ;
    public String name;
    public String idCardHash ;
    public String state ;
}
