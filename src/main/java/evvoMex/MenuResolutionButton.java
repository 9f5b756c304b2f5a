package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;

/**
 * Child of the options button with a two-field "width x height" input; Enter moves from width to
 * height, then applies both.
 */
public class MenuResolutionButton extends MenuButtonParented
{
	private boolean active;
	
	public String width, height;
	public int activeVar = 0; //Var active. 0=width, 1=height
	
	public MenuResolutionButton(double angle, int dist, MenuButton parent)
	{
		super(angle, dist, parent);
		subGrouped = true;
		
		// "-1" is a marker, filled from the current mng resolution on the first update; it is
		// checked by reference against this literal.
		width = "-1";
		height = "-1";
	}

	@Override
	public void reset()
	{
		active = false;
	}
	
	@Override
	public void update(Graphics2D g, ContentManager mng)
	{
		if(width == "-1")
			width = Integer.toString(mng.xRES);
		if(height == "-1")
			height = Integer.toString(mng.yRES);
		
		int x = (lastX + (int) (Math.cos(angle) * dist));
		int y = (lastY + (int) (Math.sin(angle) * dist));
		
		g.setColor(Color.WHITE);
		
		//Border
		if(Math.sqrt(((mng.getMouseScreenX() - x) * (mng.getMouseScreenX() - x)) + ((mng.getMouseScreenY() - y) * (mng.getMouseScreenY() - y))) <= 25)
		{
			g.drawString("RESOLUTION", lastX - 40, parent.getY() - 30);
			g.setColor(new Color(122, 122, 255));
		}
		
		if(active)
			g.setColor(new Color(122, 122, 255));
		
		g.drawOval(x - 25, y - 25, 50, 50);
		
		g.drawLine(x - 15, y - 15, x - 15, y + 5);
		g.drawLine(x - 15, y - 15, x + 5, y - 15);
		g.drawLine(x + 5, y - 15, x + 5, y + 5);
		g.drawLine(x - 15, y + 5, x + 5, y + 5);
		
		g.drawLine(x + 7, y + 7, x + 14, y + 14);
		g.drawLine(x + 14, y + 14, x + 7, y + 14);
		g.drawLine(x + 14, y + 14, x + 14, y + 7);
		
		if(active)
		{
			//Input box
			g.setColor(Color.GRAY);
			g.drawLine(lastX - 150, lastY + 75 + 25, lastX - 150, lastY + 75 + 25 + 16);
			g.drawLine(lastX + 150, lastY + 75 + 25, lastX - 150, lastY + 75 + 25);
			g.drawLine(lastX + 150, lastY + 75 + 25 + 16, lastX - 150, lastY + 75 + 25 + 16);
			g.drawLine(lastX + 150, lastY + 75 + 25, lastX + 150, lastY + 75 + 25 + 16);
			
			// A trailing "-" marks the field being edited, e.g. "1280x720-" while the height is
			// edited.
			g.drawString("Resolution-> " + ((width != "")?(width):("0")) + ((activeVar == 0)?("-"):("")) + "x" + ((height != "")?(height):("0")) + ((activeVar == 1)?("-"):("")), lastX - 150 + 3, lastY + 75 + 25 + 13);
		}
	}

	@Override
	public void KeyUpdate(int key, ContentManager mng)
	{
		if(!active)
			return;
		
		// A digit key, on the main row or the number pad, gives its digit; any other key gives
		// nothing, so a function key's name is never appended.
		String digit = (key >= KeyEvent.VK_NUMPAD0 && key <= KeyEvent.VK_NUMPAD9) ? Integer.toString(key - KeyEvent.VK_NUMPAD0) : (key >= KeyEvent.VK_0 && key <= KeyEvent.VK_9) ? Character.toString((char) key) : "";
		
		if(digit.length() > 0)
		{
			if(activeVar == 0)
				width += digit;
			else
				height += digit;
		}
		
		// Comma or X switches between the two fields; abs(v - 1) flips 0 and 1.
		if(key == KeyEvent.VK_COMMA)
			activeVar = Math.abs(activeVar - 1);
		if(key == KeyEvent.VK_X)
			activeVar = Math.abs(activeVar - 1);
		
		if(activeVar == 0)
		{
			if(width.length() > 0 && key == KeyEvent.VK_BACK_SPACE)
			{
				width = width.substring(0, width.length() - 1);
				if(width.length() == 0)
					width = "";
			}
		}else
		{
			if(height.length() > 0 && key == KeyEvent.VK_BACK_SPACE)
			{
				height = height.substring(0, height.length() - 1);
				if(height.length() == 0)
					height = "";
			}
		}
		
		// Setting the resolution happens only on Enter in the height field, and only when neither
		// field is empty; Enter with an empty field leaves the height field open for editing.
		if(key == KeyEvent.VK_ENTER && activeVar == 1 && width.length() > 0 && height.length() > 0)
		{
			mng.setResolution(Integer.valueOf(width), Integer.valueOf(height));
			activeVar = 0;
		}
		// Enter in the width field moves to the height field; after the block above, the width
		// field stays active for the next change.
		else if(key == KeyEvent.VK_ENTER && activeVar != 1)
			activeVar = 1;
	}
	
	@Override
	public void MouseUpdate(int button, int x, int y, ContentManager mng)
	{
		active = false;
		
		if(getMousePressingMe(x, y))
			active = true;
	}
	
	public boolean getMousePressingMe(int x, int y)
	{
		int xx = (lastX + (int) (Math.cos(angle) * dist));
		int yy = (lastY + (int) (Math.sin(angle) * dist));
		
		if(Math.sqrt(((xx - x) * (xx - x)) + ((yy - y) * (yy - y))) <= 25)
			return true;
		
		return false;
	}
	
	@Override
	public void mouseScroll(int ticks, ContentManager mng)
	{
		
	}

	@Override
	public boolean shows()
	{
		// Visible only while the parent options menu is open; parent must be a MenuOptionsButton.
		return (((MenuOptionsButton) parent).active);
	}
}
