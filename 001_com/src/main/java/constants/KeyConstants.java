package constants;

/**
 * Holds three shared, mutable static strings that start as null.
 */
public class KeyConstants{

    public static String valueA;
    public static String valueB;
    public static String valueC;
}
