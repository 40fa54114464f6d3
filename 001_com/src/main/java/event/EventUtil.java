package event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's shortcuts to the default EventBus. Screens register in onCreate and unregister in
 * onDestroy; a second register or an unregister of an object that is not registered does nothing.
 * Subscribers receive posted objects in their {@code @Subscribe} methods by the object's type.
 */
public final class EventUtil {

    private EventUtil() {
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
