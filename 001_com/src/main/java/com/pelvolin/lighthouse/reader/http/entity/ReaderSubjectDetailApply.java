/*
 * Request body for a subject detail, identified by a single integer imageId.
 */
package com.pelvolin.lighthouse.reader.http.entity;

public class ReaderSubjectDetailApply {
    public int imageId;

}
