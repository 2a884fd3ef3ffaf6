/*
 * Binds phone cards to card views showing a name, a number and an icon found by name among the
 * drawable resources, and wires two buttons on each card. The call button hands the number to the
 * fragment, which opens the dialer. The info button stores the card's id in the Model and asks the
 * fragment to navigate to the info screen, which reads that id back. The fragment is held in a
 * static field because the static view holder reads resources through it, so the adapter must be
 * constructed before any holder is created.
 */
package com.zalrovik.sos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zalrovik.sos.model.Model;
import com.zalrovik.sos.model.PhoneCard;

import java.util.ArrayList;

public class CallMainAdapter extends RecyclerView.Adapter<CallMainAdapter.CardViewHolder> {

    boolean enable = false;

    /**
     * Static so that the static CardViewHolder can reach it; the constructor assigns it, so it
     * holds the fragment of the most recently built adapter.
     */
    static CallMainFragment fragment;
    ArrayList<PhoneCard> phoneCards = new ArrayList<>();

    public CallMainAdapter(ArrayList<PhoneCard> phoneCards, CallMainFragment fc) {
        this.fragment = fc;
        this.phoneCards = phoneCards;
    }

    @Override
    public int getItemCount() {
        return this.phoneCards.size();
    }

    @NonNull
    @Override
    public CallMainAdapter.CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_call, parent, false);
        return new CallMainAdapter.CardViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(CallMainAdapter.CardViewHolder holder, final int position) {
        holder.tvTitle.setText(this.phoneCards.get(position).getNamePhone());
        holder.tvPhone.setText(this.phoneCards.get(position).getPhone());


        // getIdentifier maps a drawable name string to its resource id and returns 0 when no
        // drawable has that name.
        int resID = fragment.getContext().getResources().getIdentifier(this.phoneCards.get(position).getIconPhone(), "drawable", fragment.getContext().getPackageName());
        holder.ivIcon.setImageResource(resID);

        // кнопка звонка
        holder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read at tap time, using the position captured when the card was
                // bound.
                fragment.call(phoneCards.get(position).getPhone());
            }
        });

        // кнопка инф.
        holder.btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // записать телефон в модель
                    // открыть инф. о номере
                Model.getInstance().setCurIdPhone(phoneCards.get(position).getId());
                fragment.info();

            }
        });


    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Caches the card's views and reads two string arrays through the static fragment field, which
     * the adapter constructor must already have set.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        CardView cv;
        TextView tvTitle;
        TextView tvPhone;
        ImageView ivIcon;
        MaterialButton btnCall;
        MaterialButton btnInfo;

        String array_title[];
        String array_icon[];

        CardViewHolder(View view, int viewType) {
            super(view);

            cv = view.findViewById(R.id.cv);
            // Both arrays come from the fragment's resources, which requires fragment to be
            // non-null and attached.
            array_title = fragment.getResources().getStringArray(R.array.category_call);
            array_icon = fragment.getResources().getStringArray(R.array.category_call_res);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPhone = view.findViewById(R.id.tvPhone);
            ivIcon = view.findViewById(R.id.ivIcon);
            btnCall = view.findViewById(R.id.btnCall);
            btnInfo = view.findViewById(R.id.btnInfo);

        }
    }
}
