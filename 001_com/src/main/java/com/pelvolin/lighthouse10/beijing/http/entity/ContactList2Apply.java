/*
 * Holds a list of hash strings; the list itself may be null.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import java.util.List;

public class ContactList2Apply {
    public List<String> hashs;
}
