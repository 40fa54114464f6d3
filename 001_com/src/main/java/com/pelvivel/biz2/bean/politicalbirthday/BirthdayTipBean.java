/*
 * Wraps one birthday tip flag in a boxed Boolean result, which can be null as well as true or
 * false.
 */
package com.pelvivel.biz2.bean.politicalbirthday;

import java.io.Serializable;

public class BirthdayTipBean implements Serializable {

    public Boolean result;
}
