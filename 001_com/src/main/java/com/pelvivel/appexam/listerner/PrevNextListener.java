/*
 * Callback pair for stepping to the previous or next item, each given an index.
 */
package com.pelvivel.appexam.listerner;

public interface PrevNextListener {
    void onPrev(int index);

    void onNext(int index);
}
