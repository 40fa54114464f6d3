package event;

/**
 * An EventBus message that only names an action, e.g. "tzggupdate" (reload the notice list) or
 * "EVENT_BUS_EDUCATION_VIDEO_PAUSE" (pause the playing video). Subscribers switch on
 * {@link #getAction()}.
 */
public class EventActionInfo {

    private final String action;

    public EventActionInfo(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
