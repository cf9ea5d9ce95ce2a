// Stand-in for ExoPlayer's com.google.android.exoplayer2.ui.SimpleExoPlayerView (gone from
// ExoPlayer 2.12): a small replacement written from the app's callers, a PlayerView of the served
// 2.14.2 that also gives back its control dispatcher.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ControlDispatcher;

public class SimpleExoPlayerView extends PlayerView {
    private ControlDispatcher controlDispatcher;

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        super.setControlDispatcher(controlDispatcher);
        this.controlDispatcher = controlDispatcher;
    }

    public ControlDispatcher getControlDispatcher() {
        return controlDispatcher;
    }
}
