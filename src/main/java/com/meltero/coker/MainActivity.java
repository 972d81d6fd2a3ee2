package com.meltero.coker;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.PluginEntry;

public class MainActivity extends CordovaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cordova's plug-in loader can't create CampusWebClient from config.xml: it needs the assets.
        pluginEntries.add(new PluginEntry("CampusWebClient", new CampusWebClient(getAssets())));
        loadUrl(launchUrl);
    }
}
