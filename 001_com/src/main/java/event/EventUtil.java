package event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's shortcut to the default EventBus: screens register in onCreate/setup, unregister in
 * onDestroy, and post events (selections, play/pause actions) to every registered subscriber.
 */
public final class EventUtil {

    private EventUtil() {
    }

    /**
     * Registers the subscriber once; a second call for the same object (e.g. a fragment whose
     * view is built again) is ignored instead of throwing.
     */
    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Unregisters the subscriber if it is registered.
     */
    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Delivers the event to every subscriber registered for its type.
     */
    public static void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
