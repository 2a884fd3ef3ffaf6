/*
 * Binds a list of action cards to card views in a RecyclerView, showing each card's name, and
 * sends taps back to the owning list fragment by position. The fragment builds the filtered list
 * and passes it in, and the adapter keeps that same reference, so the count and each binding read
 * the fragment's list. A tap calls the fragment's toText with the bound position, which the
 * fragment resolves against its own list, so both must refer to the same list in the same order.
 */
package com.zalrovik.sos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrovik.sos.model.ActionCard;

import java.util.ArrayList;

public class ActionListAdapter extends RecyclerView.Adapter<ActionListAdapter.CardViewHolder> {

    boolean enable = false;

    ActionListFragment fragment;
    ArrayList<ActionCard> actionCards = new ArrayList<>();

    /**
     * The context argument is accepted but not stored; only the fragment and the list are kept.
     */
    public ActionListAdapter(ActionListFragment fr, Context context, ArrayList<ActionCard> actionCardList) {
        this.fragment = fr;
        this.actionCards = actionCardList;
    }

    @Override
    public int getItemCount() {
        return this.actionCards.size();
    }

    @NonNull
    @Override
    public ActionListAdapter.CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_action_list, parent, false);
        return new ActionListAdapter.CardViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ActionListAdapter.CardViewHolder holder, final int position) {
        // Position indexes the list passed to the constructor, and the title is that card's name.
        holder.tvTitle.setText(this.actionCards.get(position).getName());

        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position captured at bind time is passed on; the fragment maps it to a card
                // id and navigates.
                fragment.toText(position);
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Holds the lookups of the card layout's views, so binding does not search the view tree each
     * time.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        CardView cv;
        TextView tvTitle;
        ImageView ivIcon;

        String array_title[];
        String array_icon[];

        CardViewHolder(View view, int viewType) {
            super(view);

            cv = view.findViewById(R.id.cv);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivIcon = view.findViewById(R.id.ivIcon);

        }
    }
}
