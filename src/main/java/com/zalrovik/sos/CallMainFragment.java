/*
 * Shows the phone numbers for the country the Model marks as current, and handles the actions that
 * come back from the list. onCreateView filters the Model's phone cards by the current country id
 * and hands the result to a CallMainAdapter. The adapter then calls call to open the dialer with a
 * number, or info to navigate to that number's details screen.
 */
package com.zalrovik.sos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrovik.sos.model.Model;
import com.zalrovik.sos.model.PhoneCard;

import java.util.ArrayList;

public class CallMainFragment extends Fragment  {

    RecyclerView rv;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_call_main, container, false);

        ((MainActivity) getActivity()).getSupportActionBar().setSubtitle("");



        rv = root.findViewById(R.id.rv);

        rv.setHasFixedSize(true);

        GridLayoutManager llm = new GridLayoutManager(getActivity().getBaseContext(), 1);
        rv.setLayoutManager(llm);

        // получить телефоны для текущей страны

        rv.removeAllViews();

        ArrayList<PhoneCard> phones = new ArrayList<>() ;

        // Keeps only the cards whose isCountry check passes for the current country id; if none
        // match, the adapter gets an empty list.
        for (PhoneCard phoneCard : Model.getInstance().getPhoneCards()){
            if (phoneCard.isCountry(Model.getInstance().getCurIdCountry())){
                phones.add(phoneCard);
            }
        }

        CallMainAdapter adapter = new CallMainAdapter(phones, this);
        rv.setAdapter(adapter);
        return root;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is involved.
     */
    void call(String phone) {
        // набор номера
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // дата
        dialIntent.setData(Uri.parse("tel:"+phone));
        // вызов активити
        getActivity().startActivity(dialIntent);

    }

    void info(){
        // переход к информации о номере
        ((MainActivity) getActivity()).navController.navigate(R.id.action_navigation_call_to_nav_call_info);

    }

    void toList(int i) {

    }

}
