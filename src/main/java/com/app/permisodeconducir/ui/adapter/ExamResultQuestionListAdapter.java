/*
 * Lists the questions of a finished exam using BaseListAdapter, which takes the click listener and
 * hands each row's item to bind. Each row shows the question text with the item's answer below it.
 * A correct answer gets a check icon and the success color, and a wrong one gets a close icon and
 * the accent color.
 */
package com.app.permisodeconducir.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.model.ExamQuestion;
import com.beltedex.android.commonutils.adapters.BaseListAdapter;

import java.util.List;

public class ExamResultQuestionListAdapter extends BaseListAdapter<ExamQuestion, BaseListAdapter.ItemViewHolder<ExamQuestion>> {

    public ExamResultQuestionListAdapter(Context context, ItemViewListener itemViewListener,
                                         List<ExamQuestion> items) {
        super(context, itemViewListener, items);

    }

    @Override
    public ItemViewHolder<ExamQuestion> createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_list_layout, parent, false);
        return new ExamResultQuestionItemView(view);
    }

    /**
     * Uses the thumbnail, title and description views inherited from ItemViewHolder instead of
     * looking up its own.
     */
    private class ExamResultQuestionItemView extends ItemViewHolder<ExamQuestion> {

        ExamResultQuestionItemView(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Context context, ExamQuestion item, int position) {

            // When the item or its nested question is null, the row keeps whatever the recycled
            // holder last showed.
            if (item == null || item.getQuestion() == null)
                return;

            // Both the icon and the text color follow isCorrect, so the two always agree for a
            // row.
            int iconRes = item.isCorrect() ? R.drawable.ic_check : R.drawable.ic_close;
            int colorRes = item.isCorrect() ? R.color.colorSuccess : R.color.colorAccent;

            thumbnail.setImageDrawable(ExamResultQuestionListAdapter.this.getContext().getResources().getDrawable(iconRes));
            title.setText(item.getQuestion().getQuestion());
            description.setText(item.getAnswer());
            description.setTextColor(ExamResultQuestionListAdapter.this.getContext().getResources().getColor(colorRes));
        }
    }

}
