package com.pelvivel.liblocations;

/**
 * The result of one {@link LocUtil#getLocation} request: {@link #success} with the located place,
 * or {@link #fail} with the location client's error code.
 */
public interface LocListener {

    void success(LocationBean model);

    void fail(int msg);
}
