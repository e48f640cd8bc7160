/*
 * Drives play through Phone's taps and keys and checks the outcome by reading GameView's static
 * and instance fields. Most tests begin with Phone.play, which leaves level 1 in play. They then
 * write GameView.level or GameView.shield directly to reach a case quickly. Waits poll fields that
 * the game loop changes, so each step follows the ticks rather than fixed sleeps. The helpers at
 * the end aim at enemy or ship positions read from the game.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 3 to 10 on the play screen: a new game, aim and fire, enemies, the alien ship, level
 * complete, game over, pause and continue, and what sound and vibrate do.
 */
public class GameTest {

    @Test
    public void newGameOpensTheStartScreenAndFireStartsLevelOne() throws Exception {
        Phone.play();
        // Level 5 is set first so the assertions below show that New Game puts the level back to 1
        // and the scores back to 0.
        GameView.level = 5;
        // This point falls on the home button, which MainView places at 580,10; it pauses to the
        // menu.
        Phone.tap(600, 20);
        Phone.waitForMenu();
        // With Continue shown, the New Game button sits lower (waitForMenu expects y 81 rather
        // than 41), so it is tapped at y 100 here and at y 60 in Phone.play.
        Phone.tap(430, 100);
        Phone.waitFor("the start screen", () -> GameView.state == GameView.stateStart);
        Phone.key(Canvas.KEY_NUM5);
        assertEquals(GameView.statePlay, GameView.state);
        assertEquals(1, GameView.level);
        assertEquals(0, Phone.mainView.canvas.score);
        assertEquals(0, Phone.mainView.canvas.masterScore);
    }

    @Test
    public void tapAimsAndFiresSlideMovesTheCrosshairAndAHitScores() throws Exception {
        GameView game = Phone.play();
        // The press sets the crosshair to the touch point, and firing is checked only after the
        // release.
        Phone.display().pointerPressed(100, 100);
        Phone.settle();
        assertEquals(100, game.markx1);
        Phone.waitFor("the gun to turn", () -> game.gunAngle == 3);
        Phone.display().pointerReleased(100, 100);
        Phone.settle();
        assertTrue(game.fired);
        // Either the bomb rises above y 300 or it has already scored, so a hit in its first frames
        // cannot stall this wait.
        Phone.waitFor("the bomb to fly", () -> game.ballY < 300 || game.score > 0);
        Phone.waitFor("the bomb to land", () -> !game.fired);

        // A drag that starts near the last point carries the crosshair to where the finger stops,
        // and the release fires there.
        Phone.display().pointerPressed(105, 105);
        Phone.drag(300, 150);
        Phone.drag(500, 150);
        assertEquals(500, game.markx1);
        assertEquals(150, game.marky1);
        Phone.waitFor("the gun to turn", () -> game.gunAngle == 15);
        Phone.display().pointerReleased(500, 150);
        Phone.settle();
        assertTrue(game.fired);
        // The shot's target x is the release point, not the press point.
        assertEquals(500, game.distX);

        // Shots repeat until one lands on an enemy; a hit on a plain level 1 enemy adds 10.
        int score = game.score;
        while (game.score == score) {
            fireAtFirstEnemy(game);
        }
        assertEquals(score + 10, game.score);
        assertTrue(game.enemyHit1);
    }

    @Test
    public void helmetedEnemiesFromLevelFourTakeTwoHits() throws Exception {
        GameView game = Phone.play();
        // From level 4 the first hit only raises alienShield to 1, with no score and the enemy not
        // marked hit.
        GameView.level = 4;
        while (game.alienShield == 0) {
            fireAtFirstEnemy(game);
        }
        assertFalse(game.enemyHit1);
        assertEquals(0, game.score);
        // Fires again at the same crosshair until the second hit lands or the enemy leaves;
        // flyAway ends the loop so it cannot spin forever.
        while (game.alienShield == 1 && !game.flyAway) {
            Phone.tap(game.markx1, game.marky1);
            Phone.waitFor("the bomb to land", () -> !game.fired);
        }
        assertTrue(game.enemyHit1);
        assertEquals(10, game.score);
    }

