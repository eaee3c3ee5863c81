// Stand-in for an event-bus listener.
package events;

public interface EventListener {
    void onEvent(MessageEvent event);
}
