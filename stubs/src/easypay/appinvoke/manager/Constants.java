// Stand-in for easypay.appinvoke.manager.Constants (Paytm All-in-One SDK, not served here):
// DEV_MODE gates the SDK's debug logging, off as in a release build.
package easypay.appinvoke.manager;

public class Constants {
    public static boolean DEV_MODE = false;
}
