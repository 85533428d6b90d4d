/*
 * Shows recipe models as card rows, each with a name and an image resource, from a list it shares
 * with MainActivity. Each card's tag holds its bound position. A click reports that position to
 * the registered listener, starts InfoRecipeActivity with the item's id as the "id" extra, then
 * increments MainActivity's count and calls showInterstitial. The click path casts the context to
 * MainActivity, so the adapter only works when created with that activity as its context.
 */
package com.privatia.shashlik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class RecipeAdapter  extends RecyclerView.Adapter<RecipeAdapter.RecipeAdapterViewHolder> {

    /**
     * This is the caller's list, not a copy; the owner changes it and then calls
     * notifyDataSetChanged.
     */
    ArrayList<RecipeModel> mRecipeModelArrayList;

    Context mContext;
    Activity activity;
    RecyclerViewClickListener mClickListener;
    int count = 0;

    public RecipeAdapter(Context context, ArrayList<RecipeModel> recipeModelArrayList, Activity activity) {
        mContext = context;
        this.activity = activity;
        mRecipeModelArrayList = recipeModelArrayList;


    }


    @Override
    public RecipeAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main, viewGroup, false);
        view.setFocusable(true);
        return new RecipeAdapterViewHolder(view);
    }


    public interface RecyclerViewClickListener {
        void recyclerViewListClicked(int position);
    }

    @Override
    public void onBindViewHolder(final RecipeAdapterViewHolder holder, int position) {

        RecipeModel recipeModel = mRecipeModelArrayList.get(position);
        holder.nameRecipeTextView.setText(recipeModel.getNameRecipe());
        holder.iconRecipe.setImageResource(recipeModel.getImageRecipe());

        // The tag records the position at bind time, and rebinding after a reload overwrites it,
        // so a click reads the position of the row currently shown.
        holder.cv.setTag(position);
        holder.cv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int)v.getTag();
                // mClickListener starts as null and must be set through setOnClickListener before
                // the first click; MainActivity sets it in onCreate.
                mClickListener.recyclerViewListClicked(position);
                Intent intent = new Intent(mContext, InfoRecipeActivity.class);

                Log.d("TEST", mRecipeModelArrayList.get(position).getId() + "id");
                intent.putExtra("id", mRecipeModelArrayList.get(position).getId());

                mContext.startActivity(intent);
                ((MainActivity)mContext).count++;
                ((MainActivity)mContext).showInterstitial();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mRecipeModelArrayList.size();
    }

    class RecipeAdapterViewHolder extends RecyclerView.ViewHolder {

        final TextView nameRecipeTextView;
        final ImageView iconRecipe;
        final CardView cv;

        public RecipeAdapterViewHolder(View itemView) {
            super(itemView);
            nameRecipeTextView = itemView.findViewById(R.id.name_recipe_main);
            iconRecipe = itemView.findViewById(R.id.recipe_icon_main);
            cv = itemView.findViewById(R.id.cvListRecipe);

        }

    }

    public void setOnClickListener(RecyclerViewClickListener clickListener) {

        mClickListener = clickListener;
    }

}
