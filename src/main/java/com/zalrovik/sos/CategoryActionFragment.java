/*
 * Shows the Model's action categories in a two-column grid. On a tap it records the chosen
 * category id in the Model and navigates to the action list, which reads that id to filter its
 * actions.
 */
package com.zalrovik.sos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrovik.sos.model.Model;

public class CategoryActionFragment extends Fragment {

    RecyclerView rv;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_action_category, container, false);


        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getString(R.string.title_action));
        ((MainActivity) getActivity()).getSupportActionBar().setSubtitle("");

        rv = root.findViewById(R.id.rv);

        rv.setHasFixedSize(true);

        // Two columns place the category cards side by side in a grid.
        GridLayoutManager llm = new GridLayoutManager(getActivity().getBaseContext() ,2);

        rv.setLayoutManager(llm);

        rv.removeAllViews();
        CategoryActionAdapter adapter = new CategoryActionAdapter(this, getActivity().getBaseContext(), Model.getInstance().getCategoryActionCards());
        rv.setAdapter(adapter);


        return root;
    }


    /**
     * i is the adapter position and indexes the same Model list the adapter displays, so the
     * stored id belongs to the tapped card. The id is set before navigating because the list
     * screen reads it while it creates its view.
     */
    void toList(int i) {
        Model.getInstance().setIdCurCatAction( Model.getInstance().getCategoryActionCards().get(i).getId());

        ((MainActivity) getActivity()).navController.navigate(R.id.action_navigation_category_action_to_navigation_action_list);
    }
}
