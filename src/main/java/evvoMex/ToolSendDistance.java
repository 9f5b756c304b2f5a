/*
 * Sets the selected asteroid's send distance by dragging. While the left button is held, update
 * uses the mouse's distance from the asteroid's centre and then calls updatePosition with false.
 * Clicks do nothing, and the selection is kept.
 */
package evvoMex;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class ToolSendDistance extends Tool {
	public ToolSendDistance() {
		super("Change Send Distance", 4, 0);
		requiresSelection = true;
	}
	public void update(Graphics2D g, Asteroid asteroid, ContentManager mng) {
		if (!newTool && mng.isLeftMouseButtonDown() && mng.selectedRoid != null) {
			if (mng.isKeyDown(KeyEvent.VK_SHIFT)) {	
				// Shift snaps to the nearest multiple of 200: a distance of 530 is 2.65 steps,
				// which rounds to 3, giving 600.
				mng.selectedRoid.sendDistance = (int)Math.round(Math.sqrt((mng.getMouseX() - mng.selectedRoid.x) * (mng.getMouseX() - mng.selectedRoid.x) + (mng.getMouseY() - mng.selectedRoid.y) * (mng.getMouseY() - mng.selectedRoid.y)) / 200) * 200;
			} else {
				mng.selectedRoid.sendDistance = (int)Math.sqrt((mng.getMouseX() - mng.selectedRoid.x) * (mng.getMouseX() - mng.selectedRoid.x) + (mng.getMouseY() - mng.selectedRoid.y) * (mng.getMouseY() - mng.selectedRoid.y));
			}
			mng.selectedRoid.updatePosition(mng, false);
		}
	}
	public void renderButton(Graphics2D g, ContentManager mng) {
		setColors(g, mng);
		g.drawLine(x, y, x + buttonSize, y);
		g.drawLine(x, y + buttonSize, x + buttonSize, y + buttonSize);
		g.drawLine(x, y, x, y + buttonSize);
		g.drawLine(x + buttonSize, y, x + buttonSize, y + buttonSize);

		// The icon is a filled dot ringed by a circle inside the square.
		g.fillOval(x + buttonSize / 4, y + buttonSize / 4, buttonSize / 2, buttonSize / 2);

		g.drawOval(x, y, buttonSize, buttonSize);
	}
	public void mousePressed(MouseEvent e, ContentManager mng, boolean inRange) {

	}
	public boolean resetSelection() {
		return false;
	}
}