    @Test
    public void anEnemyThatGetsAwayCostsShieldAndVibrates() throws Exception {
        GameView game = Phone.play();
        int vibrations = Phone.vibrations;
        // The enemy is on screen once count reaches 15 and its frame is above 0; no shot is fired,
        // so it escapes.
        Phone.waitFor("the enemy to appear", () -> game.count >= 15 && game.enemyFrame[0] > 0);
        Phone.waitFor("the enemy to get away", () -> game.flyAway);
        Phone.waitFor("the shield to drop", () -> GameView.shield > 0);
        // Shield counts damage up from 0, and at level 1 one escape adds 10.
        assertEquals(10, GameView.shield);
        assertEquals(vibrations + 1, Phone.vibrations);
    }

    @Test
    public void laterLevelsBringMoreEnemiesThatCostLessShield() throws Exception {
        GameView game = Phone.play();
        GameView.level = 2;
        // An escape adds 9 at level 2 and 8 at level 3, while the second and third enemy slots
        // start to fill.
        Phone.waitFor("the shield to drop", () -> GameView.shield > 0);
        assertEquals(9, GameView.shield);
        Phone.waitFor("a second enemy", () -> game.enemyFrame[1] > 0);
        assertEquals(0, game.count2);

        GameView.level = 3;
        Phone.waitFor("a third enemy", () -> game.enemyFrame[2] > 0);
        int shield = GameView.shield;
        Phone.waitFor("the shield to drop", () -> GameView.shield > shield);
        assertEquals(shield + 8, GameView.shield);
    }

    @Test
    public void theAlienShipMovesShootsSmokesBlowsUpAfterFourHitsAndComesBack() throws Exception {
        GameView game = Phone.play();
        // Level 7 is set right after play starts, so the ship moves, shoots, and its shots raise
        // the shield.
        GameView.level = 7;
        int shipX = game.shipX;
        Phone.waitFor("the ship to move", () -> game.shipX != shipX);
        Phone.waitFor("the ship to shoot", () -> game.shipAttack);
        Phone.waitFor("the shot to cost shield", () -> GameView.shield > 0);

        // hitShip fires until alienShipShield, which counts hits up, reaches the given number; the
        // first hit starts the smoke frames changing.
        hitShip(game, 1);
        int smoke = game.smokeFrame;
        Phone.waitFor("smoke", () -> game.smokeFrame != smoke);
        hitShip(game, 3);
        assertFalse(game.isShipKilled);
        // The fourth hit sets shipblast at once, and isShipKilled follows some ticks later.
        hitShip(game, 4);
        assertTrue(game.shipblast);
        Phone.waitFor("the ship to blow up", () -> game.isShipKilled);
        Phone.waitFor("the ship to come back", () -> !game.isShipKilled);
        // When the ship comes back, its hit count starts again from 0.
        assertEquals(0, game.alienShipShield);
    }

    @Test
    public void theLevelNineShipTakesSixHits() throws Exception {
        GameView game = Phone.play();
        // At level 9 the ship is neither marked hit nor killed after five hits, and the sixth
        // blows it up, two more hits than at level 7.
        GameView.level = 9;
        hitShip(game, 5);
        assertFalse(game.alienShipHit || game.isShipKilled);
        hitShip(game, 6);
        Phone.waitFor("the ship to blow up", () -> game.isShipKilled);
    }

