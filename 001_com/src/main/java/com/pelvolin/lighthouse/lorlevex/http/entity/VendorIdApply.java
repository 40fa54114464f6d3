/*
 * Request body carrying only a vendorId string.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class VendorIdApply {

    public String vendorId;

}
