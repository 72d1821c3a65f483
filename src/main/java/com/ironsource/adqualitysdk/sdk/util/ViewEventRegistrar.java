/*
 * Declares the hooks an implementation supplies for attaching callbacks to MediaPlayer completion,
 * prepared, info and seek-complete events and to View click and touch events. It also covers
 * finding an activity's root view, creating typed accessors from a request config, and resolving a
 * string pair through a response callback.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

public interface ViewEventRegistrar {
    void setCompletionCallback(MediaPlayer mediaPlayer, CompletionListenerProxy.CompletionCallback completionCallback);

    void setPreparedCallback(MediaPlayer mediaPlayer, PreparedListenerProxy.PreparedCallback preparedCallback);

    <T> Accessor<T> requestAccessor(Object target, RequestConfig valueLookup);

    void setInfoCallback(MediaPlayer mediaPlayer, MediaInfoListenerWrapper.MediaInfoCallback mediaInfoCallback);

    void setClickCallback(View view, ClickListenerWrapper.ClickCallback clickCallback);

    String resolveString(AdRequest.StringPair stringPair, ResponseCallback responseCallback);

    void setTouchCallback(View view, TouchListenerProxy.TouchCallback touchCallback);

    View getActivityRootView(Activity activity);

    void setSeekCompleteCallback(MediaPlayer mediaPlayer, SeekCompleteListenerProxy.SeekCompleteCallback seekCompleteCallback);
}
