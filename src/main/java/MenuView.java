/*
 * Canvas that shows the start menu and its options, help and about screens, choosing the screen
 * through mode. keyPressed only records a key into key, and input acts on it when run is called;
 * the right soft key is the exception and acts at once. Touches act directly in pointerPressed and
 * pointerReleased. paint draws the screen that mode names, placing buttons each frame and
 * highlighting from selectIndex and optionIndex. resetMode is the only method that changes mode or
 * hands control to MainView to start or resume the game, and loadImages must have run before the
 * menu is painted.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuView extends Canvas {

    public MainView mainView;
    /**
     * Keypad highlight in the menu, -1 for none; static, so it is shared by every MenuView. With
     * hasContinue, 0 to 4 are continue, new game, options, help and about; without it, 0 to 3
     * start at new game and get 1 added before resetMode.
     */
    private static byte selectIndex;
    /**
     * 0 highlights the sound button, 1 the vibrate button; pointer releases set -1 so paint's
     * default branch clears their states.
     */
    private static byte optionIndex;
    private static byte defaultIndex = 1;
    public Image[] menuText = new Image[4];
    public Image[] imgFont = new Image[2];
    public Image title;
    /**
     * Chooses the five-entry menu with a continue button over the four-entry one, which changes
     * both the wrap count and the index-to-mode mapping.
     */
    public boolean hasContinue = false;
    /**
     * Mirror of mainView.soundEnabled, refreshed by resetMode and after each toggle; paint draws
     * the on or the off button from it.
     */
    public boolean soundOn;
    public boolean vibrateOn;
    public boolean showoption = false;
    Button butContinue,
            butNewGame,
            butOption,
            butHelp,
            butAbout,
            butExit,
            butSoundon,
            butSoundoff,
            butVibrateon,
            butVibrateoff,
            buttonHelpData;
    /**
     * Codes 2, 3 and 4 equal the five-entry menu indices of options, help and about, so
     * resetMode(selectIndex) opens them directly; 6 lies outside 0 to 4, so no menu index selects
     * the menu itself.
     */
    private static final byte MODE_MENU = 6;
    private static final byte MODE_OPTION = 2;
    private static final byte MODE_HELP = 3;
    private static final byte MODE_ABOUT = 4;
    private static final byte MODE_EXIT = 5;
    /**
     * Stored in key; keyPressed matches soft keys by absolute value.
     */
    public static final byte KEY_LEFT_SOFT = -6;
    public static final byte KEY_RIGHT_SOFT = -7;
    public int mode = MODE_MENU;
    public String helpString;
    /**
     * Last recorded key, 0 for none; overwritten by each press, so only the latest press before a
     * run call is handled.
     */
    int key = 0;
    /**
     * Help text offset in 8-pixel steps; keypad input keeps it within 0 to 13, dragging within 0
     * to 65.
     */
    int scroll;
    /**
     * Y of the last touch press on the help or about screen; pointerDragged compares against it.
     */
    int dragedY;
    Image help;
    Image about;
    Image option;
    Image arro;
    Image helpbg;
    Image line;
    Image helpText;

    /**
     * Loads only the first font sheet and the divider line. Load errors are swallowed, and since
     * selectIndex is set after the loads, a failed load leaves it at 0 instead of -1.
     */
    public MenuView(MainView mainView) {
        this.mainView = mainView;
        try {
            imgFont[0] = Image.createImage("/res/font00.png");
            line = Image.createImage("/res/line01.png");
            selectIndex = -1;

        } catch (Exception e) {
        }
    }
    /**
     * Advance width in pixels of each character from code 33 up, one row per font, indexed by code
     * minus 33: '!' is entry 0, and 'A' (65) is entry 32, width 12.
     */
    public static final byte[][] fontWidth = {
        {3, 6, 12, 10, 15, 12, 3, 6, 6, 6, 11, 3, 6, 3, 7, 9, 6, 9, 9, 10, 9, 9, 9, 9, 9, 3, 3, 9, 10, 10, 9, 18, 12, 11, 12, 12, 11, 10, 13, 12, 3, 8, 12, 9, 14, 12, 13, 11, 13, 13, 11, 11, 12, 12, 18, 12, 13, 11, 5, 7, 5, 8, 11, 4, 9, 9, 8, 9, 9, 7, 9, 9, 3, 5, 9, 3, 13, 9, 9, 9, 9, 6, 8, 5, 9, 10, 14, 9, 10, 9, 7, 3, 7, 11, 0, 0},
        {3, 6, 12, 10, 15, 12, 3, 6, 6, 6, 11, 3, 6, 3, 7, 9, 6, 9, 9, 10, 9, 9, 9, 9, 9, 3, 3, 9, 10, 10, 9, 18, 12, 11, 12, 12, 11, 10, 13, 12, 3, 8, 12, 9, 14, 12, 13, 11, 13, 13, 11, 11, 12, 12, 18, 12, 13, 11, 5, 7, 5, 8, 11, 4, 9, 9, 8, 9, 9, 7, 9, 9, 3, 5, 9, 3, 13, 9, 9, 9, 9, 6, 8, 5, 9, 10, 14, 9, 10, 9, 7, 3, 7, 11, 0, 0}
    };
    /**
     * Pairs per font: size[f*2] is the glyph cell width on the sheet, size[f*2+1] the cell height,
     * which also sets the line height.
     */
    public final byte[] size = {18, 20, 18, 20};

    // Draws text with the bitmap font, wrapping words to the given width
    public void drawString(String txt, Graphics g, int x, int y, int fontIndex, int width, int alignment)
    {
        // A copy of the text, so the quote replacement below leaves txt untouched.
        char[] cr = txt.toCharArray();
        int lineEnd = 0;

        // clipRect only narrows the clip, so the caller's clip is saved here and restored after
        // each glyph and each line.
        int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
        // Maps a character code to its glyph index in fontWidth and the sheet.
        final int offset = 33;
        boolean longline = false;
        for (int i = 0; i < cr.length; i++) {

            int lineWidth = 0;
            int charWidth = 0;
            int j = i;
            int ii = i;
            // Measures one line ahead. lineEnd ends at the last break point (a space, newline,
            // unsupported character or end of text) that still fits in width.
            while (lineWidth + charWidth <= width) {
                // A newline or the end of the text closes the line here, counting the pending
                // word.
                if (j == cr.length || cr[j] == '\n') {
                    lineWidth += charWidth;
                    lineEnd = j;
                    break;
                }
                // charWidth holds the width of the word being measured; at a space it is added to
                // lineWidth and restarts at 3, the space's own width. With width 30 and "AB CD": A
                // and B make 23, the space commits lineWidth 23 and lineEnd 2, then C makes 3+12 =
                // 15, and 23+15 > 30 ends the loop, so "AB" is drawn.
                if (cr[j] == ' ' || cr[j] == '\240') {
                    lineWidth += charWidth;
                    lineEnd = j;
                    charWidth = 3;
                } else if (cr[j] > 32 && cr[j] <= 127) {
                    charWidth += fontWidth[fontIndex][cr[j] - offset];
                    // Can fire only while no break point has added width, cutting an over-wide
                    // word at j. With width 20 and "AB", A gives 12, then B gives 23 > 20, so
                    // lineEnd is 1 and only A is drawn on this line.
                    if (lineWidth == 0 && charWidth > width) {
                        lineWidth += charWidth;
                        lineEnd = j;
                        longline = true;
                        break;
                    }
                } else {
                    // Tabs, other control codes and codes above 127 act as break points with a
                    // 3-pixel width.
                    lineWidth += charWidth;
                    lineEnd = j;
                    charWidth = 3;
                }
                j++;
            }
            // Alignment 0 starts at x, 1 centres in width, anything else ends the line at x; a
            // 40-pixel line in width 100 centred starts at x+30.
            int x2 = alignment == 0 ? x : alignment == 1 ? (x + ((width - lineWidth) >> 1)) : (x - lineWidth);
            for (j = ii; j < lineEnd; j++) {
                ii = cr[j] - offset;
                // Spaces, control codes and non-breaking spaces advance 3 pixels without drawing.
                if (cr[j] <= 32 || cr[j] == '\240') {
                    x2 += 3;
                } else if (cr[j] <= 127) {
                    // The sheet holds 16 glyphs per column: ii >> 4 picks the column and ii & 15
                    // the row, and the whole sheet is shifted so that cell falls at (x2, y) inside
                    // a clip one pixel wider than the glyph. For 'A', ii is 32, giving column 2
                    // and row 0, so with font 0 the sheet is drawn at x2 - 36.
                    g.clipRect(x2, y, fontWidth[fontIndex][ii] + 1, size[fontIndex*2+1]);
                    g.drawImage(imgFont[fontIndex], x2 - ((ii >> 4) * size[fontIndex*2]), y - ((ii & 15) * size[fontIndex*2+1]), Graphics.TOP | Graphics.LEFT);
                    x2 += fontWidth[fontIndex][ii];
                } else if (cr[j] == 8217 || cr[j] == 8216 || cr[j] == 8219) {
                    cr[j] = 39;
                    ii = cr[j] - offset;
                    g.clipRect(x2, y, fontWidth[fontIndex][ii] + 1, size[fontIndex*2+1]);
                    g.drawImage(imgFont[fontIndex], x2 - ((ii >> 4) * size[fontIndex*2]), y - ((ii & 15) * size[fontIndex*2+1]), Graphics.TOP | Graphics.LEFT);
                    x2 += 3;
                } else {
                    // Any other character above 127 leaves a 3-pixel gap.
                    x2 += 3;
                }
                g.setClip(clipX, clipY, clipW, clipH);
            }
            g.setClip(clipX, clipY, clipW, clipH);
            // Line pitch is cell height plus 2, so 22 pixels for font 0.
            y += size[fontIndex * 2 + 1] + 2;
            // Lines starting below the clip's bottom edge are not measured or drawn.
            if (y > clipY + clipH) {
                break;
            }
            // The outer i++ then skips the space or newline at lineEnd. After a forced cut the -1
            // cancels that skip so no character is lost.
            i = lineEnd - (longline ? 1 : 0);
            longline = false;
            
        }
    }

    /**
     * Menu buttons are built only when butOption is null, and the sound and vibrate buttons only
     * when butSoundon is null; clearImages leaves the latter pair set. The screen images reload on
     * every call. A failed load prints its trace and skips every later load in the try.
     */
    public void loadImages() {
        try {
            if (butOption == null) {
                butContinue = new Button(0, 0, "/res/continue0.png", "/res/continue1.png");
                butNewGame = new Button(0, 0, "/res/new0.png", "/res/new1.png");
                butOption = new Button(0, 0, "/res/option0.png", "/res/option1.png");
                butHelp = new Button(0, 0, "/res/help0.png", "/res/help1.png");
                butAbout = new Button(0, 0, "/res/about0.png", "/res/about1.png");
                butExit = new Button(262, 220, "/res/exit0.png", "/res/exit1.png");
            }
            if (hasContinue) {
                // Stacks the buttons 45 pixels apart centred in the game area, but paint sets its
                // own menu positions before drawing.
                butContinue.setXY((MainView.GAME_WIDTH - 140) >> 1, ((MainView.GAME_HEIGHT - 180) >> 1));
                butNewGame.setXY(butContinue.x, butContinue.y + 45);
                butOption.setXY(butContinue.x, butNewGame.y + 45);
                butHelp.setXY(butContinue.x, butOption.y + 45);
                butAbout.setXY(butContinue.x, butHelp.y + 45);
            }
            if (butSoundon == null) {
                // Each on/off pair shares one position, and only the one matching the current
                // setting is drawn.
                butSoundon = new Button((MainView.GAME_WIDTH >> 1), 60, "/res/soundon0.png", "/res/soundon1.png");
                butSoundoff = new Button((MainView.GAME_WIDTH >> 1), 60, "/res/soundoff0.png", "/res/soundoff1.png");
                butVibrateon = new Button((MainView.GAME_WIDTH >> 1), 180, "/res/vibrateon0.png", "/res/vibrateon1.png");
                butVibrateoff = new Button((MainView.GAME_WIDTH >> 1), 180, "/res/vibrateoff0.png", "/res/vibrateoff1.png");
            }
            help = Image.createImage("/res/hel 01.png");
            about = Image.createImage("/res/about screen.png");
            option = Image.createImage("/res/opt 01.png");
            arro = Image.createImage("/res/arwe.png");
            helpText = Image.createImage("/res/HELP TEXT.png");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the key recorded by keyPressed since the last call.
     */
    public final void run() {
        input();
    }

    /**
     * Drops the menu buttons and the option, help and about images, but not the sound and vibrate
     * buttons or the font, line, arrow and help text images; reset reloads through loadImages
     * because butNewGame is then null.
     */
    public void clearImages() {
        butContinue = null;
        butNewGame = null;
        butOption = null;
        butHelp = null;
        butAbout = null;
        butExit = null;
        option = null;
        help = null;
        about = null;
        helpbg = null;
    }

    /**
     * key holds a keypad key code (KEY_NUM2 to KEY_NUM8, the joystick's directions and fire mapped
     * onto them) or a soft key value. It is cleared at the end so each press acts once.
     */
    public void input() {
        // KEY_NUM4, KEY_NUM6 and the left soft value have no case here, so they are only cleared.
        switch (key) {
            // Reached from the pound key, which keyPressed stores as KEY_RIGHT_SOFT; here it
            // returns from a sub-screen and does nothing on the menu.
            case KEY_RIGHT_SOFT:
                if (mode == MODE_ABOUT || mode == MODE_OPTION || mode == MODE_HELP) {
                    resetMode(MODE_MENU);
                } else if (mode == MODE_MENU) {
                }
                break;
            case KEY_NUM2:
                if (mode == MODE_MENU && hasContinue) {
                    // Adding count-1 modulo count steps up with wrap-around: from 0, (0+4)%5 = 4,
                    // the last entry; from -1 it gives 3.
                    selectIndex = (byte) ((selectIndex + 4) % 5);
                    key = 0;
                } else if (mode == MODE_MENU) {
                    // Four-entry version: from 0, (0+3)%4 = 3.
                    selectIndex = (byte) ((selectIndex + 3) % 4);
                }
                if (mode == MODE_OPTION) {
                    optionIndex = 0;
                }
                if (mode == MODE_HELP) {
                    // Each step moves the help text 8 pixels.
                    if (scroll > 0) {
                        scroll -= 1;
                    }
                }
                break;
            case KEY_NUM8:
                if (mode == MODE_MENU && hasContinue) {
                    // From -1, (−1+1)%5 = 0, so the first down press highlights the top entry.
                    selectIndex = (byte) ((selectIndex + 1) % 5);
                } else if (mode == MODE_MENU) {
                    selectIndex = (byte) ((selectIndex + 1) % 4);
                }
                if (mode == MODE_OPTION) {
                    optionIndex = 1;
                }
                if (mode == MODE_HELP) {
                    // Keypad scrolling stops at 13 steps, 104 pixels.
                    if (scroll < 13) {
                        scroll += 1;
                    }
                }
                key = 0;
                break;
            case KEY_NUM5:
                // With no keypad highlight (-1) there is no menu choice to pick.
                if (mode == MODE_MENU && selectIndex >= 0) {
                    if (!hasContinue) {
                        resetMode((byte) (selectIndex + 1));
                    } else {
                        resetMode(selectIndex);
                    }
                } else if (mode == MODE_OPTION) {
                    if (optionIndex == 0) {
                        // The mainView flag and the mirror change together so paint shows the new
                        // state.
                        mainView.soundEnabled = !mainView.soundEnabled;
                        soundOn = mainView.soundEnabled;
                    }
                    if (optionIndex == 1) {
                        mainView.vibrateEnabled = !mainView.vibrateEnabled;
                        vibrateOn = mainView.vibrateEnabled;
                    }
                }
                break;
        }
        // Clears the key so each press acts once, whatever case ran.
        key = 0;
    }

    /**
     * Button positions are set on every paint, overriding those from loadImages.
     */
    public final void paint(Graphics g) {
        // Each screen is drawn on a cleared background, so none shows through the next.
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        switch (mode) {
            case MODE_MENU:
                if (hasContinue) {
                    // Six buttons spaced 57 pixels with continue; the branch below spaces five
                    // buttons 62 apart.
                    butContinue.setXY(420, 24);
                    butNewGame.setXY(418, butContinue.y + 57);
                    butOption.setXY(433, butNewGame.y + 57);
                    butHelp.setXY(463, butOption.y + 57);
                    butAbout.setXY(445, butHelp.y + 57);
                    butExit.setXY(469, butAbout.y + 57);
                    butContinue.paint(g);
                } else {
                    butNewGame.setXY(418, 41);
                    butOption.setXY(433, butNewGame.y + 62);
                    butHelp.setXY(463, butOption.y + 62);
                    butAbout.setXY(445, butHelp.y + 62);
                    butExit.setXY(469, butAbout.y + 62);
                }
                butNewGame.paint(g);
                butOption.paint(g);
                butHelp.paint(g);
                butAbout.paint(g);
                butExit.paint(g);
                // Title and divider lines are drawn after the buttons, so they cover any button
                // they overlap.
                g.drawImage(mainView.splashTitle, 8, 138, Graphics.TOP | Graphics.LEFT);
                g.drawImage(line, -55, 246, Graphics.TOP | Graphics.LEFT);
                g.drawImage(line, -85, 275, Graphics.TOP | Graphics.LEFT);

                // Draw the keyboard-selected button in its highlighted state
                if (hasContinue) {
                    switch (selectIndex) {
                        case 0:
                            // Repainted with state 1 only while its state is 0, then set back, so
                            // the highlight is drawn for this frame only and a button in another
                            // state is left as it is.
                            if (butContinue.buttonState == 0) {
                                butContinue.buttonState = 1;
                                butContinue.paint(g);
                                butContinue.buttonState = 0;
                            }
                            break;
                        case 1:
                            if (butNewGame.buttonState == 0) {
                                butNewGame.buttonState = 1;
                                butNewGame.paint(g);
                                butNewGame.buttonState = 0;
                            }
                            break;
                        case 2:
                            if (butOption.buttonState == 0) {
                                butOption.buttonState = 1;
                                butOption.paint(g);
                                butOption.buttonState = 0;
                            }
                            break;
                        case 3:
                            if (butHelp.buttonState == 0) {
                                butHelp.buttonState = 1;
                                butHelp.paint(g);
                                butHelp.buttonState = 0;
                            }
                            break;
                        case 4:
                            if (butAbout.buttonState == 0) {
                                butAbout.buttonState = 1;
                                butAbout.paint(g);
                                butAbout.buttonState = 0;
                            }
                            break;
                    }
                } else {
                    // Without continue the indices start at new game.
                    switch (selectIndex) {
                        case 0:
                            if (butNewGame.buttonState == 0) {
                                butNewGame.buttonState = 1;
                                butNewGame.paint(g);
                                butNewGame.buttonState = 0;
                            }
                            break;
                        case 1:
                            if (butOption.buttonState == 0) {
                                butOption.buttonState = 1;
                                butOption.paint(g);
                                butOption.buttonState = 0;
                            }
                            break;
                        case 2:
                            if (butHelp.buttonState == 0) {
                                butHelp.buttonState = 1;
                                butHelp.paint(g);
                                butHelp.buttonState = 0;
                            }
                            break;
                        case 3:
                            if (butAbout.buttonState == 0) {
                                butAbout.buttonState = 1;
                                butAbout.paint(g);
                                butAbout.buttonState = 0;
                            }
                            break;
                    }
                }
                break;
            case MODE_OPTION:
                // The home button shares this position on the options, help and about screens.
                mainView.buttonHome.setXY(580, 10);
                g.drawImage(option, 232, 45, Graphics.TOP | Graphics.LEFT);
                butSoundon.setXY(233, 149);
                butSoundoff.setXY(233, 149);
                butVibrateon.setXY(202, 214);
                butVibrateoff.setXY(202, 214);

                mainView.buttonHome.paint(g, 1);
                if (soundOn) {
                    butSoundon.paint(g, true);
                } else {
                    butSoundoff.paint(g, true);
                }
                if (vibrateOn) {
                    butVibrateon.paint(g, true);
                } else {
                    butVibrateoff.paint(g, true);
                }

                g.drawImage(line, 84, 110, Graphics.TOP | Graphics.LEFT);
                g.drawImage(line, 89, 254, Graphics.TOP | Graphics.LEFT);

                // Keypad highlight on whichever sound or vibrate button is visible.
                switch (optionIndex) {
                    case 0:
                        if (soundOn) {
                            if (butSoundon.buttonState == 0) {
                                butSoundon.buttonState = 1;
                                butSoundon.paint(g);
                                butSoundon.buttonState = 0;
                            }
                        } else {
                            if (butSoundoff.buttonState == 0) {
                                butSoundoff.buttonState = 1;
                                butSoundoff.paint(g);
                                butSoundoff.buttonState = 0;
                            }
                        }
                        break;
                    case 1:
                        if (vibrateOn) {
                            if (butVibrateon.buttonState == 0) {
                                butVibrateon.buttonState = 1;
                                butVibrateon.paint(g);
                                butVibrateon.buttonState = 0;
                            }
                        } else {
                            if (butVibrateoff.buttonState == 0) {
                                butVibrateoff.buttonState = 1;
                                butVibrateoff.paint(g);
                                butVibrateoff.buttonState = 0;
                            }
                        }
                        break;
                    // With no keypad highlight, the visible buttons return to state 0.
                    default:
                        if (soundOn) {
                            butSoundon.buttonState = 0;
                        } else {
                            butSoundoff.buttonState = 0;
                        }
                        if (vibrateOn) {
                            butVibrateon.buttonState = 0;
                        } else {
                            butVibrateoff.buttonState = 0;
                        }

                }
                break;
            case MODE_HELP:
                g.drawImage(help, 270, 46, Graphics.TOP | Graphics.LEFT);
                g.drawImage(line, 104, 74, Graphics.TOP | Graphics.LEFT);
                g.drawImage(line, 104, 314, Graphics.TOP | Graphics.LEFT);
                g.setColor(0xffffff);
                mainView.buttonHome.setXY(580, 10);
                mainView.buttonHome.paint(g, 1);
                g.setFont(SystemFont.font1);
                g.setColor(255, 255, 255);
                // Help text is shown through a 385 by 226 window and shifted up 8 pixels per
                // scroll step, so 13 steps move it 104 pixels.
                g.setClip(172, 92, 385, 236 - 10);
                g.drawImage(helpText, 172, 92 - scroll * 8, Graphics.TOP | Graphics.LEFT);
                // Restores a fixed 640 by 360 clip rather than the clip the graphics had before.
                g.setClip(0, 0, 640, 360);
                // At the end of the scroll only the 16-pixel band of the arrow image from y 329
                // shows, at the top only the band from y 345, and anywhere between the whole
                // image.
                if (scroll >= 64) {
                    g.setClip(315, 329, 16, 16);
                    g.drawImage(arro, 315, 329, Graphics.TOP | Graphics.LEFT);
                    g.setClip(0, 0, 640, 360);
                } else if (scroll >= 1 && scroll < 64) {
                    g.drawImage(arro, 315, 329, Graphics.TOP | Graphics.LEFT);
                } else if (scroll < 1) {
                    g.setClip(315, 345, 16, 16);
                    g.drawImage(arro, 315, 329, Graphics.TOP | Graphics.LEFT);
                    g.setClip(0, 0, 640, 360);
                }
                break;
            case MODE_ABOUT:
                g.drawImage(about, 85, 45, Graphics.TOP | Graphics.LEFT);
                g.setColor(0xfafafa);
                mainView.buttonHome.setXY(580, 10);
                mainView.buttonHome.paint(g, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the buttons if absent, clears the keypad highlight and places the home button.
     */
    public void reset(boolean isPause) {
        if (butNewGame == null) {
            loadImages();
        }
        selectIndex = -1;
        mainView.buttonHome.setXY(580, 10);
    }

    /**
     * Codes 0 and 1 leave the menu for the game, and MODE_EXIT changes nothing. Any other code
     * becomes the new mode, with help scroll reset to 0.
     */
    public void resetMode(byte toMode) {
        // Code 0 resumes the game: timeAdjust runs before showGameView.
        if (toMode == 0) {
            mainView.canvas.timeAdjust();
            mainView.showGameView();
        } else if (toMode == 1) {
            // Code 1 starts a new game through MainView.
            mainView.resetGameMode(7);
        } else if (toMode != MODE_EXIT) {
            this.mode = toMode;
            scroll = 0;
        }
        // Tested after the change, so it also runs when mode was already help and toMode was 0, 1
        // or MODE_EXIT.
        if (mode == MODE_HELP)
        {
            // Built only on the first visit to help and kept afterwards.
            if (helpString == null) {
                helpString = "Shoot the invading aliens as they sweep down upon you. You are armed with your special alien hunting gun as you go blazing into battle.\n";
                helpString += "As the levels increase the game play becomes more difficult. From the 4th level you have to combat with two types of aliens. Aliens with helmets will have to be it twice to bust them.\n";
                helpString += "For level 7, 8 hit the space ship minimum of 4 times to reduce the spaceships power. The red bar on top of the ship will indicate power status.\nFor level 9 hit space ship minimum of 6 times to reduce the spaceship power bar.";
                helpString += "Slide finger across gun to position the cross hair and tap on invading alien to bust them";
            }
        }
        // Refreshed on every call, even when mode does not change.
        soundOn = mainView.soundEnabled;
        vibrateOn = mainView.vibrateEnabled;

    }

    protected void keyRepeated(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    protected void keyPressed(int keyCode) {
        // Comparing absolute values matches both 6 and -6, and 7 and -7.
        if (Math.abs(keyCode) == Math.abs(KEY_LEFT_SOFT)) {
            key = KEY_LEFT_SOFT;
        } else if (Math.abs(keyCode) == Math.abs(KEY_RIGHT_SOFT)) {
            // The right soft key acts immediately instead of through key: it goes back to the menu
            // from a sub-screen, or exits from the menu.
            if (mode == MODE_ABOUT || mode == MODE_OPTION || mode == MODE_HELP) {
                // From the menu this soft key exits the midlet, unlike the pound key, which goes
                // through input.
                resetMode(MODE_MENU);
            } else if (mode == MODE_MENU) {
                MainView.midlet.exit();
            }
        } else if (keyCode == Canvas.KEY_NUM2) {
            key = KEY_NUM2;
        } else if (keyCode == Canvas.KEY_NUM4) {
            key = KEY_NUM4;
        } else if (keyCode == Canvas.KEY_NUM5) {
            key = KEY_NUM5;
        } else if (keyCode == Canvas.KEY_NUM6) {
            key = KEY_NUM6;
        } else if (keyCode == Canvas.KEY_NUM8) {
            key = KEY_NUM8;
        } else if (keyCode == Canvas.KEY_STAR) {
        } else if (keyCode == Canvas.KEY_POUND) {
            // Stored as the right soft value, so input handles it on the next run.
            key = KEY_RIGHT_SOFT;
        } else {
            // Keys with no keypad match are mapped through their game action onto the keypad
            // codes; unmatched actions leave key unchanged.
            switch (getGameAction(keyCode)) {
                case Canvas.UP:
                    key = KEY_NUM2;
                    break;
                case Canvas.DOWN:
                    key = KEY_NUM8;
                    break;
                case Canvas.LEFT:
                    key = KEY_NUM4;
                    break;
                case Canvas.RIGHT:
                    key = KEY_NUM6;
                    break;
                case Canvas.FIRE:
                    key = KEY_NUM5;
                    break;
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        // Presses only probe the buttons under the touch; menu actions happen in pointerReleased.
        boolean result = false;
        switch (mode) {
            case MODE_MENU:
                if (hasContinue) {
                    // The chain stops at the first button that reports a hit.
                    result = butContinue.isPressed(x, y);
                }
                if (!result) {
                    result = butNewGame.isPressed(x, y);
                    if (!result) {
                        result = butOption.isPressed(x, y);
                        if (!result) {
                            result = butHelp.isPressed(x, y);
                            if (!result) {
                                result = butAbout.isPressed(x, y);
                                if (!result) {
                                    result = butExit.isPressed(x, y);
                                }
                            }
                        }
                    }
                }
                break;
            case MODE_OPTION:
                // The home button is checked first; a touch on it skips the sound and vibrate
                // buttons.
                if (!mainView.buttonHome.isPressed(x, y)) {
                    if (soundOn) {
                        result = butSoundon.isPressed(x, y);
                        if (result) {
                            optionIndex = 0;
                        }
                    } else {
                        result = butSoundoff.isPressed(x, y);
                        if (result) {
                            optionIndex = 0;
                        }
                    }
                    if (vibrateOn) {
                        result = butVibrateon.isPressed(x, y);
                        if (result) {
                            optionIndex = 1;
                        }
                    } else {
                        result = butVibrateoff.isPressed(x, y);
                        if (result) {
                            optionIndex = 1;
                        }
                    }
                }
                break;
            case MODE_HELP:
            case MODE_ABOUT:
                // Remembered so pointerDragged can tell drag direction from the press point.
                dragedY = y;
                mainView.buttonHome.isPressed(x, y);
                break;
        }
    }

    protected void pointerReleased(int x, int y) {
        // Releasing on the home button returns any sub-screen to the menu and skips the rest.
        if (mainView.buttonHome.isReleased(x, y)) {
            if (mode != MODE_MENU) {
                resetMode(MODE_MENU);
                return;
            }
        }
        switch (mode) {
            case MODE_MENU: {
                // Exit is tested first and closes the midlet.
                boolean result = butExit.isReleased(x, y);
                if (result) {
                    MainView.midlet.exit();
                } else {
                    if (hasContinue) {
                        // Continue returns at once, leaving selectIndex at 0 and optionIndex
                        // unchanged.
                        if (butContinue.isReleased(x, y)) {
                            //reset to continue
                            selectIndex = 0;
                            resetMode(selectIndex);
                            return;
                        }
                    }
                    if (!result) {
                        result = butNewGame.isReleased(x, y);
                        if (result) {
                            //reset to new game
                            selectIndex = 1;
                            resetMode(selectIndex);
                        } else {
                            result = butOption.isReleased(x, y);
                            if (result) {
                                selectIndex = 2;
                                //reset to options
                                resetMode(selectIndex);
                            } else {
                                result = butHelp.isReleased(x, y);
                                if (result) {
                                    selectIndex = 3;
                                    //reset to help
                                    resetMode(selectIndex);
                                } else {
                                    result = butAbout.isReleased(x, y);
                                    if (result) {
                                        selectIndex = 4;
                                        //reset to about
                                        resetMode(selectIndex);
                                    }
                                }
                            }

                        }

                    }

                }
                // Clears both highlights after a menu release, so touch and keypad highlights
                // don't mix.
                selectIndex = -1;
                optionIndex = -1;
                break;
            }
            case MODE_OPTION:
                boolean result = false;
                // A toggle happens on release over the visible sound button, updating mainView and
                // the mirror together.
                if (soundOn) {
                    result = butSoundon.isReleased(x, y);
                    if (result) {
                        mainView.soundEnabled = !mainView.soundEnabled;
                        soundOn = mainView.soundEnabled;
                    }
                } else {
                    result = butSoundoff.isReleased(x, y);
                    if (result) {
                        mainView.soundEnabled = !mainView.soundEnabled;
                        soundOn = mainView.soundEnabled;
                    }
                }
                if (vibrateOn) {
                    result = butVibrateon.isReleased(x, y);
                    if (result) {
                        mainView.vibrateEnabled = !mainView.vibrateEnabled;
                        vibrateOn = mainView.vibrateEnabled;
                    }
                } else {
                    result = butVibrateoff.isReleased(x, y);
                    if (result) {
                        mainView.vibrateEnabled = !mainView.vibrateEnabled;
                        vibrateOn = mainView.vibrateEnabled;
                    }
                }
                // Clearing the highlight lets paint's default branch reset the option button
                // states.
                optionIndex = -1;
                break;
            case MODE_HELP:
            case MODE_ABOUT:
                break;
        }
    }

    /**
     * dragedY changes only on press, so every drag event compares with the press point: each event
     * below it scrolls back one step and each event above scrolls forward one, so ten events above
     * the press point scroll 10 steps, 80 pixels.
     */
    protected void pointerDragged(int x, int y) {
        if (mode == MODE_HELP) {
            if ((y > dragedY) && (scroll > 0)) {
                scroll -= 1;
            }
            if ((y < dragedY) && (scroll < 65)) {
                scroll += 1;
            }
        }
    }

    public boolean hasPoint(int px, int py, int rx, int ry, int rw, int rh) {
        // Strict comparisons leave the edges out: with rx 10 and rw 5, px 11 to 14 are inside, 10
        // and 15 are not.
        return ((rx < px) && (rx + rw > px) && (ry < py) && (ry + rh > py));
    }
}
