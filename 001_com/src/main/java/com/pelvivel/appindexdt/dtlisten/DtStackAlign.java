/*
 * Stack directions, each carrying a sign of 1 or -1 as its layoutDirection.
 */
package com.pelvivel.appindexdt.dtlisten;

enum DtStackAlign {
    LEFT(1),
    RIGHT(-1),

    TOP(1),
    BOTTOM(-1);

    int layoutDirection;

    DtStackAlign(int layoutDirection) {
        this.layoutDirection = layoutDirection;
    }
}
