// Replacement for the libs.eiokey data handler (not served): logs the data it is handed through android.util.Log.
package libs.eiokey.core;

import android.util.Log;

public class DataHandler {
    private static final DataHandler INSTANCE = new DataHandler();

    public static DataHandler getInstance() {
        return INSTANCE;
    }

    public void handle(Object data) {
        Log.d("DataHandler", String.valueOf(data));
    }
}
