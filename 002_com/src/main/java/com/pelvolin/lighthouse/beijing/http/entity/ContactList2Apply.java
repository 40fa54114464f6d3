/*
 * Holds a list of hash strings; the list is null until assigned.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import java.util.List;

public class ContactList2Apply {


    public List<String> hashs;
}
