// Stand-in for a component provider: get() answers the value a test set.
package provider;

public class ResultHolder {
    public Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
