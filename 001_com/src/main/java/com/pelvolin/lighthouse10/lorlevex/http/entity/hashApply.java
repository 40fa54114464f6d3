/*
 * Holder pairing a hash string with an ID card hash string, with no behaviour.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class hashApply {

	public String hash;
	public String idCardHash;
}
