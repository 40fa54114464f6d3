/*
 * Request body for a magazine or book list, holding one number field.
 */
package com.pelvolin.lighthouse10.reader.http.entity;

public class MagazineOrBookListApply {
    public int number;
}
