/*
 * Base LocListener whose fail callback ignores the error code, so subclasses may skip it.
 */
package com.pelvivel.liblocations;

public abstract class LocListenerAdapter implements LocListener {

    @Override
    public void fail(int error) {

    }
}
