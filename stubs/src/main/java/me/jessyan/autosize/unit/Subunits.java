// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves; written from the app's calls.
package me.jessyan.autosize.unit;

/** Extra units that may be adapted besides dp; the app uses NONE. */
public enum Subunits {
    NONE,
    PT,
    IN,
    MM
}
