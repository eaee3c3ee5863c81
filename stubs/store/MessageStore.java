// Stand-in for the store behind a remote session callback: records the calls and answers test values.
package store;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Each method appends its name and arguments to calls, then answers the field a test preset;
 * notifyMessage drops its extras.
 */
public class MessageStore {
    public Executor executor;
    public final List<String> calls = new ArrayList<>();
    public List messages = new ArrayList();
    public Map messageMap = new HashMap();
    public long lastUpdated;
    public String name;
    public String version;
    public String key;
    public String id;
    public int status;

    public MessageStore(Executor executor) {
        this.executor = executor;
    }

    public List getMessages(String id, String name) {
        calls.add("getMessages " + id + " " + name);
        return messages;
    }

    public Map getMessageMap(String id, String name, boolean includeAll) {
        calls.add("getMessageMap " + id + " " + name + " " + includeAll);
        return messageMap;
    }

    public void notifyMessage(String id, String name, Bundle extras) {
        calls.add("notifyMessage " + id + " " + name);
    }

    public long getLastUpdated() {
        calls.add("getLastUpdated");
        return lastUpdated;
    }

    public String getName() {
        calls.add("getName");
        return name;
    }

    public String getVersion() {
        calls.add("getVersion");
        return version;
    }

    public String getKey() {
        calls.add("getKey");
        return key;
    }

    public String getId() {
        calls.add("getId");
        return id;
    }

    public int getStatus(String id) {
        calls.add("getStatus " + id);
        return status;
    }
}
