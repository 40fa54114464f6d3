package playerutil;

import java.util.Locale;

/**
 * Time texts of the playing screen.
 */
public final class BranchSession {

    private BranchSession() {
    }

    /** A play position or length in milliseconds as "mm:ss" (or "h:mm:ss" from one hour on). */
    public static String format(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }
}
