/*
 * Calls its bound method after forcing the argument array to the method's parameter count: a null
 * array becomes empty slots, a short one is padded with nulls and a long one is cut. Any slot that
 * is null or fails l_2.f for its parameter type is replaced from l_2.b, then the call goes through
 * dispatch.
 */
package invoke;

import com.flyingpigeon.library.annotations.support.NonNull;
import com.flyingpigeon.library.l_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PaddingInvoker extends AbstractInvoker {
    private static final String TAG = "Pigeon-" + LoggingInvoker.class.getSimpleName();

    public final Method method;
    private final String name;
    private final Object target;
    private int paramCount = -1;

    public PaddingInvoker(@NonNull Method method, @NonNull String name, @NonNull Object target) {
        super(method);
        this.method = method;
        this.name = name;
        this.target = target;
    }

    @Override
    public Object invoke(Object... args) throws IllegalAccessException, InvocationTargetException {
        method.setAccessible(true);
        Class[] parameters = method.getParameterTypes();
        // -1 marks "not yet read"; the parameter count is cached on the first call.
        if (paramCount == -1) {
            paramCount = parameters.length;
        }

        if (args == null) {
            args = new Object[paramCount];
        } else {
            boolean same = paramCount == args.length;
            if (!same) {
                Object[] newArgs = new Object[paramCount];
                // Copies only the overlapping part, e.g. two parameters with (x, y, z) keep (x,
                // y).
                System.arraycopy(args, 0, newArgs, 0, Math.min(paramCount, args.length));
                args = newArgs;
            }
        }

        // After resizing, args.length equals paramCount; e.g. for (String, int) with args (null)
        // both slots are filled from l_2.b for String and int.
        for (int i = 0; i < paramCount; i++) {
            if (args[i] == null || !l_2.f(parameters[i], args[i])) {
                args[i] = l_2.b(parameters[i]);
            }
        }

        return super.dispatch(target, args);
    }
}
