/*
 * Runs one request on an AsyncTask worker thread. doInBackground reads the sink and source from
 * its arguments and calls tryLoad. If the owner's connection manager is not connected, the request
 * is parked in a CompletionListener, and a later dispatch starts a new LoadTask. Otherwise
 * source.get() is called: a null response posts a FailureReporter and a non-null one posts a
 * SuccessReporter through MainThreadExecutor. An exception calls sink.onError on the worker thread
 * with a null response.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class LoadTask extends AsyncTask<Object, Object, Object> {
    private static int stepA = 1;
    private static int stepB;

    private static char[] keyChars = {};
    private static long keySeed = -5289833504786015483L;
    /**
     * Read by CompletionListener to reach the same connection manager and to dispatch the request
     * again.
     */
    final DataLoader owner;

    LoadTask(final DataLoader owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(final Object... args) {
        int next = stepB + 19;
        stepA = next % 128;

        // Expects args[0] to be the sink and args[1] the source. Any other order fails with a
        // ClassCastException.
        final EventSink sink = (EventSink) args[0];
        final DataLoader.ResponseSource source = (DataLoader.ResponseSource) args[1];
        this.tryLoad(sink, source);

        int after = stepA + 113;
        stepB = after % 128;
        if (after % 2 != 0) {
            Object[] nullArray = null;
            int length = nullArray.length;
        }
        return null;
    }

    private void tryLoad(final EventSink sink, final DataLoader.ResponseSource source) {
        int next = stepA + 91;
        stepB = next % 128;
        // When not connected, this task ends without calling the sink. The request is resumed only
        // when the connection manager calls the registered listener.
        if (!DataLoader.connectorOf(this.owner).isConnected()) {
            loadAsync(sink, source);
            return;

        }

        try {
            Response response = source.get();

            // A null response goes to FailureReporter, which reports code -1 in its error message.
            if (response == null) {
                MainThreadExecutor.post(new FailureReporter(response, sink));
                return;
            }

            // The body is read before success is posted, so an exception here takes the catch path
            // instead.
            String body = ResponseParser.getResponseBody(response);
            String tag = DataLoader.readLogTag();
            String messageString = decodeString(ViewConfiguration.getTouchSlop() >> 8,
                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    45 - ExpandableListView.getPackedPositionChild(0L));
            Logger.debug(tag, messageString.intern() + body);

            MainThreadExecutor.post(new SuccessReporter(sink, response));
        } catch (Exception e) {
            String messageString = decodeString((android.os.Process.myPid() >> 22) + 46,
                    (char) (ExpandableListView.getPackedPositionGroup(0L) + 60562),
                    30 - KeyEvent.normalizeMetaState(0));
            sink.onError(null, messageString.intern() + e.getLocalizedMessage());
            return;
        }
        int after = stepA + 117;
        stepB = after % 128;
    }

    private void loadAsync(final EventSink sink, final DataLoader.ResponseSource source) {
        // Each listener keeps its own sink and source, so several requests can wait on the same
        // connection manager.
        DataLoader.connectorOf(this.owner).addListener(new CompletionListener(this, sink, source));

        int next = stepB + 71;
        stepA = next % 128;
        if (next % 2 == 0) {
            Object[] nullArray = null;
            int length = nullArray.length;
        }
    }

    /**
     * Uses the same scheme as DataLoader.decodeString but with this class's own table and seed. It
     * also shares the StringKeyState lock and index.
     */
    private static String decodeString( final int propertyIndex,
                                        final char seed,
                                        final int length) {
        if (keyChars == null || keyChars.length == 0) return "";
        String result;

        synchronized (StringKeyState.lock) {
            char[] decoded = new char[ (int) length];
            StringKeyState.index = (int) 0;

            while( true) {

                if( StringKeyState.index >= length) {
                    result = new String(decoded);
                    break;
                }
                decoded[StringKeyState.index] = (char) (keyChars[StringKeyState.index + (int) propertyIndex]
                                                                ^ (int)(StringKeyState.index*keySeed) ^ (int) seed);

                StringKeyState.index++;
            }

        }

        return result;
    }

}
