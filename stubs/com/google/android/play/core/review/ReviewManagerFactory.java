/*
 * Stand-in for the Play in-app review service, whose client needs the Play Store (not here).
 */
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
