package gesturesetup;

import java.util.ArrayList;
import java.util.List;

import gesturestore.GesturePasswordStore;

/**
 * The two rounds of setting a gesture password: a first pattern of at least four cells, then the
 * same pattern again, which is then saved. A repeat that differs starts over.
 */
public class PatternSetupHelper {
    private static final int MIN_CELLS = 4;

    private List<Integer> firstPattern;
    private String message = "";
    private boolean accepted;
    private boolean finished;

    public void submitPattern(List<Integer> pattern) {
        if (pattern == null || pattern.size() < MIN_CELLS) {
            accepted = false;
            message = "最少连接" + MIN_CELLS + "个点，请重新绘制";
            return;
        }
        if (firstPattern == null) {
            firstPattern = new ArrayList<>(pattern);
            accepted = true;
            message = "请再次绘制解锁图案";
            return;
        }
        if (firstPattern.equals(pattern)) {
            GesturePasswordStore.getInstance().saveGesturePassword(pattern);
            accepted = true;
            finished = true;
            message = "设置成功";
        } else {
            firstPattern = null;
            accepted = false;
            message = "与上次绘制不一致，请重新设置";
        }
    }

    /** Whether the last pattern was taken (false shows it as wrong). */
    public boolean isPatternAccepted() {
        return accepted;
    }

    /** Whether the password is set and saved. */
    public boolean isFinished() {
        return finished;
    }

    public String getMessage() {
        return message;
    }
}
