package app.event.bus.model

/**
 * An event posted on EventBus: what happened (action) and what it carries (data).
 */
class ActionEvent<T>(val action: Int, val data: T)
