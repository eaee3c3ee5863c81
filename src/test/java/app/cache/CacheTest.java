/*
 * Tests ReferenceCache hit counting and the SafeResolver wrappers against a content provider
 * registered with Robolectric. The static failure field controls the provider: when null each
 * operation answers 3, otherwise it throws SQLiteException with that message, so one test can walk
 * through success, an absorbed failure and a rethrown one.
 */
package app.cache;

import static org.junit.Assert.*;

import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {
  @Test
  public void cacheCountsHits() {
    var cache = new ReferenceCache<String, String>() {};
    var entry = new ReferenceCache.CacheEntry<String>();
    entry.value = "v";
    cache.cache.put("k", entry);
    assertEquals("v", cache.get("k"));
    assertNull(cache.get("x"));
    assertNull(cache.get(null));
    // Only the successful get counts a hit; the miss and the null key do not.
    assertEquals(1, entry.hits);
    assertEquals("v", cache.remove("k"));
    // A second remove of the same key finds nothing and returns null.
    assertNull(cache.remove("k"));
  }

  /**
   * Static so the provider instance created by Robolectric sees what the test sets.
   */
  static String failure;

  public static class Provider extends ContentProvider {
    int answer() { if (failure != null) throw new SQLiteException(failure); return 3; }
    public boolean onCreate() { return true; }
    public Cursor query(Uri u, String[] p, String s, String[] a, String o) { answer(); return null; }
    public String getType(Uri u) { return null; }
    public Uri insert(Uri u, ContentValues v) { return Uri.withAppendedPath(u, "" + answer()); }
    public int delete(Uri u, String s, String[] a) { return answer(); }
    public int update(Uri u, ContentValues v, String s, String[] a) { return answer(); }
  }

  @Test
  public void safeResolverToasts() {
    Robolectric.setupContentProvider(Provider.class, "cachetest");
    Context ctx = RuntimeEnvironment.getApplication();
    var r = ctx.getContentResolver();
    var uri = Uri.parse("content://cachetest");
    var v = new ContentValues();
    failure = null;
    assertEquals(3, SafeResolver.safeUpdate(ctx, r, uri, v, null, null));
    assertEquals("content://cachetest/3", SafeResolver.safeInsert(ctx, r, uri, v).toString());
    failure = "unable to open database file";
    // "unable to open database file" is absorbed: update and delete return -1 each, summing to -2,
    // insert and query return null, and a "Low Memory" toast is shown.
    assertEquals(-2, SafeResolver.safeUpdate(ctx, r, uri, v, null, null) + SafeResolver.safeDelete(ctx, r, uri, null, null));
    assertNull(SafeResolver.safeInsert(ctx, r, uri, v));
    assertNull(SafeResolver.safeQuery(ctx, r, uri, null, null, null, null));
    assertEquals("Low Memory", ShadowToast.getTextOfLatestToast());
    failure = "disk I/O error";
    // Any other database message is rethrown to the caller.
    assertThrows(SQLiteException.class, () -> SafeResolver.safeDelete(ctx, r, uri, null, null));
  }
}
