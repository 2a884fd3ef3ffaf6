/*
 * Shows the details of the phone number that the Model marks as current: the number goes into the
 * action bar title and its HTML info text into a TextView. The current phone id must be set in the
 * Model before navigating here, as the call list's info button does.
 */
package com.zalrovik.sos;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalrovik.sos.model.Model;

public class CallInfoFragment extends Fragment {

    TextView tvText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Номер "+ Model.getInstance().getCurrentPhoneCard().getPhone());

        View root = inflater.inflate(R.layout.fragment_call_info, container, false);


        tvText = root.findViewById(R.id.tvText);
        // fromHtml renders the markup in the info string as styled text.
        tvText.setText(Html.fromHtml( Model.getInstance().getCurrentPhoneCard().getInfoPhone()));
        return root;
    }


    String readFile(){
        return "";
    }
}
