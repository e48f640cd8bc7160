/*
 * Draws text with SystemFont and MenuView helpers onto images, then reads the pixels back to count
 * lines and find where ink starts. Wrapping and alignment are therefore judged by what is drawn.
 * The phone is started once, so fonts and images come from the emulator. findLines and splitString
 * are checked against the lines that drawText really draws.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 14: the text helpers, drawn on the phone's images and measured by their ink.
 */
public class TextTest {

    private static final int WHITE = 0xffffff;
    private static Font font;

    @BeforeClass
    public static void startThePhone() throws Exception {
        Phone.start();
        font = SystemFont.font1;
    }

    @Test
    public void fontHeightsFollowTheirFonts() {
        assertEquals(SystemFont.font0.getHeight(), SystemFont.fontHeight0);
        assertEquals(SystemFont.font1.getHeight(), SystemFont.fontHeight1);
        assertEquals(SystemFont.font2.getHeight(), SystemFont.fontHeight2);
    }

    @Test
    public void drawTextWrapsLeftOrCentredAndFindLinesCountsItsLines() {
        // The width fits exactly "aa bb", so "aa bb cc" wraps into two lines with "cc" alone on
        // the second.
        int width = font.stringWidth("aa bb");
        int[] line2 = inkOfLine(drawText("aa bb cc", width, Graphics.TOP | Graphics.LEFT), 1);
        assertEquals(2, lines(drawText("aa bb cc", width, Graphics.TOP | Graphics.LEFT)));
        assertTrue("cc starts the line", line2[0] <= 2);
        int[] centred = inkOfLine(drawText("aa bb cc", width, Graphics.HCENTER | Graphics.VCENTER), 1);
        // Centred, cc's left edge should sit half the spare width in; the 2 px slack allows for
        // blank columns inside the glyphs.
        int spare = width - font.stringWidth("cc");
        assertTrue("cc centred: " + centred[0], Math.abs(centred[0] - spare / 2) <= 2);

        // The cases cover a wrap, an explicit newline, a word too long for the width, and a mix of
        // newline and wrap; null text must count as 0 lines.
        String[] texts = {"aa bb cc", "aa\nbb", "abcdefghijkl", "aa bb\ncc dd ee"};
        for (int i = 0; i < texts.length; i++) {
            int drawn = lines(drawText(texts[i], width, Graphics.TOP | Graphics.LEFT));
            assertEquals(texts[i], drawn, SystemFont.findLines(texts[i], font, width));
        }
        assertEquals(0, SystemFont.findLines(null, font, width));
    }

    @Test
    public void splitStringCutsAtSpacesNewlinesAndOverlongWords() {
        // There is room for two a's, 3 px and two b's, so "aa bb" fits and "cc" moves on; a word
        // wider than this is cut across lines without losing letters.
        int width = 2 * font.charWidth('a') + 3 + 2 * font.charWidth('b');
        assertArrayEquals(new String[] {"aa bb", "cc"}, SystemFont.splitString("aa bb cc", font, width));
        assertArrayEquals(new String[] {"aa", "bb"}, SystemFont.splitString("aa\nbb", font, width));
        String[] cut = SystemFont.splitString("abcdefghijkl", font, width);
        assertTrue(cut.length > 1);
        assertEquals("abcdefghijkl", String.join("", cut));
    }

    @Test
    public void drawStringWrapsTheBitmapFontLeftCentredOrRight() {
        MenuView menu = Phone.mainView.menuView;
        // Row 0 of fontWidth holds the bitmap font's glyph widths indexed from character 33, so
        // 'A' - 33 picks A's width.
        byte[] widths = MenuView.fontWidth[0];
        int ab = widths['A' - 33] + widths['B' - 33];
        int cd = widths['C' - 33] + widths['D' - 33];
        for (int alignment = 0; alignment < 3; alignment++) {
            Image image = Image.createImage(300, 100);
            Graphics g = image.getGraphics();
            // fillRect uses the default colour 0, so the background here is black, which is why
            // ink gets 0 while the white drawText images are read against WHITE.
            g.fillRect(0, 0, 300, 100);
            // The wrap width ab + 5 fits "AB" and sends "CD" to a second line. Alignment 0 starts
            // CD at x 100, 1 centres it in the width, and 2 ends it at x 100. For ab 20 and cd 22,
            // the centred start is 100 + 3 / 2 = 101.
            menu.drawString("AB CD", g, 100, 10, 0, ab + 5, alignment);
            int[] first = ink(image, 0, 0, 10, 300, 30), second = ink(image, 0, 0, 32, 300, 52);
            // Rows 10 to 30 and 32 to 52 each hold one line, and nothing is drawn from row 54
            // down.
            assertTrue("two lines", first != null && second != null && ink(image, 0, 0, 54, 300, 100) == null);
            int[] left = {100, 100 + (ab + 5 - cd) / 2, 100 - cd};
            assertEquals("alignment " + alignment, left[alignment], second[0]);
        }
    }

    private static Image drawText(String text, int width, int anchor) {
        // Eight font heights leave room for every case's lines; a new mutable image starts white,
        // which inkOfLine takes as background.
        Image image = Image.createImage(200, 8 * font.getHeight());
        Graphics g = image.getGraphics();
        g.setFont(font);
        g.setColor(0);
        SystemFont.drawText(text, g, 0, 0, width, anchor);
        return image;
    }

    /** How many text lines, one font height each from the top, hold ink. */
    private static int lines(Image image) {
        int n = 0;
        while (inkOfLine(image, n) != null) {
            n++;
        }
        return n;
    }

    private static int[] inkOfLine(Image image, int line) {
        // Line n spans rows n*h to (n+1)*h for font height h.
        return ink(image, WHITE, 0, line * font.getHeight(), image.getWidth(), (line + 1) * font.getHeight());
    }

    /** The leftmost and rightmost columns in the box not of the background, or null for none. */
    private static int[] ink(Image image, int background, int x0, int y0, int x1, int y1) {
        // getRGB reads the box row by row with scan length w, so i % w is the column within the
        // box.
        int w = x1 - x0;
        int[] rgb = new int[w * (y1 - y0)];
        image.getRGB(rgb, 0, w, x0, y0, w, y1 - y0);
        int[] box = null;
        for (int i = 0; i < rgb.length; i++) {
            // Alpha is masked off so that only the RGB colour is compared with the background.
            if ((rgb[i] & WHITE) != background) {
                int x = x0 + i % w;
                box = box == null ? new int[] {x, x} : new int[] {Math.min(box[0], x), Math.max(box[1], x)};
            }
        }
        return box;
    }
}
