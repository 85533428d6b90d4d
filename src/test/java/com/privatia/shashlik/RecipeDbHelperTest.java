/*
 * Robolectric tests of the seeded recipe table and its upgrade path, both read through
 * helper-opened connections with plain SQL counts. The upgrade test damages the data and lowers
 * the stored version, so the next open must rebuild the table from scratch.
 */
package com.privatia.shashlik;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecipeDbHelperTest {

    @Test
    public void seedsEveryRecipeUnderCategory1WithItsNumberAsId() {
        SQLiteDatabase db = new RecipeDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // All 155 seeded rows start unflagged. The 80 Category1 rows each have _id equal to
        // id_category, which lets a recipe number select its Category1 row directly.
        assertEquals(155, DatabaseUtils.queryNumEntries(db, "recipesshashlik"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "recipesshashlik", "favorites != 0"));
        assertEquals(80, DatabaseUtils.queryNumEntries(db, "recipesshashlik", "category = 'Category1' and _id = id_category"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.name_80),
                DatabaseUtils.stringForQuery(db, "select name from recipesshashlik where _id = 80", null));
    }

    @Test
    public void olderVersionIsDroppedAndReseeded() {
        SQLiteDatabase db = new RecipeDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Flags row 5 and deletes every row above 100, so any surviving change would show in the
        // counts below.
        db.execSQL("update recipesshashlik set favorites = 1 where _id = 5");
        db.execSQL("delete from recipesshashlik where _id > 100");
        // One below the helper's version makes the next open run its upgrade.
        db.setVersion(RecipeDbHelper.DATABASE_VERSION - 1);
        db.close();

        db = new RecipeDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // A full 155 rows, no flags and ids from 1 show the table was dropped and reseeded, not
        // patched.
        assertEquals(155, DatabaseUtils.queryNumEntries(db, "recipesshashlik"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "recipesshashlik", "favorites != 0"));
        assertEquals(1, DatabaseUtils.longForQuery(db, "select min(_id) from recipesshashlik", null));
    }
}
