/*
 * Checks the menu screens' buttons through AppHost. Most tests launch a screen, click a button by
 * view id and compare the class that click returns with the screen expected next. The letters menu
 * buttons are instead handed to AppHost.assertInterstitialRule with their source and target
 * classes, and one test follows the click sound's player after a tap. A fresh AppHost is built
 * before every test, so no launched screen or player carries over from one test to the next.
 */
package com.lanlano.bioedu.belajarhuruf;

import static com.lanlano.bioedu.belajarhuruf.AppHost.click;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    private AppHost host;

    @Before
    public void startHost() {
        host = new AppHost();
    }

    @Test
    public void lettersMenuButtonsFollowTheInterstitialRule() {
        // Each call names the screen to launch, the button's view id and the class the button must
        // lead to; the rule itself is checked inside AppHost.
        host.assertInterstitialRule(Belajar_huruf_Activity.class, R.id.huruf1, isi_belajar_huruf_Activity.class);
        host.assertInterstitialRule(Belajar_huruf_Activity.class, R.id.kata1, suku.class);
        host.assertInterstitialRule(Belajar_huruf_Activity.class, R.id.binatang1, belajar_binatang.class);
        host.assertInterstitialRule(Belajar_huruf_Activity.class, R.id.btn_back, MainActivity.class);
        host.assertInterstitialRule(Belajar_huruf_Activity.class, R.id.b_eng3, menu_eng_Activity.class);
    }

    @Test
    public void lettersMenuClickSoundIsReleasedWhenItEnds() {
        Belajar_huruf_Activity menu = host.launch(Belajar_huruf_Activity.class);
        click(menu, R.id.huruf1);
        // The player is read from the activity's field named buttonSound, so renaming that field
        // breaks this test.
        AppHost.assertReleasedWhenDone(AppHost.player(menu, "buttonSound"));
    }

    @Test
    public void lessonScreensGoBackToTheLettersMenu() {
        assertEquals(Belajar_huruf_Activity.class, click(host.launch(isi_belajar_huruf_Activity.class), R.id.btn_back));
        assertEquals(Belajar_huruf_Activity.class, click(host.launch(suku.class), R.id.btn_back));
    }

    @Test
    public void drawingMenuOpensTracingAndNumbers() {
        menu_gambar menu = host.launch(menu_gambar.class);
        assertEquals(menggambar.class, click(menu, R.id.btn_menggambar));
        assertEquals(menggambar_angka.class, click(menu, R.id.btn_menggambar_angka));
        assertEquals(angka.class, click(menu, R.id.btn_angka));
        assertEquals(MainActivity.class, click(menu, R.id.btn_back));
    }

    @Test
    public void englishMenuOpensEnglishNumbers() {
        menu_eng_Activity menu = host.launch(menu_eng_Activity.class);
        assertEquals(angka_eng.class, click(menu, R.id.btn_angka_eng));
        assertEquals(MainActivity.class, click(menu, R.id.btn_back));
    }
}
