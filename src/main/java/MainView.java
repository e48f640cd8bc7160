import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.control.ToneControl;

/**
 * Holds the menu and game views and the settings they share, shows one of them, and runs the game
 * loop that ticks and repaints the view on screen.
 */
public class MainView implements Runnable {

    public static final int GAME_WIDTH = 640, GAME_HEIGHT = 360;
    /**
     * One tick of the game loop, in milliseconds.
     */
    private static final int TICK = 80;
    public static MainMidlet midlet;
    public MenuView menuView;
    public GameView canvas;
    public Button buttonHome;
    public Image splashTitle;
    public boolean soundEnabled = true;
    public boolean vibrateEnabled = true;
    private Canvas current;
    private boolean running;

    public MainView() {
        try {
            buttonHome = new Button(580, 10, "/res/home0.png", "/res/home1.png");
            splashTitle = Image.createImage("/res/title.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuView = new MenuView(this);
        canvas = new GameView(this);
        menuView.setFullScreenMode(true);
        canvas.setFullScreenMode(true);
    }

    /**
     * 6 shows the main menu and 7 starts a new game at level 1 on its start screen.
     */
    public void resetGameMode(int gameMode) {
        if (gameMode == 6) {
            menuView.reset(false);
            menuView.resetMode((byte) 6);
            show(menuView);
        } else if (gameMode == 7) {
            canvas.reset();
            showGameView();
        }
    }

    public void showGameView() {
        show(canvas);
    }

    private void show(Canvas view) {
        current = view;
        Display.getDisplay(midlet).setCurrent(view);
    }

    public void vibrate() {
        if (vibrateEnabled) {
            Display.getDisplay(midlet).vibrate(300);
        }
    }

    public void playSound() {
        if (soundEnabled) {
            try {
                // One octave above middle C, for 120 ms at volume 80. A failed tone is ignored.
                Manager.playTone(ToneControl.C4 + 12, 120, 80);
            } catch (Exception e) {
            }
        }
    }

    public void start() {
        running = true;
        new Thread(this).start();
    }

    public void stop() {
        // This only clears the flag, so the loop finishes its current tick before it ends.
        running = false;
    }

    /**
     * Ticks only the view on screen, so the game stands still while the menu shows.
     */
    public void run() {
        while (running) {
            long tickStart = System.currentTimeMillis();
            // Read once so the view that is ticked is also the one repainted, even if show()
            // switches views mid-tick.
            Canvas view = current;
            if (view == canvas) {
                canvas.run();
            } else {
                menuView.run();
            }
            view.repaint();
            view.serviceRepaints();
            // Example: a 30 ms tick sleeps 50 ms. A tick over 80 ms still sleeps 5 ms, so other
            // threads get a turn.
            long wait = TICK - (System.currentTimeMillis() - tickStart);
            try {
                Thread.sleep(wait > 5 ? wait : 5);
            } catch (InterruptedException e) {
            }
        }
    }
}
