// Stand-in for an event-bus event (type only).
package events;

public class MessageEvent {
}
