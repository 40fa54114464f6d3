package app.model3;

/**
 * Holder for a pair of integers.
 */

public class IntPair {

    public int first;
    public int second;

    /**
     * Both fields stay public and mutable, so holders can change them later.
     */
    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
