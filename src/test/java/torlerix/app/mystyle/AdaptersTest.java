/*
 * Binds CustomerAdapter and CatalogAdapter to a bare RecyclerView under Robolectric and compares
 * the texts of the second card. The catalog test writes a 7 by 3 PNG to a temp file and passes its
 * file URI, so the image loads without a network. It expects the 48-pixel-wide placeholder first
 * and the real width once loading in the background finishes.
 */
package torlerix.app.mystyle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class AdaptersTest extends AppTestBase {

    /** A RecyclerView on a screen, bound to the adapter as a screen binds it. */
    static RecyclerView bind(Activity activity, RecyclerView.Adapter<?> adapter) throws Exception {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        // Waits for two rows to be laid out. Each list passed here has exactly two items, so a
        // caller with a different count must change this.
        waitFor(() -> recycler.getChildCount() == 2);
        return recycler;
    }

    @Test
    public void customerCardsShowEachField() throws Exception {
        // The context argument is null; binding customer rows works without it in this test.
        RecyclerView recycler = bind(Robolectric.setupActivity(Activity.class), new CustomerAdapter(null, Arrays.asList(
                new Customer("Asha Rao", "34", "Female", "9876543210", "12 Park Street", "Prefers cotton", "regular"),
                new Customer("Ravi Rao", "36", "Male", "9876543211", "4 Lake Road", "", "office"))));
        // The labels are part of each TextView's text, so empty notes still print "Notes : ".
        assertEquals("Name : Ravi Rao\nAge : 36\nGender : Male\nMobile : 9876543211\nAddress : 4 Lake Road\n"
                + "Notes : \nTags : office\n", texts(recycler.getChildAt(1)));
    }

    @Test
    public void catalogCardsShowTextsAndTheLogoUntilTheImageArrives() throws Exception {
        File image = File.createTempFile("kurti", ".png");
        ImageIO.write(new BufferedImage(7, 3, BufferedImage.TYPE_INT_RGB), "png", image);
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView recycler = bind(activity, new CatalogAdapter(activity, Arrays.asList(
                new Catalog("Kurti", "K-12", "Cotton", "650", image.toURI().toString()),
                new Catalog("Blouse", "B-3", "Silk", "900", image.toURI().toString()))));
        assertEquals("Name : Blouse\nModel : B-3\nNotes : Silk\nPrice : 900\n", texts(recycler.getChildAt(1)));
        ImageView ivImage = recycler.getChildAt(0).findViewById(R.id.ivImage);
        // This is read before any waitFor idles the main looper, so the placeholder drawable, 48
        // pixels wide, is still set.
        assertEquals(48, width(ivImage));
        // 7 is the width of the temp PNG, so reaching it shows the loaded bitmap has replaced the
        // placeholder.
        waitFor(() -> width(ivImage) == 7);
    }

    static int width(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }
}
