package unnamed

import com.zenveria.seven.util.Log

/**
 * Logs a programming error as an error line instead of throwing.
 */
public object ErrorLogger {
    @JvmStatic
    public fun log(message: String) {
        Log.e("ErrorLogger", message)
    }
}
