/*
 * Opens one recipe's database row, lays its steps out as swipeable pages, and lets the menu flip
 * the row's favourites flag. onCreate reads the row once and keeps the connection open. The flag
 * is held as a string that both the menu title and the toggle read. The connection closes only in
 * onDestroy, so every menu write happens while it is still open.
 */
package com.privatia.shashlik;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.privatia.shashlik.RecipeContract.RecipeEntry;

import java.util.ArrayList;

/**
 * Shows one recipe, given by its number in the extra "id", as step pages, and marks it as a
 * favourite. The recipe's Category1 row has that number as its _id, and only that row is flagged,
 * so the favourites page lists the recipe once.
 */
public class InfoRecipeActivity extends AppCompatActivity {
    private SQLiteDatabase db;
    private String id;
    private String favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_recipe);
        // A missing extra falls back to recipe 1. The same number, as a string, selects the row
        // here and in the update that the toggle makes.
        int recipe = getIntent().getIntExtra("id", 1);
        id = String.valueOf(recipe);
        // The connection lives as long as the activity because onOptionsItemSelected writes
        // through it later.
        db = new RecipeDbHelper(this).getWritableDatabase();

        String[] projection = {RecipeEntry.COLUMN_NAME, RecipeEntry.COLUMN_IMAGE, RecipeEntry.COLUMN_FAVORITES};
        Cursor cursor = db.query(RecipeEntry.TABLE_NAME, projection, RecipeEntry._ID + "= ?", new String[]{id}, null, null, null);
        cursor.moveToFirst();
        // Columns are read by their position in the projection: 0 is the name, 1 the image
        // resource id, 2 the favourites flag as text.
        String name = cursor.getString(0);
        int image = cursor.getInt(1);
        favorite = cursor.getString(2);
        cursor.close();
        setTitle(name);

        // Шаги рецепта
        int steps = getResources().getIdentifier("steps_" + recipe, "array", getPackageName());
        ArrayList<RecipeModel> list = new ArrayList<>();
        for (String step : getResources().getStringArray(steps))
            list.add(new RecipeModel(name, image, recipe, step, favorite, recipe));

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), this, list));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info_recipe, menu);
        // The flag is compared as the text "1", so a flagged recipe offers removal and any other
        // value offers adding.
        menu.findItem(R.id.favorite).setTitle(favorite.equals("1") ? R.string.favorite_remove : R.string.favorite_add);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorite) {
            // Flips "1" to "0" and any other value to "1". Only the row with this _id is written.
            // Invalidating the menu reruns onCreateOptionsMenu, so the title follows the new
            // value.
            favorite = favorite.equals("1") ? "0" : "1";
            ContentValues values = new ContentValues();
            values.put(RecipeEntry.COLUMN_FAVORITES, favorite);
            db.update(RecipeEntry.TABLE_NAME, values, RecipeEntry._ID + "= ?", new String[]{id});
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate.
        db.close();
        super.onDestroy();
    }
}
