/*
 * Checks the menu through its mode field: 6 is the main menu, and 2, 3 and 4 are options, help and
 * about. Input goes through Phone as taps, drags and keys. A touch button acts only when it is
 * pressed and released on it. Keypad 2 and 8 move a highlight that 5 picks, and the right soft
 * key, pound or home return to mode 6.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 2, 10, 11 and 12: the main menu, options, help and about.
 */
public class MenuTest {

    private static final int MENU = 6, OPTIONS = 2, HELP = 3, ABOUT = 4;

    @Test
    public void buttonsActOnPressAndReleaseOnThemAndKeysGoBack() throws Exception {
        MenuView menu = Phone.menu().menuView;
        // The press is on Help at 480,180 but the release is at 300,180, off the button, so
        // nothing opens.
        Phone.display().pointerPressed(480, 180);
        Phone.display().pointerReleased(300, 180);
        Phone.settle();
        assertEquals("released off Help", MENU, menu.mode);
        Phone.tap(480, 180);
        assertEquals(HELP, menu.mode);
        Phone.key(MenuView.KEY_RIGHT_SOFT);
        assertEquals(MENU, menu.mode);

        // Three steps down and one back up land the highlight on Options.
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM2);
        Phone.key(Canvas.KEY_NUM5);
        assertEquals("options by keypad", OPTIONS, menu.mode);
        Phone.key(Canvas.KEY_POUND);
        assertEquals(MENU, menu.mode);

        // Fire with no keypad highlight, with and without Continue, picks nothing.
        for (int i = 0; i < 2; i++) {
            // hasContinue is set before resetGameMode so the menu lays out for it, which
            // waitForMenu checks from the New Game button's y.
            menu.hasContinue = i == 1;
            Phone.mainView.resetGameMode(6);
            Phone.waitForMenu();
            Phone.key(Canvas.KEY_NUM5);
            Phone.settle();
            assertTrue("fire with no highlight", menu.isShown() && menu.mode == MENU);
        }
    }

    @Test
    public void optionsToggleSoundByTouchAndVibrateByKeypad() throws Exception {
        MainView mainView = Phone.menu();
        boolean sound = mainView.soundEnabled, vibrate = mainView.vibrateEnabled;
        Phone.tap(450, 120);
        assertEquals(OPTIONS, mainView.menuView.mode);

        // On the options screen, sound's toggle is at y 170 and vibrate's is at y 240.
        Phone.tap(300, 170);
        assertEquals(!sound, mainView.soundEnabled);
        assertEquals(vibrate, mainView.vibrateEnabled);
        // 8 moves the highlight to vibrate, 2 moves it back to sound, and 5 flips whichever one is
        // highlighted.
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);
        assertEquals(!vibrate, mainView.vibrateEnabled);
        assertEquals(!sound, mainView.soundEnabled);
        Phone.key(Canvas.KEY_NUM2);
        Phone.key(Canvas.KEY_NUM5);
        assertEquals(sound, mainView.soundEnabled);

        // Home at 600,30 returns to the main menu; options are then opened again to flip vibrate
        // back by touch.
        Phone.tap(600, 30);
        assertEquals(MENU, mainView.menuView.mode);
        Phone.tap(450, 120);
        Phone.tap(300, 240);
        assertEquals(vibrate, mainView.vibrateEnabled);
    }

    @Test
    public void helpScrollsByDragAndKeypadAndGoesHome() throws Exception {
        MenuView menu = Phone.menu().menuView;
        Phone.tap(480, 180);
        assertEquals(HELP, menu.mode);
        // Dragging up 100 px in two 50 px steps scrolls two steps, and dragging down 50 px later
        // goes back one.
        Phone.display().pointerPressed(300, 250);
        Phone.drag(300, 200);
        Phone.drag(300, 150);
        Phone.display().pointerReleased(300, 150);
        Phone.settle();
        assertEquals(2, menu.scroll);
        // Keypad 8 scrolls one step down the text and 2 scrolls one step back up.
        Phone.key(Canvas.KEY_NUM8);
        assertEquals(3, menu.scroll);
        Phone.key(Canvas.KEY_NUM2);
        assertEquals(2, menu.scroll);
        Phone.display().pointerPressed(300, 150);
        Phone.drag(300, 200);
        Phone.display().pointerReleased(300, 200);
        Phone.settle();
        assertEquals(1, menu.scroll);

        Phone.tap(600, 30);
        assertEquals(MENU, menu.mode);
    }

    @Test
    public void aboutGoesBackByHomeSoftKeyOrPound() throws Exception {
        MenuView menu = Phone.menu().menuView;
        // 0 stands for a tap on home at 600,30.
        int[] backKeys = {0, MenuView.KEY_RIGHT_SOFT, Canvas.KEY_POUND};
        for (int i = 0; i < backKeys.length; i++) {
            // About opens from the button at 500,250.
            Phone.tap(500, 250);
            assertEquals(ABOUT, menu.mode);
            if (backKeys[i] == 0) {
                Phone.tap(600, 30);
            } else {
                Phone.key(backKeys[i]);
            }
            assertEquals(MENU, menu.mode);
        }
    }
}
