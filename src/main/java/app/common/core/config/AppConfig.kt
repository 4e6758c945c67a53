package app.common.core.config

/**
 * Process-wide settings: the number and time of the last SMS code sent.
 */
object AppConfig {
    var smsSendTime: Long = 0

    var smsMobile: String = ""
        private set

    fun updateSmsMobile(mobile: String) {
        smsMobile = mobile
    }
}
