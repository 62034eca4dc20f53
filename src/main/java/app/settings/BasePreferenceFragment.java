/*
 * Base preference screen that installs its own PreferenceManagerFix in place of the superclass's
 * manager. It does this by writing into a PreferenceFragmentCompat field found by reflection in
 * the static block. onCreate builds that manager on a themed context, then hands off to the
 * subclass's createPreferences with the root key from the arguments. Preference dialogs come from
 * EditTextPreference, the class-to-fragment map or the superclass, and no new dialog opens while
 * one with the shared dialog tag exists. Activity results and switch state are pushed down the
 * whole preference tree recursively.
 */
package app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceManagerFix;

import com.takisoft.preferencex.EditTextPreference;
import com.takisoft.preferencex.SwitchPreferenceCompat;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    /**
     * The first field declared in PreferenceFragmentCompat whose type is exactly
     * PreferenceManager. It stays null if there is none; onCreate writes the replacement manager
     * into it.
     */
    public static Field preferenceManagerField;
    /**
     * Maps an exact Preference class to the fragment class used as its dialog. It starts empty and
     * is shared by every instance; this class only reads it.
     */
    public static HashMap<Class<? extends Preference>, Class<? extends Fragment>> preferenceFragmentMap;

    static {
        // setAccessible lets set() write the field even when it is not accessible from here, and
        // the loop stops at the first match.
        for (Field field : PreferenceFragmentCompat.class.getDeclaredFields()) {
            if (field.getType() == PreferenceManager.class) {
                preferenceManagerField = field;
                field.setAccessible(true);
                break;
            }
        }
        preferenceFragmentMap = new HashMap<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Preferences in the tree see the result before the superclass does.
        dispatchActivityResult(getPreferenceScreen(), requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TypedValue typedValue = new TypedValue();
        // The resource id is 0 when the activity theme does not define preferenceTheme, and then
        // the fallback overlay is used.
        getActivity().getTheme().resolveAttribute(R.attr.preferenceTheme, typedValue, true);
        int theme = typedValue.resourceId;
        if (theme == 0) {
            theme = R.style.PreferenceThemeOverlay;
        }

        final ContextThemeWrapper themedContext = new ContextThemeWrapper(getActivity(), theme);

        // Created after super.onCreate, so it replaces the manager the superclass set up. It gets
        // this fragment as its navigate-to-screen listener before it is stored.
        PreferenceManager preferenceManager = new PreferenceManagerFix(themedContext);
        preferenceManager.setOnNavigateToScreenListener(this);

        try {
            // If this write fails, the exception is only printed and the field keeps its previous
            // manager.
            preferenceManagerField.set(this, preferenceManager);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Bundle args = getArguments();
        // createPreferences runs only after the manager swap, so any use of the preference manager
        // inside it sees the replacement. The root key is null when there are no arguments.
        createPreferences(savedInstanceState, args != null
                ? args.getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT") : null);
    }

    /**
     * Left empty, because subclasses build their screen in createPreferences, which onCreate calls
     * once the replacement manager is set.
     */
    @Override
    @Deprecated
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {}

    /**
     * rootKey is the PREFERENCE_ROOT argument, or null.
     */
    public abstract void createPreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so switches linked to a fragment show their stored value.
        updateSwitchPreferences(getPreferenceScreen());
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // Shows nothing while a fragment with the dialog tag is still in the parent manager, so
        // repeated clicks open only one dialog.
        if (getParentFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") != null) {
            return;
        }
        if (preference instanceof EditTextPreference) {
            showDialogFragment(new androidx.preference.EditTextPreferenceDialogFragmentCompat(), preference.getKey());
        } else if (preferenceFragmentMap.containsKey(preference.getClass())) {
            try {
                showDialogFragment(preferenceFragmentMap.get(preference.getClass()).newInstance(), preference.getKey());
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        boolean handled = false;
        // Only preferences that name a fragment are navigated, and the host activity gets the
        // first chance if it implements the start-fragment callback.
        if (preference.getFragment() != null) {
            if (getActivity() instanceof PreferenceFragmentCompat.OnPreferenceStartFragmentCallback) {
                handled = ((PreferenceFragmentCompat.OnPreferenceStartFragmentCallback) getActivity())
                        .onPreferenceStartFragment(this, preference);
            }

            if (!handled) {
                FragmentManager fragmentManager = getParentFragmentManager();
                Bundle args = preference.getExtras();

                // Built from the class name by the manager's FragmentFactory, the fragment gets
                // the preference's extras as arguments and this fragment as target. It replaces
                // whatever sits in the container holding this fragment's view, and the back-stack
                // entry is named after the preference key.
                Fragment fragment = fragmentManager.getFragmentFactory().instantiate(requireActivity().getClassLoader(), preference.getFragment());
                fragment.setArguments(args);
                fragment.setTargetFragment(this, 0);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // fragment open transition
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.replace(((View) getView().getParent()).getId(), fragment, null);
                transaction.addToBackStack(preference.getKey());
                transaction.commit();
                handled = true;
            }
        }
        if (!handled) {
            // The superclass handles the click only if navigation did not happen.
            handled = super.onPreferenceTreeClick(preference);
        }
        // Listener preferences get onPreferenceClick as a last resort, but handled is not changed
        // by that call, so the method still returns false.
        if (!handled && preference instanceof PreferenceActivityResultListener) {
            ((PreferenceActivityResultListener) preference).onPreferenceClick(this, preference);
        }
        return handled;
    }

    /**
     * Passes the preference key to the dialog in a one-entry Bundle under "key", with this
     * fragment as target. Does nothing when the fragment manager is null.
     */
    public void showDialogFragment(Fragment dialog, String preferenceKey) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            // not attached
            return;
        }

        Bundle args = new Bundle(1);
        args.putString("key", preferenceKey);
        dialog.setArguments(args);
        dialog.setTargetFragment(this, 0);
        // A DialogFragment is shown directly, and any other fragment is added without a container;
        // both use the tag that onDisplayPreferenceDialog checks.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).show(fragmentManager, "androidx.preference.PreferenceFragment.DIALOG");
        } else {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(dialog, "androidx.preference.PreferenceFragment.DIALOG");
            ft.commit();
        }
    }

    /**
     * Depth-first walk in which a group that is itself a listener is notified before its children.
     */
    public void dispatchActivityResult(PreferenceGroup prefs, int requestCode, int resultCode, Intent data) {
        int count = prefs.getPreferenceCount();
        for (int i = 0; i < count; i++) {
            Preference pref = prefs.getPreference(i);
            if (pref instanceof PreferenceActivityResultListener) {
                ((PreferenceActivityResultListener) pref).onActivityResult(requestCode, resultCode, data);
            }
            if (pref instanceof PreferenceGroup) {
                dispatchActivityResult(((PreferenceGroup) pref), requestCode, resultCode, data);
            }
        }
    }

    /**
     * Only switches that name a fragment are refreshed, from their stored boolean or false if
     * unset; other groups are searched recursively.
     */
    public final void updateSwitchPreferences(PreferenceGroup prefs) {
        int count = prefs.getPreferenceCount();
        for (int i = 0; i < count; i++) {
            Preference pref = prefs.getPreference(i);
            if (pref instanceof SwitchPreferenceCompat) {
                SwitchPreferenceCompat swPref = (SwitchPreferenceCompat) pref;
                if (swPref.getFragment() != null) {
                    boolean checked = swPref.getSharedPreferences().getBoolean(swPref.getKey(), false);

                    // Persisting is turned off before setChecked runs and restored afterwards, so
                    // the stored value is not written again.
                    boolean oldState = swPref.isPersistent();
                    swPref.setPersistent(false);
                    swPref.setChecked(checked);
                    swPref.setPersistent(oldState);
                }
            } else if (pref instanceof PreferenceGroup) {
                updateSwitchPreferences((PreferenceGroup) pref);
            }
        }
    }
}
