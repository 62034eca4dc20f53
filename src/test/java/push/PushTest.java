package push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services.Messaging;
import app.vpn.ui.PrefsKeys;
import dao.NotificationDao;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import support.TestHost;
import ya.x_2;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    /** Room refuses the main thread. */
    private static <T> T io(Callable<T> c) {
        try {
            // Each call gets a new single-thread executor and blocks until the result is ready.
            // Any failure, including interruption, comes back wrapped in a RuntimeException.
            return Executors.newSingleThreadExecutor().submit(c).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private NotificationDao dao() {
        return AppDB.Companion.getInstance(app).notificationDao();
    }

    private List<com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Notification> rows() {
        return io(() -> dao().getAll());
    }

    private void push(String title, String body) {
        Bundle data = new Bundle();
        // The bundle uses the gcm.n keys for a notification message's title and body. A null title
        // or body is stored as a null value, which the missing-field test depends on.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", title);
        data.putString("gcm.n.body", body);
        // A service instance is built and created for every push, so nothing held in the instance
        // carries over from one message to the next.
        Robolectric.buildService(Messaging.class).create().get().onMessageReceived(new x_2(data));
    }

    private List<Notification> shown() {
        return shadowOf(nm).getAllNotifications();
    }

    private MainActivity mainScreen(Intent intent) {
        // The VPN service is bound before launch so that the activity's bind gets a live service.
        TestHost.bindVpnService();
        // The intro flag is written as false before every launch, so the activity starts the same
        // way whatever an earlier test stored.
        PrefsKeys.getPrefs().edit().putBoolean(PrefsKeys.INSTANCE.getIntroShownKey(), false).commit();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        TestHost.apiUp();
        // Every stored notification is deleted by id on the worker thread.
        io(() -> { for (var n : dao().getAll()) dao().delete(n.getId()); return null; });
    }

    @After
    public void tearDown() {
        TestHost.apiDown();
    }

    @Test
    public void pushIsStoredShownAndCountedOnTheMainScreen() throws Exception {
        TextView count = mainScreen(null).findViewById(R.id.notifications_count);
        // waitFor idles the main looper until the count shows "0", meaning the screen has loaded
        // the empty table.
        TestHost.waitFor(() -> "0".contentEquals(count.getText()));
        // The push arrives while another writer holds the database: the count must follow the insert, not precede it.
        CountDownLatch release = new CountDownLatch(1), held = new CountDownLatch(1);
        // This thread opens a transaction and parks inside it. held tells the test the database is
        // taken, and release lets the transaction end.
        new Thread(() -> AppDB.Companion.getInstance(app).runInTransaction(() -> {
            held.countDown();
            try { release.await(); } catch (InterruptedException ignored) { }
        })).start();
        held.await();
        push("Hello", "World");
        // The main looper runs for about 500 ms (25 × 20 ms) while the transaction still blocks
        // the insert. A count read in that window would settle on the old value.
        for (int i = 0; i < 25; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        release.countDown();
        // Passes only if the count is read again after the insert lands. A stale "0" fails after
        // 10 s.
        TestHost.waitFor(() -> "1".contentEquals(count.getText()));
        var row = rows().get(0);
        assertEquals("World", row.getBody());
        assertFalse(row.getRead());
        Notification n = shown().get(0);
        // The channel must be registered with the manager, not only named on the notification.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        assertEquals("push_notif", n.getChannelId());
        assertEquals("Hello", n.extras.getString(Notification.EXTRA_TITLE));
        // Action order is fixed: index 0 is Delete and index 1 is Details, which the later tests
        // use.
        assertEquals(app.getString(R.string.delete), n.actions[0].title.toString());
        assertEquals(app.getString(R.string.details), n.actions[1].title.toString());
        assertNotNull(n.getLargeIcon());
    }

    @Test
    public void pushMissingTitleOrBodyIsNeitherStoredNorShown() throws Exception {
        // Only the third push has both fields, so the first two must be neither stored nor shown.
        push("No body", null);
        push(null, "No title");
        push("Full", "Message");
        TestHost.waitFor(() -> shown().size() == 1);
        // After the complete push appears, a further 300 ms gives any late row or notification
        // from the first two pushes time to show up before counting.
        Thread.sleep(300);
        assertEquals(1, rows().size());
        assertEquals("Full", rows().get(0).getTitle());
        assertEquals(1, shown().size());
    }

    @Test
    public void deleteActionRemovesItsOwnRowAndNotification() throws Exception {
        push("Frankfurt", "maintenance");
        TestHost.waitFor(() -> shown().size() == 1);
        push("Spring", "promo");
        TestHost.waitFor(() -> shown().size() == 2);
        Notification first = shown().stream()
                .filter(n -> "Frankfurt".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        // Sends only the Frankfurt notification's Delete intent. The wait needs both the shown
        // notifications and the row count to drop to one. The checks then confirm that "Spring"
        // survived.
        first.actions[0].actionIntent.send();
        TestHost.waitFor(() -> shown().size() == 1 && io(() -> dao().count()) == 1);
        assertEquals("Spring", shown().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Spring", rows().get(0).getTitle());
    }

    @Test
    public void detailsOpensListWithUnreadMarkedAndDeleteButtonRemovesOne() throws Exception {
        var old = new com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Notification();
        old.setTitle("Old");
        old.setRead(true);
        // The row is marked read and received three hours ago, so the list should show it as "3
        // hours ago" without the new-notification label.
        old.setReceiveTime(System.currentTimeMillis() - 3 * 3600_000L);
        io(() -> dao().insert(old));
        push("Fresh", "Body");
        TestHost.waitFor(() -> shown().size() == 1);
        // The Details action starts an activity. Its intent is taken from the shadow application
        // and used to launch the main screen.
        shown().get(0).actions[1].actionIntent.send();
        MainActivity activity = mainScreen(shadowOf(app).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.notificationsList);
        // Newest first: the unread push is at row 0 with the new_notification label, and the old
        // read row is at row 1.
        TestHost.waitFor(() -> list.getChildCount() == 2);
        TextView fresh = list.getChildAt(0).findViewById(R.id.title);
        assertEquals(app.getString(R.string.new_notification, "Fresh"), fresh.getText().toString());
        assertEquals("Old", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("3 hours ago", ((TextView) list.getChildAt(1).findViewById(R.id.received)).getText().toString());
        // Deleting the fresh row in the list must also cancel its notification. The old row stays
        // and remains read.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1 && shown().isEmpty());
        assertEquals("Old", rows().get(0).getTitle());
        assertTrue(rows().get(0).getRead());
    }
}
