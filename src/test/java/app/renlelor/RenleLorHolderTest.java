/*
 * Registers a local receiver for ACTION_SELECTED_EXECUTOR_CHANGED and drives the shared
 * RenleLorHolder through clear, add and remove. It then runs the main looper and counts the
 * deliveries.
 */
package app.renlelor;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.pelvolin.lighthouse.fpmembers.http.entity.RenleLorReply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The region pickers of the flowing-member report (VelmeNia*SelExecutorListActivity) redraw on
 * ACTION_SELECTED_EXECUTOR_CHANGED: every change of the selection must send it.
 */
@RunWith(RobolectricTestRunner.class)
public class RenleLorHolderTest {

    @Test
    public void everySelectionChangeIsBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous receiver increment a count that the test method
        // reads.
        final int[] received = {0};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received[0]++;
            }
        }, new IntentFilter("ACTION_SELECTED_EXECUTOR_CHANGED"));

        RenleLorHolder holder = RenleLorHolder.getInstance(context);
        // Clearing first makes the sizes below come out as 1 and then 0, whatever regions were
        // there before. The clear also counts as one change.
        holder.clearRegions();
        RenleLorReply.RenleLorBean region = new RenleLorReply.RenleLorBean();
        region.regionName = "市中区";
        holder.addRegion(region);
        assertEquals(1, holder.getRegions().size());
        holder.removeRegion(region);
        assertEquals(0, holder.getRegions().size());

        // LocalBroadcastManager delivers on the main looper.
        ShadowLooper.idleMainLooper();
        // The expected 3 is one broadcast each for clearRegions, addRegion and removeRegion.
        assertEquals(3, received[0]);
    }
}
