/*
 * Stand-in for fabtransitionactivity's SheetLayout: a FrameLayout sheet that grows out of a
 * floating action button. expandFab hides the fab, shows the sheet and then reports the end of
 * the (here instant) animation; contractFab hides the sheet and shows the fab again.
 */
package com.github.fabtransitionactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SheetLayout extends FrameLayout {

    public interface OnFabAnimationEndListener {
        void onFabAnimationEnd();
    }

    private View fab;
    private OnFabAnimationEndListener listener;

    public SheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFab(View fab) {
        this.fab = fab;
    }

    public void setFabAnimationEndListener(OnFabAnimationEndListener listener) {
        this.listener = listener;
    }

    public void expandFab() {
        fab.setVisibility(View.INVISIBLE);
        setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onFabAnimationEnd();
        }
    }

    public void contractFab() {
        setVisibility(View.GONE);
        fab.setVisibility(View.VISIBLE);
    }
}
