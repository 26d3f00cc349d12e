/*
 * Shows the syllable lesson layout; its back button returns to Belajar_huruf_Activity through
 * openOnClick.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.os.Bundle;

/**
 * Syllable lesson, opened from the letters menu.
 */
public class suku extends MusicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suku);
        openOnClick(R.id.btn_back, Belajar_huruf_Activity.class);
    }
}
