/*
 * Holds fixed backend locations for the main API, the feedback script, and a downloadable APK.
 */
package torlerix.app.mystyle.api;

public class ApiConfig {
    public static final String BASE_URL = "https://backend.example/allprojects/shopapp/api.php";
    public static final String FEEDBACK_URL = "http://backend.example/allprojects/shopapp/api_feedback.php";
    /**
     * Location of the installable APK file, hosted beside the API scripts.
     */
    public static final String APK_URL="https://backend.example/allprojects/shopapp/apks/app-debug.apk";

}
