/*
 * Shows the English menu layout and wires two buttons through openOnClick: one to angka_eng and
 * the back button to MainActivity.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.os.Bundle;

/**
 * English menu: the English numbers screen.
 */
public class menu_eng_Activity extends MusicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_eng);
        openOnClick(R.id.btn_angka_eng, angka_eng.class);
        openOnClick(R.id.btn_back, MainActivity.class);
    }
}
