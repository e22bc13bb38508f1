/*
 * Robolectric tests that run MainActivity against a local RecipeServer, whose URLs replace
 * Constants.URL_DB and URL_DOMAIN before each test. Variables.alFood is static and outlives
 * activities, so setUp empties it. start() then waits for the list to fill, which happens only
 * after the background download and the posted UI work have run. The tests cover the first
 * download and its reuse, the toasts for a missing file and for no network, the category and
 * search filters, and the detail dialog.
 */
package vn.cytatro.foods;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import recipeserver.RecipeServer;
import vn.cytatro.foods.Config.Constants;
import vn.cytatro.foods.Config.Methods;
import vn.cytatro.foods.Config.Variables;
import vn.cytatro.foods.Obj.ItemFood;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private RecipeServer server;

    @Before
    public void setUp() throws Exception {
        server = new RecipeServer();
        Constants.URL_DB = server.url("/db");
        Constants.URL_DOMAIN = server.url("/img/");
        Variables.alFood.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each advancing the main looper by 100 ms to run posted work such as
        // the runOnUiThread block, then sleeping 50 ms of real time for the download thread. It
        // returns quietly on timeout, leaving failures to the caller's asserts.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static MainActivity start() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so onCreate has already
        // begun any download.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // When nothing loads, as with a missing database, this wait runs all 100 rounds.
        waitFor(() -> !Variables.alFood.isEmpty());
        return activity;
    }

    private static List<String> names() {
        return Variables.alFood.stream().map(ItemFood::getName).collect(Collectors.toList());
    }

    @Test
    public void startDownloadsOnceAndShowsCategoriesAndFoods() throws Exception {
        // Registers PicassoProvider under the app's authority so that Picasso has a context when
        // the food row's picture is loaded; the picture wait below depends on it.
        Robolectric.setupContentProvider(PicassoProvider.class, "vn.cytatro.foods.com.squareup.picasso");
        MainActivity activity = start();
        GridView gvCate = activity.findViewById(R.id.gvCate);
        // 12 categories; index 11 is the last one, checked for its title and icon resource.
        assertEquals(12, gvCate.getCount());
        View cate = gvCate.getAdapter().getView(11, null, gvCate);
        assertEquals("Món xào", ((TextView) cate.findViewById(R.id.tvTitle)).getText().toString());
        ImageView icon = cate.findViewById(R.id.imvIcon);
        assertEquals(R.drawable.food_ic_xao, shadowOf(icon.getDrawable()).getCreatedFromResId());

        ListView lvFood = activity.findViewById(R.id.lvFood);
        // Six foods come from the served database, all listed because openData uses monan_getAll.
        assertEquals(6, lvFood.getCount());
        View food = lvFood.getAdapter().getView(0, null, lvFood);
        assertEquals("Bún chả", ((TextView) food.findViewById(R.id.tvFoodName)).getText().toString());
        ImageView picture = food.findViewById(R.id.imvFoodIcon);
        // The picture loads asynchronously from the /img/ URL, so the test waits for it.
        waitFor(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());

        // A second activity finds the database already present, so the list fills synchronously
        // without waitFor, and the server counts only the first download.
        Variables.alFood.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(6, Variables.alFood.size());
        assertEquals(1, server.dbDownloads);
    }

    @Test
    public void noDataOrNoNetworkShowsToast() throws Exception {
        // A 404 leaves no database, so the download path ends in the no-data toast.
        Constants.URL_DB = server.url("/missing");
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.food_no_data), ShadowToast.getTextOfLatestToast());

        // With no active network and still no database, onCreate shows only the no-internet toast.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.food_no_internet), ShadowToast.getTextOfLatestToast());
        // The database file must be absent from the cache directory; the final grid click has no
        // listener because openData never ran, and it must not throw.
        assertFalse(new File(Methods.getCacheDirectory(activity, ""), Constants.DATABASE_NAME).exists());
        ((GridView) activity.findViewById(R.id.gvCate)).performItemClick(null, 0, 0);
    }

    @Test
    public void categoryListsItsFoods() throws Exception {
        GridView gvCate = start().findViewById(R.id.gvCate);
        // Position 2 goes through the ByMien queries and position 9 through the ByNhom ones.
        gvCate.performItemClick(null, 2, 0);
        assertEquals(asList("Cá kho tộ", "Thịt kho trứng", "Canh chua cá lóc"), names());
        gvCate.performItemClick(null, 9, 0);
        assertEquals(asList("Cá kho tộ", "Thịt kho trứng"), names());
    }

    @Test
    public void searchListsMatchingFoodsOfCategory() throws Exception {
        MainActivity activity = start();
        GridView gvCate = activity.findViewById(R.id.gvCate);
        EditText etSearch = activity.findViewById(R.id.etSearch);
        // The search box starts hidden and appears on the first category click.
        assertEquals(View.GONE, etSearch.getVisibility());
        gvCate.performItemClick(null, 2, 0);
        assertEquals(View.VISIBLE, etSearch.getVisibility());
        // Each setText fires afterTextChanged, so the list is requeried synchronously within the
        // selected category.
        etSearch.setText("kho");
        assertEquals(asList("Cá kho tộ", "Thịt kho trứng"), names());
        etSearch.setText("");
        assertEquals(3, names().size());
        // Switching category clears the box, so the next search applies to category 9 only.
        gvCate.performItemClick(null, 9, 0);
        etSearch.setText("ca");
        assertEquals(asList("Cá kho tộ"), names());
    }

    @Test
    public void tappingFoodShowsItsDetails() throws Exception {
        ListView lvFood = start().findViewById(R.id.lvFood);
        // Position 3 of the full list must be the food named in the title check; the message
        // combines columns 3 and 4 of its row.
        lvFood.performItemClick(null, 3, 0);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Cá kho tộ", dialog.getTitle().toString());
        String message = dialog.getMessage().toString();
        assertTrue(message.contains("Cá basa, nước màu, tiêu"));
        assertTrue(message.contains("Kho cá trong nồi đất đến khi nước sánh lại."));
    }
}
