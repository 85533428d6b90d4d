/*
 * Robolectric tests that reach a recipe the way a user does. openThirdRecipe taps a card in
 * MainActivity, takes the intent that the tap starts and builds InfoRecipeActivity from it.
 * favourites() counts flagged rows straight from the database, so the UI and the stored flag are
 * checked separately. The main controller is stopped while the recipe screen runs and then
 * restarted, so MainActivity must reload its list on restart.
 */
package com.privatia.shashlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InfoRecipeActivityTest {

    /**
     * One controller is shared by the helpers and the test, so the same MainActivity can be
     * stopped and restarted around the recipe screen.
     */
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);

    /** Taps the third card of the main list and opens the recipe screen that the tap asks for. */
    private InfoRecipeActivity openThirdRecipe() {
        // Position 2 is the third card, which the first test shows is recipe 3 (title name_3).
        Intent intent = MainActivityTest.tapCard(main.setup().get(), 2);
        // Pausing and stopping put the main activity in the stopped state the later restart calls
        // need.
        main.pause().stop();
        InfoRecipeActivity recipe = Robolectric.buildActivity(InfoRecipeActivity.class, intent).setup().get();
        // Idling runs posted work, such as the pager creating its first page, before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return recipe;
    }

    private long favourites() {
        return DatabaseUtils.queryNumEntries(new RecipeDbHelper(main.get()).getReadableDatabase(),
                "recipesshashlik", "favorites = 1");
    }

    @Test
    public void tappedCardOpensItsRecipeWithOneStepPerPage() {
        InfoRecipeActivity recipe = openThirdRecipe();
        assertEquals(recipe.getString(R.string.name_3), recipe.getTitle().toString());
        ViewPager pager = recipe.findViewById(R.id.pager);
        // Recipe 3 has two steps, so there are two pages, and page index 1 is titled "Шаг 2"
        // because step titles count from 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Шаг 2", pager.getAdapter().getPageTitle(1));
        TextView step = recipe.findViewById(R.id.step_text);
        // The pager shows page 0 first, so the visible text is the first entry of steps_3.
        assertEquals(recipe.getResources().getStringArray(R.array.steps_3)[0], step.getText().toString());
        assertNotNull(((ImageView) recipe.findViewById(R.id.step_image)).getDrawable());
    }

    @Test
    public void favouriteToggleShowsOnTheFavouritesPage() {
        InfoRecipeActivity recipe = openThirdRecipe();
        shadowOf(recipe).clickMenuItem(R.id.favorite);
        shadowOf(Looper.getMainLooper()).idle();
        // The toggle flipped the stored "0" to "1", and the rebuilt menu now offers removal.
        assertEquals(recipe.getString(R.string.favorite_remove),
                ((TextView) recipe.findViewById(R.id.favorite)).getText().toString());
        main.restart().start().resume();
        NavigationView nav = main.get().findViewById(R.id.nav_view);
        main.get().onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_favorite_page));
        // Exactly one recipe is listed, numbered 3, and the table holds one flagged row, so only
        // one row was written.
        assertEquals(1, main.get().mRecipeModelArrayList.size());
        assertEquals(3, main.get().mRecipeModelArrayList.get(0).getId());
        assertEquals(1, favourites());

        main.pause().stop();
        // A fresh screen from the same intent reads the stored "1", so this click flips it back to
        // "0".
        recipe = Robolectric.buildActivity(InfoRecipeActivity.class, recipe.getIntent()).setup().get();
        shadowOf(recipe).clickMenuItem(R.id.favorite);
        // Restarting alone, without selecting the favourites item again, must show an empty list.
        main.restart().start().resume();
        assertEquals(0, main.get().mRecipeModelArrayList.size());
        assertEquals(0, favourites());
    }
}
