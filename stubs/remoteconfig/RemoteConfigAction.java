// Stand-in for a Firebase Analytics remote-config action: a holder.
package remoteconfig;

import analytics.ConfigStore;

public class RemoteConfigAction {
    public final ConfigStore store;
    public final String appId;

    public RemoteConfigAction(ConfigStore store, String appId) {
        this.store = store;
        this.appId = appId;
    }
}
