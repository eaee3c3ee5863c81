// Stand-in for the Play Billing library's acknowledge timeout runnable (obfuscated q_2): reports the
// timed-out result to the app's listener.
package app.billing.util;

import app.dispatch.CallbackDispatcher;

public class q_2 implements Runnable {
    public final CallbackDispatcher listener;

    public q_2(CallbackDispatcher listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.showWelcomeAfterBilling(g2.m_2.m);
    }
}
