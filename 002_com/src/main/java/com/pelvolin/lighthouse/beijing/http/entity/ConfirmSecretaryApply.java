/*
 * Holds one hash value as the only field of this confirmation call.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

public class ConfirmSecretaryApply  {

    public String hash;
}
