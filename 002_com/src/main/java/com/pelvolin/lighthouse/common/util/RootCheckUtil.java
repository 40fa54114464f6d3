/*
 * Reports a rooted device if any of three checks passes: the build tags contain test-keys, one of
 * the listed su paths exists, or `which su` prints a line.
 */
package com.pelvolin.lighthouse.common.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Root 设备检测：出于信息安全考虑，App 不在 Root 设备上运行
 */
public class RootCheckUtil {

    /**
     * Any single existing path is enough.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su",
            "/system/app/Superuser.apk"
    };

    /**
     * 是否为 Root 设备：系统以 test-keys 签名、存在 su 文件或可以找到 su 命令
     */
    public static boolean isRoot() {
        // Short-circuit order runs the cheap checks first; the shell process starts only when both
        // find nothing.
        return checkBuildTags() || checkSuFiles() || checkWhichSu();
    }

    private static boolean checkBuildTags() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private static boolean checkSuFiles() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkWhichSu() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any output line counts as found. A failure to start or read the process gives false,
            // and the process is destroyed either way.
            return reader.readLine() != null;
        } catch (Throwable e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
