/*
 * Holds the editor's shared state (camera, asteroid list, particles, layered star field, team
 * colors, current tool and selection) and acts as its keyboard, mouse, motion and wheel listener.
 * The constructor creates or reads a settings file of KEY-value lines, applies the stored
 * resolution and builds the star layers. After that, update draws one frame from this state, and
 * the event handlers change it between frames. update and most handlers are synchronized on this
 * object, so those handlers do not run in the middle of a frame. save writes the asteroid list
 * both as a Lua map script and as a line-per-field file that load reads back in the same order,
 * and saveSetting rewrites single settings lines when a toggle, the resolution or the stats box
 * position changes.
 */
package evvoMex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.swing.ImageIcon;

/**
 * The handlers that change editor state are synchronized on this instance, the same monitor update
 * holds while drawing; mouseMoved and keyReleased only store the cursor position or a key flag and
 * are not synchronized.
 */
public class ContentManager implements KeyListener, MouseMotionListener, MouseWheelListener, MouseListener
{
	public Display frameObj;
	public Runtime runtime = Runtime.getRuntime();
	public Image icons;
	public Random r;
	public Camera camera;
	public WorldRender wRender;
	/**
	 * List position is the index an asteroid gets in the saved script, and load gives each new
	 * asteroid the list size at creation as its ID.
	 */
	public ArrayList<Asteroid> roids;
	public ArrayList<Particle> particles;
	/**
	 * Index 0 is gray and indices 1 to 11 get evenly spaced hues; showStats indexes it by an
	 * asteroid's owner.
	 */
	public Color[] teamColors;
	/**
	 * Stars grouped by their actual depth; update walks the keys from highestDepth down to
	 * lowestDepth and skips depths that have no entry.
	 */
	public HashMap<Integer, ArrayList<Star>> starField;
	/**
	 * They start at opposite extremes so the first kept star sets both; if no star is kept,
	 * lowestDepth stays above highestDepth and the star loop in update does not run.
	 */
	public int highestDepth = 0, lowestDepth = Integer.MAX_VALUE;
	public int numStars; //Stars in the world
	/**
	 * Drawn after all others with renderSelected, and cleared in update once it is no longer in
	 * roids.
	 */
	public Asteroid selectedRoid;
	public long lastMovementUpdate = System.currentTimeMillis(); //Used to sync particle movement to a specific time 
	public int movementUpdates = 0, mUpdatesCounter = 0; //mUpdatesCounter counts every particle update, then is copied to movementUpdates once per second
	/**
	 * Both stay -1 until a RES line is read from the settings file.
	 */
	public int xRES = -1, yRES = -1;
	/**
	 * Read from the QUALITY- settings line and only shown in the information readout here.
	 */
	public int QUALITY = 1;
	public int astInfoX, astInfoY; //This the position to show asteroid stats
	public int aIXd, aIYd; //This is the relative difference for dragging the box!
	public Color backgroundColor = Color.BLACK;
	public Tool tool;
	
	/**
	 * globalsActive hands drawing and most input to Global; menuActive routes clicks and keys to
	 * MenuButton and draws the color wheel; astInfoMove is true while the stats box is being
	 * dragged.
	 */
	public boolean globalsActive, renderStars, showGrid, menuActive, astInfoMove, treesActivated, showInformation;
	private boolean loaded = false;
	/**
	 * Name of the last map saved or loaded; load uses it to name the autosave when loaded is true.
	 */
	private String fileName = "";
	/**
	 * mouseDragged records whether the right button moved the camera, so a right click without a
	 * drag can clear the selection on release.
	 */
	private boolean rightButtonDown, leftButtonDown, mouseDragged;
	/**
	 * lastX/lastY hold the screen position of the last left or right press, the anchor for camera
	 * panning; curX/curY hold the latest cursor position on screen.
	 */
	private int lastX, lastY, curX, curY; 
	/**
	 * Pressed state indexed by key code; codes at or beyond its length are neither stored nor
	 * reported as down.
	 */
	private boolean key[];
	
