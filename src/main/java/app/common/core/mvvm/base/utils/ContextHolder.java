package app.common.core.mvvm.base.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the application context, set by App when the process starts.
 */
public final class ContextHolder {
    public static WeakReference<Context> context = new WeakReference<>(null);
}
