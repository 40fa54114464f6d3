/*
 * Asks for the collect state of one resource, identified by its int id.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class ReaderCollectStateApply {
    public int id;
}
