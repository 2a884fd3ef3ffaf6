/*
 * Lists the actions of the category that the Model marks as current, and filters them by the text
 * typed in the SearchView. reload rebuilds the visible list from the Model's full action set. It
 * keeps the cards of the current category whose name contains the query, ignoring case, and
 * installs a fresh adapter on that list. A tap on a row comes back through toText, which records
 * the chosen action's id in the Model and navigates to the info screen, where that id is read
 * back.
 */
package com.zalrovik.sos;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrovik.sos.model.ActionCard;
import com.zalrovik.sos.model.Model;

import java.util.ArrayList;

public class ActionListFragment extends Fragment implements SearchView.OnQueryTextListener {

    RecyclerView rv;
    SearchView svSearch;

    ArrayList<ActionCard> actionCards;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ((MainActivity) getActivity()).getSupportActionBar().setSubtitle(getActivity().getString(R.string.title_action));

        ((MainActivity) getActivity()).getSupportActionBar().setSubtitle(Model.getInstance().getCategoryActionCardById(Model.getInstance().getIdCurCatAction()).getName());

        View root = inflater.inflate(R.layout.fragment_action_list, container, false);

        rv = root.findViewById(R.id.rv);

        // Row size does not depend on the adapter's content, so RecyclerView can skip re-measuring
        // itself when the data changes.
        rv.setHasFixedSize(true);

        // A one-column grid lays the cards out as a plain vertical list.
        GridLayoutManager llm = new GridLayoutManager(getActivity().getBaseContext(), 1);
        rv.setLayoutManager(llm);

        // The empty query shows every action in the current category, so the list is filled before
        // any search text is entered.
        reload("");

        svSearch = root.findViewById(R.id.svSearch);
        svSearch.setIconifiedByDefault(false);
        svSearch.setOnQueryTextListener(this);
        svSearch.setSubmitButtonEnabled(true);
        svSearch.setQueryHint("Искать инструкцию");


        return root;
    }

    /**
     * Builds a new filtered list and a new adapter on each call instead of updating the old ones.
     * Because actionCards is replaced here, toText always resolves positions against the list that
     * was last shown.
     */
    void reload(String q) {
        rv.removeAllViews();
        actionCards = new ArrayList<>();
        for (ActionCard actionCard : Model.getInstance().getActionCards()) {
            // The current category id is looked up in the Model, so it must already have been set
            // by the category screen.
            if (actionCard.isCategory(Model.getInstance().getCategoryActionCardById(Model.getInstance().getIdCurCatAction()).getId())) {
                // все совпадения с запросом в q
                // если пусто, показываем все
                if (q.compareTo("") == 0 || actionCard.getName().toLowerCase().indexOf(q.toLowerCase()) >= 0) {
                    actionCards.add(actionCard);
                }

            }
        }

        ActionListAdapter adapter = new ActionListAdapter(this, getActivity().getBaseContext(), actionCards);
        rv.setAdapter(adapter);

    }


    /**
     * Position is an index into actionCards as last built by reload.
     */
    void toText(int position) {
        Model.getInstance().setIdCurAction(actionCards.get(position).getId());
        ((MainActivity) getActivity()).navController.navigate(R.id.action_navigation_do_list_to_navigation_do_text);
    }

    @Override
    public boolean onQueryTextChange(String pattern) {
        // An empty or null pattern resets to the full category list, which takes the same path as
        // reload("").
        if (TextUtils.isEmpty(pattern)) {
            // вернуть исходное состояние

            reload("");
        } else {
            reload(pattern); // вызов фильтра
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour, since
        // filtering already happens on every text change.
        return false;
    }
}
