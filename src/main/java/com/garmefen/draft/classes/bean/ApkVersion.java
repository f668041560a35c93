/*
 * Holds version data for the app: a local version code plus the server's version code, minimum
 * code, name, commit text, download URL and APK file name. The instance initializer zeroes the
 * codes and sets the strings to empty, but leaves SERVICE_V_NAME null.
 */
package com.garmefen.draft.classes.bean;

public class ApkVersion {
    public static int V_1_0_0 = 0x1;
    public static int V_1_0_1 = 0x2;

    public int LOCAL_V_CODE;

    public int SERVICE_V_CODE;

    public int SERVICE_MINIMUM_CODE;

    public String SERVICE_V_NAME;

    public String SERVICE_V_COMMIT;

    public String SERVICE_V_URL;

    public String SERVICE_V_APK_NAME;

    {
        LOCAL_V_CODE = 0;
        SERVICE_V_CODE = 0;
        SERVICE_MINIMUM_CODE = 0;
        SERVICE_V_COMMIT = "";
        SERVICE_V_URL = "";
        SERVICE_V_APK_NAME = "";
    }

}
