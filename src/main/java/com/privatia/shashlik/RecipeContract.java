/*
 * Names the SQLite table and the column strings that MainActivity's queries use to project and
 * select recipes; _ID reuses the standard BaseColumns id column.
 */
package com.privatia.shashlik;

import android.provider.BaseColumns;

/**
 * API для базы данных.
 */
public class RecipeContract {

    /**
     * Элементы
     */
    public static final class RecipeEntry implements BaseColumns {

        /**
         * Таблица рецептов
         */
        public final static String TABLE_NAME = "recipesshashlik";



        /**
         * название рецепта
         */
        public final static String COLUMN_NAME = "name";

        /**
         * картинка рецепта
         */
        public final static String COLUMN_IMAGE = "image_id";

        //категория
        public final static String COLUMN_CAT = "category";

        //id категории
        public final static String COLUMN_ID_CAT = "id_category";

        //избранное
        public final static String COLUMN_FAVORITES = "favorites";
//id рецепта
        public final static String _ID = BaseColumns._ID;

        /**
         * Not included in either projection that readFromDb builds.
         */
        public final static String COLUMN_DESCRIPTION = "description";

    }

}
