package com.drabefen.http.retfit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Takes one reply of the Lighthouse requests: the value, or the error's message.
 */
public abstract class DJHttpResultSubscriber<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onErrorMsg(String errorMsg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onErrorMsg(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
