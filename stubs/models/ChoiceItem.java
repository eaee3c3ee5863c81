// Stand-in for models.ChoiceItem (commons library: one entry of a single-choice dialog).
package models;

public class ChoiceItem {
    public final int id;
    public final String title;
    public final Object value;

    public ChoiceItem(int id, String title, Object value) {
        this.id = id;
        this.title = title;
        this.value = value;
    }
}
