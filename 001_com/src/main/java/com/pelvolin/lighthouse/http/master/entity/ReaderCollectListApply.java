/*
 * Request for one page of the collected reading list.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class ReaderCollectListApply {
    public String page;
}
