/*
 * Records the most recent on-screen touch and hooks newly added view hierarchies so that touches
 * on them can be seen. start registers a listener with VisibleViewTracker. For each added
 * ViewGroup, unless Config is disabled, the listener narrows the group toward the activity's
 * content frame, and attachListener then picks, per activity, either a transparent
 * TouchInterceptLayout overlay or touch callbacks on every view; both are attached through tasks
 * posted to the main looper. Touches from either path reach handleTouch, which stores a new
 * TouchPoint when the point lies on screen. A layout-change listener repeats attachListener on
 * later layouts so that new children are covered, and stop removes attached overlays and
 * unregisters.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Watches views added to the screen and records the last touch position,
 * either through a transparent {@link RelativeLayout} overlay or through
 * touch listeners installed on the views.
 */
public final class SdkRegistry {
    /**
     * Single shared instance, created on first use by getInstance.
     */
    private static SdkRegistry sInstance;

    /**
     * Non-null only between start and stop, so it also acts as the running flag that both of those
     * methods test.
     */
    private ViewChangeListener mViewListener;
    private Set<ReadyListener> mListeners;
    /**
     * Holds the overlays created by addOverlay, and only its keys matter. Weak keys let an overlay
     * that nothing else references drop out, so stop only walks overlays that are still alive.
     */
    private Map<RelativeLayout, Object> mOverlays;
    /**
     * Before any touch is recorded, getLastTouch returns this point with every field set to -1
     * rather than null.
     */
    private TouchPoint mLastTouch;

    /**
     * Synchronized on the class, so concurrent first calls cannot create two registries.
     */
    public static synchronized SdkRegistry getInstance() {
        int i = sCallIndex + 121;
        sNextIndex = i % 128;
        if (i % 2 != 0) {
            SdkRegistry registry = sInstance;
            int unused = 45 / 0;
            if (registry != null) {
                return sInstance;
            }
        } else if (sInstance != null) {
            return sInstance;
        }
        sInstance = new SdkRegistry();
        int i2 = sNextIndex + 1;
        sCallIndex = i2 % 128;
        return sInstance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private SdkRegistry() {
        this.mListeners = new HashSet();
        this.mOverlays = new WeakHashMap();
        this.mLastTouch = new TouchPoint(-1, -1, -1, -1);
    }

    /**
     * Starts watching views that are added to the screen.
     */
    public final synchronized void start() {
        int i = sCallIndex + 67;
        sNextIndex = i % 128;
        // Makes start idempotent: a second call while running registers no second listener.
        if (this.mViewListener == null) {
            this.mViewListener = new ViewChangeListener() {
                @Override
                public final void onViewAdded(View view) {
                    // When Config reports disabled, the first added view triggers stop, which
                    // unregisters this listener, so no later views are hooked.
                    if (!Config.getInstance().isDisabled()) {
                        if (view instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) view;
                            // Only views whose context is an Activity are narrowed to the branch
                            // that leads to the activity's content frame; any other group is
                            // hooked as it is.
                            if (viewGroup.getContext() instanceof Activity) {
                                Activity activity = (Activity) viewGroup.getContext();
                                viewGroup = findTopmostChild(viewGroup, (ViewGroup) activity.findViewById(android.R.id.content));
                            }
                            // Each hooked group gets its own layout listener, which captures that
                            // group.
                            attachListener(viewGroup, createLayoutListener(viewGroup));
                        }
                    } else {
                        stop();
                    }
                }

                @Override
                public final void onViewRemoved(View view) {
                }
            };
            // From here on, every view added to the screen reaches onViewAdded.
            VisibleViewTracker.getInstance().addListener(this.mViewListener);
            int i3 = sCallIndex + 47;
            sNextIndex = i3 % 128;
        }
    }

