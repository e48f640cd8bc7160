/*
 * Creates the shared MainView on the first startApp, opens it on the main menu and starts its loop
 * thread; destroying the MIDlet or calling exit stops that loop.
 */
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: starts the game on the main menu.
 */
public class MainMidlet extends MIDlet {

    private MainView mainView;

    protected void startApp() {
        if (mainView == null) {
            // Set before resetGameMode, whose show call gets the Display from this field.
            MainView.midlet = this;
            mainView = new MainView();
            mainView.resetGameMode(6);
            mainView.start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        if (mainView != null) {
            mainView.stop();
        }
    }

    public void exit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
