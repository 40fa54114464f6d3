/*
 * Carries one list of hash strings, left null until a caller assigns it.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import java.util.List;

public class ContactList2Apply {

    public List<String> hashs;
}
