/*
 * Calls its bound method with only Bundle values as arguments. A method with exactly two
 * parameters that accept a Bundle always gets two Bundles, with empty ones filled in. Any other
 * method gets the supplied Bundles at their positions and a generated value for every other
 * position.
 */
package invoke;

import android.os.Bundle;

import com.flyingpigeon.library.annotations.support.NonNull;
import com.flyingpigeon.library.c_2;
import com.flyingpigeon.library.l_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class BundleInvoker extends AbstractInvoker {

    private final Method method;
    private final String name;
    private final Object target;
    private volatile boolean bundleOnly;
    private int paramCount = -1;
    private int bundleCount = -1;

    public BundleInvoker(@NonNull Method method, @NonNull String name, @NonNull Object target) {
        super(method);
        this.method = method;
        this.name = name;
        this.target = target;

        final Class[] params = method.getParameterTypes();
        paramCount = params.length;
        // bundleOnly stays true only when there are exactly two parameters and both accept a
        // Bundle (type Bundle or a supertype); the loop stops at the first parameter that does
        // not.
        bundleOnly = (paramCount == 2);
        for (int i = 0; i < paramCount; i++) {
            if (params[i].isAssignableFrom(Bundle.class)) {
                bundleCount++;
            } else {
                bundleOnly = false;
                break;
            }
        }
    }

    @Override
    public Object invoke(Object... args) throws IllegalAccessException, InvocationTargetException {
        method.setAccessible(true);
        if (bundleOnly) {
            // Fast path: two Bundles already in place are passed through unchanged.
            if (args.length == 2 && args[0] instanceof Bundle && args[1] instanceof Bundle) {
                return super.dispatch(target, args);
            }
            // Any missing or non-Bundle entry becomes an empty Bundle, e.g.
            // (null, b) is sent as (new Bundle(), b).
            Object[] objects = new Object[2];
            objects[0] = (args.length > 0 && args[0] instanceof Bundle ? args[0] : new Bundle());
            objects[1] = (args.length > 1 && args[1] instanceof Bundle ? args[1] : new Bundle());
            return super.dispatch(target, objects);
        }
        if (paramCount == 0) {
            // Method.invoke accepts a null argument array for a method with no parameters.
            return super.dispatch(target, null);
        }

        Object[] newParams = new Object[paramCount];
        final Type[] methodParams = method.getGenericParameterTypes();
        for (int i = 0; i < paramCount; i++) {
            // The length check covers short argument arrays, e.g. three parameters with one
            // argument fill positions one and two with generated values.
            if (i < args.length && args[i] instanceof Bundle) {
                newParams[i] = args[i];
            } else {
                // The value comes from l_2.b applied to the class c_2.a derives from the declared
                // generic parameter type.
                Class<?> clazz = c_2.a(methodParams[i]);
                newParams[i] = l_2.b(clazz);
            }
        }
        return dispatch(target, newParams);
    }

}