	/**
	 * Steps run in this order: fields and team colors, default stats box position, button setup,
	 * creating the settings file if absent, reading it, applying the resolution, then generating
	 * the stars.
	 */
	public ContentManager(Display frame, Random r)
	{
		frameObj = frame;
		
		globalsActive = false;
		showGrid = true;
		renderStars = true;
		treesActivated = true;
		
		//Initialize Essentials
		camera = new Camera(frameObj);
		wRender = new WorldRender(this);
		
		icons = new ImageIcon("Myriad Pro Light_0.png").getImage();
		
		//Roids
		roids = new ArrayList<Asteroid>();
		
		//Particles
		particles = new ArrayList<Particle>();
		
		//Stars
		starField = new HashMap<Integer, ArrayList<Star>>();
		
		//Set random
		this.r = r;
	
		//Set team colors
		teamColors = new Color[12];
		
		// i is a float so (i - 1)/12f needs no cast; i = 4 gives hue 0.25 and i = 11 gives about
		// 0.833, so the hues stop short of wrapping back to red.
		for(float i = 0; i < 12; i++)
		{
			//Do Eufloria Colors
			if(i == 0) teamColors[0] = Color.GRAY;
			
			if(i != 0) 
			{
				teamColors[(int) i] = Color.getHSBColor(((i - 1)/12f), 1f, 1f);
			}
		}
			
		// Adding asteroids is the starting tool; a press on an existing asteroid switches it to
		// moveRoid.
		tool = Tool.addRoid;
		
		
		//Keys
		key = new boolean[403];
		
		//Offset for asteroid info
		astInfoY = 26 + Tool.buttonSize + 16 + 18 + 12;
		// The default stats box position lies below the two counter lines that update draws at 26
		// + Tool.buttonSize + 16 and 12 pixels lower; a stored ASTINFO line replaces it.
		astInfoX = 8;
		
		//Sort buttons
		MenuButton.setup();
	
		//Create the settings file if it does not exist yet
		try
		{
			// Defaults are written only when the file is missing, so an existing file keeps its
			// values.
			File f = new File("EVESettings.EVS");
			if(!f.exists())
			{
				f.createNewFile();
				
				FileOutputStream fos = new FileOutputStream(f);
				OutputStreamWriter out = new OutputStreamWriter(fos, "UTF-8");
	
				// Each setting is a KEY-value line, and paired values are joined with an x, the
				// format the parser below and saveSetting expect.
				out.write("RES-1024x728\nSTAR-true\nGRID-true\nTREE-true\nQUALITY-2\nASTINFO-" + astInfoX + "x" + astInfoY + "\n");
				out.close();
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		//Load Files
		try
		{
			File f = new File("EVESettings.EVS");
			FileInputStream fis = new FileInputStream(f);
			InputStreamReader in = new InputStreamReader(fis, "UTF-8");
			BufferedReader bf = new BufferedReader(in);
			
			String line;
			// Keys are matched with contains rather than as prefixes, and every key is checked
			// against each line.
			while ((line = bf.readLine()) != null)
			{
				if(line.contains("RES-"))
				{
					// The window starts one past the first digit and grows until it holds the x;
					// for "RES-1024x728" that happens at i = 4, giving xRES from characters 4 to
					// 7, "1024", and yRES from character 9 on, "728".
					for(int i = 1; i < Integer.MAX_VALUE; i++)
					{
						if(line.substring(5, 5 + i).contains("x"))
						{
							xRES = Integer.valueOf(line.substring(4, (5 + i) - 1));
							yRES = Integer.valueOf(line.substring(5 + i, line.length()));
							break;
						}
					}
				}
				
				if(line.contains("STAR-"))
				{
					renderStars = line.contains("true");
				}
				
				if(line.contains("GRID-"))
				{
					showGrid = line.contains("true");
				}
				
				if(line.contains("TREE-"))
				{
					treesActivated = line.contains("true");
				}
				
				if(line.contains("ASTINFO-"))
				{
					// The same search, but the window starts on the first value character; for
					// "ASTINFO-8x80" the x is found at i = 2, so astInfoX is "8" and astInfoY is
					// "80".
					for(int i = 1; i < Integer.MAX_VALUE; i++)
					{
						if(line.substring(8, 8 + i).contains("x"))
						{
							astInfoX = Integer.valueOf(line.substring(8, (8 + i) - 1));
							astInfoY = Integer.valueOf(line.substring(8 + i, line.length()));
							break;
						}
					}
				}
				
				if(line.contains("MBOPTIONS-"))
				{
					// MBOPTIONS-, MBSAVE- and MBLOAD- lines carry an angle parsed as a double and
					// a distance parsed as an int, split at the x in the same way.
					for(int i = 1; i < Integer.MAX_VALUE; i++)
					{
						if(line.substring(10, 10 + i).contains("x"))
						{
							MenuButton.optionsButton.setAngle(Double.valueOf(line.substring(10, (10 + i) - 1)));
							MenuButton.optionsButton.setDistance(Integer.valueOf(line.substring(10 + i, line.length())));
							break;
						}
					}
				}
				
				if(line.contains("MBSAVE-"))
				{
					for(int i = 1; i < Integer.MAX_VALUE; i++)
					{
						if(line.substring(7, 7+ i).contains("x"))
						{
							MenuButton.saveButton.setAngle(Double.valueOf(line.substring(7, (7 + i) - 1)));
							MenuButton.saveButton.setDistance(Integer.valueOf(line.substring(7 + i, line.length())));
							break;
						}
					}
				}
				
				if(line.contains("MBLOAD-"))
				{
					for(int i = 1; i < Integer.MAX_VALUE; i++)
					{
						if(line.substring(7, 7+ i).contains("x"))
						{
							MenuButton.loadButton.setAngle(Double.valueOf(line.substring(7, (7 + i) - 1)));
							MenuButton.loadButton.setDistance(Integer.valueOf(line.substring(7 + i, line.length())));
							break;
						}
					}
				}
				
				if(line.contains("QUALITY-"))
				{
					// Everything after the eight characters of "QUALITY-" is the number.
					QUALITY = Integer.valueOf(line.substring(8, line.length()));
				}
			}
			// The reader is closed before setResolution, which rewrites this same file through
			// saveSetting.
			bf.close();
			
			// Runs after all three button lines have been applied, so it works on the stored
			// angles and distances.
			MenuButton.findThreshold();
			// xRES and yRES are still -1 here if no RES line was read.
			setResolution(xRES, yRES);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		
		
		//Create stars
		numStars = 2000;
		System.out.println("Creating  " + numStars + " stars...");
		
		int droppedStars = 0;
		
		for(int i = 0; i < numStars; i++)
		{
			// Positions fall in -5000 to 4999 on both axes, the third argument in 30 to 329, the
			// fourth in 100 to 499 and the last four in 56 to 255.
			Star s = new Star(r.nextInt(10000) - 5000, r.nextInt(10000) - 5000, r.nextInt(300) + 30f, 100 + r.nextInt(400), r.nextInt(200) + 56, r.nextInt(200) + 56, r.nextInt(200) + 56, r.nextInt(200) + 56);
			// A star is kept only when five times radius over actual depth exceeds 1; radius 50 at
			// depth 200 gives 1.25 and is kept, while the same radius at depth 300 gives about
			// 0.83 and is dropped.
			if(((float) s.radius / s.getActualDepth()) * 5 > 1)
			{
				// Stars that share a depth go into one list, which is created for the first star
				// of that depth.
				if(starField.containsKey(s.getActualDepth()))
				{
					starField.get(s.getActualDepth()).add(s);
				}
				else
				{
					starField.put(s.getActualDepth(), new ArrayList<Star>());
					starField.get(s.getActualDepth()).add(s);
				}
				
				if(s.getActualDepth() > highestDepth) highestDepth = s.getActualDepth();
				if(s.getActualDepth() < lowestDepth) lowestDepth = s.getActualDepth();
			}
			else
			{
				droppedStars ++;
			}
		}
		
		// numStars ends as the count actually stored, which the "Stars Rendered" line compares
		// against.
		numStars -= droppedStars;
		
		System.out.println("\tCreated " + numStars + " stars!");
		System.out.println("\tDropped " + droppedStars + " stars!");
		System.out.println("\tLayers  " + starField.size());
	}
	
	/**
	 * Fills with black while the Global list is shown, otherwise with the color picked on the
	 * menu's wheel.
	 */
	public synchronized void colorBackground(Graphics2D g)
	{
		if(globalsActive)
		{
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, frameObj.getWidth(), frameObj.getHeight());
		}
		else
		{
			g.setColor(backgroundColor);
			g.fillRect(0, 0, frameObj.getWidth(), frameObj.getHeight());
		}
	}
	
	/**
	 * Draws back to front: stars, grid, particles, asteroids with the selected one last, tool
	 * feedback, buttons, menu, then text overlays. While the Global list is shown it draws only
	 * that list.
	 */
	public synchronized void update(Graphics2D g)
	{
		if(globalsActive)
		{
			g.setColor(Color.WHITE);
			Global.renderAll(g, this);
			return;
		}
		
		int numRenderedStars = 0;
		if(renderStars)
		{
			// Starts at the highest depth key, so layers with lower keys are painted over those
			// with higher ones; numRenderedStars counts stars whose render returned true.
			for(int i = highestDepth; i >= lowestDepth; i--)
			{
				if(starField.containsKey(i))
				{
					for(Star s: starField.get(i))
					{
						if(s.render(g)) numRenderedStars ++;
					}
				}
			}
		}
		
		if(showGrid) wRender.renderGrid(g);
		
		// At zoom 0.2 or less, particles are neither stepped nor drawn.
		if(camera.zoom > 0.2)
		{
			if(particles.size() > 0)
			{
				// At most one movement step runs per 15 ms, whatever the frame rate; a frame that
				// arrives sooner only draws the particles where they are.
				if(System.currentTimeMillis() >= lastMovementUpdate + 15)
				{
					lastMovementUpdate = System.currentTimeMillis();
					
					for(int i = 0; i < particles.size(); i++)
					{
						Particle particle = particles.get(i);
						
						if(!particle.alive)
						{
							// The next particle moves into index i, so i steps back to update it too.
							particles.remove(i--);
						}
						else 
						{
							particle.update(this);
						}
					}
					
					// Counts steps, not particles; secondUpdate turns the count into steps per
					// interval.
					mUpdatesCounter ++;
				}
			}
			
			// Drawing runs every frame over the list left after dead particles were removed.
			for(int i = 0; i < particles.size(); i++)
			{
				particles.get(i).render(g, this);
			}
		}
		
		// Each asteroid's own pass resets its flags, so one pass over all of them matches the red
		// marks to the layout after any change; trees are left alone.
		for(int i = 0; i < roids.size(); i++)
		{
			roids.get(i).updatePosition(this, false);
		}
		
		// The selected asteroid is skipped here so it can be drawn on top further down.
		for(int i = 0; i < roids.size(); i++)
		{
			Asteroid roid = roids.get(i);
			if(roid != selectedRoid) roid.render(g, this);
		}
		
		// A selection whose asteroid was removed from the list is dropped before drawing.
		if(selectedRoid != null && !roids.contains(selectedRoid))
		{
			selectedRoid = null;
		}
		if(selectedRoid != null)
		{
			selectedRoid.renderSelected(g, this);
		}
		
		if(tool != null && selectedRoid != null && !menuActive)
		{
			// While Ctrl is held, the tool is not updated.
			if (!key[KeyEvent.VK_CONTROL]) tool.update(g, selectedRoid, this);
		}
		
		// The hint is set on g only now, so buttons, menu and text are antialiased, while
		// everything drawn earlier used the hint g already had.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		Tool.renderAllButtons(g, this);
		
		if(menuActive)
		{
			MenuButton.updateButtons(g, this);
			
			//Background color picker wheel
			g.setColor(Color.WHITE);
			// Wheel of radius 100; distance and angle below are measured from (width - 103, 124),
			// the center of the small dot.
			g.drawOval(frameObj.getWidth() - 200 - 6, 24, 200, 200);
			g.fillOval(frameObj.getWidth() - 100 - 3 - 3, 121, 6, 6);
			
			int xdiff = (frameObj.getWidth() - 100 - 3) - getMouseScreenX(); int ydiff = (24 + 100) - getMouseScreenY();
			
			float dist = (float) Math.sqrt(xdiff*xdiff + ydiff*ydiff);	
			// Only points within 100 pixels of the center count: with the left button held the
			// color is applied, otherwise a dot at the cursor previews it.
			if(dist < 100)
			{
				if(this.isLeftMouseButtonDown())
				{
					if(getMouseScreenX() > frameObj.getWidth() - 200 - 6 && getMouseScreenY() < 200 + 24)
					{
						// The angle maps to hue through (atan2 + PI) / 2PI and the distance to
						// brightness; a cursor 50 pixels straight left of the center has xdiff 50
						// and ydiff 0, giving hue 0.5 at brightness 0.5.
						backgroundColor = Color.getHSBColor((float)((Math.atan2(ydiff, xdiff) + Math.PI) / (Math.PI*2)), 1f,  dist/100f);
					}
				}
				else
				{
					g.setColor(Color.getHSBColor((float)((Math.atan2(ydiff, xdiff) + Math.PI) / (Math.PI*2)), 1f,  dist/100f));
					g.fillOval(getMouseScreenX() - 5, getMouseScreenY() - 5, 10, 10);
				}
			}
		}
		
		g.setColor(Color.CYAN);
		// These two rows sit at the offsets the default stats box position is built on.
		g.drawString("Asteroids: " + roids.size(), 8, 26 + Tool.buttonSize + 16);
		g.drawString("Mouse X/Y: " + getMouseX() + "/" + getMouseY(), 8, 26 + Tool.buttonSize + 16 + 12);
		
		if(selectedRoid != null)
		{
			if(astInfoMove)
			{
				// The grab offset keeps the box under the cursor at the same spot as when the drag
				// began.
				astInfoX = getMouseScreenX() - aIXd;
				astInfoY = getMouseScreenY() - aIYd;
				
				// Saved on every frame of the drag, so each of those frames rewrites the settings
				// file.
				saveSetting("ASTINFO", astInfoX + "x" + astInfoY);
			}
			
			showStats(selectedRoid, astInfoX, astInfoY, g);
			
			g.setStroke(new BasicStroke(2f));
			g.setColor(Color.GRAY);
			
			// showStats moves its baseline down 234 pixels in all (four 12s, an 18, two 12s and
			// twelve 12s), so a frame running from 12 above the first baseline to 252 below that
			// point encloses every line.
			int x = astInfoX - 4;
			int y = astInfoY - 12;
			
			g.drawLine(x, y, x + 200, y);
			g.drawLine(x, y + 234 + 18, x + 200, y + 234 + 18);
			g.drawLine(x, y, x, y + 234 + 18);
			g.drawLine(x + 200, y, x + 200, y + 234 + 18);
		}
		
		// The bottom-left lines stack upward 16 pixels apart, starting 32 above the bottom edge,
		// and each optional line adds one step.
		int yy = 32;
		g.setColor(Color.WHITE);
		g.drawString("Particles: " + particles.size(), 6, frameObj.getHeight() - yy);
		
		if(renderStars)
		{
			yy += 16;
			g.drawString("Stars Rendered: " + numRenderedStars + "/" + numStars, 6, frameObj.getHeight() - yy);
		}
		
		if(showInformation || menuActive)
		{
			yy += 16;
			// Bytes are divided by 1024 twice with integer division, so the values are truncated
			// to whole MiB.
			g.drawString("Memory Usage: " + ((runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024) + "mB", 6, frameObj.getHeight() - yy);
			
			yy += 16;
			g.drawString("Memory Free:  " + (runtime.freeMemory() / 1024 / 1024) + "mB", 6, frameObj.getHeight() - yy);
			
			yy += 16;
			g.drawString("Memory Total: " + (runtime.totalMemory() / 1024 / 1024) + "mB", 6, frameObj.getHeight() - yy);
			
			yy += 16;
			g.drawString("Memory Max:   " + (runtime.maxMemory() / 1024 / 1024) + "mB", 6, frameObj.getHeight() - yy);
			
			yy += 16;
			g.drawString("Quality:      " + QUALITY, 6, frameObj.getHeight() - yy);
		}
	}
	
	/**
	 * Uses teamColors[roid.owner], so owner must lie in 0 to 11, and prints the first 12 entries
	 * of seedlings, one per line, indented by 20 pixels.
	 */
	public void showStats(Asteroid roid, int x, int y, Graphics2D g)
	{
		g.setColor(teamColors[roid.owner]);
		g.drawString("X: " + roid.x, x, y);
		
		y += 12;
		g.drawString("Y: " + roid.y, x, y);
		
		y += 12;
		g.drawString("ID: " + roid.ID, x, y);
		
		y += 12;
		g.drawString("Owner: " + roid.owner, x, y);
		
		y += 12;
		g.drawString("Tree Cap: " + roid.treeCap, x, y);
		
		y += 18;
		g.drawString("Send Distance: " + roid.sendDistance, x, y);
		
		y += 12;
		g.drawString("Radius: " + (int)roid.radius, x, y);
		
		y += 12;
		g.drawString("Seedlings: " + roid.getAllSeedlings(), x, y);
		for(int i = 0; i < 12; i++)
		{
			y += 12;
			g.drawString(Integer.toString(roid.seedlings[i]), x + 20, y);
		}
	}
	
	/**
	 * Copies the step count gathered since the last call into movementUpdates and restarts the
	 * count, so calling it once a second yields steps per second.
	 */
	public void secondUpdate()
	{
		movementUpdates = mUpdatesCounter;
		mUpdatesCounter = 0;
	}
	
	//Mouse Things
	public boolean isLeftMouseButtonDown(){return leftButtonDown;}
	public boolean isRightMouseButtonDown(){return rightButtonDown;}
	
	/**
	 * World coordinates are converted from the screen position through wRender; the screen getters
	 * return the raw pixel position.
	 */
	public int getMouseX(){return wRender.findXR(curX);}
	public int getMouseY(){return wRender.findYR(curY);}
	public int getMouseScreenX(){return curX;}
	public int getMouseScreenY(){return curY;}
	
	@Override
	public void mouseClicked(MouseEvent e){}
	@Override
	public synchronized void mousePressed(MouseEvent e){
		if(globalsActive)
		{
			Global.mouseEvent(e);
			return;
		}
		
		if(e.getButton() == MouseEvent.BUTTON1)
		{
			leftButtonDown = true;
			lastX = e.getX(); lastY = e.getY();
			
			if(!menuActive)
			{
				// Button bounds are strict on all four sides, so a press on the edge pixel misses;
				// tools that need a selection are only picked while an asteroid is selected.
				// Picking a tool ends the press handling.
				for(Tool t: Tool.toolList)
				{
					if(t.requiresSelection)
					{
						if(selectedRoid != null && getMouseScreenX() < t.x + Tool.buttonSize && getMouseScreenX() > t.x && getMouseScreenY() < t.y + Tool.buttonSize && getMouseScreenY() > t.y)
						{
							tool = t;
							
							Tool.newTool = true;
							
							return;
						}
					}
					else
					{
						if(getMouseScreenX() < t.x + Tool.buttonSize && getMouseScreenX() > t.x && getMouseScreenY() < t.y + Tool.buttonSize && getMouseScreenY() > t.y)
						{
							tool = t;
	
							Tool.newTool = true;
							
							return;
						}
					}
				}
				
				// Selection is skipped while the right button is panning the camera.
				if(!rightButtonDown)
				{
					if(tool != null)
					{
						// The selection is cleared before the hit test, so a press on empty space
						// with such a tool leaves nothing selected.
						if(tool.resetSelection()) selectedRoid = null;
							
						boolean inRange = false;
						
						for(int i = 0; i < roids.size(); i++)
						{
							Asteroid roid = roids.get(i);
							
							// Distance is measured in world units against the radius, and the
							// first hit in list order wins; an asteroid at (100, 100) with radius
							// 50 misses a press at (130, 140), since the distance is exactly 50.
							double d = Math.sqrt((roid.x - getMouseX())*(roid.x - getMouseX()) + (roid.y - getMouseY())*(roid.y - getMouseY()));
							if(d < roid.radius)
							{
								selectedRoid = roid; 
								
								// Pressing an existing asteroid with the add tool switches to
								// moving it rather than adding another.
								if(tool == Tool.addRoid) tool = Tool.moveRoid;
								
								inRange = true;
								
								break;
							}
						}
						
						// With Ctrl held the selection still changes, but the press does not reach
						// the tool.
						if(!key[KeyEvent.VK_CONTROL]) tool.mousePressed(e, this, inRange);
					}
					else
					{
						// With no tool, a left press only clears the selection.
						selectedRoid = null;
					}
				}
			}
		}
		
		// Toggles the menu at the press position, which MenuButton stores as its anchor.
		if(e.getButton() == MouseEvent.BUTTON2)
		{
			menuActive = !menuActive;
			
			MenuButton.resetAll();
			MenuButton.setLast(e.getX(), e.getY());
		}
		
		// Stores the camera position as the pan anchor that mouseDragged offsets from.
		if(e.getButton() == MouseEvent.BUTTON3 && !menuActive)
		{
			rightButtonDown = true;
			lastX = e.getX(); lastY = e.getY();
			camera.storePosition();
		}
		
		if(menuActive)
		{
			// Receives every button's press while the menu is open, including left presses that
			// skipped the tool and selection logic above.
			MenuButton.updateMouseClick(e.getButton(), e.getX(), e.getY(), this);
			
			// Shift-clicking inside the stats box with the menu open starts
			// dragging the box, keeping the grab offset in aIXd/aIYd.
			if(selectedRoid != null && key[KeyEvent.VK_SHIFT])
			{
				// The hit box starts 2 pixels left of the text and 12 above it, matching the 200
				// by 252 frame drawn in update except for 2 pixels on the left.
				int x = astInfoX - 2;
				int y = astInfoY - 12;
				
				if(e.getX() > x && e.getX() < x + 200 && e.getY() > y && e.getY() < y + 234 + 18)
				{
					astInfoMove = true;
					aIXd = e.getX() - astInfoX;
					aIYd = e.getY() - astInfoY;
				}
			}
		}
	}
	@Override
	public synchronized void mouseReleased(MouseEvent e){
		// Releasing the left button ends any stats box drag and clears Tool.newTool.
		if(e.getButton() == MouseEvent.BUTTON1)
		{
			leftButtonDown = false;
			
			astInfoMove = false;
			
			Tool.newTool = false;
		}
		
		if(e.getButton() == MouseEvent.BUTTON3) {
			// A right release with no pan since the press deselects, except while the Global list
			// is shown.
			if(!mouseDragged && !globalsActive) selectedRoid = null;
			rightButtonDown = false;
			mouseDragged = false;
		}
	}
	@Override
	public void mouseEntered(MouseEvent e){}
	@Override
	public void mouseExited(MouseEvent e){}
	
	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent e)
	{
		// While the Global list is shown, each notch scrolls it by one 25-pixel row.
		if(globalsActive)
		{
			Global.scroll += e.getWheelRotation() * 25;
			return;
		}
		
		if(!menuActive)
		{
			// One notch toward the user (rotation 1) scales zoom by 32/33, about 0.97; one notch
			// away scales it by 34/33.
			camera.zoom *= 1 - e.getWheelRotation()/33f;
		}
	
		// The clamp to 0.03 through 5 runs even when the menu left the zoom unchanged.
		if(camera.zoom > 5) camera.zoom = 5;
		else if(camera.zoom < 0.03) camera.zoom = 0.03f;
	}
	
	@Override
	public synchronized void mouseDragged(MouseEvent e)
	{
		if(rightButtonDown)
		{
			// The offset from the press is divided by zoom so the world follows the cursor:
			// dragging 100 pixels right at zoom 2 puts camera.x 50 units left of its stored value.
			camera.x = camera.storedX + (int)((lastX - e.getX())/camera.zoom);
			camera.y = camera.storedY + (int)((lastY - e.getY())/camera.zoom);
			mouseDragged = true;
		}
		
		// Drag events replace move events while a button is held, so the cursor is tracked here as
		// well.
		curX = e.getX(); curY = e.getY();
	}
	@Override
	public void mouseMoved(MouseEvent e) 
	{
		curX = e.getX(); curY = e.getY();
	}
	
	//Keyboard functions
	public boolean isKeyDown(int key)
	{
		if(key >= 0 && key < this.key.length) return this.key[key];
		
		return false;
	}
	
	@Override
	public void keyTyped(KeyEvent e){};
	@Override
	public synchronized void keyPressed(KeyEvent e) 
	{
		// The key state is recorded before any early return, so held keys are tracked in every
		// mode.
		if(e.getKeyCode() >= 0 && e.getKeyCode() < key.length) key[e.getKeyCode()] = true;
		
		// F2 toggles the Global list, which takes every other key while it is shown.
		if(e.getKeyCode() == KeyEvent.VK_F2)
		{
			globalsActive = !globalsActive;
			return;
		}
		
		if(globalsActive)
		{
			Global.keyEvent(e);
			return;
		}
		
		// F1 toggles the memory and quality readout.
		if(e.getKeyCode() == KeyEvent.VK_F1)
		{
			showInformation = !showInformation;
		}
		
		// With the menu open, keys go to MenuButton and Escape closes it; with it closed, Escape
		// opens it anchored at the cursor.
		if(menuActive)
		{
			MenuButton.updateKeyPress(e.getKeyCode(), this);
			if(e.getKeyCode() == KeyEvent.VK_ESCAPE) menuActive = false;
		}
		else
		{
			if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				menuActive = !menuActive;
				MenuButton.resetAll();
				MenuButton.setLast(getMouseScreenX(), getMouseScreenY());
			}
			
			// Keys 1 to 9 select toolList entries 0 to 8.
			if(e.getKeyCode() - KeyEvent.VK_1 >= 0 && e.getKeyCode() - KeyEvent.VK_1 < 9)
			{
				// The key codes for 1 to 9 are consecutive, so subtracting VK_1 gives the list
				// index.
				if(Tool.toolList.get(e.getKeyCode() - KeyEvent.VK_1) != null)
				{
					tool = Tool.toolList.get(e.getKeyCode() - KeyEvent.VK_1);
				}
			}
			
			// G toggles the grid and F the stars; both are saved at once.
			if(e.getKeyCode() == KeyEvent.VK_G)
			{
				showGrid = !showGrid;
				saveSetting("GRID", Boolean.toString(showGrid));
			}
			
			if(e.getKeyCode() == KeyEvent.VK_F)
			{
				renderStars = !renderStars;
				saveSetting("STAR", Boolean.toString(renderStars));
			}
		}
	}
	@Override
	public void keyReleased(KeyEvent e)
	{
		if(e.getKeyCode() >= 0 && e.getKeyCode() < key.length) key[e.getKeyCode()] = false; 		
	}
	
	//Saving
	public void save(String filename)
	{
		// The files are written under the filename argument, which becomes current after both are
		// written.
		(new File("CustomMaps")).mkdir();
		
		try
		{
			// The Lua script holds a setup function with the backdrop color, then one block per
			// property, each listing every asteroid by its list index.
			File f = new File("CustomMaps", filename + ".lua");
			if(!f.exists())
			{
				f.createNewFile();
			}
			
			FileOutputStream fos = new FileOutputStream(f);
			OutputStreamWriter out = new OutputStreamWriter(fos, "UTF-8");
			// Color channels are divided by 256, so a full 255 becomes about 0.996.
			String saveText = "--Eufloria HD 1.01 Map.\n"
							+ "--Created with EVE" + "\n\n"
							+ "function LevelSetup()\n"
							+ "\t\n"
							+ "\tAsteroid = {}\n"
							+ "\tSetBackdropColour(" + (backgroundColor.getRed()/256f) + ", " + (backgroundColor.getGreen()/256f) + ", " + (backgroundColor.getBlue()/256f) + ");" + "\n"
							+ "\t\n";
			
			for(int i = 0; i < roids.size(); i++)
			{
				Asteroid roid = roids.get(i);
				// The arguments after the position are energy, speed and strength, in that order.
				saveText += "\tAsteroid[" + i + "] = AddAsteroidWithAttribs(" + roid.x + ", " + roid.y + ",\n"
									+ "\t\t\t\t" 
									+ roid.atr_Energy
									+ ", " + roid.atr_Speed 
									+ ", " + roid.atr_Strength
								+ ");\n";
			}
			
			saveText += "\t\n";
			
			for(int i = 0; i < roids.size(); i++)
			{
				Asteroid roid = roids.get(i);
				saveText += "\tAsteroid[" + i + "].Radius = " + roid.radius + ";\n";
			}
			
			saveText += "\t\n";
			
			for(int i = 0; i < roids.size(); i++)
			{
				Asteroid roid = roids.get(i);
				saveText += "\tAsteroid[" + i + "].SendDistance = " + roid.sendDistance + ";\n";
			}
			

			
			saveText += "\t\n";
			
			for(int i = 0; i < roids.size(); i++)
			{
				Asteroid roid = roids.get(i);
				saveText += "\tAsteroid[" + i + "].Owner = " + roid.owner + ";\n";
			}
			
			saveText += "\t\n";
			
			for(int i = 0; i < roids.size(); i++)
			{
				Asteroid roid = roids.get(i);
				saveText += "\tAsteroid[" + i + "].TreeCap = " + roid.treeCap + ";\n";
			}
			
			saveText += "\t\n";
			for(int i = 0; i < roids.size(); i++)
			{
				// Every asteroid is written as not movable.
				saveText += "\tAsteroid[" + i + "].MoveAble = false;\n";
			}
			
			saveText += "\t\n";
			
			// One AddDefenseTree line is written per defense tree, so a count of 3 writes three
			// lines; the next loop does the same for Dyson trees.
			for(int i = 0; i < roids.size(); i++)
			{
				Asteroid roid = roids.get(i);
				
				if(roid.defenseTrees > 0)
				{
					for(int j = 0; j < roid.defenseTrees; j++)
					{
						saveText += "\tdefTree = Asteroid[" + i + "]:AddDefenseTree();\n";
					}
				}
			}
			
			saveText += "\t\n";
			
			for(int i = 0; i < roids.size(); i++)
			{
				Asteroid roid = roids.get(i);
				
				if(roid.dysonTrees > 0)
				{
					for(int j = 0; j < roid.dysonTrees; j++)
					{
						saveText += "\tdysTree = Asteroid[" + i + "]:AddDysonTree();\n";
					}
				}
			}
			
			saveText += "\t\n";
			
			for(int i = 0; i < roids.size(); i++)
			{
				Asteroid roid = roids.get(i);
				
				for(int j = 0; j < 12; j++)
				{
					if(roid.seedlings[j] > 0)
					{
						// Written only for teams that have seedlings, with the attributes in
						// energy, strength, speed order, unlike the asteroid line above.
						saveText += "\tAsteroid[" + i + "]:AddSeedlings(" + j + ", " + roid.seedlings[j]  + ", " + roid.atr_Energy + ", " + roid.atr_Strength + ", " + roid.atr_Speed + ");" + "\n";
					}
				}
			}
			
			
			
			// LevelLogic is written as a stub whose loop is commented out in the Lua output.
			saveText += "\t\n"
					  + "end\n\n"
					  + "function LevelLogic()\n"
					  + "\t--Put all your fancy codes here, unless you want to add some more asteroids in LevelSetup()...\n"
					  + "\t--[[while GameRunning() do\n"
					  + "\t\t--CODE HERE\n"
					  + "\t\t\n"
					  + "\t\tcoroutine.yield()\n"
					  + "\tend]]\n"
					  + "end";
					  
					
			out.write(saveText);
			
			out.close();
		
			//Create EVE file
			f = new File("CustomMaps", filename + ".EVE");
			
			if(!f.exists())
			{
				f.createNewFile();
			}
			
			fos = new FileOutputStream(f);
			out = new OutputStreamWriter(fos, "UTF-8");
			
			saveText = "";
			for(int i = 0; i < roids.size(); i++)
			{
				// Marker line that load treats as the start of a new asteroid.
				saveText += "011011100110010101110111" + "\n";
				Asteroid roid = roids.get(i);
	
				saveText += roid.x + "\n";
				saveText += roid.y + "\n";
				saveText += roid.radius + "\n";
				saveText += roid.sendDistance + "\n";
				
				saveText += roid.attributes + "\n";
				
				// The three attribute values are written only when attributes is true; otherwise
				// load skips their stages.
				if(roid.attributes)
				{
					saveText += roid.atr_Energy + "\n";
					saveText += roid.atr_Speed + "\n";
					saveText += roid.atr_Strength + "\n";
				}
				
				saveText += roid.owner + "\n";
				
				saveText += roid.defenseTrees + "\n";
				saveText += roid.dysonTrees + "\n";
				
				saveText += roid.treeCap + "\n";
				
				for(int j = 0; j < 12; j++)
				{
					saveText += roid.seedlings[j] + "\n";
				}
			}
			
			out.write(saveText);
			
			out.close();
		
			// An exception in either write leaves fileName and loaded unchanged.
			fileName = filename;
			
			loaded = true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	
	public void load(String filename)
	{
		// A non-empty map is saved first: under "Temp - " plus the current time in milliseconds if
		// nothing was saved or loaded yet, otherwise under "Autosave - " plus the current name.
		if(roids.size() > 0)
		{
			System.out.println("Saving if you didn't!");
			if(!loaded) save("Temp - " + System.currentTimeMillis());
			else save("Autosave - " + fileName);
		}
		
		System.out.println("Loading...");
		// The list is emptied before the file is opened; a missing file is created empty, which
		// loads no asteroids.
		roids.clear();
		
		(new File("CustomMaps")).mkdir();
		
		try
		{
			fileName = filename;
			File f = new File("CustomMaps", filename + ".EVE");
			if(!f.exists())
			{
				f.createNewFile();
			}
			
			FileInputStream fis = new FileInputStream(f);
			InputStreamReader in = new InputStreamReader(fis, "UTF-8");
			BufferedReader bf = new BufferedReader(in);
			
			// stage counts lines since the last marker: 1 x, 2 y, 3 radius, 4 send distance, 5
			// attributes flag, 6 to 8 energy, speed and strength, 9 owner, 10 defense trees, 11
			// Dyson trees, 12 tree cap, 13 to 24 seedlings for teams 0 to 11.
			int stage = 0;
			Asteroid asteroid = null;
		
			System.out.println("\tFound file, now loading asteorids...");
			
			String line;
			while ((line = bf.readLine()) != null)
			{
				if(line.contains("011011100110010101110111"))
				{
					System.out.println("\tCreating a new asteroid...");
					stage = 1;
					// The asteroid is added to the list at once, with the current list size as its
					// ID, before its fields are read.
					asteroid = new Asteroid(0, 0, roids.size());
					roids.add(asteroid);
				}
				else if(asteroid != null)
				{
					// Lines before the first marker are ignored, since no asteroid exists yet.
					if(stage == 1)
					{
						asteroid.x = Integer.valueOf(line);
					}
					if(stage == 2)
					{
						asteroid.y = Integer.valueOf(line);
					}
					if(stage == 3)
					{
						asteroid.radius = Float.valueOf(line);
					}
					if(stage == 4)
					{
						asteroid.sendDistance = Integer.valueOf(line);
					}
					if(stage == 6)
					{
						asteroid.atr_Energy = Float.valueOf(line);
					}
					if(stage == 7)
					{
						asteroid.atr_Speed = Float.valueOf(line);
					}
					if(stage == 8)
					{
						asteroid.atr_Strength = Float.valueOf(line);
					}
					if(stage == 9)
					{
						asteroid.owner = Integer.valueOf(line);
					}
					if(stage == 10)
					{
						asteroid.defenseTrees = Integer.valueOf(line);
					}
					if(stage == 11)
					{
						asteroid.dysonTrees = Integer.valueOf(line);
					}
					if(stage == 12)
					{
						asteroid.treeCap = Integer.valueOf(line);
					}
					if(stage >= 13)
					{
						asteroid.seedlings[stage - 13] = Integer.valueOf(line);
					}
					
					//Without attributes the three attribute lines are absent, so skip their stages
					if(stage == 5)
					{
						asteroid.attributes = Boolean.valueOf(line);
						// With attributes false, stage 5 becomes 8 here and 9 after the increment,
						// so the next line is read as the owner.
						if(!asteroid.attributes) stage = stage + 3;
					}
					stage ++;
				}
			}
			bf.close();
		
			System.out.println("\tLoading map done...");
			// Set even when the file was just created empty.
			loaded = true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public boolean isMapLoaded()
	{
		return loaded;
	}
	
	public String getLoadedFilename()
	{
		return fileName;
	}
	
	public synchronized void setResolution(int x, int y)
	{
		// The frame is hidden while it is resized and shown again once the size and title are set.
		// No pack() here: its passing tiny size can reach the window after it is shown again and
		// leave the back buffer blank.
		frameObj.setVisible(false);
		
		xRES = x;
		yRES = y;
		frameObj.setSize(xRES, yRES);
		
		// Every call stores the size, including the call the constructor makes with the values
		// just read.
		saveSetting("RES", xRES + "x" + yRES);
		
		frameObj.setTitle("EVE (" + x + "," + y + ")");
		frameObj.setVisible(true);
	}
	
	public void saveSetting(String setting, String value)
	{
		//Read the current settings, replace or append this one, then write them back
		String settingText = "";
		
		try
		{
			File f = new File("EVESettings.EVS");
			FileInputStream fis = new FileInputStream(f);
			
			InputStreamReader in = new InputStreamReader(fis, "UTF-8");
			BufferedReader bf = new BufferedReader(in);
			
			String line;
			boolean foundSetting = false;
			while ((line = bf.readLine()) != null)
			{
				// A line is replaced when it contains the key followed by a dash anywhere, and
				// every such line gets the new value.
				if(line.contains(setting + "-"))
				{
					settingText += setting + "-" + value + "\n";
					foundSetting = true;
				}
				else
				{
					settingText += line + "\n";
				}
			}
			
			if(!foundSetting)
			{
				settingText += setting + "-" + value + "\n";
			}
			bf.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			File f = new File("EVESettings.EVS");
			if(!f.exists())
			{
				f.createNewFile();
			}
			
			// The whole file is rewritten with the collected text, so each call costs a full read
			// and a full write.
			FileOutputStream fos = new FileOutputStream(f);
			OutputStreamWriter out = new OutputStreamWriter(fos, "UTF-8");

			out.write(settingText);
			out.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
