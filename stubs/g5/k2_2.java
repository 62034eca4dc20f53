// Stand-in for Google Mobile Ads' internal ad request (minified g5.k2_2), built from j2_2.
package g5;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class k2_2 {
    /** Test device ids. */
    public final Set<String> a;

    public k2_2(j2_2 builder) {
        this.a = Collections.unmodifiableSet(new HashSet<>(builder.d));
    }
}
