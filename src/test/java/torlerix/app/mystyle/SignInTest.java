/*
 * Checks sign-in from a fresh start. A tap with no mobile stores nothing and shows a toast. A tap
 * with a mobile padded by spaces stores it trimmed, together with the name, and then shows home.
 */
package torlerix.app.mystyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    @Test
    public void signInStoresMobileAndNameAndShowsHome() throws Exception {
        Activity activity = launch(null, null);
        SharedPreferences preference = RuntimeEnvironment.getApplication().getSharedPreferences("preference", Context.MODE_PRIVATE);
        activity.findViewById(R.id.btnLogin).performClick();
        assertFalse(preference.contains("mobile"));
        assertEquals("Enter your mobile number", ShadowToast.getTextOfLatestToast());
        // Empty fields print their hints in brackets, so this shows the form is still up after the
        // rejected tap.
        assertEquals("[Mobile number]\n[Name]\nLogin\n", texts(activity.findViewById(R.id.container)));

        ((EditText) activity.findViewById(R.id.etMobile)).setText(" 9876543210 ");
        ((EditText) activity.findViewById(R.id.etName)).setText("Asha");
        activity.findViewById(R.id.btnLogin).performClick();
        // The spaces around the typed number are gone, which shows the value is trimmed before it
        // is saved.
        assertEquals("9876543210", preference.getString("mobile", "0"));
        assertEquals("Asha", preference.getString("name", ""));
        waitFor(() -> texts(activity.findViewById(R.id.container)).startsWith("Hi Asha,\n"));
    }
}
