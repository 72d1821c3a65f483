/*
 * Events get into the SDK's queue through dispatch, which has EventSender build the JSON, and
 * keepEvent adds each generated event to the in-memory pending set, tells any receivers and saves
 * it in the RecordStore. Until start has loaded the records of an earlier run, kept events only
 * wait. After that, every keep or finished send asks the store for its count, and a FlushScheduler
 * posts one FlushTask on the private handler thread. flush sends up to BATCH_SIZE sorted pending
 * records, and BatchSink then deletes them or marks the send failed. The flags started, sending
 * and failed are shared between these threads.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the SDK's events into JSON (EventSender), keeps them (RecordStore) and sends them to the back end in batches
 * (DataLoader) once started. Its parts are KeepEventListener, SendBatchListener,
 * FlushScheduler and the tasks they post.
 */
public final class EventDispatcher {
    private static final String TAG = "EventDispatcher";
    private static final String STORE_NAME = "events";
    private static final String EVENTS_PATH = "/events";
    private static final int EVENT_TYPE = 1;
    /**
     * This is both the largest batch one flush sends and the kept count at which a flush is
     * scheduled at once instead of after SEND_DELAY.
     */
    private static final int BATCH_SIZE = 20;
    /**
     * Every string in a record is cut to this length on the record itself, just before its JSON
     * goes into a batch.
     */
    private static final int MAX_STRING_LENGTH = 1024;
    /**
     * This is the delay in milliseconds before a flush when fewer than a full batch are kept, or
     * when the last send failed.
     */
    private static final long SEND_DELAY = 10000L;

    private final SessionTokenState sessionState;
    private final Settings settings;
    private final EventSender eventSender;
    private final TimestampReporter timestampReporter;
    private final RecordStore store;
    private final Handler handler;
    private final List<EventReceiver> receivers = new CopyOnWriteArrayList<>();
    /**
     * Records stay here until the back end takes them; the insertion order keeps duplicates out.
     * Every access locks the set itself, because the handler thread, the store's callbacks and
     * dispatch callers all touch it.
     */
    private final Set<EventRecord> pending = new LinkedHashSet<>();
    private ReadyListener readyCallback;
    /**
     * The started flag is set once the earlier run's records are in pending. Before that, keeping
     * an event does not schedule any send.
     */
    private volatile boolean started;
    /**
     * This flag is true while one batch is in flight, so a second flush does nothing. BatchSink or
     * endSending clears it.
     */
    private volatile boolean sending;
    /**
     * After a failed send, even a full batch waits SEND_DELAY before the retry, instead of being
     * sent at once.
     */
    private volatile boolean failed;

    public EventDispatcher(Context context, SessionTokenState sessionState, Settings settings, boolean hasActivity, String appInfo) {
        this.sessionState = sessionState;
        this.settings = settings;
        eventSender = new EventSender(context, sessionState, EVENT_TYPE, appInfo);
        timestampReporter = new TimestampReporter(EVENT_TYPE);
        store = new RecordStore(STORE_NAME, STORE_NAME + "_", Config.getStore(Config.getInstance()));
        // Load results and flush tasks all run on this one thread. FlushScheduler clears all of
        // its pending messages before posting, so only one flush waits at a time.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        // The way foreground changes are reported is picked here: activity callbacks when there is
        // an activity, RecentTaskChecker on API 23 and up, otherwise TaskForegroundMonitor.
        if (hasActivity) {
            new ActivityLifecycleWatcher(new ActivityEventReporter(this));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RecentTaskChecker(context, new TaskVisibilityReporter(this)).start();
        } else {
            new TaskForegroundMonitor(context, new TaskVisibilityReporter(this)).start();
        }
    }

    public final String getAppKey() {
        return settings.getAppKey();
    }

    public final void addEventReceiver(EventReceiver receiver) {
        receivers.add(receiver);
    }

    public final synchronized void setReadyCallback(ReadyListener callback) {
        readyCallback = callback;
    }

    /** Builds the event {@code name} with {@code payload}, keeps it and sends it with the next batch. */
    public final void dispatch(String name, JSONObject payload) {
        eventSender.buildEvent(name, payload, null, false, new KeepEventListener(this));
    }

    /** Starts sending: the events kept by an earlier run are loaded, then everything kept is sent. */
    public final void start() {
        store.loadItems(BATCH_SIZE, new RecordStore.ItemsCallback() {
            @Override
            public void onItemsLoaded(final List<JsonEnvelope> list) {
                handler.post(new CallbackTask() {
                    @Override
                    public void execute() {
                        // The loaded records join pending before started is set, so the first
                        // count and flush already include them.
                        synchronized (pending) {
                            for (JsonEnvelope envelope : list) {
                                pending.add(new EventRecord(envelope));
                            }
                        }
                        started = true;
                        // With sendNow set to true, this first flush is posted with no delay,
                        // whatever the count is.
                        store.countRecords(new FlushScheduler(EventDispatcher.this, true));
                    }
                });
            }
        });
    }

