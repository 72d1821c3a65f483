package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Transparent {@link RelativeLayout RelativeLayout} that reports every
 * intercepted touch event to its {@link SdkRegistry}.
 */
final class TouchInterceptLayout extends RelativeLayout
{
    private SdkRegistry mOwner;

    TouchInterceptLayout(SdkRegistry sdkRegistry, Context context)
    {
        super( context );
        mOwner = sdkRegistry;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev)
    {
        mOwner.handleTouch( ev );
        return super.onInterceptTouchEvent( ev );
    }
}
