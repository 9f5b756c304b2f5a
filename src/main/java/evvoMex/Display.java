package evvoMex;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Fixed 1024x768 double-buffered window.
 */
public class Display extends JFrame{

	private static final long serialVersionUID = 1L;
	
	private Font currentFont;
	
	public Display() {
		setVisible(false);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setTitle("EVE");
		pack();
		setSize(1024,768);
		setResizable(false);
		
		// Buffer strategy needs a displayable frame; pack() above makes it so before this call.
		createBufferStrategy(2);
		
		setVisible(true);
		
		setBackground(Color.BLACK);
		
		currentFont = new Font("Monospaced", Font.BOLD, 14);
		setFont(currentFont);  
	}
	
	/**
	 * Returns a draw graphics from the back buffer, so each call yields a new context rather than
	 * the frame's own. Swing's repaints call it on the event thread too, so the calls take turns.
	 */
	@Override
	public synchronized Graphics getGraphics() {
		return getBufferStrategy().getDrawGraphics();
	}
    
    public void setFontSize(int s) {
    	currentFont = new Font("Arial", Font.BOLD, s);
		setFont(currentFont);
    }
    
    public void update() {
    	setFont(currentFont);
    }
}
