/*
 * Holder for one vendor id string, with no base class and no behaviour.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class VendorIdApply {

	public String vendorId;
}
