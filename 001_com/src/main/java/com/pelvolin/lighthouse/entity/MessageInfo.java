/*
 * Plain holder for a message's name, header, content and numeric type.
 */
package com.pelvolin.lighthouse.entity;

public class MessageInfo {
    public String name;
    public String header;
    public String content;
    public int type;
}
