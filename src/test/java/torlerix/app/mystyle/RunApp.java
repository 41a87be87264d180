/*
 * Walks through sign-in, the home list and, optionally, feedback, printing each screen's texts as
 * AppTestBase's texts renders them. The system properties mobile and name choose the user,
 * defaulting to 9876543210 and Asha. A feedback property makes the run open the first card's
 * feedback screen and send that text.
 */
package torlerix.app.mystyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Not a test: starts the app as a user runs it and prints what its screens show. See README.md. */
@Config(qualifiers = "h1600dp")
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        // No mobile is stored, so the sign-in form shows first.
        Activity activity = launch(null, null);
        System.out.print("=== Sign-in\n" + texts(activity.getWindow().getDecorView()));
        ((EditText) activity.findViewById(R.id.etMobile)).setText(System.getProperty("mobile", "9876543210"));
        ((EditText) activity.findViewById(R.id.etName)).setText(System.getProperty("name", "Asha"));
        activity.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Hi "));
        // After the greeting appears, the run sleeps so the background order request can answer,
        // then idles once so the printed list is filled.
        Thread.sleep(1000);
        waitFor(() -> true);
        System.out.print("=== Home\n" + texts(activity.getWindow().getDecorView()));

        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        // This runs only when a feedback property is given and at least one card exists; otherwise
        // the run ends after the home screen.
        if (System.getProperty("feedback") != null && recycler.getChildCount() > 0) {
            recycler.getChildAt(0).findViewById(R.id.ivFeedback).performClick();
            Activity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            ((EditText) feedback.findViewById(R.id.etFeedback)).setText(System.getProperty("feedback"));
            System.out.print("=== Feedback\n" + texts(feedback.getWindow().getDecorView()));
            feedback.findViewById(R.id.btnSend).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            // "(closed)" marks that the screen finished, which happens only when the send
            // succeeds.
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast() + (feedback.isFinishing() ? " (closed)" : ""));
        }
    }
}
