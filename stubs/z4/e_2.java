// Stand-in for Google Mobile Ads' AdRequest (minified z4.e_2) and its Builder (z4.e_2.a_2).
package z4;

import android.os.Bundle;

public class e_2 {
    /** Network extras, one bundle per mediation adapter class name. */
    public final Bundle a;

    public e_2(a_2 builder) {
        this.a = new Bundle(builder.a);
    }

    public static class a_2 {
        final Bundle a = new Bundle();

        /** addNetworkExtrasBundle: extras for one mediation adapter. */
        public a_2 a(Class<?> adapterClass, Bundle extras) {
            a.putBundle(adapterClass.getName(), extras);
            return this;
        }
    }
}
