package w1;

import com.oblelio.fusionsdk.util.JyLog;

import org.json.JSONObject;

/**
 * Stand-in for the fusion host's call into the game: logs the function and its arguments.
 */
public class FunsionSdkUtils {

    public static void callGameFunction(String funcName, JSONObject args) {
        JyLog.i("callGameFunction " + funcName + " " + args);
    }
}
