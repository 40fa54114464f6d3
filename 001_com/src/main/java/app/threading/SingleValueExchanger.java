/*
 * Hands out the value stored by setValue without blocking or pairing threads. Each exchange
 * returns that value and clears it, so the next call returns null until setValue runs again.
 */
package app.threading;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class SingleValueExchanger <V> extends Exchanger<V> {

    private V value;
    @Override
    public V exchange(V item, long timeout, TimeUnit unit) {
        return exchange(value);
    }

    @Override
    public V exchange(V item) {
        try {
            return value;
        } finally {
            value = null;
        }
    }

    void setValue(V value) {
        this.value = value;
    }
}
