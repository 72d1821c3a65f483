/*
 * Watches whether a specific activity of this app is in the foreground and reports changes to a
 * listener. A dedicated HandlerThread runs pollTask, which calls the subclass's checkRunningTasks
 * and reposts itself every 50 ms while polling. The subclass passes the current top component to
 * onActivityChanged, which records when the target class is first seen and, once it has stayed
 * past the AppConfig threshold, marks it shown and posts onShown to the main thread. When another
 * component is reported while shown, the state is reset and onHidden is posted. start and stop
 * switch polling under the object lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewConfiguration;

/**
 * in charge of monitoring the running activity and if the target activity is running in the foreground or not
 */

public abstract class ForegroundMonitor {

    private static int opCounter;
    private static int opBase = 1;

    private static long decryptKey = 6571825533188965300L;

    /**
     * Looper of handlerThread; handler is bound to it, so every poll runs off the main thread.
     */
    private Looper looper;
    private HandlerThread handlerThread;

    // time at which the target activity was first seen in the foreground, 0 when not tracking
    private long foregroundStartTime;

    //Handler that runs on the background polling thread
    private Handler handler;

    /**
     * Read and written only through the synchronized setPolling and isPolling, because start and
     * stop run on callers' threads while pollTask reads it on the handler thread.
     */
    private boolean polling = false;
    /**
     * True between an onShown notification and the next onHidden; it decides which transition
     * onActivityChanged checks for.
     */
    private boolean inForeground = false;

    /**
     * Reposting happens only after the check and only while polling. A stop during execute
     * therefore prevents the next run, and removeCallbacks in stop drops one already queued.
     */
    private CallbackTask pollTask;
    protected ActivityManager activityManager;
    private String packageName;
    /**
     * May be null; both notify methods then skip posting.
     */
    protected TaskVisibilityListener listener;

    public ForegroundMonitor(Context context, TaskVisibilityListener listener) {
        pollTask = new CallbackTask() {
            @Override
            public final void execute() throws Exception {
                checkRunningTasks();
                if (isPolling()) {
                    handler.postDelayed(this, 50L);
                }
            }
        };
        // The result is cast directly to ActivityManager, so the decoded service name must
        // identify that service.
        this.activityManager = (ActivityManager) context.getSystemService(decodeString("",
                37649 - Color.blue(0)).intern());
        this.packageName = context.getPackageName();
        this.listener = listener;
        // Runs last so the handler exists before any caller can invoke start.
        startThread();
    }

    /**
     * Two transitions only: not shown and target seen leads to pollIfDue; shown and anything else
     * seen (including null) resets the start time and reports hidden. Seeing the target while
     * already shown does nothing.
     */
    protected final void onActivityChanged(ComponentName foregroundTask) {
        if (!this.inForeground) {
            int h1 = opBase + 29;
            opCounter = h1 % 128;
            int i1 = h1 % 2;
            if (isTargetActivity(foregroundTask)) {
                int h2 = opCounter + 21;
                opBase = h2 % 128;
                if (h2 % 2 == 0) {
                    pollIfDue();
                    int i2 = 5 / 0;
                    return;
                }
                pollIfDue();
                return;
            }
        }
        if (this.inForeground && !isTargetActivity(foregroundTask)) {
            int h3 = opBase + 45;
            opCounter = h3 % 128;
            int i3 = h3 % 2;
            this.foregroundStartTime = 0L;
            this.inForeground = false;
            notifyBackground();
        }
    }

