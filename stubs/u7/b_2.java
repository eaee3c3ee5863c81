// Stand-in for a Crashlytics analytics-event forwarder: b receives the events.
package u7;

public class b_2 {
    public w7.a_2 b;

    public b_2(w7.a_2 receiver) {
        this.b = receiver;
    }
}
