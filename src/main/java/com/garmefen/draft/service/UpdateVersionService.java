/*
 * Downloads an update APK as soon as the service is created and reports progress, success or
 * failure through notifications. onCreate registers the channel and clears old notices, posts the
 * initial progress notice, then runs startDownload on a new thread. startDownload streams the body
 * from apkVersion's URL into the cache folder, calls updateNotify on each whole-percent change and
 * calls setSucResult at the end, while an IOException leads to setFailedResult. setSucResult
 * builds the install intent from download_apk_path, so that path must be set before it runs.
 */
package com.garmefen.draft.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.ApkVersion;
import com.garmefen.draft.config.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateVersionService extends Service {
    /**
     * Captures the reference Global holds when this object is constructed; reassigning
     * Global.apkVersion afterwards does not change which object this service downloads from.
     */
    public ApkVersion apkVersion = Global.apkVersion;

    public static final int DOWNLOADING_ID=1223001;
    public static final int DOWNLOAD_SUC_ID=1223002;
    public static final int DOWNLOAD_FAIL_ID=1223003;
    public static final int SUCCESS=100000;
    public static final int FAILED=100001;
    public final String channel_id = "draft_apk_installer_id";
    public final String channel_name = "draft_apk_installer";
    public NotificationManagerCompat nManager = null;
    private NotificationCompat.Builder builder = null;
    /**
     * Maximum for the first progress bar; startDownload later overwrites it with whole megabytes,
     * but updateNotify is given its own maximum.
     */
    public  int maxSize = 100;
    public  int currentSize = 0;
    /**
     * Bytes written so far in the current download, reset to zero right before the copy loop.
     */
    public int taskProcess = 0;

    /**
     * Set only after the whole body has been written; getInstaller builds its File from this path.
     */
    public String download_apk_path="";

    public UpdateVersionService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init(); //1.启动通知栈
        readyNotify();
            // The blocking network call runs off the main thread; any IOException, including the
            // one raised for a non-success HTTP status, becomes the failure notification.
            new Thread(() -> {
                try {
                    startDownload();
                } catch (IOException e) {
                    System.out.println(e.toString());
                    setFailedResult();
                    e.printStackTrace();
                }
            }).start();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on the download thread: posts a tappable success notice carrying the install intent,
     * removes the progress notice, and also opens the installer at once.
     */
    public void setSucResult() {
        PendingIntent pintent;
        Intent installIntent=this.getInstaller();
        // From Android 12 (API level S) a PendingIntent must state its mutability, so
        // FLAG_IMMUTABLE is used there; older versions get a one-shot intent.
        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pintent=PendingIntent.getActivity(this,0,installIntent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            pintent=PendingIntent.getActivity(this,0,
                    installIntent,PendingIntent.FLAG_ONE_SHOT);
        }
        System.out.println("下载完成！！！！！！！！！！！！！！！！！！");
        NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(this, channel_id);
        nbuilder.setSmallIcon(R.mipmap.draft_launcher_round);   //设置通知小图标
        nbuilder.setContentTitle("下载完成");   //设置通知标题
        nbuilder.setContentText("点击安装");   //设置通知内容
        nbuilder.setContentIntent(pintent);
        nbuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        nManager.notify(DOWNLOAD_SUC_ID, nbuilder.build());
        nManager.cancel(DOWNLOADING_ID);
        //安装更新应用
        startActivity(installIntent);
    }

    /**
     * Replaces the progress notice with a failure notice that has no content intent.
     */
    public void setFailedResult(){
        NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(this, channel_id);
        nbuilder.setSmallIcon(R.mipmap.draft_launcher_round);   //设置通知小图标
        nbuilder.setContentTitle("下载失败");   //设置通知标题
        nbuilder.setContentText("点击关闭");   //设置通知内容
        nbuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        nManager.notify(DOWNLOAD_FAIL_ID, nbuilder.build());
        nManager.cancel(DOWNLOADING_ID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void init() {
        nManager = NotificationManagerCompat.from(UpdateVersionService.this);
        // Cancelling all three ids first removes notices left over from an earlier run.
        nManager.cancel(DOWNLOADING_ID);
        nManager.cancel(DOWNLOAD_SUC_ID);
        nManager.cancel(DOWNLOAD_FAIL_ID);
        // 适配8.0以上,把通知栈创建 交给NotificationChannel
        NotificationChannel channel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_HIGH);
        nManager.createNotificationChannel(channel);
    }

    private void readyNotify() {
        builder = new NotificationCompat.Builder(this, channel_id);
        builder.setContentTitle("更新中")
                .setContentText("0%")
                .setSmallIcon(R.mipmap.draft_launcher_round)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // Determinate bar at currentSize of maxSize, i.e. 0 of 100 before any byte arrives.
        builder.setProgress(maxSize, currentSize, false);
        nManager.notify(DOWNLOADING_ID,builder.build());
        System.out.println("2. 更新通知栏构建完成");
    }

    private void startDownload()throws IOException {
        //获取网络连接
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .get()
                .url(apkVersion.SERVICE_V_URL)
                .build();
        Call call = client.newCall(request);//发送请求
        // execute() blocks until the headers arrive, which is why this method runs on its own
        // thread.
        Response response = call.execute();
        // An error status is a failed download, not the APK.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("apk download answered " + response.code());
        }
        ResponseBody body = response.body();
        // contentLength() is -1 when the server sends no length; bytesPerPercent then becomes 0
        // and the reported percent stays 0.
        long totalSize = body.contentLength();
        InputStream inputStream = body.byteStream();
        //转成整数MB级别（防止字节数太大）
        maxSize=bytesToMb(totalSize);

        byte[] buffer = new byte[1024];
        int len = 0;
        /* 创建并 确保文件夹 存在 */
        String tmp_apk_path = this.getCacheDir().getAbsoluteFile()+"/latest_apk";
        File file = new File(tmp_apk_path);
        // If the folder can neither be found nor created, the method returns without posting any
        // result notice.
        if(!file.exists()&&!file.mkdirs()){
            return;
        }

        /* 创建文件并 确保APK存在 */
        File apkFile = new File(file, apkVersion.SERVICE_V_APK_NAME);
        // Canonical paths resolve '..' segments and links, so a name such as '../x.apk' is
        // rejected instead of being written outside latest_apk.
        if (!isInsideFolder(file, apkFile)) {
            throw new IOException("apk file outside of download folder: " + apkVersion.SERVICE_V_APK_NAME);
        }
        if (!apkFile.exists() && !apkFile.createNewFile()) {
            return;
        }
        // Bytes per one percent, e.g. a 2,000,000-byte body gives 20,000, so 500,000 bytes written
        // reports 25%.
        long bytesPerPercent = totalSize / 100;
        System.out.println("4. 链接获取完成");

        // FileOutputStream truncates an existing file, so an older APK of the same name is
        // overwritten.
        FileOutputStream fos = new FileOutputStream(apkFile);
        System.out.println("5. 准备传输");
        taskProcess = 0;
        int lastPercent = 0,newPercent = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
            taskProcess += len;
            // 总大小未知或过小时不计算进度
            newPercent = bytesPerPercent > 0 ? (int) (taskProcess/bytesPerPercent) : 0;
            // Posting only when the whole percent changes limits updates to about 100 per download
            // instead of one per 1 KB read.
            if(lastPercent != newPercent) {
                lastPercent = newPercent;
                updateNotify(newPercent, 100);
            }
        }
        inputStream.close();
        fos.close();
        // Same path as apkFile; it must be assigned before setSucResult, because getInstaller
        // reads it.
        download_apk_path = tmp_apk_path + "/" + apkVersion.SERVICE_V_APK_NAME;
        setSucResult();
    }

    public void updateNotify(int process, int maxSize) {
        builder.setContentText("下载中：" + process + "%");
        builder.setProgress(maxSize, process, false);
        nManager.notify(DOWNLOADING_ID, builder.build());
    }

    /**
     * FileProvider turns the cache file into a content URI; the authority must match a provider
     * declared for the app whose paths cover the cache folder. The read grant lets the installer
     * open it, and NEW_TASK is needed because startActivity is called from a service.
     */
    public Intent getInstaller(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        System.out.println("8. 点击安装了！！1"+download_apk_path);
        File file = new File(download_apk_path);
        Uri uri;

        uri = FileProvider.getUriForFile(this, "com.garmefen.draft.apkProvider", file);

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    private Integer bytesToMb(long size) {
        // Integer division truncates, so 1.9 MB gives 1; toIntExact throws ArithmeticException if
        // the result does not fit in an int.
        return  Math.toIntExact(size / 1024 / 1024);
    }

    /**
     * Appending the separator stops a sibling such as latest_apk2 from matching the prefix
     * latest_apk, and the folder itself fails too, since the target must lie strictly inside it.
     */
    private static boolean isInsideFolder(File folder, File target) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.startsWith(folderPath + File.separator);
    }


}
