/*
 * Wraps the open class list: result is an ArrayList of ClassBean entries.
 */
package com.pelvivel.biz2.bean.propaganda;

import java.util.ArrayList;

public class OpenClassYewu {

    public ArrayList<ClassBean> result;
}
