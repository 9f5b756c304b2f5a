/*
 * Keeps a static list of named settings grouped by section, seeded with one entry. renderAll draws
 * each entry at a row set by its y and the shared scroll offset, and keyEvent and mouseEvent
 * forward each event to every entry in list order.
 */
package evvoMex;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

public class Global {

	public final String section, name;
	public final int y;
	
	private float value;
	
	/**
	 * A single list shared by every caller; addGlobal appends to it.
	 */
	public static ArrayList<Global> globals = new ArrayList<Global>();
	public static float scroll;
	
	static {
		globals.add(new Global("Agents", "MaxSpeed", 0));
	}
	
	public Global(String section, String name, int y) {
		this.section = section;
		this.name = name;
		this.y = y;
	}
	
	public void render(Graphics2D g, ContentManager mng){
		// Rows are 25 px apart, so entry y spans 25+25y to 50+25y minus scroll; y = 0 gives 25 to
		// 50. The three lines form a 30-px bracket open to the right.
		g.drawLine(20, (int)(25+25*y - scroll), 50, (int)(25+25*y - scroll));
		g.drawLine(20, (int)(50+25*y - scroll), 50, (int)(50+25*y - scroll));
		g.drawLine(20, (int)(25+25*y - scroll), 20, (int)(50+25*y - scroll));
	}
	
	public void keyPress(KeyEvent e){
		
	}
	
	public void mousePress(MouseEvent e){
		
	}
	
	public float getValue(){
		return value;
	}
	
	public static void renderAll(Graphics2D g, ContentManager mng){
		String currentSection = null;
		for(int i = 0; i < globals.size(); i++){
			if(currentSection == null){
				currentSection = globals.get(i).section;
			}
			globals.get(i).render(g, mng);
		}
	}
	
	public static void keyEvent(KeyEvent e){
		for(int i = 0; i < globals.size(); i++){
			globals.get(i).keyPress(e);
		}
	}
	
	public static void mouseEvent(MouseEvent e){
		for(int i = 0; i < globals.size(); i++){
			globals.get(i).mousePress(e);
		}
	}
	
	public static void addGlobal(Global g){
		globals.add(g);
	}
}
