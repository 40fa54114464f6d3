/*
 * Makes ClickableSpans in a TextView respond to touch. Pressing on a span selects its text range
 * as a highlight, and releasing on a span runs its onClick. Touching outside every span clears the
 * highlight. getInstance hands out one shared instance.
 */
package text.linkmovement;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovement extends BaseMovementMethod {
    private static ClickableLinkMovement instance;
    /**
     * The instance is created on first use and shared by every TextView that uses it. It keeps no
     * state of its own between events.
     */
    public static ClickableLinkMovement getInstance(){
        if(instance==null)
            instance = new ClickableLinkMovement();
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        // Other actions, such as MOVE and CANCEL, skip the lookup and return false.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates to layout coordinates: padding is removed and scroll is
            // added. For example, a touch at x 50 with left padding 10 and scroll 30 maps to x 70
            // in the text.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // An empty range at the touched offset returns the spans covering that character. If
            // several overlap, only the first one returned is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                // A press or release outside every link clears any earlier highlight, and the
                // event is left unhandled.
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // The text starts with no selection, so no link looks pressed when the text is first
        // shown.
        Selection.removeSelection(text);
    }
}