    @Test
    public void surviving138SecondsCompletesTheLevelAndLevelNineWinsTheGame() throws Exception {
        GameView game = Phone.play();
        // One shot before the level ends gives a score, possibly 0, that masterScore must then
        // carry.
        fireAtFirstEnemy(game);
        int score = game.score;
        passTheLevel(game);
        assertTrue(game.haswon);
        assertEquals(2, GameView.level);
        assertEquals(score, game.masterScore);
        // Waits until the tick counter stcnt passes 20 before tapping, so the tap reaches the
        // level-complete screen once it takes input.
        Phone.waitFor("the screen to take a tap", () -> game.stcnt > 20);
        // A tap at 320,300 on the level-complete screen starts level 2 straight away.
        Phone.tap(320, 300);
        assertEquals(GameView.statePlay, GameView.state);
        assertEquals(2, GameView.level);

        // Passing level 9 ends the game as won and then returns to the menu without Continue.
        GameView.level = 9;
        passTheLevel(game);
        assertTrue(game.hasfinished);
        Phone.waitFor("the menu after the win screen", () -> Phone.mainView.menuView.isShown());
        assertFalse(Phone.mainView.menuView.hasContinue);
    }

    @Test
    public void gameOverShowsTheScoreAndPlayAgainReplaysTheLevel() throws Exception {
        GameView game = Phone.play();
        GameView.level = 2;
        // With shield at 130, the next level 2 escape adds 9 to reach 139, past the 138 that ends
        // the round as lost.
        GameView.shield = 130;
        Phone.waitFor("game over", () -> GameView.state == GameView.stateRoundOver);
        assertFalse(game.haswon);
        assertTrue(game.shieldval >= 138);
        Phone.waitFor("the screen to take a tap", () -> game.stcnt > 10);
        // On the game-over screen, y 290 is Play Again: it restarts the same level with the score
        // back at 0.
        Phone.tap(300, 290);
        assertEquals(GameView.statePlay, GameView.state);
        assertEquals(2, GameView.level);
        assertEquals(0, game.score);

        GameView.shield = 138;
        Phone.waitFor("game over", () -> GameView.state == GameView.stateRoundOver && game.stcnt > 10);
        // y 220 on the game-over screen leaves the game, so Continue must be gone from the menu.
        Phone.tap(300, 220);
        assertFalse(Phone.mainView.menuView.hasContinue);
        Phone.waitForMenu();
    }

    @Test
    public void gameOverKeypadReplaysOrLeavesAndHomeLeaves() throws Exception {
        GameView game = Phone.play();
        GameView.shield = 138;
        Phone.waitFor("game over", () -> GameView.state == GameView.stateRoundOver && game.stcnt > 50);
        // Keys 2 and 8 choose between replaying and leaving, and 5 confirms: 2 then 5 replays, 8
        // then 5 leaves.
        Phone.key(Canvas.KEY_NUM2);
        Phone.key(Canvas.KEY_NUM5);
        assertEquals(GameView.statePlay, GameView.state);

        GameView.shield = 138;
        Phone.waitFor("game over", () -> GameView.state == GameView.stateRoundOver && game.stcnt > 50);
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);
        Phone.waitForMenu();

