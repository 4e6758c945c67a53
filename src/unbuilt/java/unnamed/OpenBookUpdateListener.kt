/*
 * Turns each animator frame into an OpenBookView cover pose: the Float animated value sets
 * rotation and scale, then the view redraws.
 */
package unnamed

import android.animation.ValueAnimator
import com.ralvidor.lookm.mvvm.view.widget.OpenBookView

class OpenBookUpdateListener (val mode: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> run {
                // The cast fails unless the animator produces Floats.
                val t = animation.animatedValue as Float
                (target as OpenBookView).run {
                    // At t = 0.5, rotation is -67.5 degrees.
                    coverRotation = -135f * t
                    // With scaleRange 0.2 and t 0.5, scale is 1.1.
                    coverScale = 1 + scaleRange * t
                    invalidate()
                }
            }
            1 -> run {
                val t = animation.animatedValue as Float
                (target as OpenBookView).run {
                    coverRotation = -135f * t
                    coverScale = 1 + scaleRange * t
                    invalidate()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
