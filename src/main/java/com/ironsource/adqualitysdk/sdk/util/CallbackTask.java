/*
 * Runs execute and sends any Throwable, Errors included, to onFailure, which by default reports it
 * without printing a log.
 */
package com.ironsource.adqualitysdk.sdk.util;

public abstract class CallbackTask implements Runnable {
    public abstract void execute() throws Exception;

    public void onFailure(Throwable t) {
        ErrorReporter.report(getClass().getName(), t.getMessage(), t, false);
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable t) {
            onFailure(t);
        }
    }
}
