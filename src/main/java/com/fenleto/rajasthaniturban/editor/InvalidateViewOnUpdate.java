/*
 * Redraws a view on every animation frame, holding it only by weak reference so the listener does
 * not keep the view alive; once the view is collected, updates do nothing.
 */
package com.fenleto.rajasthaniturban.editor;

import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public class InvalidateViewOnUpdate implements ValueAnimator.AnimatorUpdateListener {

  private final WeakReference<View> viewRef;

  public InvalidateViewOnUpdate(View view) {
    viewRef = new WeakReference<>(view);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    View view = viewRef.get();
    if (view == null) {
      return;
    }

    view.invalidate();
  }
}
