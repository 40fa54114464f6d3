package events;

/**
 * Posted on the default EventBus when a web screen opened from some place closes; source names
 * that place (the "source" extra the screen was started with, "" when none), so it can refresh.
 */
public class SourceEvent {
    private final String source;

    public SourceEvent(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
