/*
 * Keeps the generic type List<? extends String> available at runtime, so Gson can read JSON into a
 * string list.
 */
package app.actions;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
