package com.pelvolin.lighthouse.dyjyw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric test that starts DyjywActivity from its manifest entry with an empty intent. It
 * checks the activity shows a layout rooted in a LinearLayout, has no toolbar title, and is still
 * running.
 */
@RunWith(RobolectricTestRunner.class)
public class DyjywPageTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** Nothing starts it (started by its manifest entry): the layout-only page shows its layout, without the toolbar. */
    @Test
    public void thePageShowsItsLayout() {
        DyjywActivity page = LhComRun.byManifest(DyjywActivity.class, new Intent());
        assertNull(page.findViewById(R.id.toolbar_title));
        // The first child of the content frame is the inflated layout's root.
        assertTrue(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0) instanceof LinearLayout);
        // The page must not finish itself on start, even with an intent carrying no extras.
        assertFalse(page.isFinishing());
    }
}
