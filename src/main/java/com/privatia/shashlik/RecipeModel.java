/*
 * Plain holder for one recipe: a name, a drawable id, a recipe number, and optional description
 * and favorite text. It has getters only, no setters.
 */
package com.privatia.shashlik;

class RecipeModel {

    private String mNameRecipe;
    private int mImageRecipe;
    private String mDescription;
    private String mFavorite;
    private int id_cat;
    private int id;

    /**
     * Leaves description and favorite null and id at 0, so getDescription returns null for models
     * built this way.
     */
    public RecipeModel(String nameRecipe, int imageRecipe, int id) {
        this.id_cat = id;
        this.mNameRecipe = nameRecipe;
        this.mImageRecipe = imageRecipe;
    }

    /**
     * column_id is stored in the id field, separate from the recipe number kept in id_cat.
     */
    public RecipeModel(String nameRecipe, int imageRecipe, int id, String description, String favorite, int column_id) {

        this.mNameRecipe = nameRecipe;
        this.mImageRecipe = imageRecipe;
        this.id_cat = id;
        this.mDescription = description;
        this.mFavorite = favorite;
        this.id = column_id;

    }

    public int getId_cat(){
        return id_cat;
    }
    public String getDescription() {
        return mDescription;
    }

    public String getFavorite() {
        return mFavorite;
    }

    public int getId() {
        return id_cat;
    }

    public String getNameRecipe() {
        return mNameRecipe;
    }

    public int getImageRecipe() {
        return mImageRecipe;
    }
}
