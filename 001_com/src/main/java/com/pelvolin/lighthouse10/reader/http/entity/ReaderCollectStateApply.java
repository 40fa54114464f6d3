/*
 * Request body with the numeric id of the resource to check.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

public class ReaderCollectStateApply {
    public long id;//资源id
}
