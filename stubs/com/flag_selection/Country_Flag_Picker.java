// Stand-in for the country picker (com.flag_selection, not served here). Its countries come from
// java.util.Locale; each flag is the app's drawable "flag_<code>", else the app's
// "flag_placeholder" drawable.
package com.flag_selection;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import flagmodel.FlagCountry;
import flagpicker.OnFlagSelectedListener;

public class Country_Flag_Picker {
    public List<FlagCountry> countries = new ArrayList<>();

    public Country_Flag_Picker(Builder builder) {
        Context context = builder.context;
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        int placeholder = resources.getIdentifier("flag_placeholder", "drawable", packageName);
        for (String code : Locale.getISOCountries()) {
            FlagCountry country = new FlagCountry();
            country.name = new Locale("", code).getDisplayCountry();
            int flag = resources.getIdentifier("flag_" + code.toLowerCase(Locale.ROOT), "drawable", packageName);
            country.flagResource = flag != 0 ? flag : placeholder;
            countries.add(country);
        }
    }

    public static class Builder {
        public Context context;
        public OnFlagSelectedListener listener;
    }

    public static class NameComparator implements Comparator<FlagCountry> {
        @Override
        public int compare(FlagCountry a, FlagCountry b) {
            return a.name.compareTo(b.name);
        }
    }
}
