/*
 * Subclasses must implement handleText; onText is an optional hook that does nothing unless
 * overridden.
 */
package app.text;

public abstract class TextCallback
{
    public abstract void handleText(String text) ;

    public void onText(String text) {}
}
