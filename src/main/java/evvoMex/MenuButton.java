/*
 * Radial menu buttons placed around a shared centre (lastX, lastY) by angle and distance. Every
 * constructor adds its button to the static list. setup creates the three top-level buttons and
 * computes a bounding box relative to the centre, which setLast uses to clamp the centre on
 * screen. The static dispatchers pass draw, key and mouse events only to buttons that are not
 * subGrouped. updateButtons also draws 13 rotating rays that lengthen near visible buttons.
 */
package evvoMex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

public abstract class MenuButton {

	public double angle;
	public int dist;
	public final int ID;
	public boolean subGrouped;

	public static int lastX, lastY;
	public static int minX, minY, maxX, maxY;

	public MenuButton(double angle, int dist) {
		this.angle = angle;
		this.dist = dist;
		subGrouped = false;

		// ID equals the button's index in list, because the constructor appends itself right
		// after.
		ID = list.size();
		list.add(this);
	}

	public int getX() {
		return lastX + (int) (Math.cos(angle) * dist);
	}

	public int getY() {
		return lastY + (int) (Math.sin(angle) * dist);
	}
	
	public abstract void reset();

	public abstract void update(Graphics2D g, ContentManager mng);

	public abstract void KeyUpdate(int key, ContentManager mng);

	public abstract void MouseUpdate(int button, int x, int y,
			ContentManager mng);
	
	public abstract void mouseScroll(int ticks, ContentManager mng);
	
	public abstract boolean shows();
	
	public abstract void setAngle(double angle);
	
	public abstract void setDistance(int dist);

	public static ArrayList<MenuButton> list = new ArrayList<MenuButton>();

	public static MenuButton saveButton, loadButton, optionsButton;

	public static void setup() {
		saveButton = new MenuSaveButton(0, 125);
		loadButton = new MenuLoadButton(Math.PI, 125);
		optionsButton = new MenuOptionsButton(Math.PI * 3 / 2, 125);

		// Resetting the bounds to 0 keeps the centre inside the box, since findThreshold only
		// widens them.
		minX = 0;
		maxX = 0;
		minY = 0;
		maxY = 0;
		findThreshold();
	}
	
	public static void findThreshold() {
		for (int i = 0; i < list.size(); i++) {
			MenuButton b = list.get(i);
			// Each button counts as a 25-px half-width square. With the defaults, save at angle 0
			// gives maxX 150, load at π gives minX -150, and options at 3π/2 gives minY -150,
			// while maxY stays 25.
			if ((int) (Math.cos(b.angle) * b.dist) - 25 < minX) {
				minX = (int) (Math.cos(b.angle) * b.dist) - 25;
			}
			if ((int) (Math.cos(b.angle) * b.dist) + 25 > maxX) {
				maxX = (int) (Math.cos(b.angle) * b.dist) + 25;
			}

			if ((int) (Math.sin(b.angle) * b.dist) - 25 < minY) {
				minY = (int) (Math.sin(b.angle) * b.dist) - 25;
			}
			if ((int) (Math.sin(b.angle) * b.dist) + 25 > maxY) {
				maxY = (int) (Math.sin(b.angle) * b.dist) + 25;
			}
		}
	}

	public static void resetAll() {
		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).subGrouped) {
				list.get(i).reset();
			}
		}
	}

	public static void updateMouseClick(int button, int x, int y,
			ContentManager mng) {
		// A Shift-click within 50 px of the centre puts the three buttons back at their default
		// placement and saves each one as "angle x dist".
		if (Math.sqrt((x - lastX) * (x - lastX) + (y - lastY)
				* (y - lastY)) <= 50) {
			if (mng.isKeyDown(KeyEvent.VK_SHIFT)) {
				saveButton.setAngle(0);
				saveButton.setDistance(125);
				loadButton.setAngle(Math.PI);
				loadButton.setDistance(125);
				optionsButton.setAngle(Math.PI * 3f / 2f);
				optionsButton.setDistance(125);
				
				mng.saveSetting("MBSAVE", saveButton.angle + "x" + saveButton.dist);
				mng.saveSetting("MBLOAD", loadButton.angle + "x" + loadButton.dist);
				mng.saveSetting("MBOPTIONS", optionsButton.angle + "x" + optionsButton.dist);
			}
		}
		
		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).subGrouped) {
				list.get(i).MouseUpdate(button, x, y, mng);
			}
		}
	}

	public static void updateKeyPress(int key, ContentManager contentManager) {
		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).subGrouped) {
				list.get(i).KeyUpdate(key, contentManager);
			}
		}
	}

	public static void updateButtons(Graphics2D g, ContentManager mng) {
		g.setStroke(new BasicStroke(2f));
		
		// Thirteen rays start 35 px from the centre and turn by one radian per second.
		for (float i = 0; i < 13; i++) {
			g.setColor(Color.getHSBColor(i / 13f, 0.5f, 0.5f));
			double angle = i / 13f * Math.PI * 2f
					+ System.currentTimeMillis() / 1000d;
			float length = 50;
			for (int j = 0; j < list.size(); j++) {
				if (list.get(j).shows()) {
					// diff is the angle in degrees between the ray and the button, from 0 to 180.
					// Within 30°, the ray gains up to 50 px divided by (dist - 34) / 50. At dist
					// 125 the divisor is 1.82, so an aligned ray gains about 27.5 px.
					double diff = (180f - Math.abs((Math.abs((list.get(j).angle
							/ (Math.PI * 2) * 360d % 360d) - (angle / (Math.PI * 2) * 360d % 360d)) - 180f)));
					if (diff < 30f) {
						length += 50f * (30f - diff) / 30f
								/ ((list.get(j).dist - 35f + 1f) / 50f);
					}
				}
			}
			g.drawLine(lastX + (int) (Math.cos(angle) * 35d), lastY
					+ (int) (Math.sin(angle) * 35d), lastX
					+ (int) (Math.cos(angle) * length), lastY
					+ (int) (Math.sin(angle) * length));
		}

		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).subGrouped) {
				list.get(i).update(g, mng);
			}
		}
		
		// Draws a 300x16 box 120 px below the centre with the loaded map's name in it.
		if(mng.isMapLoaded()) {
			g.setColor(Color.WHITE);
			g.drawLine(lastX - 150, lastY + 120, lastX - 150, lastY + 120 + 16);
			g.drawLine(lastX + 150, lastY + 120, lastX - 150, lastY + 120);
			g.drawLine(lastX + 150, lastY + 120 + 16, lastX - 150, lastY + 120 + 16);
			g.drawLine(lastX + 150, lastY + 120, lastX + 150, lastY + 120 + 16);
			
			g.drawString("Currently loaded map: " + mng.getLoadedFilename() + ".lua", lastX - 150 + 3, lastY + 120 + 13);
		}
	}

	public static void setLast(int x, int y) {
		lastX = x;
		// Clamps the centre so the bounding box stays on screen, with a 24-px margin at the top.
		// For example, with minX -150 a click at x 100 moves lastX to 150; on the right and
		// bottom, lastX = width - maxX and lastY = height - maxY.
		if (lastX + minX < 3) {
			lastX = Math.abs(minX);
		}
		if (lastX + maxX > EVE.eve.frame.getWidth() - 3) {
			lastX = EVE.eve.frame.getWidth() - maxX;
		}

		lastY = y;
		if (lastY + minY < 24) {
			lastY = 24 + Math.abs(minY);
		}
		if (lastY + maxY > EVE.eve.frame.getHeight() - 3) {
			lastY = EVE.eve.frame.getHeight() - maxY;
		}
	}
}
