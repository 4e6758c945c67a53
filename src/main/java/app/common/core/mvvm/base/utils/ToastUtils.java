/*
 * Shows text as a short toast; it must be called on the main thread.
 */
package app.common.core.mvvm.base.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
