/*
 * A callback interface that EventNotifier invokes with an event id and its payload.
 */
package common.events.notifier;

/**
 * Receives the events of the notifiers it is registered with.
 */
public interface EventListener {

    int eventNotify(int eventId, Object data);
}
