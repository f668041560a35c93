/*
 * Sets up process-wide values when the app process starts: onCreate calls initGlobal, which fills
 * static fields of Global (screen width, two-column image width, local version code), builds the
 * Env instance from string and boolean resources, and loads the drawing template dataset.
 */
package com.garmefen.draft.application;

import android.app.Application;

import com.garmefen.draft.R;
import com.garmefen.draft.config.Env;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.util.DensityUtil;

public class SmartApplication extends Application {
    private static final String TAG = "SmartApplication";

    @Override
    public void onCreate() {
      super.onCreate();
      initGlobal();
    }

    public void initGlobal() {
        System.out.println(getPackageName());
        //屏幕宽度
        Global.windowWidth = getResources().getDisplayMetrics().widthPixels;
        System.out.println("Global.windowWidth: " + Global.windowWidth);
        //v2版本图片宽度
        Global.v2imgWidth = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(this,30)) / 2;
        System.out.println("Global.v2imgWidth: " + Global.v2imgWidth);

        // 初始化环境变量
        Env.instance(
                getResources().getString(R.string.API_DOMAIN),
                getResources().getString(R.string.PAY_DOMAIN),
                getResources().getString(R.string.WEB_DOMAIN),
                getResources().getString(R.string.LOCALE),
                Boolean.parseBoolean(getResources().getString(R.bool.IsDev)),
                Boolean.parseBoolean(getResources().getString(R.bool.GoogleVersion)));

        // 加载绘图模版
        Global.templateDataset.init(this);

        // 当前版本
        try{
            // If the lookup throws, only the stack trace is printed and LOCAL_V_CODE keeps
            // whatever value it already had.
            Global.apkVersion.LOCAL_V_CODE = this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionCode;
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
