/*
 * main creates the single EVE and keeps it in the static eve field, which MenuButton.setLast reads
 * for the frame size. start loads three images, builds the Display and a ContentManager that
 * receives all key and mouse events, then loops while editorRunning. Each pass draws one frame
 * through update, which fills the background, plays a timed splash sequence during the first 20
 * seconds, and hands off to ContentManager.update. Once a second the loop stores the pass count in
 * FPS and calls secondUpdate.
 */
package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.util.Random;

import javax.swing.ImageIcon;

public class EVE {

	public synchronized void start(){
		eufloriaTitleImage = new ImageIcon("EufloriaTitle.png").getImage();
		omniLogo = new ImageIcon("Omni_Logo_1.png").getImage();
		tunaLogo = new ImageIcon("Tuna_Logo.png").getImage();
		
		startupTime = System.currentTimeMillis();
		long lastSecond = startupTime;
		int tick = 0;
		
		r = new Random(System.currentTimeMillis());
		
		frame = new Display();
		mng = new ContentManager(frame,r);
		frame.addKeyListener(mng);
		frame.addMouseListener(mng);
		frame.addMouseMotionListener(mng);
		frame.addMouseWheelListener(mng);
		
		editorRunning = true;
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		while(editorRunning){
			// Each frame draws into a fresh back-buffer graphics and disposes that same one. It holds
			// the content manager's lock, which input and setResolution take too, then the frame's,
			// which getGraphics takes for Swing's repaints, so neither the map nor the buffers change
			// mid-frame.
			synchronized(mng){
				synchronized(frame){
					Graphics2D g = (Graphics2D) frame.getGraphics();
					g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

					g.setColor(Color.WHITE);
					
					update(g);
					
					g.setColor(Color.WHITE);
					g.drawString(
							"FPS: " + FPS,
							6,
							frame.getHeight() - 16);

					// If the buffer contents were lost, the frame is not shown and the next pass
					// draws again.
					if (!frame.getBufferStrategy().contentsLost()) {
						frame.getBufferStrategy().show();
					}
					g.dispose();
				}
			}
			try {
				// Lets input that waits for the lock take it between frames.
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			tick++;
			
			// FPS is the number of passes, sleep included, in roughly the last second; 60 passes
			// give FPS 60.
			if(System.currentTimeMillis() > lastSecond + 1000){
				lastSecond = System.currentTimeMillis();
				FPS = tick;
				mng.secondUpdate();
				tick = 0;
			}
		}
	}
	
	public void update(Graphics2D g){
		mng.colorBackground(g);
		
		// The three images follow each other over 0–5 s, 5–10 s and 10–20 s, each shrinking from
		// 512x256 to nothing, centred horizontally at y 75.
		if(System.currentTimeMillis() < startupTime + 20000){
			if(System.currentTimeMillis() < startupTime + 5000){
				// At 2.5 s prc is (5000 - 2500) / 5000 = 0.5, which draws 256x128 at x = width/2 -
				// 128.
				float prc = (5000f - (System.currentTimeMillis() - startupTime)) / 5000f;
				g.drawImage(omniLogo, frame.getWidth() / 2 - (int)(256f * prc), 75, (int)(512f * prc), (int)(256f * prc), null);
			} else if(System.currentTimeMillis() < startupTime + 10000){
				// At 7.5 s prc is (10000 - 7500) / 5000 = 0.5.
				float prc = (10000f - (System.currentTimeMillis() - startupTime)) / 5000f;
				g.drawImage(tunaLogo, frame.getWidth() / 2 - (int)(256f * prc), 75, (int)(512f * prc), (int)(256f * prc), null);
			} else if(System.currentTimeMillis() < startupTime + 20000){
				// This last image shrinks over ten seconds instead of five.
				float prc = (20000f - (System.currentTimeMillis() - startupTime)) / 10000f;
				g.drawImage(eufloriaTitleImage, frame.getWidth() / 2 - (int)(256f * prc), 75, (int)(512f * prc), (int)(256f * prc), null);
			}
		}
		
		mng.update(g);
	}
	
	public static void main(String[] args){
		eve = new EVE();
		eve.start();
	}
	
	public Image eufloriaTitleImage;
	public Image omniLogo;
	public Image tunaLogo;
	public Random r;
	public boolean editorRunning;
	public Display frame;
	public int FPS;
	public long startupTime;
	public static EVE eve;
	public ContentManager mng;
}
