/*
 * Wraps one Cling DIDLContent in a public field, which stays null until assigned.
 */
package com.melvinor.libscreen.event;

import org.fourthline.cling.support.model.DIDLContent;

public class DIDLEvent {
    public DIDLContent content;
}
