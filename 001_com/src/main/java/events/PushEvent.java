package events;

/**
 * Posted on the default EventBus when a push notification with a message id arrives, so screens
 * showing messages can refresh.
 */
public class PushEvent {
}
