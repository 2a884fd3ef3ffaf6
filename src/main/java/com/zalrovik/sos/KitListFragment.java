/*
 * Shows the items of the currently chosen first-aid kit category as a multiple-choice list, and
 * keeps that category's selection list and the stored kit table in step with the user's ticks.
 * onCreateView sets the action bar title and subtitle, builds the adapter from item names, and
 * restores checks from the saved positions. Each click then adds or removes that row's position
 * and saves the whole kit table through DAO. delNumbSelect handles the removal side.
 */
package com.zalrovik.sos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zalrovik.sos.model.KitCard;
import com.zalrovik.sos.model.Model;

import java.util.ArrayList;

// Fragment для вывода списка предметов в аптечке
public class KitListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_kit_list, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getString(R.string.title_kit ));
        ((MainActivity) getActivity()).getSupportActionBar().setSubtitle(Model.getInstance().getCategoryKitCards().get(Model.getInstance().getNumbCurKit()).getName());
        ListView lvKit = root.findViewById(R.id.lvKit);
        final ArrayList<String> arrName = new ArrayList<String>();
        for (KitCard kitCard:Model.getInstance().getCategoryKitCards().get(Model.getInstance().getNumbCurKit()).getKitCards()) {
            arrName.add(kitCard.getName());
        }
        lvKit.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_multiple_choice, arrName));
        // Stored selections are row positions, and rows follow the same category's card order, so
        // each saved number maps straight to a row.
        for (Integer i:Model.getInstance().getCategoryKitCards().get(Model.getInstance().getNumbCurKit()).getArrSelect()) {
            lvKit.setItemChecked(i, true);
        }
        lvKit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's current check state picks the branch: checked adds the position,
                // anything else removes the matching entry. Either way the kit table is saved
                // after every click.
                if (lvKit.getCheckedItemPositions().get(position))
                    Model.getInstance().getCategoryKitCards().get(Model.getInstance().getNumbCurKit()).getArrSelect().add(position);
                else delNumbSelect(position);
                DAO.getInstance().saveKitTable();

            }
        });
        return root;
    }

    /**
     * Scans the current category's selection list and removes the entry equal to numbSelect. The
     * comparison unboxes to int, and remove(i) takes an index rather than a value.
     */
    void delNumbSelect(int numbSelect){
        for (int i=0; i<Model.getInstance().getCategoryKitCards().get(Model.getInstance().getNumbCurKit()).getArrSelect().size(); i++) {
            if (Model.getInstance().getCategoryKitCards().get(Model.getInstance().getNumbCurKit()).getArrSelect().get(i) == numbSelect)
                Model.getInstance().getCategoryKitCards().get(Model.getInstance().getNumbCurKit()).getArrSelect().remove(i);
        }
    }
}
