/*
 * Holder for a user name and a user id, both strings, with no behaviour.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class zhongwangloginApply {

	public String userName ;
	public String userId ;
}
