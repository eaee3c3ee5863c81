/*
 * A value holder that pairs a name with a map of properties keyed by class. equals and hashCode
 * cover both parts, so two descriptors match only when their names and their maps are equal. A
 * factory builds a descriptor with an empty map.
 */
package data.descriptor;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a field: a name and a set of properties keyed by class.
 */
public final class FieldDescriptor {

    public final String name;

    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        // The map is stored as given, not copied, so later changes to it show through this
        // descriptor and change its hash.
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        // Uses the shared empty map, so of("x") equals any descriptor named "x" whose map is
        // empty.
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) o;
        // name and properties must be non-null; a null name throws NullPointerException here.
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + properties.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FieldDescriptor{"
                + "name=" + name
                + ", properties=" + properties.values()
                + "}";
    }
}
