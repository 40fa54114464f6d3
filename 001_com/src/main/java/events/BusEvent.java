package events;

/**
 * An event posted on the app's EventBus (see {@link EventBusHelper}): a type name that the
 * subscribers switch on, and an optional value that goes with it (e.g. the chosen year).
 * Callers read the type under several names (type, action, name, key, eventName); all give the same.
 */
public class BusEvent {

    private final String type;
    private final String value;

    public BusEvent(String type) {
        this(type, null);
    }

    public BusEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return type;
    }

    public String getName() {
        return type;
    }

    public String getKey() {
        return type;
    }

    public String getEventName() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
