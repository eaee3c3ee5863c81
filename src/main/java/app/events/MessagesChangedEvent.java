package app.events;

/**
 * Posted on the EventBus when stored messages or conversations changed, so the list reloads.
 */
public final class MessagesChangedEvent {
}
