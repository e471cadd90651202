package diagnostics

import app.chat.logChatError

/** Reports a caught error with its context through the app's chat error log, app.chat.logChatError. */
object ErrorReporter {
    fun report(tag: String, error: Throwable, context: Map<String, Any?> = emptyMap()) {
        // logChatError takes an Exception, so any other Throwable is wrapped as its cause.
        logChatError(tag, error as? Exception ?: Exception(error), context)
    }
}
