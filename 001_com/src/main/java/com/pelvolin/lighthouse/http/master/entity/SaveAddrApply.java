/*
 * Sends a device id together with an IP and address text.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class SaveAddrApply {
    public String device_id;
    public String ip;
    public String address;
}
