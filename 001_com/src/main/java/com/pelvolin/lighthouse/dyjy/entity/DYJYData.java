package com.pelvolin.lighthouse.dyjy.entity;

/**
 * One row of the year pickers (DYJYDataAdapter, LorleVexYearAdapter): the year the row shows and
 * hands back to the caller when tapped.
 */
public class DYJYData {
    public int year;
}
