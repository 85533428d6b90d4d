/*
 * Turns a list of RecipeModel steps into swipeable pages. The pager takes its count from the list,
 * builds a PageFragment for each position from that step's description and image, and labels each
 * tab from a fixed array of 24 step titles. FragmentStatePagerAdapter may destroy off-screen
 * fragments and later rebuild them through getItem.
 */
package com.privatia.shashlik;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<RecipeModel> list = new ArrayList<>();
    int PAGE_COUNT = 1;
    private String tabTitles[] = new String[] {"Шаг 1", "Шаг 2", "Шаг 3", "Шаг 4" , "Шаг 5" , "Шаг 6" ,
            "Шаг 7" , "Шаг 8", "Шаг 9", "Шаг 10", "Шаг 11", "Шаг 12",
            "Шаг 13", "Шаг 14" , "Шаг 15" , "Шаг 16" ,
            "Шаг 17" , "Шаг 18", "Шаг 19", "Шаг 20", "Шаг 21", "Шаг 22", "Шаг 23", "Шаг 24"};
    private Context mContext;
    public ViewPagerAdapter(FragmentManager fm, Context context, ArrayList<RecipeModel> list) {
        super(fm);
           mContext = context;
           this.list = list;
           // The count is taken once here, while getItem reads the shared list on every call; a
           // null list throws at this line.
           PAGE_COUNT = list.size();

    }
    @Override
    public int getCount() {
        // получаем количество страниц
        return PAGE_COUNT;
    }
    @Override
    public Fragment getItem(int position) {
        // Page numbers are one-based: position 0 becomes page 1, using element 0's description and
        // image.
        return PageFragment.newInstance(position+1, list.get(position).getDescription(), list.get(position).getImageRecipe());
    }
    /**
     * Only positions 0–23 have titles, so the list given to the constructor must hold at most 24
     * steps.
     */
    @Override
    //получаем название вкладок
    public CharSequence getPageTitle(int position) {
        // формируем заголовок страницы
        return tabTitles[position];
    }

}
