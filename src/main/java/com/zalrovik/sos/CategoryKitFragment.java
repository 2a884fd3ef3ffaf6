/*
 * Shows the kit categories held in Model as a single-column list and, when toList is called with a
 * category position, stores that position in the shared Model and navigates to the kit list
 * screen. CategoryKitAdapter is handed this fragment together with the category cards it displays.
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

public class CategoryKitFragment extends Fragment{

    RecyclerView rv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kit_category, container, false);
        //activity действия и view фрагмента
        ((MainActivity) getActivity()).getSupportActionBar().setSubtitle("");
        rv=view.findViewById(R.id.rv);
        rv.setHasFixedSize(true);

        // A grid with a span count of 1 lays the cards out as one plain column.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity().getBaseContext(), 1);
        rv.setLayoutManager(layoutManager);
        rv.removeAllViews();
        CategoryKitAdapter adapter = new CategoryKitAdapter(CategoryKitFragment.this, getActivity().getBaseContext(), Model.getInstance().getCategoryKitCards());
        rv.setAdapter(adapter);
        return view;
    }

    /**
     * The navigate call passes no arguments, so the index stored in Model just before it is the
     * only thing that carries the chosen category to the next screen.
     */
    void toList(int i){
        Model.getInstance().setNumbCurKit(i);
        ((MainActivity) getActivity()).navController.navigate(R.id.action_navigation_kit_to_navigation_kit_list);
    }

}