    /**
     * Stops watching and removes the overlays that were added.
     */
    public final synchronized void stop() {
        // Does nothing unless start has run, so calling stop twice is harmless.
        if (this.mViewListener != null) {
            Iterator<RelativeLayout> iterator = this.mOverlays.keySet().iterator();
            while (iterator.hasNext()) {
                int i = sCallIndex + 121;
                sNextIndex = i % 128;
                RelativeLayout overlay = iterator.next();
                // An overlay whose parent is not a ViewGroup, for example one whose attach task
                // has not yet run, is not removed here. It is only forgotten by the clear below.
                ViewParent parent = overlay.getParent();
                boolean attached = parent instanceof ViewGroup;
                if (i % 2 != 0) {
                    ((SdkRegistry) null).superHashCode();
                }
                if (attached) {
                    int i2 = sCallIndex + 35;
                    sNextIndex = i2 % 128;
                    ((ViewGroup) parent).removeView(overlay);
                    int i4 = sNextIndex + 47;
                    sCallIndex = i4 % 128;
                }
                int i3 = sNextIndex + 117;
                sCallIndex = i3 % 128;
            }
            // Cleared while the lock is held, so an addOverlay running at the same time cannot
            // slip an entry in between the loop and the clear.
            this.mOverlays.clear();
            // Unregistering and then nulling the field lets a later start register a fresh
            // listener.
            VisibleViewTracker.getInstance().removeListener(this.mViewListener);
            this.mViewListener = null;
        }
    }

