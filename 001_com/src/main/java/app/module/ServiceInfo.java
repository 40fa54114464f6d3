/*
 * Holds one target Class, readable only through its getter.
 */
package app.module;

public class ServiceInfo {
    private Class<?> targetClass;

    public Class<?> getTargetClass() {
        return targetClass;
    }
}
