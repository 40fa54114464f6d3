/*
 * Callback receiving the hour, minute and second of a picked time.
 */
package picker.callback;

public interface SimpleTimePickListener {

    void onTimePicked(int hour, int minute, int second);

}
