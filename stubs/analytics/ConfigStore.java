// Stand-in for Firebase Analytics' remote-config store (type only).
package analytics;

public class ConfigStore {
}
