/*
 * Request body carrying the integer image id of a subject.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

public class ReaderSubjectDetailApply {
    public int imageId;//主题apiID
}
