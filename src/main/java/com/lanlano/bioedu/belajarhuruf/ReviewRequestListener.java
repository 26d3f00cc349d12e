package com.lanlano.bioedu.belajarhuruf;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Receives the answer of requestReviewFlow and, when the request succeeded, launches the review
 * flow over the main menu.
 */
class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    private final MainActivity activity;
    private final ReviewManager manager;

    ReviewRequestListener(MainActivity activity, ReviewManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
        }
    }
}
