// Stand-in for the Google Mobile Ads reflective method loader. decode(key, name) is no decoder here: it
// answers the name unchanged.
package adsdk;

import com.google.android.gms.internal.ads.zzaoh;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public class ReflectiveLoader {
    public AdContext adContext;
    public String className;
    public String methodName;
    public Class<?>[] parameterTypes;
    public Method method;
    public CountDownLatch latch = new CountDownLatch(1);

    public String decode(Object key, String name) throws zzaoh, UnsupportedEncodingException {
        return name;
    }
}
