// Stand-in for a Firebase Analytics script function: a holder of its name and action.
package analyticsscript;

import remoteconfig.RemoteConfigAction;

public class NamedFunction {
    public final String name;
    public final RemoteConfigAction action;

    public NamedFunction(String name, RemoteConfigAction action) {
        this.name = name;
        this.action = action;
    }
}
