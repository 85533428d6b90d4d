/*
 * Builds a step page in two stages. newInstance packs the page number, step text and image
 * resource id into the fragment's argument bundle. onCreateView reads the text and image back into
 * the inflated layout. The page number is stored but not read in this code.
 */
package com.privatia.shashlik;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One step page: the step's text and the recipe's image, kept in the arguments.
 */
public class PageFragment extends Fragment {
    static final String ARGUMENT_PAGE_NUMBER = "page";
    static final String ARGUMENT_DESCRIPTION = "description";
    static final String ARGUMENT_IMAGE = "image";

    /**
     * Values go in the arguments bundle rather than in fields, so a fragment the framework
     * recreates after a configuration change still has them.
     */
    public static PageFragment newInstance(int page, String description, int image) {
        PageFragment pageFragment = new PageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
        arguments.putString(ARGUMENT_DESCRIPTION, description);
        arguments.putInt(ARGUMENT_IMAGE, image);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view to its container itself.
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        ((TextView) view.findViewById(R.id.step_text)).setText(getArguments().getString(ARGUMENT_DESCRIPTION));
        ((ImageView) view.findViewById(R.id.step_image)).setImageResource(getArguments().getInt(ARGUMENT_IMAGE));
        return view;
    }
}
