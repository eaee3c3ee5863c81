// Stand-in for Firebase Analytics' measurement service: answers the consents and app records a test
// put in, and keeps the debug lines.
package analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasurementService {
    public final Map<String, ConsentState> consents = new HashMap<>();
    public final Map<String, String> appInstanceIds = new HashMap<>();
    private final Logger logger = new Logger();

    public ConsentState getConsent(String appId) {
        ConsentState state = consents.get(appId);
        return state != null ? state : ConsentState.parse("");
    }

    public AppRecord getAppRecord(AppInfo appInfo) {
        return new AppRecord(appInstanceIds.get(appInfo.appId));
    }

    public Logger getLogger() {
        return logger;
    }

    public static class AppRecord {
        private final String appInstanceId;

        public AppRecord(String appInstanceId) {
            this.appInstanceId = appInstanceId;
        }

        public String getAppInstanceId() {
            return appInstanceId;
        }
    }

    public static class Logger {
        public final Channel debugChannel = new Channel();
    }

    public static class Channel {
        public final List<String> lines = new ArrayList<>();

        public void log(String message) {
            lines.add(message);
        }
    }
}
