/*
 * Follows one vertical drag per touch sequence: the view moves by the finger's distance from where
 * it went down, and goes back to 0 on release or cancel. Both touch callbacks go through drag,
 * whose result lets the view take the gesture from its children only once movement passes the
 * touch slop. DRAGGING and IDLE are posted once each per drag.
 */
package com.naver.plug.cafe.ui.widget.dragviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.naver.plug.cafe.util.bus.BusProvider;

/**
 * Viewer root that follows the user's vertical drag and springs back when released. It posts
 * DRAGGING when a drag begins and IDLE when it ends.
 */
public class DragView extends FrameLayout {

    /**
     * Raw screen Y of the last ACTION_DOWN. Raw coordinates keep the offset unaffected by the
     * view's own translation while it moves.
     */
    private float downY;
    private boolean dragging;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        // Always consumes the event, so the rest of the sequence keeps arriving here when no child
        // took the down.
        return true;
    }

    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                // Until the slop is passed, taps and small jitters stay with the children; with a
                // slop of 24 px, a move of 30 px starts the drag and moves the view by 30.
                if (!dragging && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    BusProvider.post(new DragStateEvent(DragState.DRAGGING));
                }
                if (dragging) {
                    setTranslationY(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setTranslationY(0);
                    BusProvider.post(new DragStateEvent(DragState.IDLE));
                }
                break;
        }
        // True only while dragging, so interception starts with the move that begins a drag, and
        // from then on the children get a cancel.
        return dragging;
    }

    public enum DragState {
        IDLE, DRAGGING
    }

    public static class DragStateEvent {

        public final DragState state;

        public DragStateEvent(DragState state) {
            this.state = state;
        }
    }
}
