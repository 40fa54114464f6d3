// Stand-in for the Material icon library net.steamcrafted.materialiconlib, written from the app's calls.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows a Material icon. The app only places it in layouts (the player's
 * previous, next and queue buttons) and reads it as a view, so it behaves as a plain image view
 * whose picture comes from the layout's src.
 */
public class MaterialIconView extends AppCompatImageView {

    public MaterialIconView(Context context) {
        super(context);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
