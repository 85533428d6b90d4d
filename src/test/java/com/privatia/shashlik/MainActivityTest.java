package com.privatia.shashlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hotchemi.android.rate.AppRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A new controller per test instance; recreate and restart calls in a test act on this same
     * activity.
     */
    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity start() {
        return controller.setup().get();
    }

    /** Runs the main looper on and draws the window, so layout passes run and the drawer settles. */
    private static void settle(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = activity.getWindow().getDecorView();
        // Drawing to a throwaway bitmap gives the decor view real sizes, without which the
        // recycler binds no view holders.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void select(MainActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(id));
    }

    static Intent tapCard(MainActivity activity, int position) {
        settle(activity);
        // findViewHolderForAdapterPosition returns a holder only for bound positions, so callers
        // tapping far cards scroll there first.
        activity.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns the intent the click started; it is consumed from the shadow's queue, so a
        // second call gets the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void favourite(MainActivity activity, int recipe) {
        SQLiteDatabase db = new RecipeDbHelper(activity).getWritableDatabase();
        // Writes the flag directly with a bound argument, bypassing the recipe screen, and closes
        // its own connection.
        db.execSQL("update recipesshashlik set favorites = 1 where _id = ?", new Object[]{recipe});
        db.close();
    }

    @Test
    public void startListsEveryCategory1RecipeWithTheFirstItemChecked() {
        MainActivity activity = start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().getItem(0).isChecked());
        // The start page lists the 80 Category1 rows.
        assertEquals(80, activity.mRecipeAdapter.getItemCount());
        settle(activity);
        TextView name = activity.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_recipe_main);
        assertEquals(activity.getString(R.string.name_1), name.getText().toString());
    }

    @Test
    public void eachCategoryItemListsItsRowsAndClosesTheDrawer() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        int[] items = {R.id.svinina, R.id.govyadina, R.id.baranina, R.id.ptica, R.id.fish, R.id.act_cat_1};
        int[] titles = {R.string.svinina, R.string.govyadina, R.string.baranina, R.string.ptica, R.string.fish, R.string.Menu_main};
        // Each count is the number of rows listed for the item at the same index, e.g. svinina
        // gives 33 and the last item, Category1, gives 80.
        int[] counts = {33, 8, 9, 16, 9, 80};
        for (int i = 0; i < items.length; i++) {
            // Opening without animation sets the drawer state at once, so the check below proves
            // the selection closed it.
            drawer.openDrawer(GravityCompat.START, false);
            select(activity, items[i]);
            settle(activity);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertEquals(activity.getString(titles[i]), activity.getTitle().toString());
            assertEquals(counts[i], activity.mRecipeModelArrayList.size());
        }
        select(activity, R.id.svinina);
        // After recreation the last chosen category, svinina, is still listed with its 33 rows.
        activity = controller.recreate().get();
        assertEquals(33, activity.mRecipeModelArrayList.size());
    }

    @Test
    public void favouritesPageListsFlaggedRecipesOnceAndSurvivesRecreation() {
        MainActivity activity = start();
        favourite(activity, 4);
        favourite(activity, 11);
        select(activity, R.id.nav_favorite_page);
        assertEquals(activity.getString(R.string.Menu_favorite), activity.getTitle().toString());
        assertEquals(2, activity.mRecipeModelArrayList.size());
        // Recipes 4 and 11 are flagged; 4 comes first in the list, and each appears once.
        assertEquals(4, activity.mRecipeModelArrayList.get(0).getId());

        activity = controller.recreate().get();
        assertEquals(2, activity.mRecipeModelArrayList.size());
    }

    @Test
    public void startingAgainScrollsToTheTappedCard() {
        MainActivity activity = start();
        // Card 30 must be laid out before it can be tapped.
        activity.mRecyclerView.scrollToPosition(30);
        tapCard(activity, 30);

        // A brand-new activity, not a recreation, opens at card 30, so the tapped position is kept
        // outside the instance state.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity);
        LinearLayoutManager list = (LinearLayoutManager) activity.mRecyclerView.getLayoutManager();
        assertEquals(30, list.findFirstVisibleItemPosition());
    }

    @Test
    public void interstitialShowsOnOpensOneThreeAndSix() {
        MainActivity activity = start();
        String shownAfterEachOpen = "";
        for (int open = 1; open <= 6; open++) {
            tapCard(activity, open - 1);
            // The log tag holds every show since the test began, so each digit is a running total.
            shownAfterEachOpen += ShadowLog.getLogsForTag("InterstitialAd").size();
        }
        // Totals 1,1,2,2,2,3 mean ads showed on opens 1, 3 and 6.
        assertEquals("112223", shownAfterEachOpen);
    }

    @Test
    public void backClosesTheDrawerFirst() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press only closes the open drawer; the second, with it closed, finishes
        // the activity.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutBlogAndFeedbackOpenTheirScreens() {
        MainActivity activity = start();
        select(activity, R.id.about);
        // Each item starts an activity whose intent is taken from the queue and used to build the
        // target screen.
        AppCompatActivity about = Robolectric.buildActivity(About.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(R.string.about), about.getSupportActionBar().getTitle().toString());
        assertEquals(activity.getString(R.string.about_text), text(about));

        select(activity, R.id.nav_vk);
        AppCompatActivity blog = Robolectric.buildActivity(Blog.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(R.string.blog), blog.getSupportActionBar().getTitle().toString());
        assertEquals(activity.getString(R.string.blog_text), text(blog));

        select(activity, R.id.nav_feedback);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        // Feedback opens a view intent on the store page for the app's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.privatia.shashlik", feedback.getDataString());
    }

    private static String text(Activity activity) {
        // Reads the first child of the content view as a TextView, so these layouts must have a
        // text view at the root.
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void ratePromptShowsAfterThreeDaysAndSevenLaunches() throws Exception {
        // A fresh process: AppRate keeps the context of an earlier test in its singleton.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // The preference file and keys are the ones the rating library reads. 4 × 24 × 60 × 60 ×
        // 1000 is 345,600,000 ms, four days back. The L keeps the product in long arithmetic.
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        rate.edit().putLong("android_rate_install_date", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000)
                .putInt("android_rate_launch_times", 5).commit();
        // Each setup counts a launch. This one brings the count from 5 to 6 and shows no prompt.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // The seventh launch, with the install more than three days old, shows the prompt.
        MainActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.new_rate_dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.new_rate_dialog_later), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        settle(activity);
        // The neutral click is logged under MainActivity's class name as the button's constant, so
        // the first entry reads -3.
        assertEquals(String.valueOf(AlertDialog.BUTTON_NEUTRAL), ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0).msg);
    }
}
