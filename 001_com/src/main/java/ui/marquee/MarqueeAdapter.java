/*
 * Builds marquee item views: for each MarqueeItem it inflates the complex_view layout and copies
 * the item's title, second title and time into the TextViews with those ids.
 */
package ui.marquee;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.cellarette.baselibrary.R;

public class MarqueeAdapter extends com.galdarix.cellarette.baselibrary.marqueelibrary.MarqueeViewFactory<RelativeLayout,MarqueeItem> {
    private LayoutInflater inflater;

    public MarqueeAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RelativeLayout createItemView(MarqueeItem data) {
        // Inflating with a null parent returns the layout's root unattached, so the cast needs
        // that root to be a RelativeLayout, and the root's layout params from XML are not applied.
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.complex_view, null);
        ((TextView) relativeLayout.findViewById(R.id.title)).setText(data.getTitle());
        ((TextView) relativeLayout.findViewById(R.id.secondTitle)).setText(data.getSecondTitle());
        ((TextView) relativeLayout.findViewById(R.id.time)).setText(data.getTime());
        return relativeLayout;
    }
}
