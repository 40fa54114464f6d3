/*
 * Installs a package under the conflicting name and registers an activity that accepts
 * ACTION_DELETE for package URIs. The main screen's prompt is then confirmed, and the test checks
 * that the resulting delete intent names that package. Deleting the package and resuming the main
 * screen must close the prompt.
 */
package com.pelvivel.appcommon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelvivel.appcommon.util.ConflictAppUtil;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the old app installed, the main screen asks to remove it and hands it to the system uninstaller. */
@RunWith(RobolectricTestRunner.class)
public class ConflictAppTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theOldAppIsHandedToTheUninstaller() {
        PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo old = new PackageInfo();
        old.packageName = ConflictAppUtil.CONFLICT_PACKAGE;
        // This package entry makes the old app appear installed when the main screen checks for
        // it.
        shadowOf(pm).installPackage(old);
        // The system's package installer, which takes ACTION_DELETE.
        ComponentName uninstaller = new ComponentName("com.android.packageinstaller", "UninstallerActivity");
        // The uninstaller and its filter (delete action, package scheme, default category) are
        // registered so that a delete intent has an activity to resolve to.
        shadowOf(pm).addActivityIfNotPresent(uninstaller);
        IntentFilter filter = new IntentFilter(Intent.ACTION_DELETE);
        filter.addDataScheme("package");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(uninstaller, filter);

        Activity main = CoreRun.main();
        CoreRun.tapInDialog("欢迎您使用“灯塔党建在线”APP最新版本，系统将自动卸载旧的安装程序。", "点击确认");
        // startedWith skips any other started activities and returns the first one with the delete
        // action.
        Intent delete = AppRun.waitFor("the uninstaller", () -> CoreRun.startedWith(main, Intent.ACTION_DELETE));
        // The intent's data is "package:" followed by the old package name.
        assertEquals("package:" + ConflictAppUtil.CONFLICT_PACKAGE, delete.getDataString());

        // Back from the uninstaller with the old app gone: the prompt closes.
        shadowOf(pm).deletePackage(ConflictAppUtil.CONFLICT_PACKAGE);
        // Calling onResume directly makes the main screen check again now that the package is
        // gone.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppRun.waitFor("the prompt to close", () -> CoreRun.dialogWith("点击确认") == null);
    }
}
