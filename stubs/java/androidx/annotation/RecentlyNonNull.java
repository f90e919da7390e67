// Stand-in for the Android platform's androidx.annotation.RecentlyNonNull (in the SDK's android.jar,
// not in Robolectric's android-all): marks a value that is never null, with no effect at run time.
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
