/*
 * Opens the personal centre as a signed-in user. It then polls the shared fake server's store
 * until a terminal record carries the push id that the app saved under MOBID. Finally it checks
 * that record's user fields. The id is read again on every poll, so a value saved after the screen
 * opens is still found.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen opened for a signed-in user binds the device's push id to the user. */
@RunWith(RobolectricTestRunner.class)
public class PushBindTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void thePushIdIsBoundToTheSignedInUser() {
        MyRun.personalCentre();
        JsonObject bound = AppRun.waitFor("the bound terminal", () -> {
            String id = SPUtils.getInstance().getString("MOBID");
            // Holds the store's lock while walking the terminal list, like the other tests that
            // touch the store.
            synchronized (AppRun.server().store) {
                for (JsonElement e : AppRun.server().store.list("corefTerminals")) {
                    JsonObject t = e.getAsJsonObject();
                    // An id that is not saved yet matches nothing, so the poll returns null and
                    // keeps waiting.
                    if (!id.isEmpty() && id.equals(t.get("terminalUniqueId").getAsString())) return t;
                }
            }
            return null;
        });
        // Only the part of the user id up to and including the semicolon is checked.
        assertTrue(bound.get("userId").getAsString().startsWith("hash-u-1001;"));
        assertEquals("张三", bound.get("userName").getAsString());
        assertEquals("DT_APP_V2", bound.get("terminalCode").getAsString());
    }
}
