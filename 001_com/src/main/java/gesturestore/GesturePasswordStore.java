package gesturestore;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

/**
 * The saved gesture password: the cell numbers of the pattern, in order, as one text ("0,1,2,5");
 * empty while none is set.
 */
public final class GesturePasswordStore {
    private static final String KEY = "gesture_password";
    private static final GesturePasswordStore INSTANCE = new GesturePasswordStore();

    private GesturePasswordStore() {
    }

    public static GesturePasswordStore getInstance() {
        return INSTANCE;
    }

    public String getGesturePassword() {
        return SPUtils.getInstance().getString(KEY, "");
    }

    public void saveGesturePassword(List<Integer> pattern) {
        SPUtils.getInstance().put(KEY, toText(pattern));
    }

    /** Whether the pattern is the saved one. */
    public boolean matches(List<Integer> pattern) {
        String saved = getGesturePassword();
        return !saved.isEmpty() && saved.equals(toText(pattern));
    }

    static String toText(List<Integer> pattern) {
        StringBuilder text = new StringBuilder();
        for (Integer cell : pattern) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(cell);
        }
        return text.toString();
    }
}
