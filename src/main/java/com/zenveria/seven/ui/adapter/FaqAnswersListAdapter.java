/*
 * Shows FAQ answers in a recycler list: entries that are FaqData get view type 1 and an answer row
 * with their title and body, while every other entry keeps the base adapter's view type, holder
 * and binding. The type chosen in getItemViewType decides both which holder is created and how it
 * is bound.
 */
package com.zenveria.seven.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;

import java.util.List;

public class FaqAnswersListAdapter extends BaseRecyclerAdapter {


    public FaqAnswersListAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Only FaqData entries take type 1; any other entry keeps the type the base adapter gives
        // it.
        if (getData().get(position) instanceof FaqData) {
            return 1;
        } else
            return super.getItemViewType(position);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The second parameter holds the view type returned by getItemViewType, not a position, so
        // 1 means a FaqData row.
        if (position == 1) {
            return new AnswerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.fragment_faq_answer, null));
        } else
            return super.onCreateViewHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's type, not the data, picks the branch, so the cast holds because type 1
        // holders are always created as AnswerViewHolder.
        if (viewHolder.getItemViewType()==1) {
            AnswerViewHolder holder = (AnswerViewHolder) viewHolder;
            holder.bind((FaqData)getData().get(position));
        } else
            super.onBindViewHolder(viewHolder, position);
    }

    public static class FaqData {
        String title;
        String body;

        public FaqData(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }

    class AnswerViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView bodyView;

        AnswerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text1);
            bodyView = itemView.findViewById(R.id.text2);
        }

        void bind(FaqData data) {
            titleView.setText(data.title);
            bodyView.setText(data.body);
        }
   }
}
