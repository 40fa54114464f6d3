/*
 * Base for invokers that call one reflected method and pick where the call runs from that method's
 * annotations. Subclasses adapt the incoming arguments and then call dispatch, which either calls
 * the method directly or hands it to the chosen runner and rethrows any failure on the caller's
 * side.
 */
package invoke;

import com.flyingpigeon.library.annotations.thread.MainThread;
import com.flyingpigeon.library.annotations.thread.SingleThread;
import executor.ThreadPools;
import app.threading.MainHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class AbstractInvoker implements Invoker {

    private final Method method;
    private MainHandler taskRunner;

    public AbstractInvoker(Method method) {
        this.method = method;
        // MainThread is checked first, so a method carrying both annotations runs through the
        // main-thread runner.
        if (method.getAnnotation(MainThread.class) != null) {
            taskRunner = ThreadPools.mainThread();
        } else if (method.getAnnotation(SingleThread.class) != null) {
            taskRunner = ThreadPools.singleThread();
        } else {
            taskRunner = null;
        }
    }

    protected Object invokeInThread(final Object target, final Object[] args) throws InvocationTargetException, IllegalAccessException {
        // A one-element array lets the anonymous Callable hand a caught exception back out, since
        // it can only reach effectively final locals.
        final Exception[] errors = new Exception[1];
        Object results = taskRunner.execute(new Callable<Object>() {
            @Override
            public Object call() {
                Object result = null;
                try {
                    result = method.invoke(target, args);
                } catch (Exception e) {
                    errors[0] = e;
                }
                return result;
            }
        });
        // Rethrown after execute returns, keeping the same checked exception types a direct
        // Method.invoke would throw.
        if (errors[0] != null) {
            if (errors[0] instanceof InvocationTargetException) {
                throw (InvocationTargetException) errors[0];
            } else if (errors[0] instanceof IllegalAccessException) {
                throw (IllegalAccessException) errors[0];
            } else {
                // Method.invoke declares only the two checked types above, so anything else caught
                // here is unchecked, such as IllegalArgumentException for mismatched arguments.
                throw (RuntimeException) errors[0];
            }
        }
        return results;
    }

    protected Object dispatch(Object target, Object... args) throws InvocationTargetException, IllegalAccessException {
        // A null taskRunner means neither annotation was present, so the call runs on the caller's
        // thread.
        return (taskRunner == null ? method.invoke(target, args) : invokeInThread(target, args));
    }
}
