/*
 * Shows the HTML info text of the action that the shared Model marks as current, and handles the
 * phone menu item by opening a list dialog. The current action id must be in the Model before this
 * view is created, because onCreateView reads it to look up the card. onCreate turns on menu
 * callbacks, which is what lets onOptionsItemSelected be reached at all.
 */
package com.zalrovik.sos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalrovik.sos.model.ActionCard;
import com.zalrovik.sos.model.Model;

public class ActionInfoFragment extends Fragment {

    TextView tvText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); //разрешить обрабатывать меню
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_action_info, container, false);

        tvText = root.findViewById(R.id.tvText);
        // Looks up the card by the id stored in the Model singleton; the action list screen sets
        // that id just before it navigates here.
        ActionCard curActionCard = Model.getInstance().getActionCardById(Model.getInstance().getIdCurAction());

        // Html.fromHtml turns the stored markup into styled text, so tags in the info string
        // render instead of showing as literal text.
        tvText.setText(Html.fromHtml(curActionCard.getInfo()));

        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the phone action opens the dialog; any other item falls through and is still
        // reported as handled.
        if (item.getItemId() == R.id.action_phone){
            String[] catNamesArray = {"Васькаfdgfd  df dfg\n fdgdfg fdg dfg dfg df gdf dfg dfg dfg dfg fdg dfg dfg dfg dfg dfg df gdfg dfg fdg dfg dfg dfg df", "Рыжик", "Мурзик"};
            AlertDialog.Builder catDialog = new AlertDialog.Builder(getActivity());
            catDialog.setTitle("Выберите кота")
                    .setItems(catNamesArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position) {
                            // получаем текущий элемент массива
                            Toast.makeText(getActivity(), "Выбранный кот: " + catNamesArray[position], Toast.LENGTH_SHORT).show();
                        }
                    });

            catDialog.create().show();

        }
        // Returning true for every item tells the framework the selection is consumed, so it is
        // not passed on for further handling.
        return true;
    }




}
