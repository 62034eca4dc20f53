/*
 * Shows a summary screen with a country and its flag, upload and download figures, and a
 * connection duration. onCreate stops Connection_Timer, reads four string extras from the
 * launching Intent, and picks the flag by searching the Country_Flag_Picker list by name, falling
 * back to a US flag. A collapsible banner and a native ad are loaded into the layout. The toolbar
 * back button goes through onBackPressed().
 */
package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.CollapsibleBannerHelper;
import app.ads.NativeAdLoader;
import app.text.StringTable;

import com.flag_selection.Country_Flag_Picker;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.Connection_Timer;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;

import flagmodel.FlagCountry;
import flagpicker.OnFlagSelectedListener;

import java.util.Collections;

public class Disconnect_Feature extends AppCompatActivity implements OnFlagSelectedListener {
    
    public Country_Flag_Picker flagPicker;
    
    public TextView durationView;
    public ImageView backButton;
    public TextView countryView;
    public TextView downloadView;
    public TextView uploadView;
    public String uploadValue;
    public String downloadValue;
    public String timeValue;
    public String countryName;
    public ImageView flagView;
    public FrameLayout bannerContainer;
    public SharedPreferences prefs;
    public static final int DEFAULT_VALUE = 0;
    public FlagCountry selectedFlag;
    
    @Override
    public void onBackPressed() {
        // Both the hardware back key and the toolbar button go through the back dispatcher, which
        // finishes the screen when no callback handles the press.
        getOnBackPressedDispatcher().onBackPressed();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_layout);
        
        
        bannerContainer = findViewById(R.id.banner_container);
        CollapsibleBannerHelper.showCollapsibleBanner(this, bannerContainer);
        
        prefs = getSharedPreferences("DATA", Context.MODE_PRIVATE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        prefs = getSharedPreferences("DATA", Context.MODE_PRIVATE);
        durationView = findViewById(R.id.Duration);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        countryView = findViewById(R.id.disconnected_county);
        flagView = findViewById(R.id.circleView_disconnect);
        backButton = findViewById(R.id.toolbar_back_button);
        downloadView = findViewById(R.id.disconnected_download);
        uploadView = findViewById(R.id.disconnected_upload);
        TextView promoText = findViewById(R.id.text_promo);
        // Stopping the service does not clear the static startTime. The timer's duration used below
        // is measured up to the moment this screen is built.
        stopService(new Intent(this, Connection_Timer.class));
        
        if (prefs != null) {
            // getStringExtra returns null for an absent extra, so any of these four fields can be
            // null.
            countryName = getIntent().getStringExtra(StringTable.get(-49389654148513L));
            timeValue = getIntent().getStringExtra(StringTable.get(-49484143429025L));
            uploadValue = getIntent().getStringExtra(StringTable.get(-49505618265505L));
            downloadValue = getIntent().getStringExtra(StringTable.get(-49535683036577L));
            // Appending a null String to a StringBuilder adds the text "null", so a missing upload
            // or download value shows as "null" rather than failing.
            uploadView.setText(new StringBuilder("").append(uploadValue).toString());
            downloadView.setText(new StringBuilder("").append(downloadValue).toString());
            // Without a country name, the flag and country views keep whatever the layout gives
            // them.
            if (countryName != null) {
                Country_Flag_Picker.Builder builder = new Country_Flag_Picker.Builder();
                builder.context = this;
                builder.listener = this;
                flagPicker = new Country_Flag_Picker(builder);
                // Germany is mapped straight to its bundled flag without searching the picker's
                // list.
                if (countryName.equals("Germany")) {
                    // Resource id 0 clears the current image before the new one is set.
                    flagView.setImageResource(0);
                    flagView.setImageResource(R.drawable.flag_de);
                    countryView.setText(countryName);
                } else {
                    // Look the country up by name in the picker's sorted list.
                    // binarySearch needs the list sorted with the same comparator it searches
                    // with. This sorts the picker's list in place.
                    Collections.sort(flagPicker.countries, new Country_Flag_Picker.NameComparator());
                    // Only name is set on the search key, so the comparator passed to binarySearch
                    // decides which fields take part in the match.
                    FlagCountry key = new FlagCountry();
                    key.name = countryName;
                    int index = Collections.binarySearch(flagPicker.countries, key, new Country_Flag_Picker.NameComparator());
                    FlagCountry found;
                    // binarySearch returns a negative value when nothing matches, for example -1
                    // for a name that sorts before every entry.
                    if (index < 0) {
                        found = null;
                    } else {
                        found = flagPicker.countries.get(index);
                    }
                    selectedFlag = found;
                    if (found != null) {
                        flagView.setImageResource(0);
                        flagView.setImageResource(selectedFlag.flagResource);
                        countryView.setText(countryName);
                    } else {
                        // An unmatched name still shows its own text, with the US flag as the
                        // image.
                        flagView.setImageResource(0);
                        flagView.setImageResource(R.drawable.flag_us);
                        countryView.setText(countryName);
                    }
                }
               
            }
        }
        
        // The time passed by the main screen is shown; without it the timer's elapsed time, and
        // the layout text stays while neither exists.
        if (timeValue != null) {
            durationView.setText(timeValue);
        } else if (Connection_Timer.getElapsedTime() != null) {
            durationView.setText(Connection_Timer.getElapsedTime());
        }
        // The ad loader gets this activity, which it uses when loading into this screen.
        new NativeAdLoader(this).loadNativeAd(this);
        backButton.setOnClickListener(view -> onBackPressed());
    }
    
    @Override
    public void onResume() {
        super.onResume();
      
    }
}
