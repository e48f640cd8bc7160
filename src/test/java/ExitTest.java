/*
 * Each round waits until the bridge no longer reports a MainMidlet as current. It then plants a
 * key in the menu to show the game loop has stopped, because a running loop would clear it.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;

/**
 * Job 13: Exit on the menu, or the right soft key there, ends the MIDlet.
 */
public class ExitTest {

    @Test
    public void exitButtonOrRightSoftKeyEndsTheMidlet() throws Exception {
        for (int i = 0; i < 2; i++) {
            MainView mainView = Phone.menu();
            if (i == 0) {
                Phone.display().pointerPressed(500, 300);
                Phone.display().pointerReleased(500, 300);
            } else {
                Phone.display().keyPressed(MenuView.KEY_RIGHT_SOFT);
            }
            Phone.waitFor("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof MainMidlet));
            Thread.sleep(300);
            // The menu takes one key per tick, so a loop still running would reset this to 0
            // within the 300 ms wait.
            mainView.menuView.key = Canvas.KEY_NUM8;
            Thread.sleep(300);
            assertEquals("the game loop has stopped", Canvas.KEY_NUM8, mainView.menuView.key);
            // Clearing both references makes the next round's Phone.menu start a fresh MIDlet and
            // wait for its new views.
            Phone.mainView = null;
            GameView.mainView = null;
        }
    }
}
