/*
 * Holds the environment settings (API, payment and web domains, locale and two flags) as final
 * fields, logs each value at verbose level when created, and publishes one instance through
 * ProcessConfig.env for the rest of the program to read.
 */
package com.garmefen.draft.config;

import android.util.Log;

public class Env {
    public final String API_DOMAIN;
    public final String PAY_DOMAIN;
    public final String WEB_DOMAIN;
    public final String LOCALE;
    public final Boolean IsDev;
    public final Boolean GoogleVersion;

    /**
     * Private, so instances come only from instance(); the boolean arguments are boxed into the
     * Boolean fields, which therefore are never null.
     */
    private Env(String apiDomain, String payDomain, String webDomain, String locale, boolean isDev, boolean googleVersion) {
        API_DOMAIN = apiDomain;
        PAY_DOMAIN = payDomain;
        WEB_DOMAIN = webDomain;
        LOCALE = locale;
        IsDev = isDev;
        GoogleVersion = googleVersion;

        Log.v("Environment Product" ,"----- Environment TOP -----");
        Log.v("Environment Product" ,"API_DOMAIN: " + API_DOMAIN);
        Log.v("Environment Product" ,"PAY_DOMAIN: " + PAY_DOMAIN);
        Log.v("Environment Product" ,"WEB_DOMAIN: " + WEB_DOMAIN);
        Log.v("Environment Product" ,"LOCALE: " + LOCALE);
        Log.v("Environment Product" ,"IsDev: " + IsDev);
        Log.v("Environment Product" ,"GoogleVersion: " + GoogleVersion);
        Log.v("Environment Product" ,"----- Environment BTM -----");
    }

    /**
     * Each call builds a new Env and replaces whatever ProcessConfig.env held before; code that
     * reads ProcessConfig.env before the first call finds null.
     */
    public static void instance(String apiDomain, String payDomain, String webDomain, String locale, boolean isDev, boolean googleVersion) {
        ProcessConfig.env = new Env(apiDomain, payDomain, webDomain, locale, isDev, googleVersion);
    }
}
