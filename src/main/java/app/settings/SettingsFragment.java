package app.settings;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceScreen;

import com.takisoft.preferencex.EditTextPreference;
import com.takisoft.preferencex.SwitchPreferenceCompat;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.vpn.ui.LanguageNames;
import app.vpn.ui.PrefsKeys;
import app.vpn.ui.ThemeHelper;
import base.AppConfig;

/**
 * The settings screen: theme, language, the info card switch and the stored VPN username (the one
 * the credentials prompt fills in). Values are kept in the default preferences file, the one
 * PrefsKeys reads.
 */
public class SettingsFragment extends BasePreferenceFragment {

	@Override
	public void createPreferences(Bundle savedInstanceState, String rootKey) {
		setPreferencesFromResource(R.xml.preferences, rootKey);

		ListPreference theme = findPreference(getString(R.string.pref_key_theme));
		List<String> themeNames = new ArrayList<>();
		for (Map.Entry<String, Integer> mode : ThemeHelper.INSTANCE.getThemeModes().entrySet()) {
			themeNames.add(getString(mode.getValue()));
		}
		theme.setEntries(themeNames.toArray(new CharSequence[0]));
		theme.setEntryValues(ThemeHelper.INSTANCE.getThemeModes().keySet().toArray(new CharSequence[0]));
		theme.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
		theme.setOnPreferenceChangeListener((preference, value) -> {
			ThemeHelper.INSTANCE.applyTheme((String) value);
			return true;
		});

		ListPreference language = findPreference(getString(R.string.pref_key_language));
		List<String> languageNames = new ArrayList<>();
		for (String code : LanguageNames.INSTANCE.getSupportedLanguages()) {
			languageNames.add(LanguageNames.INSTANCE.getLanguageName(requireContext(), code));
		}
		language.setEntries(languageNames.toArray(new CharSequence[0]));
		language.setEntryValues(LanguageNames.INSTANCE.getSupportedLanguages().toArray(new CharSequence[0]));
		language.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
		language.setOnPreferenceChangeListener((preference, value) -> {
			applyLanguage((String) value);
			return true;
		});

		SwitchPreferenceCompat hideInfoCard = findPreference(getString(R.string.pref_key_hide_info_card));
		hideInfoCard.setOnPreferenceChangeListener((preference, value) -> {
			AppConfig.INSTANCE.setHideInfoCard((Boolean) value);
			return true;
		});

		// The key is PrefsKeys' own, so it is set here rather than in the XML.
		EditTextPreference username = new EditTextPreference(requireContext());
		username.setKey(PrefsKeys.INSTANCE.getUsernameKey());
		username.setTitle(R.string.settings_username);
		username.setDialogTitle(R.string.settings_username);
		username.setSummaryProvider(androidx.preference.EditTextPreference.SimpleSummaryProvider.getInstance());
		PreferenceScreen screen = getPreferenceScreen();
		screen.addPreference(username);
	}

	/**
	 * Switches the app's locale to the language code ("default" is the system's) and recreates the
	 * activity so its texts are loaded again.
	 */
	private void applyLanguage(String code) {
		LanguageNames.INSTANCE.applyLanguage(code,
				requireActivity().getApplicationContext().getResources(), requireActivity().getResources());
		requireActivity().recreate();
	}
}
