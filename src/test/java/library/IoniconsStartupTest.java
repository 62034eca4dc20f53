/*
 * Checks that the startup provider declared in the manifest eagerly runs the Ionicons Initializer.
 * Once it has run, Iconics resolves the "ion" key to the Ionicons singleton, and that singleton
 * has a loaded typeface. The provider must be set up first, because all three assertions read
 * state that only its creation puts in place.
 */
package library;

import static org.junit.Assert.*;

import android.app.Application;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.typeface.library.ionicons.Initializer;
import com.mikepenz.iconics.typeface.library.ionicons.Ionicons;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IoniconsStartupTest {
    @Test
    public void manifestStartupProviderRegistersIonicons() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric installs no manifest provider by itself; the system creates this one at start.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // AppInitializer reports eager initialization only for initializers run from the
        // provider's manifest metadata, not for ones requested later in code.
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(Initializer.class));
        assertSame(Ionicons.INSTANCE, Iconics.findFont("ion", app));
        assertNotNull(Ionicons.INSTANCE.getRawTypeface());
    }
}
