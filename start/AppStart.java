import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services.VPNService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test): runs the API stand-in on this machine, then launches the manifest's
 * MAIN/LAUNCHER activity under Robolectric as the home screen would, twice (a first launch, then a
 * second one once the first has done its work), and saves a PNG of each screen it shows under
 * app/target/start/.  Run: mvn -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        int port = apiserver.ApiServer.start(0);
        apiserver.ApiServer.pointAppHere(port);
        android.app.Application context = RuntimeEnvironment.getApplication();
        // Robolectric does not create a bound service by itself: hand the VPN service's binder to binds, as the system would
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, VPNService.class),
                Robolectric.buildService(VPNService.class).create().get().onBind(new Intent()));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        for (int run = 1; run <= 2; run++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
            settle(8000);
            save(controller.get(), "target/start/launch" + run + ".png");
            controller.pause().stop().destroy();
        }
        apiserver.ApiServer.stop();
    }

    /** Lets background work (the API calls, the database) finish and the main looper run what it posts. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static void save(Activity activity, String path) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(path).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[start] " + activity.getClass().getName() + " -> " + out);
    }
}
