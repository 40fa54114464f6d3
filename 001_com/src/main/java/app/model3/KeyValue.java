/*
 * Bare pair of strings with public fields and no accessors or checks.
 */
package app.model3;

/**
 * 键值对实体类
 */
public class KeyValue {

    public String key;
    public String value;

}
