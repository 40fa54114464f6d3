package cast;

import com.melvinor.libscreen.callback.ControlCallback;

/**
 * Result of a casting command (stop, play ...) sent through ControlManager.
 */
public interface CastCallback extends ControlCallback {
}
