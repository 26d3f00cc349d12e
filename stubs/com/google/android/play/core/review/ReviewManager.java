/*
 * Stand-in for the Play in-app review service. Every request succeeds; since no review screen
 * exists here, launching the flow only logs it.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewManager", "review flow launched for " + activity.getClass().getSimpleName());
        return Tasks.forResult(null);
    }
}
