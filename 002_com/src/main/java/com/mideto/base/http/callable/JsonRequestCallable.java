/*
 * Success callback typed to a model; the inherited string success hook is overridden to do
 * nothing.
 */
package com.mideto.base.http.callable;

public abstract class JsonRequestCallable<M> extends StringRequestCallable {

    public abstract void onSuccess(M model);

    @Override
    public void onSuccess(String responseBody) {

    }
}
