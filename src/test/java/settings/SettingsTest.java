/*
 * Opens settings through MainActivity the way a user would, by menu, preference rows and list
 * dialogs. Checks that the chosen theme and language are stored, applied at once and applied again
 * when the app starts afresh. Other tests call ThemeHelper and LanguageNames directly, put a
 * stored preference into effect at start, and check that SettingsFragment keeps one preference
 * dialog at a time. Night mode and the default locale are process-wide, so systemDefaults resets
 * both after every test.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import app.intro.MainFragment;
import app.settings.SettingsFragment;
import app.vpn.ui.LanguageNames;
import app.vpn.ui.PrefsKeys;
import app.vpn.ui.ThemeHelper;
import base.AppConfig;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import support.TestHost;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * androidx.preference uses this tag for the dialog fragments it opens, so the open dialog can
     * be found by it.
     */
    private static final String DIALOG = "androidx.preference.PreferenceFragment.DIALOG";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void systemDefaults() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Locale.setDefault(Locale.US);
    }

    private static void idle() {
        // Runs every task due on the main looper, so posted fragment transactions and dialogs have
        // finished before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<MainActivity> launch() {
        // The intro flag is written as false before each launch, so every test starts the activity
        // the same way.
        PrefsKeys.getPrefs().edit().putBoolean(PrefsKeys.INSTANCE.getIntroShownKey(), false).commit();
        TestHost.bindVpnService();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return c;
    }

    /** Launches the main screen and opens settings from its menu, as a user does. */
    private static ActivityController<MainActivity> openSettings() {
        ActivityController<MainActivity> c = launch();
        c.get().findViewById(R.id.menu_icon_open).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Picks the settings item by calling the popup's own item listener, as a tap on the item
        // would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_settings));
        idle();
        return c;
    }

    private static SettingsFragment settings(ActivityController<MainActivity> c) {
        // Settings replaces the main fragment in fragment_container.
        return (SettingsFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the preference at row, then the entry at choice in the list dialog it opens. */
    private static void choose(ActivityController<MainActivity> c, int row, int choice) {
        // Rows go by adapter position: 0 is the theme list and 1 the language list. Clicking a row
        // opens its list dialog.
        settings(c).getListView().findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        idle();
    }

    private static Locale locale(Resources resources) {
        // The first locale in the configuration's list is the one the resources are using.
        return resources.getConfiguration().getLocales().get(0);
    }

    @Test
    public void themeAndLanguageChosenInSettingsAreKeptAndAppliedAgainAtStart() {
        ActivityController<MainActivity> c = openSettings();
        // Theme entry 1 stores "dark" and turns night mode on. The language is chosen by its index
        // in the supported list, so the test does not depend on that list's order.
        choose(c, 0, 1);
        choose(c, 1, LanguageNames.INSTANCE.getSupportedLanguages().indexOf("de"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The global mode and this activity's own configuration must both change. The mask keeps
        // only the night bits.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, c.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals("de", locale(c.get().getResources()).getLanguage());
        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.pref_key_theme), null));
        c.pause().stop().destroy();

        // started again: a fresh process has the system's night mode and locale until the app applies the kept ones
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Locale.setDefault(Locale.US);
        Configuration system = new Configuration(app.getResources().getConfiguration());
        system.setLocale(Locale.US);
        app.getResources().updateConfiguration(system, app.getResources().getDisplayMetrics());
        // Calling onCreate again stands for a fresh start. It must apply the stored theme and
        // language before any screen opens, without settings being visited.
        app.onCreate();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals("de", locale(again.get().getResources()).getLanguage());
        // The process default locale must follow the stored language too, not only the resources.
        assertEquals("de", Locale.getDefault().getLanguage());
    }

    @Test
    public void storedHideInfoCardIsInForceFromStartWithoutOpeningSettings() {
        String key = app.getString(R.string.pref_key_hide_info_card);
        // The preference is stored as true while AppConfig still holds false, so only startup
        // reading the preference can hide the card.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, true).commit();
        AppConfig.INSTANCE.setHideInfoCard(false); // as in a fresh process
        try {
            app.onCreate();
            ActivityController<MainActivity> c = launch();
            MainFragment main = (MainFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // onDisconnected puts the screen in its disconnected state before the card's
            // visibility is read.
            main.onDisconnected();
            idle();
            assertEquals(View.GONE, main.getBinding().infoLayout.infoCard.getVisibility());
        } finally {
            PreferenceManager.getDefaultSharedPreferences(app).edit().remove(key).commit();
            AppConfig.INSTANCE.setHideInfoCard(false);
        }
    }

    @Test
    public void defaultAndNullTakeTheSdkDependentBranch() {
        // The real SDK level is saved and put back in finally, since SDK_INT is changed by
        // reflection for the whole process.
        int sdk = Build.VERSION.SDK_INT;
        try {
            for (String mode : new String[] {"default", null}) {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
                // "dark" first moves the mode away from follow-system, so the next assertion shows
                // that mode itself set it.
                ThemeHelper.INSTANCE.applyTheme("dark");
                ThemeHelper.INSTANCE.applyTheme(mode);
                // Both "default" and null follow the system on Q (API 29) and later, but on P (API
                // 28) they fall back to battery-saver based night mode.
                assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
                ThemeHelper.INSTANCE.applyTheme(mode);
                assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, AppCompatDelegate.getDefaultNightMode());
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void aLanguageCodeNamesItselfInItsOwnLanguage() {
        Locale.setDefault(Locale.US);
        // A language is named in its own tongue whatever the default locale: "de" gives "Deutsch"
        // under US English. "default" maps to the default_mode string instead.
        assertEquals("Deutsch", LanguageNames.INSTANCE.getLanguageName(app, "de"));
        assertEquals(app.getString(R.string.default_mode), LanguageNames.INSTANCE.getLanguageName(app, "default"));
    }

    @Test
    public void aSecondDialogRequestWhileOneIsOpenIsIgnored() {
        SettingsFragment f = settings(openSettings());
        // The dialog is requested directly, without tapping the row.
        f.onDisplayPreferenceDialog(f.findPreference(PrefsKeys.INSTANCE.getUsernameKey()));
        idle();
        Fragment open = f.getParentFragmentManager().findFragmentByTag(DIALOG);
        // The open dialog fragment carries the preference key in its "key" argument.
        assertEquals(PrefsKeys.INSTANCE.getUsernameKey(), open.requireArguments().getString("key"));
        f.onDisplayPreferenceDialog(f.findPreference(PrefsKeys.INSTANCE.getUsernameKey()));
        idle();
        // A second request while a dialog is open leaves the first one in place. The manager holds
        // just two fragments, the settings and that one dialog.
        assertSame(open, f.getParentFragmentManager().findFragmentByTag(DIALOG));
        assertEquals(2, f.getParentFragmentManager().getFragments().size());
    }
}
