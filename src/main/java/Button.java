import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image button. buttonState 0 draws the normal image and 1 the pressed one; a touch press on
 * the button presses it and the release lets it go.
 */
public class Button {

    /**
     * Both images must have loaded; hit tests use the normal image's size.
     */
    public int x;
    public int y;
    public int buttonState;
    private Image[] images = new Image[2];

    public Button(int x, int y, String image, String pressedImage) throws IOException {
        this.x = x;
        this.y = y;
        images[0] = Image.createImage(image);
        images[1] = Image.createImage(pressedImage);
    }

    public void setXY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void paint(Graphics g) {
        g.drawImage(images[buttonState], x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The views pass a constant flag here that changes nothing in the drawing.
     */
    public void paint(Graphics g, boolean flag) {
        paint(g);
    }

    public void paint(Graphics g, int flag) {
        paint(g);
    }

    public boolean isPressed(int px, int py) {
        if (hasPoint(px, py)) {
            buttonState = 1;
            return true;
        }
        return false;
    }

    public boolean isReleased(int px, int py) {
        // A release counts only after a press on this button. Any release resets the state, so
        // sliding off the button and letting go cancels the press.
        boolean released = buttonState == 1 && hasPoint(px, py);
        buttonState = 0;
        return released;
    }

    private boolean hasPoint(int px, int py) {
        // The right and bottom edges are outside. Example: at x 580 with a 40 px image, x 619 hits
        // and x 620 misses.
        return px >= x && px < x + images[0].getWidth() && py >= y && py < y + images[0].getHeight();
    }
}
