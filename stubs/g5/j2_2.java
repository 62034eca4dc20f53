// Stand-in for Google Mobile Ads' internal request builder (minified g5.j2_2); d = test device ids.
package g5;

import java.util.HashSet;

public final class j2_2 {
    public final HashSet<String> d = new HashSet<>();
}
