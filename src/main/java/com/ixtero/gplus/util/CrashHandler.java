/*
 * Singleton uncaught-exception handler. init stores a context and installs this instance as the
 * default handler, keeping the previous one. On a crash it writes the thread name, app version,
 * device build fields and stack trace to a timestamped log file under external storage. It then
 * hands the crash to the previous handler, or kills the process if there is none.
 */
package com.ixtero.gplus.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static String logDir;
    private static CrashHandler instance = new CrashHandler();

    static {
        // Checked once at class load: if storage is not mounted at that moment, logDir stays empty
        // and no log file is written for the life of the process.
        boolean hasSDCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (hasSDCard) {
            logDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            logDir = "";
        }
    }

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Keeps the previous default handler so that, after saving the log, the platform's own
        // crash handling is still called.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Stops a second init call from saving this instance as its own predecessor, which would
        // make uncaughtException call itself forever.
        if (previous != instance) {
            defaultHandler = previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(instance);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The finally block makes the crash reach the previous handler even if saving throws.
        try {
            saveCrashInfo(t, e);
        } finally {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    private void saveCrashInfo(Thread t, Throwable e) {
        StringBuffer sb = new StringBuffer();
        sb.append("thread=").append(t.getName()).append("\n");
        PackageManager pm = this.context.getPackageManager();
        PackageInfo pinfo = null;
        // The version and device lines share one try, so a failed package lookup drops all of them
        // and the log holds only the thread name and stack trace.
        try {
            pinfo = pm.getPackageInfo(this.context.getPackageName(), PackageManager.GET_ACTIVITIES);
            sb.append("version name=").append(pinfo.versionName).append("\n");
            sb.append("version code=").append(pinfo.versionCode).append("\n");
            sb.append("phone type=").append(Build.MANUFACTURER).append("\n");
            sb.append("model=").append(Build.MODEL).append("\n");
            sb.append("SDK int=").append(Build.VERSION.SDK_INT).append("\n");
            sb.append("product=").append(Build.PRODUCT).append("\n");
            sb.append("host=").append(Build.HOST).append("\n");
            sb.append("hardware=").append(Build.HARDWARE).append("\n");
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        StringWriter w = new StringWriter();
        PrintWriter pw = new PrintWriter(w);
        e.printStackTrace(pw);
        pw.close();
        sb.append(w.toString());
        if (!TextUtils.isEmpty(logDir)) {
            File dirFile = new File(logDir + File.separator + "galanzcrash" + File.separator);
            if (!dirFile.exists())
                dirFile.mkdirs();
            // File names have one-second resolution, so a second crash within the same second
            // overwrites the earlier file.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
            String fileName = sdf.format(new Date(System.currentTimeMillis())) + ".log";
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(new File(dirFile, fileName));
                // getBytes uses the platform default charset.
                outputStream.write(sb.toString().getBytes());
                outputStream.flush();
                outputStream.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

}
