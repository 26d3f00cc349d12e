/*
 * Shows the letter lesson layout; its back button returns to the letters menu with MusicActivity's
 * fade and button sound.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.os.Bundle;

/**
 * Letter lesson, opened from the letters menu.
 */
public class isi_belajar_huruf_Activity extends MusicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isi_belajar_huruf);
        openOnClick(R.id.btn_back, Belajar_huruf_Activity.class);
    }
}
