/*
 * Treats the device as rooted when an su binary exists at /system/bin or /system/xbin and its
 * listing shows it executable. The two paths are checked in that order, and the first hit returns
 * true.
 */
package app.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootUtil {

    //验证su文件执行权限
    private static boolean isSuFileExecutable(String path) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = in.readLine();
            Log.i("RootUtil", String.valueOf(str));

            if (str != null && str.length() >= 4) {
                // Index 3 of an ls -l line is the owner execute slot, e.g. "-rwsr-xr-x" gives 's'
                // and "-rw-r--r--" gives '-'. Only the first output line is read.
                char flag = str.charAt(3);
                if(flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(process != null) {
                process.destroy();
            }
        }
        return false;
    }


    public static boolean isDeviceRooted() {

        if (new File("/system/bin/su").exists() && isSuFileExecutable("/system/bin/su")) {
            return true;
        }

        if (new File("/system/xbin/su").exists() && isSuFileExecutable("/system/xbin/su")) {
            return true;
        }

        return false;


    }
}
