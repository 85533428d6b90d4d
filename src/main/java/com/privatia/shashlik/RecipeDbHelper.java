/*
 * Builds and seeds the app's SQLite recipe store. On first open, SQLiteOpenHelper creates the
 * single recipesshashlik table and fills it with fixed rows. Each row takes its name from a string
 * resource and its image from a drawable resource id. Every recipe number from 1 to 80 is inserted
 * once under "Category1". Most are inserted a second time under one of Category2–Category6, so one
 * recipe can appear as two rows. A version bump makes onUpgrade drop the table and run the same
 * seeding again, and insertRecipe is the only path that writes rows in this class.
 */
package com.privatia.shashlik;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The helper opens the database lazily: onCreate and onUpgrade run only when a caller first asks
 * SQLiteOpenHelper for a readable or writable database, never inside the constructor.
 */
public class RecipeDbHelper extends SQLiteOpenHelper {

    /**
     * File name of the database in the app's private database directory; changing it makes the
     * helper create a new, freshly seeded database instead of upgrading the existing one.
     */
    public static final String DATABASE_NAME = "recipe.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
     * version. That wipes and reseeds the table, so every favorites value goes back to 0.
     */
    public static final int DATABASE_VERSION = 9;
    /**
     * Kept so that onCreate can resolve recipe names through getString; it is the only source of
     * names for the seed rows.
     */
    public Context mContext;
    public RecipeDbHelper(Context context) {

        // Passing null as the cursor factory selects the default cursors; no database file is
        // opened or created at this point.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Assigning the context after super still works, because onCreate cannot run until a
        // database is first requested, and that can only happen after the constructor has
        // returned.
        this.mContext = context;
    }