    /** The back end's address for the events of {@code state}'s app, or null while none is set. */
    final String getEventsUrl(SessionTokenState state) {
        String backend = Config.getBackendUrl();
        if (backend == null) {
            return null;
        }
        // The session token is URL-encoded so that it is safe as the key query value.
        return backend + EVENTS_PATH + "?key=" + Uri.encode(state.getToken());
    }

    /** The ready callback, handed out once: after the first batch the back end took. */
    final synchronized ReadyListener takeReadyCallback() {
        ReadyListener callback = readyCallback;
        readyCallback = null;
        return callback;
    }

    final void flush() {
        // Only one batch can be in flight; its outcome clears the flag and schedules the next
        // flush.
        if (sending) {
            return;
        }
        List<EventRecord> batch;
        synchronized (pending) {
            batch = new ArrayList<>(pending);
        }
        if (batch.isEmpty()) {
            return;
        }
        // The records are sorted by EventRecord's own ordering before the first BATCH_SIZE are
        // taken. For example, with 35 pending, the first 20 are sent and the other 15 wait in
        // pending.
        Collections.sort(batch);
        if (batch.size() > BATCH_SIZE) {
            batch = new ArrayList<>(batch.subList(0, BATCH_SIZE));
        }
        sending = true;
        JSONArray array = new JSONArray();
        for (EventRecord record : batch) {
            record.truncateStrings(MAX_STRING_LENGTH);
            array.put(record.getJson());
        }
        // The same batch list goes to BatchSink, so only these records are removed once the back
        // end accepts them.
        eventSender.buildBatch(array, false, new SendBatchListener(this, array, batch, new BatchSink(batch)));
    }

    /** Told on the dispatcher's thread whether the back end took a batch. */
    private final class BatchSink implements EventSink {
        private final List<EventRecord> batch;

        BatchSink(List<EventRecord> batch) {
            this.batch = batch;
        }

        @Override
        public void onSuccess(Response response) {
            synchronized (pending) {
                // Only the sent records are removed; events kept during the send stay for the next
                // batch.
                pending.removeAll(batch);
            }
            for (EventRecord record : batch) {
                store.delete(record.getRecord());
            }
            sending = false;
            failed = false;
            // The store is counted again: a remaining full batch goes at once, and anything less
            // goes after 10 s.
            store.countRecords(new FlushScheduler(EventDispatcher.this, false));
        }

        @Override
        public void onError(Response response, String message) {
            Logger.errorWithoutReport(TAG, message);
            sending = false;
            // On failure the records stay both in pending and in the store, and they are retried
            // after SEND_DELAY.
            failed = true;
            store.countRecords(new FlushScheduler(EventDispatcher.this, false));
        }
    }

    static TimestampReporter getTimestampReporter(EventDispatcher dispatcher) {
        return dispatcher.timestampReporter;
    }

    /** Keeps a generated event, tells the receivers, then runs {@code onSaved}. */
    static void keepEvent(EventDispatcher dispatcher, JSONObject event, CallbackTask onSaved) {
        JsonEnvelope envelope = new JsonEnvelope(event);
        synchronized (dispatcher.pending) {
            dispatcher.pending.add(new EventRecord(envelope));
        }
        // Receivers are told on the background executor, and only when at least one is registered.
        if (!dispatcher.receivers.isEmpty()) {
            BackgroundExecutor.execute(new NotifyReceiversTask(dispatcher.receivers, event));
        }
        // Saving comes last: onSaved runs only once the store has the event, and by then it is
        // already in pending.
        dispatcher.store.save(envelope, onSaved);
    }

    /** After an event is kept: once started, counts the events kept to send them now or after a delay. */
    static void onEventKept(EventDispatcher dispatcher) {
        // Before start, events are only kept; start's own count sends them later.
        if (dispatcher.started) {
            dispatcher.store.countRecords(new FlushScheduler(dispatcher, false));
        }
    }

    static DataLoader getDataLoader(EventDispatcher dispatcher) {
        return Config.getDataLoader(Config.getInstance());
    }

    static SessionTokenState getSessionState(EventDispatcher dispatcher) {
        return dispatcher.sessionState;
    }

    static Handler getHandler(EventDispatcher dispatcher) {
        return dispatcher.handler;
    }

    /** True when {@code count} kept events fill a batch and the last send did not fail. */
    static boolean isBatchReady(EventDispatcher dispatcher, int count) {
        // A count of 25 after a successful send gives true, so the flush runs at once. The same 25
        // after a failed send gives false, so the flush waits 10 s.
        return count >= BATCH_SIZE && !dispatcher.failed;
    }

    static long getSendDelay(EventDispatcher dispatcher) {
        return SEND_DELAY;
    }

    static void endSending(EventDispatcher dispatcher) {
        // This is called when flush throws, so that the sending flag cannot block every later
        // flush.
        dispatcher.sending = false;
    }
}
