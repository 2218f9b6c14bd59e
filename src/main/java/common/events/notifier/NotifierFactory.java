/*
 * Maps each category id to a lazily created EventNotifier, so every caller asking for the same
 * category gets the same instance.
 */
package common.events.notifier;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one notifier per event category (the ids 1000-1006 and 4000 the app uses), created on
 * first use.
 */
public class NotifierFactory {

    private final Map<Integer, EventNotifier> notifiers = new HashMap<>();

    /**
     * Synchronized so that two first requests for one category cannot create two notifiers.
     */
    public synchronized EventNotifier getNotifier(int category) {
        EventNotifier notifier = notifiers.get(category);
        if (notifier == null) {
            notifier = new EventNotifier();
            notifiers.put(category, notifier);
        }
        return notifier;
    }
}
