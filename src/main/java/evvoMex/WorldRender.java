/*
 * Maps between world coordinates and screen pixels using the camera position and zoom held by the
 * shared ContentManager, and draws lines, ovals and a background grid through that mapping. The
 * camera point lands at the frame centre and world distances are multiplied by zoom. The reverse
 * methods undo the mapping. renderGrid draws fine lines, then coarse lines, then the axes, setting
 * its own color and stroke before each pass.
 */
package evvoMex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

public class WorldRender {
    public ContentManager mng;
    public WorldRender(ContentManager logic) {
        this.mng = logic;
    }

    public void drawLine(Graphics2D g, float x, float y, float x2, float y2) {
        g.drawLine(findX(x), findY(y), findX(x2), findY(y2));
    }
    /**
     * The stroke width uses the passed manager's zoom while the endpoints use the field's camera,
     * and the new stroke stays set on g after the call.
     */
    public void drawLine(Graphics2D g, float x, float y, float x2, float y2, float width, ContentManager mng) {
        // line width scales with the camera zoom
        g.setStroke(new BasicStroke(width * mng.camera.zoom));
        g.drawLine(findX(x), findY(y), findX(x2), findY(y2));
    }
    public void fillOval(Graphics2D g, float x, float y, float width, float height) {
        // The mapped point is the oval's top-left corner, not its centre.
        g.fillOval(findX(x), findY(y), (int)(width * mng.camera.zoom), (int)(height * mng.camera.zoom));
    }
    public void drawOval(Graphics2D g, float x, float y, float width, float height) {
        g.drawOval(findX(x), findY(y), (int)(width * mng.camera.zoom), (int)(height * mng.camera.zoom));
    }
    // screen X of a world point
    public int findX(float x) {
        // Example with zoom 2, camera.x 100 and frame width 800: world x 150 gives 300 - 200 + 400
        // = 500.
        return (int)(x * mng.camera.zoom - mng.camera.x * mng.camera.zoom + (mng.frameObj.getWidth() / 2));
    }
    // screen Y of a world point
    public int findY(float y) {
        return (int)(y * mng.camera.zoom - mng.camera.y * mng.camera.zoom + (mng.frameObj.getHeight() / 2));
    }

    // world X of a screen point
    public int findXR(float x) {
        // Reverses findX, so with the same example screen x 500 gives (500 - 400) / 2 + 100 = 150;
        // the int cast truncates toward zero.
        return (int)((x - (mng.frameObj.getWidth() / 2)) / mng.camera.zoom + mng.camera.x);
    }
    // world Y of a screen point
    public int findYR(float y) {
        return (int)((y - (mng.frameObj.getHeight() / 2)) / mng.camera.zoom + mng.camera.y);
    }

    // draws the grid
    public void renderGrid(Graphics2D g) {
        // fine grid every 200 units, only when zoomed in far enough
        if(mng.camera.zoom > 0.075f) {
            g.setColor(Color.BLUE);
            g.setStroke(new BasicStroke(mng.camera.zoom));
            // The loop spans half the view height in 200-unit steps plus two extra lines on each
            // side. At height 600 and zoom 1, i runs from -3 to 3.
            for(int i = (int)(-1.500d * (mng.frameObj.getHeight() / 600f) / mng.camera.zoom - 2f);i <= 1.500d * (mng.frameObj.getHeight() / 600f) / mng.camera.zoom + 2d; i++) {
                // Snaps the camera y to a multiple of 200 by integer division.
                int yy = (mng.camera.y / 200) * 200;
                // Multiples of 1000 are skipped here because the coarse pass draws them.
                if ((yy + i * 200) % 1000 != 0)
                    drawLine(g, mng.camera.x - mng.camera.getSizeX(), yy + i * 200, mng.camera.x + mng.camera.getSizeX(), yy + i * 200);
            }
            for(int i = (int)(-2f * (mng.frameObj.getWidth() / 800f) / mng.camera.zoom - 2f);i <= 2f * (mng.frameObj.getWidth() / 800f) / mng.camera.zoom + 2f; i++) {
                int xx = (mng.camera.x / 200) * 200;
                if ((xx + i * 200) % 1000 != 0)
                    drawLine(g, xx + i * 200, mng.camera.y - mng.camera.getSizeY(), xx + i * 200, mng.camera.y + mng.camera.getSizeY());
            }
        }

        // coarse grid every 1000 units
        g.setColor(Color.RED);
        g.setStroke(new BasicStroke(mng.camera.zoom * 2f + 1f));
        // At zoom 1, i runs from -2 to 2, giving five 1000-unit lines in each direction around the
        // snapped camera position.
        for(int i = (int)(-1f / mng.camera.zoom) - 1;i <= 1f / mng.camera.zoom + 1f; i++) {
            int xx = (mng.camera.x / 1000) * 1000;
            int yy = (mng.camera.y / 1000) * 1000;
            drawLine(g, mng.camera.x - mng.camera.getSizeX(), yy + i * 1000, mng.camera.x + mng.camera.getSizeX(), yy + i * 1000);
            drawLine(g, xx + i * 1000, mng.camera.y - mng.camera.getSizeY(), xx + i * 1000, mng.camera.y + mng.camera.getSizeY());
        }

        // coordinate axes
        g.setColor(Color.GREEN);
        g.setStroke(new BasicStroke(mng.camera.zoom*5f + 2f));
        // Draws the world axes at x = 0 and y = 0, spanning the camera's visible extent.
        drawLine(g, mng.camera.x - mng.camera.getSizeX(), 0f, mng.camera.x + mng.camera.getSizeX(), 0f);
        drawLine(g, 0f, mng.camera.y - mng.camera.getSizeY(), 0f, mng.camera.y + mng.camera.getSizeY());
    }
}
