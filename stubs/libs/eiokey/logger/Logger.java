// Replacement for the libs.eiokey logger (not served): logs through android.util.Log.
package libs.eiokey.logger;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(Object message) {
        Log.d("Logger", String.valueOf(message));
    }
}
