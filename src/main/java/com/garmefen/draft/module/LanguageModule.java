/*
 * Builds a context whose resources use a fixed locale chosen by the build environment flag:
 * English for the Google version, Simplified Chinese otherwise.
 */
package com.garmefen.draft.module;

import android.content.Context;
import android.content.res.Configuration;

import com.garmefen.draft.config.ProcessConfig;

import java.util.Locale;

public class LanguageModule {
    public static Context requireEnvLanContext(Context context) {
        Configuration conf = context.getResources().getConfiguration();
        if (ProcessConfig.env.GoogleVersion) {
            conf.setLocale(Locale.ENGLISH);
        } else {
            conf.setLocale(Locale.SIMPLIFIED_CHINESE);
        }
        // Returns a new context carrying the changed configuration, so strings must be loaded
        // through the returned context to get the chosen language.
        return context.createConfigurationContext(conf);
    }
}
