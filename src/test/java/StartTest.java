/*
 * Checks the first screen after launch. It should be the menu in mode 6 with no Continue, filling
 * the 640x360 display with the title loaded. The buttons are laid out from New Game at y 41 down
 * to Exit at y 289.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the MIDlet starts on the main menu.
 */
public class StartTest {

    @Test
    public void startShowsTheMainMenuOnTheWholeScreen() throws Exception {
        MenuView menu = Phone.start().menuView;
        assertTrue(menu.isShown());
        assertEquals(6, menu.mode);
        assertFalse(menu.hasContinue);
        assertEquals(640, menu.getWidth());
        assertEquals(360, menu.getHeight());
        assertTrue(Phone.mainView.splashTitle != null);
        Phone.waitFor("the buttons drawn", () -> menu.butNewGame.y == 41 && menu.butExit.y == 289);
    }
}