    /**
     * Called by SQLiteOpenHelper when the database has no schema yet, inside a transaction the
     * helper manages. If anything here throws, for example a missing string resource, the table
     * creation and all inserts are rolled back together.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // _id is an AUTOINCREMENT key, so on a fresh table rows get 1, 2, 3… in insertion order
        // and ids are never reused. id_category holds the recipe number, not a category, and
        // category holds the group label such as "Category1".
        final String CREATE_TABLE =
                "CREATE TABLE recipesshashlik ( " +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "name TEXT NOT NULL," +
                        "image_id INTEGER," +
                        "favorites INTEGER," +
                        "id_category TEXT NOT NULL," +
                        "category TEXT NOT NULL" + ");";

        // The table must exist before the inserts below. A plain CREATE TABLE would throw if the
        // table were already there, which onCreate avoids because it runs either on an empty
        // database or right after onUpgrade drops the table.
        db.execSQL(CREATE_TABLE);

        // First pass: each recipe number N from 1 to 80 gets one Category1 row, with favorites 0,
        // N passed as the id and the name taken from name_N.
        insertRecipe(db, mContext.getString(R.string.name_1), R.drawable.mrec1, 0, 1, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_2),R.drawable.mrec2, 0, 2, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_3), R.drawable.mrec3, 0, 3, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_4), R.drawable.mrec4, 0, 4, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_5), R.drawable.mrec5, 0, 5, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_6), R.drawable.mrec6, 0, 6, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_7), R.drawable.mrec7, 0, 7, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_8), R.drawable.mrec8, 0, 8, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_9), R.drawable.mrec9, 0, 9, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_10), R.drawable.mrec10, 0, 10, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_11), R.drawable.mrec11, 0, 11, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_12), R.drawable.mrec12, 0, 12, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_13), R.drawable.mrec13, 0, 13, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_14), R.drawable.mrec14, 0, 14, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_15), R.drawable.mrec15, 0, 15, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_16), R.drawable.mrec16, 0, 16, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_17), R.drawable.mrec17, 0, 17, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_18), R.drawable.mrec18, 0, 18, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_19), R.drawable.mrec19, 0, 19, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_20), R.drawable.mrec20, 0, 20, "Category1");

        // Category1 rows continue in the same pattern. After this pass, on a fresh table, _id
        // values 1–80 line up one-to-one with recipe numbers 1–80.
        insertRecipe(db,mContext.getString(R.string.name_21), R.drawable.mrec21, 0, 21, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_22), R.drawable.mrec22, 0, 22, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_23), R.drawable.mrec23, 0, 23, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_24), R.drawable.mrec24, 0, 24, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_25), R.drawable.mrec25, 0, 25, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_26), R.drawable.mrec26, 0, 26, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_27), R.drawable.mrec27, 0, 27, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_28), R.drawable.mrec28, 0, 28, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_29), R.drawable.mrec29, 0, 29, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_30), R.drawable.mrec30, 0, 30, "Category1");

        insertRecipe(db,mContext.getString(R.string.name_31), R.drawable.mrec31, 0, 31, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_32), R.drawable.mrec32, 0, 32, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_33), R.drawable.mrec33, 0, 33, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_34), R.drawable.mrec34, 0, 34, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_35), R.drawable.mrec35, 0, 35, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_36), R.drawable.mrec36, 0, 36, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_37), R.drawable.mrec37, 0, 37, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_38), R.drawable.mrec38, 0, 38, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_39), R.drawable.mrec39, 0, 39, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_40), R.drawable.mrec40, 0, 40, "Category1");

        insertRecipe(db,mContext.getString(R.string.name_41), R.drawable.mrec41, 0, 41, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_42), R.drawable.mrec42, 0, 42, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_43), R.drawable.mrec43, 0, 43, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_44), R.drawable.mrec44, 0, 44, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_45), R.drawable.mrec45, 0, 45, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_46), R.drawable.mrec46, 0, 46, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_47), R.drawable.mrec47, 0, 47, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_48), R.drawable.mrec4, 0, 48, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_49), R.drawable.mrec49, 0, 49, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_50), R.drawable.mrec50, 0, 50, "Category1");

        insertRecipe(db,mContext.getString(R.string.name_51), R.drawable.mrec51, 0, 51, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_52), R.drawable.mrec52, 0, 52, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_53), R.drawable.mrec7, 0, 53, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_54), R.drawable.mrec54, 0, 54, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_55), R.drawable.mrec55, 0, 55, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_56), R.drawable.mrec56, 0, 56, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_57), R.drawable.mrec57, 0, 57, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_58), R.drawable.mrec58, 0, 58, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_59), R.drawable.mrec59, 0, 59, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_60), R.drawable.mrec60, 0, 60, "Category1");

        insertRecipe(db,mContext.getString(R.string.name_61), R.drawable.mrec57, 0, 61, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_62), R.drawable.mrec62, 0, 62, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_63), R.drawable.mrec63, 0, 63, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_64), R.drawable.mrec64, 0, 64, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_65), R.drawable.mrec65, 0, 65, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_66), R.drawable.mrec66, 0, 66, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_67), R.drawable.mrec67, 0, 67, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_68), R.drawable.mrec68, 0, 68, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_69), R.drawable.mrec69, 0, 69, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_70), R.drawable.mrec70, 0, 70, "Category1");

        insertRecipe(db,mContext.getString(R.string.name_71), R.drawable.mrec71, 0, 71, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_72), R.drawable.mrec72, 0, 72, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_73), R.drawable.mrec73, 0, 73, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_74), R.drawable.mrec74, 0, 74, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_75), R.drawable.mrec75, 0, 75, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_76), R.drawable.mrec76, 0, 76, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_77), R.drawable.mrec77, 0, 77, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_78), R.drawable.mrec78, 0, 78, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_79), R.drawable.mrec79, 0, 79, "Category1");
        insertRecipe(db,mContext.getString(R.string.name_80), R.drawable.mrec80, 0, 80, "Category1");


        // Second pass: most recipes get a further row under their own group, Category2–Category6,
        // so a query filtered on category sees only that group while Category1 still lists all 80.
        // Example: recipe 4 is the fourth insert of this pass, so it is stored twice, as _id 4 in
        // Category1 and _id 84 in Category5.
        insertRecipe(db, mContext.getString(R.string.name_1), R.drawable.mrec1, 0, 1, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_2),R.drawable.mrec2, 0, 2, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_3), R.drawable.mrec3, 0, 3, "Category2");
        // Labels in this pass change row by row, so a recipe's group cannot be derived from its
        // number; it has to be read from the category column.
        insertRecipe(db,mContext.getString(R.string.name_4), R.drawable.mrec4, 0, 4, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_5), R.drawable.mrec5, 0, 5, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_6), R.drawable.mrec6, 0, 6, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_7), R.drawable.mrec7, 0, 7, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_8), R.drawable.mrec8, 0, 8, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_9), R.drawable.mrec9, 0, 9, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_10), R.drawable.mrec10, 0, 10, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_11), R.drawable.mrec11, 0, 11, "Category6");
        insertRecipe(db,mContext.getString(R.string.name_12), R.drawable.mrec12, 0, 12, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_13), R.drawable.mrec13, 0, 13, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_14), R.drawable.mrec14, 0, 14, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_15), R.drawable.mrec15, 0, 15, "Category3");
        insertRecipe(db,mContext.getString(R.string.name_16), R.drawable.mrec16, 0, 16, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_17), R.drawable.mrec17, 0, 17, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_18), R.drawable.mrec18, 0, 18, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_19), R.drawable.mrec19, 0, 19, "Category4");
        insertRecipe(db,mContext.getString(R.string.name_20), R.drawable.mrec20, 0, 20, "Category4");
        insertRecipe(db,mContext.getString(R.string.name_21), R.drawable.mrec21, 0, 21, "Category4");
        insertRecipe(db,mContext.getString(R.string.name_22), R.drawable.mrec22, 0, 22, "Category3");
        insertRecipe(db,mContext.getString(R.string.name_23), R.drawable.mrec23, 0, 23, "Category6");
        insertRecipe(db,mContext.getString(R.string.name_24), R.drawable.mrec24, 0, 24, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_25), R.drawable.mrec25, 0, 25, "Category6");
        insertRecipe(db,mContext.getString(R.string.name_26), R.drawable.mrec26, 0, 26, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_27), R.drawable.mrec27, 0, 27, "Category4");
        insertRecipe(db,mContext.getString(R.string.name_28), R.drawable.mrec28, 0, 28, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_29), R.drawable.mrec29, 0, 29, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_30), R.drawable.mrec30, 0, 30, "Category6");

        insertRecipe(db,mContext.getString(R.string.name_31), R.drawable.mrec31, 0, 31, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_32), R.drawable.mrec32, 0, 32, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_33), R.drawable.mrec33, 0, 33, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_34), R.drawable.mrec34, 0, 34, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_35), R.drawable.mrec35, 0, 35, "Category6");
        insertRecipe(db,mContext.getString(R.string.name_36), R.drawable.mrec36, 0, 36, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_37), R.drawable.mrec37, 0, 37, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_38), R.drawable.mrec38, 0, 38, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_39), R.drawable.mrec39, 0, 39, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_40), R.drawable.mrec40, 0, 40, "Category3");

        insertRecipe(db,mContext.getString(R.string.name_41), R.drawable.mrec41, 0, 41, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_42), R.drawable.mrec42, 0, 42, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_43), R.drawable.mrec43, 0, 43, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_44), R.drawable.mrec44, 0, 44, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_45), R.drawable.mrec45, 0, 45, "Category3");
        insertRecipe(db,mContext.getString(R.string.name_46), R.drawable.mrec46, 0, 46, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_47), R.drawable.mrec47, 0, 47, "Category2");
        // Recipe 48 gets no second row, so it appears only in Category1. The same holds for 53,
        // 60, 61 and 63 further down.
        insertRecipe(db,mContext.getString(R.string.name_49), R.drawable.mrec49, 0, 49, "Category4");
        insertRecipe(db,mContext.getString(R.string.name_50), R.drawable.mrec50, 0, 50, "Category2");

        insertRecipe(db,mContext.getString(R.string.name_51), R.drawable.mrec51, 0, 51, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_52), R.drawable.mrec52, 0, 52, "Category6");
        // With 53 absent, this row takes the _id right after recipe 52's second row: 80 + 47 + 2 +
        // 2 + 1 = 132.
        insertRecipe(db,mContext.getString(R.string.name_54), R.drawable.mrec54, 0, 54, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_55), R.drawable.mrec55, 0, 55, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_56), R.drawable.mrec56, 0, 56, "Category3");
        insertRecipe(db,mContext.getString(R.string.name_57), R.drawable.mrec57, 0, 57, "Category4");
        insertRecipe(db,mContext.getString(R.string.name_58), R.drawable.mrec58, 0, 58, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_59), R.drawable.mrec59, 0, 59, "Category5");

        // Recipes 60 and 61 are absent from this pass, so 62 directly follows 59. Recipe 59 is the
        // 57th row of the pass (_id 137), which makes this row _id 138 on a fresh table.
        insertRecipe(db,mContext.getString(R.string.name_62), R.drawable.mrec62, 0, 62, "Category3");

        // Recipe 63 is also absent, so 64 becomes _id 139, and the remaining recipes 65–80 take
        // _id 140–155.
        insertRecipe(db,mContext.getString(R.string.name_64), R.drawable.mrec64, 0, 64, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_65), R.drawable.mrec65, 0, 65, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_66), R.drawable.mrec66, 0, 66, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_67), R.drawable.mrec67, 0, 67, "Category6");
        insertRecipe(db,mContext.getString(R.string.name_68), R.drawable.mrec68, 0, 68, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_69), R.drawable.mrec69, 0, 69, "Category6");
        insertRecipe(db,mContext.getString(R.string.name_70), R.drawable.mrec70, 0, 70, "Category4");
        insertRecipe(db,mContext.getString(R.string.name_71), R.drawable.mrec71, 0, 71, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_72), R.drawable.mrec72, 0, 72, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_73), R.drawable.mrec73, 0, 73, "Category6");
        insertRecipe(db,mContext.getString(R.string.name_74), R.drawable.mrec74, 0, 74, "Category3");
        insertRecipe(db,mContext.getString(R.string.name_75), R.drawable.mrec75, 0, 75, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_76), R.drawable.mrec76, 0, 76, "Category3");
        insertRecipe(db,mContext.getString(R.string.name_77), R.drawable.mrec77, 0, 77, "Category5");
        insertRecipe(db,mContext.getString(R.string.name_78), R.drawable.mrec78, 0, 78, "Category2");
        insertRecipe(db,mContext.getString(R.string.name_79), R.drawable.mrec79, 0, 79, "Category4");
        // Once this last seed row is written, a fresh table holds 155 rows: 80 under Category1 and
        // 75 spread over Category2–Category6.
        insertRecipe(db,mContext.getString(R.string.name_80), R.drawable.mrec80, 0, 80, "Category4");

    }

    /**
     * oldVersion and newVersion are not read, so any version change from any older version
     * replaces the table wholesale instead of migrating it, and favorites set on the old rows are
     * not carried over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // "if exists" lets the drop succeed even when no such table is present. Dropping first is
        // what lets the plain CREATE TABLE in onCreate succeed.
        db.execSQL("drop table if exists recipesshashlik");

        // Reuses the full seeding path, so an upgraded install ends with the same 155 rows as a
        // fresh one.
        onCreate(db);

    }

    /**
     * Maps one seed entry onto a ContentValues row and inserts it. _id is left out so SQLite
     * assigns it, and the id argument is the recipe number, which goes into id_category rather
     * than _id.
     */
    private static void insertRecipe(SQLiteDatabase db, String name,int imageId, int favorites, int id,String category) {

        // Column keys below must match the names in the CREATE TABLE statement; a key naming no
        // column makes the insert fail for that row.
        ContentValues modelValues = new ContentValues();

        modelValues.put("name", name);
        modelValues.put("image_id", imageId);
        modelValues.put("favorites", favorites);
        // The int goes into a column declared TEXT, whose SQLite affinity stores it as text, so 12
        // is kept as '12' and lookups on id_category compare against that text form.
        modelValues.put("id_category", id);

        // category is NOT NULL, so passing null here would make SQLite reject the row.
        modelValues.put("category", category);



        // The null-column-hack argument only matters for empty ContentValues, which never occur
        // here. insert returns the new _id, or -1 when the row is rejected; that value is not
        // read, so a rejected row is simply absent from the table.
        db.insert("recipesshashlik", null, modelValues);
    }
}
