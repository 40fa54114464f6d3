/*
 * Calls its bound method after logging each supplied argument and forcing the argument array to
 * the method's parameter count. A null array becomes all empty slots, a short one is padded and a
 * long one is cut. Slots left null, or failing l_2.f against their parameter type, are replaced
 * from l_2.b before dispatch.
 */
package invoke;

import com.flyingpigeon.library.annotations.support.NonNull;
import com.flyingpigeon.library.l_2;
import app.log.DebugLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LoggingInvoker extends AbstractInvoker {
    private static final String TAG = "Pigeon-" + LoggingInvoker.class.getSimpleName();

    private final Method method;
    private final String name;
    private final Object target;
    private int paramCount = -1;

    public LoggingInvoker(@NonNull Method method, @NonNull String name, @NonNull Object target) {
        super(method);
        this.method = method;
        this.name = name;
        this.target = target;
    }

    @Override
    public Object invoke(Object... args) throws IllegalAccessException, InvocationTargetException {
        method.setAccessible(true);
        Class[] parameters = method.getParameterTypes();
        // -1 marks "not yet read"; the count is cached on the first call.
        if (paramCount == -1) {
            paramCount = parameters.length;
        }

        if (args == null) {
            args = new Object[paramCount];
        } else {
            boolean same = paramCount == args.length;
            if (!same) {
                Object[] newArgs = new Object[paramCount];
                // For three parameters, (a, b, c, d) becomes (a, b, c) and (a) becomes (a, null,
                // null).
                System.arraycopy(args, 0, newArgs, 0, Math.min(paramCount, args.length));
                args = newArgs;
            }
            // Logging runs after resizing, so padded null slots are logged too, and nothing is
            // logged when args was null.
            for (int i = 0; i < args.length; i++) {
                DebugLog.logError(TAG, "args:" + args[i]);
            }
        }

        // Runs over every parameter, so each slot is checked against its declared type before the
        // call.
        for (int i = 0; i < paramCount; i++) {
            if (args[i] == null || !l_2.f(parameters[i], args[i])) {
                args[i] = l_2.b(parameters[i]);
            }
        }

        return super.dispatch(target, args);
    }
}
