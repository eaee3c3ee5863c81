/*
 * Checks that FieldDescriptor equality compares the name and the contents of the properties map,
 * not map identity, and that its text lists the property values.
 */
package data.descriptor;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class FieldDescriptorTest {
  @Test
  public void equality() {
    Map<Class<?>, Object> p = Collections.singletonMap(String.class, "x");
    FieldDescriptor d = new FieldDescriptor("n", p), e = new FieldDescriptor("n", new HashMap<>(p));
    assertEquals(d, e);
    assertEquals(d.hashCode(), e.hashCode());
    assertNotEquals(d, FieldDescriptor.of("n"));
    assertNotEquals(FieldDescriptor.of("n"), FieldDescriptor.of("m"));
    assertEquals("FieldDescriptor{name=n, properties=[x]}", d.toString());
  }
}
