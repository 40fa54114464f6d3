/*
 * Common contract for calling a bound reflected method with loosely matched arguments.
 */
package invoke;

import java.lang.reflect.InvocationTargetException;

public interface Invoker {
    Object invoke(Object... args) throws IllegalAccessException, InvocationTargetException;
}
