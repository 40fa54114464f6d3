package app.showcase.target;

/**
 * What a showcase step points at. ShowcaseConfig only keeps the reference its builder is given.
 */
public interface ShowcaseTarget {
}
