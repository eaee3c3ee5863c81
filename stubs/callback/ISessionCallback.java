// Stand-in for a remote session callback interface.
package callback;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface ISessionCallback {
    void deleteMessage(String id);

    void insertMessage(String id);

    void updateMessage(String id, String name, Bundle extras);

    List getMessages(String id, String name);

    Map getMessageMap(String id, String name, boolean includeAll);

    void storeMessage(Bundle extras);

    void notifyMessage(String id, String name, Bundle extras);

    long getLastUpdated();

    String getName();

    String getVersion();

    String getKey();

    String getId();

    int getStatus(String id);
}
