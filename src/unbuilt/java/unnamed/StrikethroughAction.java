/*
 * Kotlin-style one-argument function object that, when invoked on a SpannableString, adds a
 * StrikethroughSpan over a piece of its text chosen by kind, then returns Unit.
 */
package unnamed;

import android.text.SpannableString;
import android.text.style.StrikethroughSpan;

import app.common.ui.text.span.SpanUtils;
import com.ralvidor.lookm.mvvm.model.bean.PayItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a strikethrough span to a {@link SpannableString}: kind 0 strikes the old price
 * of a {@link PayItem.storyExt}, kind 1 strikes the given text.
 */
public final class StrikethroughAction extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke; only 0 and 1 are handled.
     */
    public final int kind;
    /**
     * Holds a PayItem.storyExt for kind 0 or a String for kind 1; the cast happens only inside
     * invoke, so a mismatched target fails there with ClassCastException.
     */
    public final Object target;

    public StrikethroughAction(int kind, Object target) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0: {
                SpannableString receiver = (SpannableString) o;
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                // Struck text is whatever String.valueOf yields for the old price.
                SpanUtils.applySpan$default(SpanUtils.INSTANCE, receiver,
                        String.valueOf(((PayItem.storyExt) this.target).getOld_price()), 0, false, false,
                        new StrikethroughSpan(), 14);
                return Unit.INSTANCE;
            }
            case 1: {
                SpannableString receiver = (SpannableString) o;
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                SpanUtils.applySpan$default(SpanUtils.INSTANCE, receiver, (String) this.target, 0, false, false,
                        new StrikethroughSpan(), 14);
                return Unit.INSTANCE;
            }
            default:
                // Any other kind throws NullPointerException, since throwing null does so in Java.
                throw null;
        }
    }
}
