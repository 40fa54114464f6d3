/*
 * Requests contacts by two parallel lists of hash strings.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import java.util.List;

public class ContactList2Apply {

    public List<String> hashs;
    public List<String> idCardHashList;

    public ContactList2Apply() {
    }
}
