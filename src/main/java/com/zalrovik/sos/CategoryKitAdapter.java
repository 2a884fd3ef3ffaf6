/*
 * Shows kit categories as cards with a name and an icon found by name among the drawable
 * resources, and forwards a tap to the kit category fragment's toList with the card's position.
 * The adapter keeps the list reference it is handed and reads it both for the item count and for
 * each binding.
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

import com.zalrovik.sos.model.CategoryKitCard;

import java.util.ArrayList;

public class CategoryKitAdapter extends RecyclerView.Adapter<CategoryKitAdapter.CardViewHolder> {

    boolean enable = false;

    CategoryKitFragment fragment;
    ArrayList<CategoryKitCard> curCategoryKitCards = new ArrayList<>();

    /**
     * Only the fragment and the list are stored; the context argument is not kept.
     */
    public CategoryKitAdapter(CategoryKitFragment fr, Context context, ArrayList<CategoryKitCard> categoryCardList) {
        this.fragment = fr;
        this.curCategoryKitCards = categoryCardList;
    }

    @Override
    public int getItemCount() {
        return this.curCategoryKitCards.size();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_cat_kit, parent, false);
        return new CardViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, final int position) {
        holder.tvTitle.setText(this.curCategoryKitCards.get(position).getName());

        // getIdentifier converts the icon's drawable name to a resource id, or 0 when no drawable
        // has that name. It uses the fragment's context, so the fragment must be attached during
        // binding.
        int resID = fragment.getContext().getResources().getIdentifier(this.curCategoryKitCards.get(position).getIcon(),"drawable", fragment.getContext().getPackageName());
        holder.ivIcon.setImageResource(resID);

        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position is the index into the list given to the constructor, and it is handed
                // to the fragment unchanged.
                fragment.toList(position);
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Caches the card layout's views so that each bind reuses them instead of searching the
     * layout.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        CardView cv;
        TextView tvTitle;
        ImageView ivIcon;

        CardViewHolder(View view, int viewType) {
            super(view);

            cv = view.findViewById(R.id.cv);

            tvTitle = view.findViewById(R.id.tvTitle);
            ivIcon = view.findViewById(R.id.ivIcon);

        }
    }
}
