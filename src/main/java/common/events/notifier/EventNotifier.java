/*
 * Fans events out to listeners kept in a list that stays sorted by priority from insertion onward.
 */
package common.events.notifier;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each event to its registered listeners, higher priority first, equal priorities in the
 * order they registered. Sockets notify from their own threads while screens register and
 * unregister, so the list is copied on write.
 */
public class EventNotifier {

    private final CopyOnWriteArrayList<Entry> entries = new CopyOnWriteArrayList<>();

    public synchronized void register(EventListener listener, int priority) {
        int index = 0;
        // Skips every entry whose priority is at least as high, so with priorities 5,3,3 a new 3
        // goes to index 3 and a new 4 goes to index 1.
        while (index < entries.size() && entries.get(index).priority >= priority) {
            index++;
        }
        entries.add(index, new Entry(listener, priority));
    }

    public synchronized void unregister(EventListener listener) {
        // The loop walks a snapshot, so removing during it is allowed; every entry for the
        // listener is removed, matched by identity.
        for (Entry entry : entries) {
            if (entry.listener == listener) {
                entries.remove(entry);
            }
        }
    }

    public void notify(int eventId, Object data) {
        // Iterates the snapshot taken when the loop starts, without locking; the values
        // eventNotify returns are ignored.
        for (Entry entry : entries) {
            entry.listener.eventNotify(eventId, data);
        }
    }

    private static class Entry {
        final EventListener listener;
        final int priority;

        Entry(EventListener listener, int priority) {
            this.listener = listener;
            this.priority = priority;
        }
    }
}
