package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Internal class which attaches a {@link RelativeLayout RelativeLayout}
 * to a {@link ViewGroup ViewGroup} and re-registers its {@link View.OnLayoutChangeListener listener}
 */
final class OverlayAttachTask extends CallbackTask
{
    private ViewGroup mGroup;
    private RelativeLayout mLayout;
    private View.OnLayoutChangeListener mListener;

    OverlayAttachTask(ViewGroup group, RelativeLayout layout, View.OnLayoutChangeListener listener)
    {
        mGroup = group;
        mLayout = layout;
        mListener = listener;
    }

    @Override
    public final void execute()
    {
        mGroup.addView( mLayout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
        mGroup.removeOnLayoutChangeListener( mListener );
        mGroup.addOnLayoutChangeListener( mListener );
    }
}
