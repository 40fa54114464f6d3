package com.chad.library.adapter.base.util;

/** Thrown when a null item provider is registered. */
public class ItemProviderException extends NullPointerException {

    public ItemProviderException(String message) {
        super(message);
    }
}
