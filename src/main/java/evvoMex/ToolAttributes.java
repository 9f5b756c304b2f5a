/*
 * Edits three values of the selected asteroid, strength, speed and energy, each kept between 0.1
 * and 1. update draws the three as bars below the asteroid, and a press near a bar records it in
 * changingValue. While the left button stays down, update maps the mouse x across the asteroid's
 * width to that value; release resets changingValue to 0. The button icon shows the same three
 * values as small bars.
 */
package evvoMex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class ToolAttributes extends Tool {

	public int changingValue; // 0 = none, 1 = strength, 2 = speed, 3 = energy

	public ToolAttributes() {
		super("Change Attributes", 9, 0);
		requiresSelection = true;
	}

	@Override
	public void update(Graphics2D g, Asteroid a, ContentManager mng) {
		if (mng.isLeftMouseButtonDown()) {
			// An edited asteroid keeps its values in the .EVE file.
			if (changingValue != 0) {
				a.attributes = true;
			}
			if (changingValue == 1) {
				// Mouse x maps across the diameter, left edge 0 and right edge 1: with x 1000 and
				// radius 100, mouse 1150 gives 250 / 200 = 1.25, clamped to 1; mouse 910 gives
				// 0.05, raised to 0.1.
				a.atr_Strength = (mng.getMouseX() - a.x + a.radius) / (a.radius * 2f);
				if (a.atr_Strength > 1) {
					a.atr_Strength = 1;
				}
				if (a.atr_Strength < 0.1) {
					a.atr_Strength = 0.1f;
				}
			}
			if (changingValue == 2) {
				a.atr_Speed = (mng.getMouseX() - a.x + a.radius) / (a.radius * 2f);
				if (a.atr_Speed > 1) {
					a.atr_Speed = 1;
				}
				if (a.atr_Speed < 0.1) {
					a.atr_Speed = 0.1f;
				}
			}
			if (changingValue == 3) {
				a.atr_Energy = (mng.getMouseX() - a.x + a.radius) / (a.radius * 2f);
				if (a.atr_Energy > 1) {
					a.atr_Energy = 1;
				}
				if (a.atr_Energy < 0.1) {
					a.atr_Energy = 0.1f;
				}
			}
		} else {
			changingValue = 0;
		}
		// Stroke widths scale with zoom; thick coloured bars go down first, then thin black lines
		// on the same rows, energy 35, strength 55 and speed 75 below the asteroid's bottom.
		g.setStroke(new BasicStroke(20f * mng.camera.zoom));
		g.setColor(Color.BLUE);
		mng.wRender.drawLine(g, a.x - a.radius, a.y + a.radius + 75f, a.x - a.radius + a.radius * 2f * a.atr_Speed,
				a.y + a.radius + 75f);
		g.setColor(Color.RED);
		mng.wRender.drawLine(g, a.x - a.radius, a.y + a.radius + 55f,
				a.x - a.radius + a.radius * 2f * a.atr_Strength, a.y + a.radius + 55f);
		g.setColor(Color.YELLOW);
		mng.wRender.drawLine(g, a.x - a.radius, a.y + a.radius + 35f,
				a.x - a.radius + a.radius * 2f * a.atr_Energy, a.y + a.radius + 35f);
		g.setStroke(new BasicStroke(5f * mng.camera.zoom));
		g.setColor(Color.BLACK);
		mng.wRender.drawLine(g, a.x - a.radius, a.y + a.radius + 55f,
				a.x - a.radius + a.radius * 2f * a.atr_Strength, a.y + a.radius + 55f);
		mng.wRender.drawLine(g, a.x - a.radius, a.y + a.radius + 75f, a.x - a.radius + a.radius * 2f * a.atr_Speed,
				a.y + a.radius + 75f);
		mng.wRender.drawLine(g, a.x - a.radius, a.y + a.radius + 35f,
				a.x - a.radius + a.radius * 2f * a.atr_Energy, a.y + a.radius + 35f);
	}

	@Override
	public void renderButton(Graphics2D g, ContentManager mng) {
		setColors(g, mng);
		g.drawLine(x, y, x + buttonSize, y);// border thingies
		g.drawLine(x, y + buttonSize, x + buttonSize, y + buttonSize);// border thingies
		g.drawLine(x, y, x, y + buttonSize);// border thingies
		g.drawLine(x + buttonSize, y, x + buttonSize, y + buttonSize);// border thingies
		g.drawOval(x + buttonSize / 4, y, buttonSize / 2, buttonSize / 2);
		
		g.setStroke(new BasicStroke(4f));
		// Bars appear only with a selection; each is half the button wide times its value.
		if (mng.selectedRoid != null) {
			g.setColor(Color.YELLOW);
			g.drawLine(x + buttonSize / 4, y + buttonSize/2 + buttonSize / 8, (int)(x + buttonSize / 4 + buttonSize / 2 * mng.selectedRoid.atr_Energy), y + buttonSize/2 + buttonSize / 8);// Energy
			g.setColor(Color.RED);
			g.drawLine(x + buttonSize / 4, y + buttonSize/2 + buttonSize / 8 + buttonSize/8, (int)(x + buttonSize / 4 + buttonSize / 2 * mng.selectedRoid.atr_Strength), y + buttonSize/2 + buttonSize / 8 + buttonSize/8);// Strength
			g.setColor(Color.BLUE);
			g.drawLine(x + buttonSize / 4, y + buttonSize/2 + buttonSize / 8 + buttonSize/8 + buttonSize/8, (int)(x + buttonSize / 4 + buttonSize / 2 * mng.selectedRoid.atr_Speed), y + buttonSize/2 + buttonSize / 8 + buttonSize/8 + buttonSize/8);// Speed
		}
	}

	@Override
	public void mousePressed(MouseEvent e, ContentManager mng, boolean inRange) {
		if (mng.selectedRoid != null) {
			Asteroid a = mng.selectedRoid;
			// A press counts only strictly inside the asteroid's horizontal span and within 10 of
			// a bar row. Rows are 20 apart, so at a shared edge such as 45 below the bottom both
			// energy and strength match, and strength wins because it is checked last.
			if (mng.getMouseX() < a.x + a.radius && mng.getMouseX() > a.x - a.radius) {
				if (Math.abs(mng.getMouseY() - (a.y + a.radius + 35f)) <= 10) {//Energy
					changingValue = 3;
				}
				if (Math.abs(mng.getMouseY() - (a.y + a.radius + 75f)) <= 10) {//Speed
					changingValue = 2;
				}
				if (Math.abs(mng.getMouseY() - (a.y + a.radius + 55f)) <= 10) {//Strength
					changingValue = 1;
				}
			}
		}
	}

	@Override
	public boolean resetSelection() {
		return false;
	}

}
