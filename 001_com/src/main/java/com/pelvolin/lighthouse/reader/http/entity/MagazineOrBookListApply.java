/*
 * Request body for a magazine or book list, carrying one integer, number.
 */
package com.pelvolin.lighthouse.reader.http.entity;

public class MagazineOrBookListApply {
    public int number;
}