    /**
     * Method returns last touch point which was detected by SDK
     */
    public final synchronized TouchPoint getLastTouch() {
        // Each touch stores a new TouchPoint instead of changing the old one, so the returned
        // object stays consistent after the lock is released.
        TouchPoint touchPoint;
        int i = sNextIndex + 81;
        sCallIndex = i % 128;
        touchPoint = this.mLastTouch;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i3 = sCallIndex + 105;
        sNextIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int length2 = ((Object[]) null).length;
        }
        return touchPoint;
    }

    /**
     * Synchronized with getLastTouch so that a reader never sees a half-published reference.
     */
    private synchronized void setLastTouch(TouchPoint lastTouch) {
        int i = sCallIndex + 9;
        sNextIndex = i % 128;
        this.mLastTouch = lastTouch;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = sCallIndex + 105;
        sNextIndex = i2 % 128;
    }

    /**
     * Climbs from the content frame toward viewGroup. If the content frame is a direct child of
     * viewGroup, it returns the content frame. Otherwise it returns the grandchild of viewGroup on
     * that path: for viewGroup -> A -> B -> content it returns B. If viewGroup is never reached,
     * it returns the highest ViewGroup the climb found. A null content frame leaves viewGroup
     * unchanged.
     */
    private static ViewGroup findTopmostChild(ViewGroup viewGroup, ViewGroup contentFrame) {
        if (contentFrame == null) {
            return viewGroup;
        }
        ViewGroup previous = contentFrame;
        while (contentFrame != null) {
            int i = sNextIndex + 119;
            sCallIndex = i % 128;
            ViewParent parent = contentFrame.getParent();
            if (parent == viewGroup) {
                int i2 = sCallIndex + 83;
                sNextIndex = i2 % 128;
                if (i2 % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                if (previous == contentFrame) {
                    int i3 = sCallIndex + 91;
                    sNextIndex = i3 % 128;
                    return contentFrame;
                }
                return previous;
            }
            if (!(parent instanceof ViewGroup)) {
                break;
            }
            previous = contentFrame;
            contentFrame = (ViewGroup) parent;
        }
        return contentFrame;
    }

    /**
     * The returned listener re-runs attachListener on the captured group, passing itself, so that
     * the removal and re-adding of the listener act on this same instance and never stack copies.
     * It does nothing while Config is disabled.
     */
    private View.OnLayoutChangeListener createLayoutListener(final ViewGroup group) {
        View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
            private static int sListenerCallIndex = 1;
            private static char sKey1 = '\u9763';
            private static int sListenerNextIndex;
            private static char sKey2 = '\u284d';
            private static char sKey0 = '\ue743';
            private static char sKey3 = '\uee5f';

            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int i9 = sListenerNextIndex + 99;
                sListenerCallIndex = i9 % 128;
                if (!Config.getInstance().isDisabled()) {
                    try {
                        attachListener(group, this);
                        return;
                    } catch (Throwable th) {
                        // A failure while re-hooking is reported as non-fatal and not rethrown, so
                        // the layout pass that triggered it goes on.
                        String intern = decode("", 26 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        ErrorReporter.report(intern,
                                decode("", (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 23).intern(), th, false);
                    }
                }
                int i10 = sListenerCallIndex + 45;
                sListenerNextIndex = i10 % 128;
            }

            // Takes the input two chars at a time and runs sixteen rounds keyed by the four static
            // key chars, then returns the first i chars. The input length must be even and at
            // least i, or the array access or the String constructor throws.
            private static String decode(String str, int i) {
                if (str == null || str.length() == 0) return "";
                char[] charArray = str != null ? str.toCharArray() : null;
                String str2;
                synchronized (CharCipherState.LOCK) {
                    char[] cArr2 = new char[charArray.length];
                    // The cursor is a shared static, so it is reset under the lock for every call;
                    // without the reset, a later call would start past the end of its input.
                    CharCipherState.index = 0;
                    char[] cArr3 = new char[2];
                    while (CharCipherState.index < charArray.length) {
                        cArr3[0] = charArray[CharCipherState.index];
                        cArr3[1] = charArray[CharCipherState.index + 1];
                        int i2 = 58224;
                        for (int i3 = 0; i3 < 16; i3++) {
                            cArr3[1] -= cArr3[0] + i2 ^ (cArr3[0] << 4) + sKey0 ^ (cArr3[0] >>> 5) + sKey1;
                            cArr3[0] -= cArr3[1] + i2 ^ (cArr3[1] << 4) + sKey2 ^ (cArr3[1] >>> 5) + sKey3;
                            i2 -= 40503;
                        }
                        cArr2[CharCipherState.index] = cArr3[0];
                        cArr2[CharCipherState.index + 1] = cArr3[1];
                        CharCipherState.index += 2;
                    }
                    str2 = new String(cArr2, 0, i);
                }
                return str2;
            }
        };
        int i = sNextIndex + 13;
        sCallIndex = i % 128;
        if (i % 2 == 0) {
            int unused = 87 / 0;
        }
        return onLayoutChangeListener;
    }

    private synchronized void notifyListeners() {
        int i = sCallIndex + 83;
        sNextIndex = i % 128;
        Iterator<ReadyListener> iterator = this.mListeners.iterator();
        if (i % 2 != 0) {
            int unused = 79 / 0;
        }
        while (iterator.hasNext()) {
            iterator.next();
            int i3 = sNextIndex + 49;
            sCallIndex = i3 % 128;
        }
    }

    /**
     * Null groups, and groups whose direct children are all TextViews, are skipped.
     * ActivityMonitor is asked about overlays first and about touch listeners only when overlays
     * are not chosen; if it allows neither, nothing is hooked.
     */
    private void attachListener(ViewGroup viewGroup, View.OnLayoutChangeListener onChange) {
        int i = sCallIndex + 87;
        sNextIndex = i % 128;
        if (i % 2 != 0) {
            int unused = 71 / 0;
        }
        if (viewGroup == null) {
            return;
        }
        if (containsOnlyTextViews(viewGroup)) {
            return;
        }
        Activity activity = ViewFinder.findActivity(viewGroup);
        if (!ActivityMonitor.getInstance().shouldUseOverlay(activity)) {
            if (ActivityMonitor.getInstance().shouldUseTouchListeners(activity)) {
                installTouchListeners(viewGroup, onChange);
            }
        } else if (viewGroup.findViewById(160766228) == null) {
            addOverlay(viewGroup, onChange);
            int i3 = sNextIndex + 11;
            sCallIndex = i3 % 128;
        }
    }

    /**
     * The overlay is fully transparent but still in the hierarchy, so it keeps intercepting
     * touches, while the super call in onInterceptTouchEvent still passes them to the views below.
     * It is recorded before the attach task is posted so that stop can see it.
     */
    private void addOverlay(ViewGroup parent, View.OnLayoutChangeListener onLayoutChangeListener) {
        TouchInterceptLayout overlay = new TouchInterceptLayout(this, parent.getContext());
        overlay.setAlpha(0.0f);
        synchronized (this) {
            this.mOverlays.put(overlay, new Object());
        }
        overlay.setId(160766228);
        // Adding the view and registering the listener change the view tree, so they run on the
        // main thread. The posted task adds the overlay filling the parent and re-registers the
        // layout listener.
        new Handler(Looper.getMainLooper()).post(new OverlayAttachTask(parent, overlay, onLayoutChangeListener));
    }

    /**
     * Walks the hierarchy, posting one main-thread task per ViewGroup. Each task hooks the group
     * and its leaf children and recurses into nested groups. Every nested group receives the same
     * layout listener, whose captured group is the one first hooked, so a layout change anywhere
     * below it re-runs attachListener on that top group.
     */
    private void installTouchListeners(final ViewGroup viewGroup, final View.OnLayoutChangeListener layoutChangeListener) {
        final TouchListenerProxy.TouchCallback touchCallback = new TouchListenerProxy.TouchCallback() {
            @Override
            public final boolean dispatchTouch(TouchListenerProxy hook, View view, MotionEvent motionEvent) {
                handleTouch(motionEvent);
                return true;
            }
        };
        new Handler(Looper.getMainLooper()).post(new CallbackTask() {
            @Override
            public final void execute() {
                // The group itself is hooked as well as its children, so touches that land on the
                // group's own area are also seen.
                attachTouchListener(viewGroup, touchCallback);
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        installTouchListeners((ViewGroup) child, layoutChangeListener);
                    } else {
                        attachTouchListener(child, touchCallback);
                    }
                }
                // Removing the listener before adding it keeps repeated passes from registering it
                // more than once.
                viewGroup.removeOnLayoutChangeListener(layoutChangeListener);
                viewGroup.addOnLayoutChangeListener(layoutChangeListener);
            }
        });
        int i = sNextIndex + 107;
        sCallIndex = i % 128;
    }

    private static void attachTouchListener(View view, TouchListenerProxy.TouchCallback touchCallback) {
        int i = sNextIndex + 11;
        sCallIndex = i % 128;
        PlayerListeners.setTouchListener(view, touchCallback);
        if (i % 2 == 0) {
            int unused = 88 / 0;
        }
    }

    /**
     * Raw coordinates are screen-absolute and are rounded to the nearest pixel; for example, a raw
     * x of 120.6 becomes 121. Points outside the screen are only logged. Any throwable is reported
     * rather than rethrown, because this runs inside touch dispatch.
     */
    void handleTouch(MotionEvent motionEvent) {
        int i = sNextIndex + 107;
        sCallIndex = i % 128;
        try {
            int rawX = Math.round(motionEvent.getRawX());
            int rawY = Math.round(motionEvent.getRawY());
            boolean insideScreen = ScreenUtils.isInsideScreen(rawX, rawY);
            if (i % 2 == 0) {
                int unused = 18 / 0;
            }
            if (insideScreen) {
                // Stores both a timestamp and an elapsed time from TimeProvider, alongside the
                // coordinates.
                setLastTouch(new TouchPoint(rawX, rawY, TimeProvider.getTimestamp(), TimeProvider.getElapsedTime()));
                notifyListeners();
                int i2 = sNextIndex + 51;
                sCallIndex = i2 % 128;
                return;
            }
            Logger.errorWithoutReport(decode(new int[]{},
                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 26).intern(),
                    new StringBuilder()
                    .append(decode(new int[]{}, KeyEvent.normalizeMetaState(0) + 49).intern())
                    .append(rawX)
                    .append(decode(new int[]{}, (ViewConfiguration.getFadingEdgeLength() >> 16) + 2).intern())
                    .append(rawY)
                    .append(decode(new int[]{}, TextUtils.getOffsetAfter("", 0) + 1).intern())
                    .toString());
        } catch (Throwable th) {
            ErrorReporter.report(decode(new int[]{},
                    (byte) KeyEvent.getModifierMetaStateMask() + 27).intern(),
                    decode(new int[]{}, View.MeasureSpec.getMode(0) + 16).intern(), th, false);
        }
    }

    /**
     * Returns true only for a non-empty group whose every direct child is a TextView, and
     * subclasses such as Button also count. An empty group returns false, and so does any
     * exception, after it is logged; in both cases the group is hooked.
     */
    private static boolean containsOnlyTextViews(ViewGroup mainView) {
        int i = sCallIndex + 25;
        sNextIndex = i % 128;
        try {
            if (mainView.getChildCount() != 0) {
                for (int index = 0; index < mainView.getChildCount(); index++) {
                    int i2 = sCallIndex + 19;
                    sNextIndex = i2 % 128;
                    if (!(mainView.getChildAt(index) instanceof TextView)) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Throwable th) {
            Logger.error(decode(new int[]{},
                    26 - View.resolveSize(0, 0)).intern(),
                    decode(new int[]{}, TextUtils.getCapsMode("", 0, 0) + 51).intern(), th);
            return false;
        }
        int i3 = sCallIndex + 123;
        sNextIndex = i3 % 128;
        return false;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Copied at the start of each int decode, so the key reordering done during a call never
     * changes this shared array.
     */
    private static int[] sCipherKey = {};
    // Call counters, updated on each call
    static int sNextIndex;
    static int sCallIndex = 1;

    /**
     * Each pair of ints is split into four chars and recombined into two 32-bit halves. These go
     * through sixteen rounds of feistel mixing with key words 0 to 15, then a final swap and XOR
     * with words 16 and 17. The result is written back as four chars, so the output holds twice as
     * many chars as the input has ints, and the first i of them are returned. The input length
     * must be even.
     */
    private static String decode(int[] iArr, int i) {
        if (iArr == null || iArr.length == 0) return "";
        String str;
        synchronized (IntCipherState.LOCK) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[iArr.length << 1];
            int[] iArr2 = sCipherKey.clone();
            // The cursor is a shared static guarded by the lock, so it is reset for each call.
            IntCipherState.index = 0;
            while (IntCipherState.index < iArr.length) {
                cArr[0] = (char) (iArr[IntCipherState.index] >> 16);
                cArr[1] = (char) iArr[IntCipherState.index];
                cArr[2] = (char) (iArr[IntCipherState.index + 1] >> 16);
                cArr[3] = (char) iArr[IntCipherState.index + 1];
                IntCipherState.left = (cArr[0] << 16) + cArr[1];
                IntCipherState.right = (cArr[2] << 16) + cArr[3];
                IntCipherState.reverseKey(iArr2);
                for (int i2 = 0; i2 < 16; i2++) {
                    IntCipherState.right = IntCipherState.feistel(IntCipherState.left ^= iArr2[i2]) ^ IntCipherState.right;
                    int i3 = IntCipherState.left;
                    IntCipherState.left = IntCipherState.right;
                    IntCipherState.right = i3;
                }
                int i3 = IntCipherState.left;
                IntCipherState.left = IntCipherState.right;
                IntCipherState.right = i3;
                IntCipherState.right = i3 ^ iArr2[16];
                IntCipherState.left ^= iArr2[17];
                cArr[0] = (char) (IntCipherState.left >>> 16);
                cArr[1] = (char) IntCipherState.left;
                cArr[2] = (char) (IntCipherState.right >>> 16);
                cArr[3] = (char) IntCipherState.right;
                IntCipherState.reverseKey(iArr2);
                cArr2[IntCipherState.index << 1] = cArr[0];
                cArr2[(IntCipherState.index << 1) + 1] = cArr[1];
                cArr2[(IntCipherState.index << 1) + 2] = cArr[2];
                cArr2[(IntCipherState.index << 1) + 3] = cArr[3];
                IntCipherState.index += 2;
            }
            str = new String(cArr2, 0, i);
        }
        return str;
    }
}
