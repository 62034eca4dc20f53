// Stand-in for Google Mobile Ads' executors (minified j6.s70): b = the background executor.
package j6;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class s70 {
    public static final Executor b = Executors.newCachedThreadPool();

    private s70() {
    }
}
