/*
 * Starts the Google and Yandex mobile ads SDKs and holds Runnables until start-up has finished.
 * Callers hand tasks to initialize or enqueue, which collect them in pendingTasks; once
 * initialized is true, any later initialize call posts them to the main thread through
 * flushPending. With useGmsSdk set, the Google SDK starts with an AdsInitListener, and
 * initializing prevents a second start; otherwise initialized is set at once.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class DeferredInitializer extends AdRequestHost
{

    public boolean initialized = false;
    public boolean initializing = false;

    public final Context context;
    public final boolean useGmsSdk;
    /**
     * Tasks waiting for start-up; cancel removes one, flushPending drains all.
     */
    public final List<Runnable> pendingTasks = new ArrayList<>();

    /** Yandex initialization needs a listener; nothing waits for it. */
    public static final InitializationListener YANDEX_LISTENER = () -> { };

    public DeferredInitializer(Context context, boolean useGmsSdk)
    {
        super(2);
        this.context = context;
        this.useGmsSdk = useGmsSdk;

        // A null action runs initialization without queuing anything.
        initialize(null);
        // Initialize Yandex ads
        MobileAds.initialize(context, YANDEX_LISTENER);
    }

    @Override
    public void initialize(Runnable action)
    {
        if (action != null)
        {
            pendingTasks.add(action);
        }
        // The task is queued first in either branch, so it only runs through a flush.
        if (!initialized)
        {
            if (useGmsSdk)
            {
                if (!initializing)
                {
                    initializing = true;
                    // initialized is not set in this branch, so tasks stay queued until it becomes
                    // true and initialize is called again.
                    com.google.android.gms.ads.MobileAds.initialize(context, new AdsInitListener(this));
                }
            }
            else
            {
                // Set before the SDKs start; tasks queued by this same call still wait for the
                // next initialize call to be flushed.
                initialized = true;

                // On API 28 and above WebView data directories may not be shared between
                // processes, so a process whose name differs from the package name gets its own
                // suffix.
                if (Build.VERSION.SDK_INT >= 28)
                {
                    String procName = null;
                    if (context != null)
                    {
                        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                        for (ActivityManager.RunningAppProcessInfo processInfo : processes)
                        {
                            if (processInfo.pid == android.os.Process.myPid())
                            {
                                procName = processInfo.processName;
                                break;
                            }
                        }
                    }
                    if (!context.getPackageName().equals(procName))
                    {
                        WebView.setDataDirectorySuffix(procName);
                    }
                }
                com.google.android.gms.ads.MobileAds.initialize(context);
                MobileAds.initialize(context, YANDEX_LISTENER);
            }
            Log2.instance.log("initialize Yandex - required from version 4.0.0");
            MobileAds.initialize(context.getApplicationContext(), YANDEX_LISTENER);
        }
        else
        {
            flushPending();
        }
    }

    public void enqueue(Runnable action)
    {
        initialize(action);
    }

    @Override
    public void cancel(Runnable action)
    {
        // List.remove drops only the first equal occurrence and does nothing for a task already
        // flushed.
        pendingTasks.remove(action);
    }

    public final void flushPending()
    {
        // Post pending tasks to the front of the main thread queue
        if (pendingTasks != null && pendingTasks.size() > 0)
        {
            Handler handler = new Handler(Looper.getMainLooper())
            {
                @Override
                public void handleMessage(Message msg)
                {
                }
            };
            // Each post goes in front of the previous one, so tasks run in reverse order: A, B, C
            // queued run as C, B, A.
            for (Runnable action : pendingTasks)
            {
                handler.postAtFrontOfQueue(action);
            }
            // Cleared after posting so no task is posted twice.
            pendingTasks.clear();
        }
    }

}
