/*
 * Base for editor tools shown as a grid of square buttons. Each constructor turns a grid column
 * and row into pixel coordinates and adds the tool to toolList, which renderAllButtons walks in
 * order. Subclasses supply per-frame drawing for the selected asteroid, button drawing,
 * mouse-press handling and resetSelection. The tools are created during static initialisation, so
 * toolList order follows their creation order and EVE.eve.frame must already exist for buttonSize.
 */
package evvoMex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

public abstract class Tool {

	public final String name;
	public final int x, y;
	public boolean requiresSelection;

	/**
	 * Computed once at class load from the frame's aspect ratio, e.g. 1600x900 gives (int)(50 *
	 * 1.777...) = 88.
	 */
	public static final int buttonSize = (int) (50 * ((double)EVE.eve.frame.getWidth() / EVE.eve.frame.getHeight()));

	public Tool(String name, int x, int y) {
		this.name = name;
		// Cells are buttonSize wide with a 2-pixel gap after a 5-pixel margin, so column 2 with
		// buttonSize 50 starts at 100 + 5 + 4 = 109; rows start 26 pixels down.
		this.x = x * buttonSize + 5 + x * 2;
		this.y = y * buttonSize + 26 + y * 2;
		requiresSelection = false;
		toolList.add(this);
	}

	public abstract void update(Graphics2D g, Asteroid selectedRoid, ContentManager mng);

	public abstract void renderButton(Graphics2D g, ContentManager mng);

	public abstract void mousePressed(MouseEvent e, ContentManager mng, boolean inRange);

	public abstract boolean resetSelection();

	public void setColors(Graphics2D g, ContentManager mng) {
		g.setStroke(new BasicStroke(2.0f));
		g.setColor(new Color(20, 80, 20));
		// The active tool gets a thick bright outline; otherwise the hover test uses strict
		// bounds, so the border pixels themselves don't count.
		if (mng.tool == this) {
			g.setStroke(new BasicStroke(4.0f));
			g.setColor(new Color(40, 200, 40));
		} 
		else if(mng.getMouseScreenX() < x + buttonSize && mng.getMouseScreenX() > x && mng
				.getMouseScreenY() < y + buttonSize && mng.getMouseScreenY() > y) {
			g.drawString("Highlighted Tool: " + name,  mng.getMouseScreenX() + 10, mng.getMouseScreenY() + 60);//Shows the hovered tool's name next to the mouse
			g.setColor(new Color(30, 150, 20));
			if (mng.tool == this) {//Makes the outline on the button look appropriate
				g.setStroke(new BasicStroke(4.0f));
				g.setColor(new Color(50, 250, 50));
			}
		}
	}

	public static void renderAllButtons(Graphics2D g, ContentManager mng){

		for (Tool t : toolList) {
			if (t.requiresSelection) {//Only shown while an asteroid is selected or the tool is active
				if (mng.selectedRoid == null && mng.tool != t) {
					continue;
				}
				t.renderButton(g, mng);
			} else {
				t.renderButton(g, mng);
			}
		}
	}

	/**
	 * Must be initialised before the tool fields below, because each Tool constructor adds itself
	 * to this list.
	 */
	public static ArrayList<Tool> toolList = new ArrayList<Tool>();

	public static Tool addRoid = new ToolAddRoid();
	public static Tool removeRoid = new ToolRemoveRoid();
	public static Tool moveRoid = new ToolMoveRoid();
	public static Tool sendDistance;
	public static Tool radius = new ToolRadius();
	public static Tool owner;
	public static Tool treeCap;
	public static Tool treePlacement;
	public static Tool seedlings;
	public static Tool attribs;

	public static boolean newTool;

	static {
		sendDistance = new ToolSendDistance();
		owner = new ToolOwner();
		treeCap = new ToolTreeCap();
		treePlacement = new ToolTreePlanter();
		seedlings = new ToolSeedlings();
		attribs = new ToolAttributes();
	}
	
}
