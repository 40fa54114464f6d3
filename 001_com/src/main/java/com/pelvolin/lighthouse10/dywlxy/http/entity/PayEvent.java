/*
 * Event object carrying a String code, set by the constructor.
 */
package com.pelvolin.lighthouse10.dywlxy.http.entity;

public class PayEvent {
    public String code;

    public PayEvent(String code) {
        this.code = code;
    }
}
