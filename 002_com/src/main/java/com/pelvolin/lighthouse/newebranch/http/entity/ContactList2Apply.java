/*
 * Request body holding two lists of strings that select which users to fetch.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import java.util.List;

public class ContactList2Apply {
    //根据身份证获取用户
    public List<String> idCardHashList;
    //根据人员信息id获取用户
    public List<String> hashs;
}
