/*
 * Binds a list of KitCard items to cards inflated from card_action_list and shows each item's name
 * in tvTitle. The constructor keeps the given list by reference, so the adapter reads whatever
 * that list holds when the RecyclerView asks for items.
 */
package com.zalrovik.sos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrovik.sos.model.KitCard;

import java.util.ArrayList;

public class KitListAdapter extends RecyclerView.Adapter<KitListAdapter.CardViewHolder> {

    KitListFragment fragment;
    boolean enable=false;
    /**
     * The empty list here is replaced by the constructor's argument.
     */
    ArrayList<KitCard> kitCards = new ArrayList<>();

    public KitListAdapter(KitListFragment kitListFragment, Context applicationContext, ArrayList<KitCard> kitCards) {
        this.fragment=kitListFragment;
        this.kitCards=kitCards;
    }

    @Override
    public int getItemCount() {
        return kitCards.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_action_list, viewGroup, false);
        return new CardViewHolder(v,i);
    }

    @Override
    public void onBindViewHolder(CardViewHolder card, int i) {
        // Only the title is bound; ivIcon keeps whatever the inflated layout gives it.
        card.tvTitle.setText(kitCards.get(i).getName());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder{

        CardView cv;
        TextView tvTitle;
        ImageView ivIcon;

        String[] array_title;
        String[] array_icon;


        /**
         * The holder looks up its three views once, so binding only sets text and does no view
         * lookups.
         */
        CardViewHolder(View itemView, final int i) {
            super(itemView);
            cv=itemView.findViewById(R.id.cv);
            tvTitle=itemView.findViewById(R.id.tvTitle);
            ivIcon=itemView.findViewById(R.id.ivIcon);
        }


    }

}
