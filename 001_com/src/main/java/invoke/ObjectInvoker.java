/*
 * Passes arguments to its bound method unchanged, adding only the thread routing from
 * AbstractInvoker. The target may be null, which suits a static method because Method.invoke
 * ignores the target then.
 */
package invoke;

import com.flyingpigeon.library.annotations.support.NonNull;
import com.flyingpigeon.library.annotations.support.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ObjectInvoker extends AbstractInvoker {
    private Method method;
    private String name;
    private Object target;

    public ObjectInvoker(@NonNull Method method, @Nullable String name, @Nullable Object target) {
        super(method);
        this.method = method;
        this.name = name;
        this.target = target;
    }

    @Override
    public Object invoke(Object... args) throws IllegalAccessException, InvocationTargetException {
        // setAccessible lets a private or otherwise inaccessible method be called; it is repeated
        // on every invoke.
        method.setAccessible(true);
        return super.dispatch(target, args);
    }

}
