package app.main.core.data.event;

/**
 * Posted on EventBus when a job is added to or removed from the collection.
 */
public class CollectionChangeEvent {
}
