import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

import static org.junit.Assert.fail;

/**
 * Test helper: starts the MIDlet headless in MicroEmulator on the 640x360 phone of emulator/phone,
 * hands touches and keys to the phone's display as a player's would be, and counts the vibrations
 * the game asks of the phone.
 */
public class Phone {

    static MainView mainView;
    static volatile int vibrations;

    static MainView start() throws Exception {
        if (mainView == null) {
            // Set before the phone starts, so the sound system takes its lines from ToneSpy. The
            // "#" with no mixer name after it lets ToneSpy use any of its mixers.
            System.setProperty("javax.sound.sampled.SourceDataLine", "ToneSpy#");
            // With the system class loader, the tests and the MIDlet share the same classes and
            // static fields.
            Headless.main(new String[] {"-d", "phone/device.xml", "--appclassloader", "system", "MainMidlet"});
            // GameView.mainView is read because Headless builds MainView itself.
            waitFor("the menu", () -> GameView.mainView != null && GameView.mainView.menuView.isShown());
            mainView = GameView.mainView;
            final Device device = DeviceFactory.getDevice();
            // The device is wrapped after startup. Every call is passed on to the real device, and
            // vibrate calls are counted.
            DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Phone.class.getClassLoader(),
                    new Class[] {Device.class}, (proxy, method, args) -> {
                        if (method.getName().equals("vibrate")) {
                            vibrations++;
                        }
                        return method.invoke(device, args);
                    }));
        }
        return mainView;
    }

    /** The main menu with no game to continue, as after a game is left. */
    static MainView menu() throws Exception {
        // hasContinue is cleared before the reset, so the menu lays out without Continue.
        start().menuView.hasContinue = false;
        mainView.resetGameMode(6);
        waitForMenu();
        return mainView;
    }

    /** Waits until the menu shows, its buttons laid out for Continue or not. */
    static void waitForMenu() throws InterruptedException {
        final MenuView menu = mainView.menuView;
        // New Game sits at y 41 without Continue and at y 81 with it, so this waits for the
        // matching layout.
        waitFor("the menu", () -> menu.isShown() && menu.butNewGame.y == (menu.hasContinue ? 81 : 41));
    }

    /** New Game from the menu, then a tap on the start screen: level 1 in play. */
    static GameView play() throws Exception {
        menu();
        tap(430, 60);
        waitFor("the start screen", () -> mainView.canvas.isShown() && GameView.state == GameView.stateStart);
        tap(320, 300);
        waitFor("play", () -> GameView.state == GameView.statePlay);
        return mainView.canvas;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        settle();
    }

    /** A key press and release; the menu takes a key a tick, so this waits until it is taken. */
    static void key(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        settle();
        // The menu sets key back to 0 once it has taken the key.
        waitFor("the key to be taken", () -> mainView.menuView.key == 0);
    }

    static void drag(int x, int y) throws InterruptedException {
        display().pointerDragged(x, y);
        settle();
    }

    /** Waits until the phone has handed on every event sent so far. */
    static void settle() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // callSerially runs after the events already queued, so its countdown shows that they have
        // been handed on.
        Display.getDisplay(MainView.midlet).callSerially(done::countDown);
        if (!done.await(5, TimeUnit.SECONDS)) {
            fail("the phone did not hand on its events");
        }
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The wait gives up after 30 s and polls every 5 ms.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(5);
        }
    }
}
