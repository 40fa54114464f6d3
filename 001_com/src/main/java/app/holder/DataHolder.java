/*
 * Holds a single public mutable text string, null until a caller sets it.
 */
package app.holder;

/**
 * 数据保存
 */
public class DataHolder {

    public String text;
}
