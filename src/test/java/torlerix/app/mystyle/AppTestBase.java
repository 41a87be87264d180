package torlerix.app.mystyle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.ShopServer;

/** Runs the app as its host starts it, from the manifest's launcher entry, against the stand-in shop. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    ShopServer shop;

    @Before
    public void startShop() throws Exception {
        shop = new ShopServer(0, "stubs/shop-data.txt");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(shop.port()));
    }

    @After
    public void stopShop() {
        shop.stop();
    }

    /** Stores a signed-in mobile and name (none when mobile is null) and starts the launcher activity. */
    @SuppressWarnings("unchecked")
    Activity launch(String mobile, String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (mobile != null) {
            app.getSharedPreferences("preference", Context.MODE_PRIVATE).edit().putString("mobile", mobile).putString("name", name).commit();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /** Lets the background requests answer and the main thread run until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** The texts that a view shows, a line each: an empty field shows its hint in brackets. */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return (text.length() > 0 || text.getHint() == null ? text.getText() : "[" + text.getHint() + "]") + "\n";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
