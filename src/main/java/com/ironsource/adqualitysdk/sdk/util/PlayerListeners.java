/*
 * Finds the listener already set on a view or MediaPlayer by reading its private field. Unless
 * that listener is already the SDK's proxy type, it sets a new proxy built from the old listener
 * and the given callback. The instanceof checks keep repeated calls from wrapping a proxy inside
 * another proxy. A failed field read is logged and treated as null, so the proxy is then built
 * around a null listener and is still set.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import java.lang.reflect.Field;

/**
 * Reads the listeners set on views and media players (by reflection, as the platform has no getters for them) and
 * installs the SDK's listener proxies in front of them. A proxy already in place is left as it is.
 */
public final class PlayerListeners {
    private PlayerListeners() {
    }

    public static View.OnClickListener getClickListener(View view) {
        // Click and touch listeners are fields of the view's ListenerInfo object, so two reads are
        // chained. A null owner makes the second lookup use that object's own class. A view with
        // no ListenerInfo yet gives null without logging.
        return (View.OnClickListener) readField(readField(view, View.class, "mListenerInfo"), null, "mOnClickListener");
    }

    public static View.OnTouchListener getTouchListener(View view) {
        return (View.OnTouchListener) readField(readField(view, View.class, "mListenerInfo"), null, "mOnTouchListener");
    }

    public static MediaPlayer getMediaPlayer(VideoView view) {
        // Returns null when the VideoView has no player yet or the field cannot be read.
        return (MediaPlayer) readField(view, VideoView.class, "mMediaPlayer");
    }

    public static void setTouchListener(View view, TouchListenerProxy.TouchCallback callback) {
        View.OnTouchListener listener = getTouchListener(view);
        // An existing proxy is left in place, so calling this again on the same view changes
        // nothing.
        if (listener instanceof TouchListenerProxy) {
            return;
        }
        // setOnTouchListener replaces the current listener. The old one, possibly null, goes into
        // the proxy's constructor.
        view.setOnTouchListener(new TouchListenerProxy(listener, callback));
    }

    public static void setSeekCompleteListener(MediaPlayer player, SeekCompleteListenerProxy.SeekCompleteCallback callback) {
        // The player's listeners are read from fields declared on MediaPlayer itself, because
        // MediaPlayer has no getters for them.
        Object listener = readField(player, MediaPlayer.class, "mOnSeekCompleteListener");
        if (listener instanceof SeekCompleteListenerProxy) {
            return;
        }
        // The cast accepts null. A field holding another type throws ClassCastException here,
        // outside readField's catch.
        player.setOnSeekCompleteListener(new SeekCompleteListenerProxy((MediaPlayer.OnSeekCompleteListener) listener, callback));
    }

    public static void setCompletionListener(MediaPlayer player, CompletionListenerProxy.CompletionCallback callback) {
        Object listener = readField(player, MediaPlayer.class, "mOnCompletionListener");
        if (listener instanceof CompletionListenerProxy) {
            return;
        }
        player.setOnCompletionListener(new CompletionListenerProxy((MediaPlayer.OnCompletionListener) listener, callback));
    }

    public static void setPreparedListener(MediaPlayer player, PreparedListenerProxy.PreparedCallback callback) {
        Object listener = readField(player, MediaPlayer.class, "mOnPreparedListener");
        if (listener instanceof PreparedListenerProxy) {
            return;
        }
        player.setOnPreparedListener(new PreparedListenerProxy((MediaPlayer.OnPreparedListener) listener, callback));
    }

    public static void setInfoListener(MediaPlayer player, MediaInfoListenerWrapper.MediaInfoCallback callback) {
        Object listener = readField(player, MediaPlayer.class, "mOnInfoListener");
        if (listener instanceof MediaInfoListenerWrapper) {
            return;
        }
        player.setOnInfoListener(new MediaInfoListenerWrapper((MediaPlayer.OnInfoListener) listener, callback));
    }

    /**
     * Reads a declared field of the given class (of the object's own class when null); null when absent.
     */
    private static Object readField(Object target, Class<?> owner, String name) {
        if (target == null) {
            return null;
        }
        try {
            // getDeclaredField never searches superclasses. That is why View.class or
            // MediaPlayer.class is passed for objects that may be subclasses.
            Field field = (owner != null ? owner : target.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            // Any failure, including a missing field or refused access, is logged under this
            // class's tag and returns null to the caller.
            Logger.error("PlayerListeners", "cannot read " + name, e);
            return null;
        }
    }
}
