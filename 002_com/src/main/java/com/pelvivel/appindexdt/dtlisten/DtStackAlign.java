/*
 * Alignment choices for the stacked card layout, each carrying a direction sign.
 */
package com.pelvivel.appindexdt.dtlisten;

enum DtStackAlign {
    LEFT(1),
    RIGHT(-1),
    TOP(1),
    BOTTOM(-1);

    DtStackAlign(int sign) {
        // LEFT and TOP store 1; RIGHT and BOTTOM store -1.
        this.layoutDirection = sign;
    }

    int layoutDirection;
}
