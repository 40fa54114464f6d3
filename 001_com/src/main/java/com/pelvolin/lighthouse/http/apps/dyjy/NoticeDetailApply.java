/*
 * Request carrying only the id of the notice to fetch.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

public class NoticeDetailApply {
    public String id;
}
