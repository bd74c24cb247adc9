package storage;

/**
 * Where a tag plugin's tracker keeps the analytics events it holds back; the tracker starts it
 * empty.
 */
public final class EventStore {
}
