// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves; written from the app's calls.
package me.jessyan.autosize.unit;

/** Which units the adaptation applies to. */
public class UnitsManager {
    private boolean supportDP = true;
    private boolean supportSP = true;
    private Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits == null ? Subunits.NONE : supportSubunits;
        return this;
    }

    public boolean isSupportDP() {
        return supportDP;
    }

    public boolean isSupportSP() {
        return supportSP;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }
}
