/*
 * Background star drawn with parallax: its offset from the camera is divided by a depth factor,
 * and its drawn radius is radius / actualDepth.
 */
package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;

public class Star {

	public int x, y;
	public int radius;
	public Color color;
	private float depth;
	private int actualDepth;

	public Star(int x, int y, float depth, int radius) {
		this.x = x;
		this.y = y;
		actualDepth = (int) depth;
		// Depth 5 gives 1 + 5/5 = 2, so the star shifts at half the camera's movement; depth 0
		// falls back to 1 to avoid dividing by zero. actualDepth truncates, so 2.7 becomes 2.
		if(depth != 0)this.depth = 1 + 5 * (1 / depth);
		else this.depth = 1;
		this.radius = radius;
		color = Color.WHITE;
	}

	public Star(int x, int y, float depth, int radius, int r, int g, int b, int a) {
		this(x, y, depth, radius);
		color = new Color(r, g, b, a);
	}

	public void setDepth(float d) {
		actualDepth = (int) d;
		if(d != 0)this.depth = 1 + 5 * (1 / d);
		else this.depth = 1;
	}

	/**
	 * Returns whether the star was drawn.
	 */
	public boolean render(Graphics2D g) {
		ContentManager m = EVE.eve.mng;
		// The star is drawn when its apparent radius, radius / actualDepth, times the zoom is over 1.
		if ((float) radius / actualDepth * m.camera.zoom > 1) {
			g.setColor(color);
			m.wRender.fillOval(g,(int) ((m.camera.x - x) / depth - (float) radius / actualDepth),(int) ((m.camera.y - y) / depth - (float) radius / actualDepth),(float) (radius * 2) / actualDepth,(float) (radius * 2) / actualDepth);
			return true;
		}
		return false;
	}

	public float getDepth() {
		return depth;
	}

	public int getActualDepth() {
		return actualDepth;
	}
	
}
