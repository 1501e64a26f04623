package com.peltafen.widget.review;

/*
 * implement view holder pattern to manage View objects
 */
class ReviewItemViewHolder {
    final ReviewListAdapter adapter;
    public AnswerBySingleChoice singleChoiceView;
    public AnswerByMultiChoice multiChoiceView;
    public AnswerByComment commentView;

    ReviewItemViewHolder(ReviewListAdapter adapter){
        this.adapter = adapter;
    }
}
