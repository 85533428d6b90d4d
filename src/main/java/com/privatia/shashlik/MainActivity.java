/*
 * Shows a navigation drawer over a list of recipes read from a local SQLite table, opens a
 * recipe's detail screen when a row is tapped, and shows a rate prompt and interstitial ads. Each
 * drawer choice sets mode and category, then calls readFromDb. readFromDb refills the list that
 * the adapter holds by reference and notifies the adapter. onResume re-reads with the current mode
 * and scrolls to the position that the adapter's click callback saved in the default shared
 * preferences. On each item tap the adapter increments count and calls showInterstitial, which
 * decides whether the loaded ad is shown.
 */
package com.privatia.shashlik;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.privatia.shashlik.RecipeContract.RecipeEntry;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.StoreType;

import java.util.ArrayList;

/**
 * Lists recipes from SQLite in one of two modes: mode "1" filters by the current category, any
 * other value lists favourites. Only mode and category survive activity recreation.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, RecipeAdapter.RecyclerViewClickListener {
    /**
     * Loaded once in onCreate; showInterstitial checks isLoaded, so it shows nothing until that
     * load has finished.
     */
    public InterstitialAd mInterstitialAd;
    Class fragmentClass;
    RecyclerView mRecyclerView;
    RecipeAdapter mRecipeAdapter;
    /**
     * Kept as a string so it can go into the saved-state Bundle; onResume maps "1" to
     * readFromDb(1) and any other value to readFromDb(2).
     */
    String mode = "1";
    /**
     * The adapter holds this same instance, so readFromDb must clear and refill it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<RecipeModel> mRecipeModelArrayList = new ArrayList<>();
    private RecipeDbHelper mDbHelper;
    private SQLiteDatabase db;
    /**
     * Matched against the category column; the drawer's category items set it to Category1 through
     * Category6.
     */
    String category = "Category1";
    private AdView mAdView;
    /**
     * Number of recipe taps, starting at 0; the adapter increments it before each showInterstitial
     * call, so showInterstitial never sees 0 from that path.
     */
    int count;

    /**
     * Created once from mSettings and reused by recyclerViewListClicked for every saved position.
     */
    SharedPreferences.Editor editor;
    SharedPreferences mSettings;
    TextView textViewInfoProgram;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Сохранение позиции
        mSettings = PreferenceManager.getDefaultSharedPreferences(this);
        editor = mSettings.edit();

        mRecyclerView = findViewById(R.id.recyclerview_recipe);
        // The adapter receives this activity both as its context and as its activity; its click
        // handler casts the context to MainActivity to reach count and showInterstitial.
        mRecipeAdapter = new RecipeAdapter(this, mRecipeModelArrayList, this);
        mRecyclerView.setAdapter(mRecipeAdapter);
        mRecipeAdapter.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Created in onCreate, before onResume makes the first readFromDb call.
        mDbHelper = new RecipeDbHelper(this);

        // AppRate is configured for Google Play with install-day and launch-count thresholds of 3
        // and 7 and a remind interval of 2; monitor() records this launch.
        AppRate.with(this)
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays(3)
                .setLaunchTimes(7)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setCancelable(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .setTitle(R.string.new_rate_dialog_title)
                .setTextLater(R.string.new_rate_dialog_later)
                .setTextNever(R.string.new_rate_dialog_never)
                .setTextRateNow(R.string.new_rate_dialog_ok)
                .monitor();

        // Runs after monitor() so that this launch is counted before the conditions are checked.
        AppRate.showRateDialogIfMeetsConditions(this); // shows the rate dialog if conditions are met

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The ads SDK is initialised before the interstitial is created and its first request is
        // built.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        setSupportActionBar(toolbar);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        textViewInfoProgram = findViewById(R.id.info_program);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Set here the item in drawer menu, that should be checked by default, after app started
        // The first drawer item is checked at startup to match the initial mode "1" and category
        // "Category1".
        navigationView.getMenu().getItem(0).setChecked(true);
        // Passing null makes the drawer icons keep their own colours instead of a uniform tint.
        navigationView.setItemIconTintList(null);
        // Restoring here, at the end of onCreate, means the onResume that follows reads the list
        // with the restored mode and category.
        if (savedInstanceState != null) { // This means, that the activity is recreating after some configuration changes
            mode = savedInstanceState.getString("number");
            category = savedInstanceState.getString("category");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list always reflects the table's current
        // rows. After the reload it scrolls to the saved "position", but only when that key
        // exists, so the default of 1 is never used.
        if (mode.equals("1")) readFromDb(1);
        else readFromDb(2);

        // Проверка сохраненной позиции
        if (mSettings.contains("position")) {
            // Восстанавливаем значения в элементах
            mRecyclerView.scrollToPosition(mSettings.getInt("position", 1));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The keys "number" and "category" must match the keys onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("number", mode);
        outState.putString("category", category);
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is closed before any branch runs, so every selection dismisses it.
        drawer.closeDrawer(GravityCompat.START);
        int id = item.getItemId();

        // Each category branch follows the same steps: mode "1", a category string, a reload, the
        // list shown with the info text hidden, and a title. For example, svinina selects
        // "Category2".
        if (id == R.id.act_cat_1) {
            mode = "1";
            category = "Category1";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.Menu_main);
            return true;

        } else if (id == R.id.svinina) {
            mode = "1";
            category = "Category2";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.svinina);
            return true;

        } else if (id == R.id.govyadina) {
            mode = "1";
            category = "Category3";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.govyadina);
            return true;

        } else if (id == R.id.baranina) {
            mode = "1";
            category = "Category4";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.baranina);
            return true;

        } else if (id == R.id.ptica) {
            mode = "1";
            category = "Category5";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.ptica);
            return true;

        } else if (id == R.id.fish) {
            mode = "1";
            category = "Category6";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.fish);
            return true;
        } else if (id == R.id.about) {
            editor.clear();
            Intent intent = new Intent(this, About.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.nav_feedback){
            // Opens this package's Google Play page in whatever app handles the view intent. This
            // branch and the next fall through to the final return.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.privatia.shashlik");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (id == R.id.nav_vk){
            Intent intent = new Intent(this, Blog.class);
            startActivity(intent);
        } else if (id == R.id.nav_favorite_page) {
            // Favourites mode: "2" makes readFromDb and onResume select rows whose favourites flag
            // is "1".
            textViewInfoProgram.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mode = "2";
            readFromDb(2);
            setTitle(R.string.Menu_favorite);
            return true;
        }

        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    /**
     * Rebuilds the shared list from the database. When mode is 1 it selects rows whose category
     * equals category; for any other mode it selects rows whose favourites column is "1".
     */
    public void readFromDb(int mode) {

        // The list is emptied and the adapter notified before the query, so the view does not keep
        // rows from the previous mode while the new rows load.
        mRecipeModelArrayList.clear();
        mRecipeAdapter.notifyDataSetChanged();
        Cursor cursor;

        if (mode == 1) {
            db = mDbHelper.getReadableDatabase();
            String[] projection = {RecipeEntry.COLUMN_NAME, RecipeEntry.COLUMN_IMAGE, RecipeEntry.COLUMN_ID_CAT, RecipeEntry.COLUMN_CAT};
            String selection = RecipeEntry.COLUMN_CAT + "= ?";
            String[] selectionArgs = {category};

            // The category is passed as a bound selection argument for the "?" placeholder, not
            // joined into the SQL text.
            cursor = db.query(RecipeEntry.TABLE_NAME, projection, selection, selectionArgs, null, null, null);

        } else {

            db = mDbHelper.getReadableDatabase();
            String[] projection = {RecipeEntry.COLUMN_NAME, RecipeEntry.COLUMN_IMAGE, RecipeEntry.COLUMN_FAVORITES, RecipeEntry.COLUMN_ID_CAT};
            String selection = RecipeEntry.COLUMN_FAVORITES + "= ?";
            String[] selectionArgs = {"1"};

            cursor = db.query(RecipeEntry.TABLE_NAME, projection, selection, selectionArgs, null, null, null);
        }

        // COLUMN_ID_CAT, COLUMN_NAME and COLUMN_IMAGE appear in both projections, so these indexes
        // are valid in either mode. The category and favourites columns only serve the selection.
        int idCat = cursor.getColumnIndex(RecipeEntry.COLUMN_ID_CAT);
        int idName = cursor.getColumnIndex(RecipeEntry.COLUMN_NAME);
        int idImage = cursor.getColumnIndex(RecipeEntry.COLUMN_IMAGE);

        // With an empty result, no models are added, and the notify below leaves the list blank.
        if (cursor.getCount() > 0)
            while (cursor.moveToNext()) {
                RecipeModel recipeModel = new RecipeModel(cursor.getString(idName), cursor.getInt(idImage), cursor.getInt(idCat));
                mRecipeModelArrayList.add(recipeModel);
            }

        mRecipeAdapter.notifyDataSetChanged();
        // Only the cursor is closed; the database reference stays in db and is fetched again on
        // the next call.
        cursor.close();
    }

    @Override
    public void recyclerViewListClicked(int position) {
        // clear() followed by putInt means that, after apply, "position" is the only key left in
        // the default preferences.
        editor.clear();
        editor.putInt("position", position);
        editor.apply();

        Log.e("Yes ", "No");
    }

    public void showInterstitial() {
        // Shows the ad on the first tap and then on every third tap: count 1 shows, 2 does not, 3
        // shows, 4 and 5 do not, 6 shows. Nothing happens if the ad has not finished loading.
        if (mInterstitialAd.isLoaded() && (count == 1 || count % 3==0)) {
            mInterstitialAd.show();
        }
    }


}