        Phone.play();
        GameView.shield = 138;
        Phone.waitFor("game over", () -> GameView.state == GameView.stateRoundOver && game.stcnt > 10);
        // Home on the game-over screen also goes back to the menu.
        Phone.tap(600, 20);
        Phone.waitForMenu();
    }

    @Test
    public void pausingGoesToTheMenuAndContinueResumesWithoutTheMenuTime() throws Exception {
        GameView game = Phone.play();
        // 0 stands for a tap on home; the other entries are keys that pause the game.
        int[] pauseKeys = {0, MenuView.KEY_RIGHT_SOFT, Canvas.KEY_POUND};
        for (int i = 0; i < pauseKeys.length; i++) {
            Phone.waitFor("some play", () -> game.timePlayedInMillSec > 300);
            if (pauseKeys[i] == 0) {
                Phone.tap(600, 20);
            } else {
                Phone.key(pauseKeys[i]);
            }
            assertTrue(Phone.mainView.menuView.hasContinue);
            Phone.waitForMenu();
            int played = game.timePlayedInMillSec;
            // The second spent on the menu must not count as play; after resuming,
            // timePlayedInMillSec may grow by under 600 ms, not by the 1000 ms spent away.
            Thread.sleep(1000);
            // Continue is the button at 450,40, shown only while hasContinue is set.
            Phone.tap(450, 40);
            Phone.waitFor("the game", () -> game.isShown());
            int tick = game.stcnt;
            // Two ticks give the game time to add played time before the check.
            Phone.waitFor("a tick", () -> game.stcnt > tick + 1);
            assertTrue("played " + game.timePlayedInMillSec, game.timePlayedInMillSec < played + 600);
        }
        assertEquals(GameView.statePlay, GameView.state);
    }

    @Test
    public void aShotSoundsAndAnEscapeVibratesOnlyWhileSwitchedOn() throws Exception {
        GameView game = Phone.play();
        MainView mainView = Phone.mainView;
        int tones = ToneSpy.tones;
        // Firing calls MainView.playSound, and ToneSpy counts the one line that the tone asks for.
        Phone.tap(550, 60);
        Phone.waitFor("a tone", () -> ToneSpy.tones == tones + 1);
        Phone.waitFor("the bomb to land", () -> !game.fired);
        mainView.soundEnabled = false;
        Phone.tap(550, 60);
        Phone.waitFor("the bomb to land", () -> !game.fired);
        assertEquals(tones + 1, ToneSpy.tones);

        // With vibrate off, an escape still raises shield but the phone's vibrate count stays the
        // same; once vibrate is back on, the next escape vibrates once.
        mainView.vibrateEnabled = false;
        int vibrations = Phone.vibrations;
        Phone.waitFor("an escape", () -> GameView.shield > 0);
        mainView.vibrateEnabled = true;
        assertEquals(vibrations, Phone.vibrations);
        Phone.waitFor("another escape", () -> GameView.shield > 10);
        Phone.waitFor("a vibration", () -> Phone.vibrations == vibrations + 1);
        // Sound is set back on because the other tests share this same MainView through Phone.
        mainView.soundEnabled = true;
    }

    /** Waits for the first enemy to show, fires at it and waits for the bomb to land. */
    private static void fireAtFirstEnemy(GameView game) throws Exception {
        // Fires only when no bomb is in the air and the first enemy is on screen, not hit and not
        // leaving, with its frame between 2 and 8.
        Phone.waitFor("an enemy to aim at", () -> !game.fired && game.count >= 15 && !game.enemyHit1
                && !game.flyAway && game.enemyFrame[0] >= 2 && game.enemyFrame[0] <= 8);
        // rand picks the enemy slot in use; the tap goes 35 right of its x and 80 above its y,
        // with x clamped so a slot at x -50 is aimed at -10 + 35 = 25.
        int slot = game.rand;
        Phone.tap(Math.max(game.positionX[slot], -10) + 35, game.positionY[slot] - 80);
        Phone.waitFor("the bomb to land", () -> !game.fired);
    }

    /** Fires at the alien ship until it has taken the given number of hits. */
    private static void hitShip(GameView game, int hits) throws Exception {
        while (game.alienShipShield < hits) {
            Phone.waitFor("the ship", () -> !game.fired && !game.isShipKilled);
            // Aims 90 past shipX and 16 more in direction dir, then clamps to columns 1 to 639;
            // for example, shipX 600 with dir 1 gives 706, which is cut to 639.
            Phone.tap(Math.min(Math.max(game.shipX + 90 + game.dir * 16, 1), 639), 150);
            Phone.waitFor("the bomb to land", () -> !game.fired);
        }
        assertEquals(hits, game.alienShipShield);
    }

    /** Lets 138 seconds of play go by. */
    private static void passTheLevel(GameView game) throws Exception {
        while (GameView.state == GameView.statePlay) {
            // Written again on every pass in case a tick changes the field in between, until a
            // tick sees 138 seconds and ends the round.
            game.timePlayedInMillSec = 138000;
            Thread.sleep(5);
        }
        assertEquals(GameView.stateRoundOver, GameView.state);
    }
}
