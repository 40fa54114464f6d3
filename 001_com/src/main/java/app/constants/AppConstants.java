/*
 * Two public static mutable strings, null until some code assigns them.
 */
package app.constants;

/**
 * 全局变量
 */
public class AppConstants {

    public static String storeName;
    public static String storeKey;

}