    /**
     * Case-insensitive comparison against the package captured in the constructor; subclasses use
     * it to keep only this app's tasks.
     */
    protected final boolean isCurrentPackage(String packageName) {
        int h1 = opBase + 21;
        opCounter = h1 % 128;
        int i1 = h1 % 2;
        boolean matches = this.packageName.equalsIgnoreCase(packageName);
        int h2 = opBase + 123;
        opCounter = h2 % 128;
        if (h2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return matches;
    }

    /**
     * A null component never matches; the match is on the class name only, ignoring case.
     */
    private static boolean isTargetActivity(ComponentName foregroundTask) {
        if (foregroundTask != null) {
            return decodeString("",
                    (ViewConfiguration.getTapTimeout() >> 16) + 56237).intern().equalsIgnoreCase(foregroundTask.getClassName());
        }
        int h1 = opBase + 97;
        opCounter = h1 % 128;
        int i1 = h1 % 2;
        int h2 = opCounter + 123;
        opBase = h2 % 128;
        int i2 = h2 % 2;
        return false;
    }

    // whether the target activity has stayed in the foreground for the configured time
    private boolean hasStayedLongEnough() {
        int h1 = opCounter + 35;
        opBase = h1 % 128;
        int i1 = h1 % 2;
        long elapsed = System.currentTimeMillis() - this.foregroundStartTime;
        long threshold = AppConfig.getInstance().getForegroundThreshold();
        if (elapsed >= threshold) {
            int h2 = opBase + 43;
            opCounter = h2 % 128;
            return h2 % 2 == 0;
        }
        return false;
    }

    private void pollIfDue() {
        int h1 = opBase + 37;
        opCounter = h1 % 128;
        int i1 = h1 % 2;
        // Zero means the target was not being timed, so the first sighting starts the clock and
        // later sightings measure from it.
        if (this.foregroundStartTime == 0L) {
            this.foregroundStartTime = System.currentTimeMillis();
            int h2 = opBase + 21;
            opCounter = h2 % 128;
            int i2 = h2 % 2;
        }
        if (hasStayedLongEnough()) {
            // Set before notifying, so later polls that still see the target skip pollIfDue.
            this.inForeground = true;
            notifyForeground();
        }
    }

    private void startThread() {
        this.handlerThread = new HandlerThread(decodeString("",
                (ViewConfiguration.getPressedStateDuration() >> 16) + 46663).intern());
        this.handlerThread.start();
        this.looper = this.handlerThread.getLooper();
        this.handler = new Handler(this.looper);
        int h1 = opBase + 15;
        opCounter = h1 % 128;
        int i1 = h1 % 2;
    }

    /**
     * Repeated calls while polling are ignored, so only one pollTask chain runs. The start time is
     * reset, but inForeground is not, so a monitor stopped while shown emits no new onShown until
     * a hide has been seen.
     */
    public final synchronized void start() {
        int h1 = opBase + 125;
        opCounter = h1 % 128;
        int i1 = h1 % 2;
        if (!isPolling()) {
            setPolling(true);
            this.foregroundStartTime = 0L;
            this.handler.post(this.pollTask);
            int h2 = opBase + 97;
            opCounter = h2 % 128;
        }
    }

    /**
     * Stopping leaves the HandlerThread running, so start can be called again later.
     */
    public final synchronized void stop() {
        if (isPolling()) {
            int h1 = opCounter + 55;
            opBase = h1 % 128;
            int i1 = h1 % 2;
            setPolling(false);
            this.handler.removeCallbacks(this.pollTask);
        }
        int h2 = opBase + 91;
        opCounter = h2 % 128;
        int i2 = h2 % 2;
    }

    /**
     * The listener callback runs on the main thread via MainThreadExecutor, not on the polling
     * thread.
     */
    private void notifyForeground() {
        int h1 = opCounter + 121;
        opBase = h1 % 128;
        int i1 = h1 % 2;
        if (this.listener != null) {
            MainThreadExecutor.post(new Runnable() {
                @Override
                public final void run() {
                    listener.onShown();
                }
            });
            int h2 = opBase + 83;
            opCounter = h2 % 128;
            int i2 = h2 % 2;
        }
    }

    /**
     * Called only after state has been reset in onActivityChanged; the callback is posted to the
     * main thread.
     */
    private void notifyBackground() {
        int h1 = opCounter + 105;
        opBase = h1 % 128;
        if (h1 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (this.listener != null) {
            MainThreadExecutor.post(new Runnable() {
                @Override
                public final void run() {
                    listener.onHidden();
                }
            });
        }
        int h2 = opCounter + 97;
        opBase = h2 % 128;
        if (h2 % 2 == 0) {
            int i2 = 81 / 0;
        }
    }

    private synchronized void setPolling(boolean polling) {
        int h1 = opBase + 117;
        opCounter = h1 % 128;
        int i1 = h1 % 2;
        this.polling = polling;
        int h2 = opBase + 65;
        opCounter = h2 % 128;
        if (h2 % 2 != 0) {
            ((ForegroundMonitor) null).superHashCode();
        }
    }

    public final synchronized boolean isPolling() {
        int h1 = opCounter + 85;
        opBase = h1 % 128;
        int i1 = h1 % 2;
        boolean result = this.polling;
        if (i1 == 0) {
            int length = ((Object[]) null).length;
        }
        int h2 = opBase + 55;
        opCounter = h2 % 128;
        if (h2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    // XOR-decodes an obfuscated string with the given seed
    private static String decodeString(String str, int seed) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        synchronized (DecodeBuffer.lock) {
            DecodeBuffer.seed = seed;
            char[] decoded = new char[charArray.length];
            DecodeBuffer.index = 0;
            while (DecodeBuffer.index < charArray.length) {
                decoded[DecodeBuffer.index] = (char) (charArray[DecodeBuffer.index] ^ DecodeBuffer.index * DecodeBuffer.seed ^ decryptKey);
                DecodeBuffer.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Runs on the handler thread on every poll; implementations report what they find through
     * onActivityChanged.
     */
    public abstract void checkRunningTasks();

    private int superHashCode() {
        return super.hashCode();
    }
}
