/*
 * Request body carrying the page to fetch, as a string.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

public class ReaderCollectListApply {
    public String page;
}
