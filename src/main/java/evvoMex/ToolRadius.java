/*
 * Resizes the selected asteroid by dragging. While the left button is held, update sets its radius
 * to the mouse's distance from its centre and then calls updatePosition. Clicks do nothing here,
 * and resetSelection returns false, so the selection is kept.
 */
package evvoMex;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class ToolRadius extends Tool {
	public ToolRadius() {
		super("Change Radius", 3, 0);
		requiresSelection = true;
	}
	public void update(Graphics2D g, Asteroid asteroid, ContentManager mng) {
		if (!newTool && mng.isLeftMouseButtonDown() && mng.selectedRoid != null) {
			if (mng.isKeyDown(KeyEvent.VK_SHIFT)) {	
				// Shift snaps to the nearest multiple of 25: a distance of 137 gives 137/25 =
				// 5.48, which rounds to 5, so the radius becomes 125.
				mng.selectedRoid.radius = (int)Math.round(Math.sqrt((mng.getMouseX() - mng.selectedRoid.x) * (mng.getMouseX() - mng.selectedRoid.x) + (mng.getMouseY() - mng.selectedRoid.y) * (mng.getMouseY() - mng.selectedRoid.y)) / 25) * 25;
			} else {
				mng.selectedRoid.radius = (int)Math.sqrt((mng.getMouseX() - mng.selectedRoid.x) * (mng.getMouseX() - mng.selectedRoid.x) + (mng.getMouseY() - mng.selectedRoid.y) * (mng.getMouseY() - mng.selectedRoid.y));
			}
			
			// Called on every frame the radius is set, not only when the drag ends.
			mng.selectedRoid.updatePosition(mng);
		}
	}
	public void renderButton(Graphics2D g, ContentManager mng) {
		setColors(g, mng);
		g.drawLine(x, y, x + buttonSize, y);
		g.drawLine(x, y + buttonSize, x + buttonSize, y + buttonSize);
		g.drawLine(x, y, x, y + buttonSize);
		g.drawLine(x + buttonSize, y, x + buttonSize, y + buttonSize);

		// The icon is a circle inside the square with a double-headed arrow across its middle; the
		// arrow tips sit one eighth of the size in from each edge.
		g.drawOval(x, y, buttonSize, buttonSize);

		// horizontal line
		g.drawLine(x + buttonSize / 8, y + buttonSize / 2, x + buttonSize - buttonSize / 8, y + buttonSize / 2);

		// arrow heads
		g.drawLine(x + buttonSize / 8, y + buttonSize / 2, x + buttonSize / 3,		y + buttonSize / 4);
		g.drawLine(x + buttonSize / 8, y + buttonSize / 2, x + buttonSize / 3,		y + buttonSize / 2 + buttonSize / 4);

		g.drawLine(x + buttonSize - buttonSize / 8, y + buttonSize / 2, x + buttonSize - buttonSize / 3,		y + buttonSize / 4);
		g.drawLine(x + buttonSize - buttonSize / 8, y + buttonSize / 2, x + buttonSize - buttonSize / 3,		y + buttonSize / 2 + buttonSize / 4);


	}
	public void mousePressed(MouseEvent e, ContentManager mng, boolean inRange) {

	}
	public boolean resetSelection() {
		return false;
	}
}
