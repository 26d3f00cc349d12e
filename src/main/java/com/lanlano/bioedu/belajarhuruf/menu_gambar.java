/*
 * Wires the four buttons of the drawing menu layout through openOnClick. Each opens its screen
 * with MusicActivity's fade and button sound, and back leads to MainActivity.
 */
package com.lanlano.bioedu.belajarhuruf;

import android.os.Bundle;

/**
 * Drawing menu: tracing letters, tracing digits and the numbers screen.
 */
public class menu_gambar extends MusicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_gambar);
        openOnClick(R.id.btn_menggambar, menggambar.class);
        openOnClick(R.id.btn_menggambar_angka, menggambar_angka.class);
        openOnClick(R.id.btn_angka, angka.class);
        openOnClick(R.id.btn_back, MainActivity.class);
    }
}
