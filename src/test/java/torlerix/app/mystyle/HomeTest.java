/*
 * Drives the home screen after launching the app with a stored mobile, against the local shop
 * server and its data file. The tests cover listing orders for every customer with that mobile,
 * refreshing without duplicates, scrolling during a refresh, no matching customers and an
 * unreachable shop, the order card's dates and More/Less toggle, and sending feedback. The h1600dp
 * qualifier makes the screen tall enough to lay out all three cards, so the count of children
 * matches the count of orders.
 */
package torlerix.app.mystyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.TimeZone;

@Config(qualifiers = "h1600dp")
public class HomeTest extends AppTestBase {

    @Test
    public void listsOrdersOfEveryCustomerOfTheMobileAndRefreshesWithoutDoubling() throws Exception {
        Activity activity = launch("9876543210", "Asha");
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        // Three children means all three orders for this mobile's customers have been laid out.
        waitFor(() -> recycler.getChildCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.llLogin).getVisibility());
        assertEquals("Hi Asha,\n", texts(activity.findViewById(R.id.tvName)));
        View refresh = activity.findViewById(R.id.ivRefersh);
        assertEquals(View.VISIBLE, refresh.getVisibility());

        refresh.performClick();
        waitFor(() -> recycler.getAdapter().getItemCount() == 3);
        // The test sleeps, then idles once more before counting, so rows added late by the refresh
        // would show up. A doubled list would give six children.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(3, recycler.getChildCount());
    }

    /**
     * With h400dp only one card fits. Scrolling by 2000 pixels while the refresh empties and
     * refills the list forces binding during that window. The test passes if nothing throws and
     * the three orders come back.
     */
    @Test
    @Config(qualifiers = "h400dp")
    public void scrollingDuringRefreshBindsNoClearedOrder() throws Exception {
        Activity activity = launch("9876543210", "Asha");
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        waitFor(() -> recycler.getAdapter().getItemCount() == 3 && recycler.getChildCount() == 1);
        activity.findViewById(R.id.ivRefersh).performClick();
        recycler.scrollBy(0, 2000);
        waitFor(() -> recycler.getAdapter().getItemCount() == 3);
    }

    @Test
    public void noCustomersOrNoShopShowsNoOrdersAndTheRefreshIcon() throws Exception {
        for (String mobile : new String[] {"5550000", "9876543210"}) {
            // No customer matches 5550000 in the first round. The second round stops the server
            // first, so the request fails. Both rounds must still end with the refresh icon shown
            // and an empty list.
            if (mobile.equals("9876543210")) shop.stop();
            Activity activity = launch(mobile, "Asha");
            View refresh = activity.findViewById(R.id.ivRefersh);
            waitFor(() -> refresh.getVisibility() == View.VISIBLE);
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        }
    }

    @Test
    public void orderCardShowsDatesAndMoreLessTogglesDetails() throws Exception {
        // The expected times below are for UTC, so the default zone is set first. It stays set for
        // any later test in the same JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        RecyclerView recycler = launch("9876543210", "Asha").findViewById(R.id.recycler_view);
        waitFor(() -> recycler.getChildCount() == 3);
        // Order 101 has both dates, and the collapsed card ends with the More button.
        assertEquals("Item : Blouse\nOrder Id: 101\nStatus : Delivered\nOrder Date : 14-11-2023 10:13\n"
                + "Delivery Date : 20-11-2023 05:06\nMore\n", texts(card(recycler, "101")));

        View card = card(recycler, "102");
        card.findViewById(R.id.btnMore).performClick();
        // Order 102 has no delivery date, so that label shows empty. More reveals the detail rows
        // and is itself replaced by Less.
        assertEquals("Item : Salwar Suit\nOrder Id: 102\nStatus : Stitching\nOrder Date : 26-11-2023 12:00\n"
                + "Delivery Date : \nOrder Given By : Asha Rao\nOrder Given For : Asha Rao\n"
                + "Measurement : Waist 28, Length 40\nDeadLine Date : 03-12-2023 10:40\nNotes : Pockets\n"
                + "Tags : wedding\nAmount : 1500\nPaid : 500\nBalance : 1000\nLess\n", texts(card));
        card.findViewById(R.id.btnLess).performClick();
        assertEquals("Item : Salwar Suit\nOrder Id: 102\nStatus : Stitching\nOrder Date : 26-11-2023 12:00\n"
                + "Delivery Date : \nMore\n", texts(card));
    }

    @Test
    public void feedbackIconOpensFeedbackAndSendingItReachesTheShop() throws Exception {
        Activity home = launch("9876543210", "Asha");
        RecyclerView recycler = home.findViewById(R.id.recycler_view);
        waitFor(() -> recycler.getChildCount() == 3);
        card(recycler, "102").findViewById(R.id.ivFeedback).performClick();
        // The click only records a started intent and creates no activity, so the test builds
        // FeedbackActivity from that same intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("orderid"));

        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        feedback.findViewById(R.id.btnSend).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The empty text reaches the server, which answers 400. ApiConnection adds the code
        // prefix, and the screen stays open.
        assertEquals("Error 400: Feedback is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertNull(shop.feedback.get("102"));

        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("Fits well");
        feedback.findViewById(R.id.btnSend).performClick();
        // Only the success callback calls finish, so isFinishing shows that callback has run.
        waitFor(feedback::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("Fits well"), shop.feedback.get("102"));
    }

    /** The shown card of an order. */
    static View card(RecyclerView recycler, String mid) {
        // The match includes the newline after the id, so looking for 10 does not match order 101.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (texts(recycler.getChildAt(i)).contains("Order Id: " + mid + "\n")) return recycler.getChildAt(i);
        }
        throw new AssertionError("no card of order " + mid);
    }
}
