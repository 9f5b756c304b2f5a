/*
 * Models one map asteroid: its position, radius, owner, three attribute values, tree counts and a
 * twelve-slot seedling array. updatePosition checks it against every other asteroid in mng.roids.
 * It sets blindSpot when no other asteroid lies within this one's send range plus that asteroid's
 * radius. It sets unReachable when this asteroid lies outside every other one's send range plus
 * its own radius, and it clears the matching flag on any neighbour in range. render and
 * renderSelected draw the asteroid, then add or remove at most one Tree per list per call, so the
 * lists reach defenseTrees and dysonTrees over several frames.
 */
package evvoMex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

public class Asteroid {

	public final int ID;
	public int x, y; // center
	public float radius;

	public float atr_Speed, atr_Energy, atr_Strength;

	public int owner;
	public int treeCap, trees;
	public int sendDistance;
	
	public int dysonTrees, defenseTrees;
	public ArrayList<Tree> defTreeList, dysTreeList;
	
	public boolean attributes;

	public boolean unReachable, blindSpot;
	
	public int [] seedlings;

	public Asteroid(int x, int y, int ID) {
		this.x = x;
		this.y = y;
		this.ID = ID;
		radius = 100f;

		attributes = false;
		atr_Speed = 0.5f;
		atr_Energy = 0.5f;
		atr_Strength = 0.5f;

		owner = 0;
		treeCap = 4;
		trees = 0;
		// getAllSeedlings sums exactly these twelve slots, indexes 0 to 11.
		seedlings = new int[12];

		sendDistance = 800; // max distance to send units with
		
		defTreeList = new ArrayList<Tree>();
		dysTreeList = new ArrayList<Tree>();

		blindSpot = false;
		unReachable = false;
	}

	public void updatePosition(ContentManager mng) {
		// Both flags start set and only an in-range pair clears them, so an asteroid with no
		// neighbours stays flagged both ways. For example, at distance 850 with sendDistance 800
		// and a neighbour radius of 100, 850 < 900 clears blindSpot.
		blindSpot = true;
		unReachable = true;
		for (int i = 0; i < mng.roids.size(); i++) {
			Asteroid a = mng.roids.get(i);

			if (a != this) {
				// The distance is truncated to an int before each comparison.
				int dist = (int) Math.sqrt((a.x - x) * (a.x - x) + (a.y - y)
						* (a.y - y));

				if (dist < sendDistance + a.radius) {
					blindSpot = false;
					// The other asteroid's flag is only cleared here; ContentManager.update runs
					// every asteroid's own pass each frame, which sets it again.
					if (a.unReachable) {
						a.unReachable = false;
					}
				}

				if (dist < a.sendDistance + radius) {
					unReachable = false;
					if (a.blindSpot) {
						a.blindSpot = false;
					}
				}
			}
		}
		
		// This form always empties both tree lists, so the render methods rebuild them one tree
		// per call; the two-argument form empties them only when demolishTrees is true.
		defTreeList.clear();
		dysTreeList.clear();
	}
	
	public void updatePosition(ContentManager mng, boolean demolishTrees) {
		blindSpot = true;
		unReachable = true;
		for (int i = 0; i < mng.roids.size(); i++) {
			Asteroid a = mng.roids.get(i);

			if (a != this) {
				int dist = (int) Math.sqrt((a.x - x) * (a.x - x) + (a.y - y)
						* (a.y - y));

				if (dist < sendDistance + a.radius) {
					blindSpot = false;
					if (a.unReachable) {
						a.unReachable = false;
					}
				}

				if (dist < a.sendDistance + radius) {
					unReachable = false;
					if (a.blindSpot) {
						a.blindSpot = false;
					}
				}
			}
		}
		
		if(demolishTrees) {
			defTreeList.clear();
			dysTreeList.clear();
		}
	}
	
	public int getAllSeedlings() {
		int i = 0;
		for(int j = 0; j < 12; j++) {
			i += seedlings[j];
		}
		return i;
	}

	public void render(Graphics2D g, ContentManager mng) {
		g.setColor(Color.GRAY);
		// Red marks an asteroid flagged as isolated in either direction.
		if (unReachable || blindSpot) {
			g.setColor(Color.RED);
		}
		mng.wRender.fillOval(g, x - radius, y - radius,
				radius * 2, radius * 2);
		
		g.setColor(mng.teamColors[owner]);
		mng.wRender.fillOval(g, x - radius / 4f, y - radius / 4f,
				radius / 2, radius / 2);
		
		// With trees switched off, the lists keep their current size and are not drawn.
		if(!mng.treesActivated) {
			return;
		}
		
		// One tree is added per call at a random angle on the rim, and surplus trees are killed
		// and removed oldest first from index 0. For example, with defenseTrees at 3 and one tree
		// in the list, the list reaches 3 after two more calls.
		if(defTreeList.size() < defenseTrees) {
			double r = mng.r.nextDouble() * Math.PI * 2;
			defTreeList.add(new Tree((int)(x + Math.cos(r) * radius),
					(int)(y + Math.sin(r) * radius), (float)r, mng, false));
		} else if(defTreeList.size() > defenseTrees){
			defTreeList.get(0).kill(mng);
			defTreeList.remove(0);
		}
		
		for(int i = 0; i < defTreeList.size(); i++) {
			// The colour is set before each tree, so every tree starts drawing in red.
			g.setColor(Color.RED);
			
			defTreeList.get(i).update(g, mng);
		}
		
		if(dysTreeList.size() < dysonTrees) {
			double r = mng.r.nextDouble() * Math.PI * 2;
			dysTreeList.add(new Tree((int)(x + Math.cos(r) * radius),
					(int)(y + Math.sin(r) * radius), (float)r, mng, true));
		} else if(dysTreeList.size() > dysonTrees){
			dysTreeList.get(0).kill(mng);
			dysTreeList.remove(0);
		}
		
		for(int i = 0; i < dysTreeList.size(); i++) {
			g.setColor(Color.GREEN);
			
			dysTreeList.get(i).update(g, mng);
		}
	}

	/**
	 * Fills the whole disc in the team colour, adds a red core when flagged, and outlines the send
	 * range. It repeats render's tree upkeep, so each call can also add or remove one tree per
	 * list.
	 */
	public void renderSelected(Graphics2D g, ContentManager mng) {
		
		g.setColor(mng.teamColors[owner]);
		mng.wRender.fillOval(g, x - radius, y - radius,
				radius * 2, radius * 2);
		
		if (unReachable || blindSpot) {
			g.setColor(Color.RED);
			mng.wRender.fillOval(g, x - radius / 4f, y - radius / 4f,
					radius / 2, radius / 2);
		}

		// Stroke width follows zoom, so the circle is one world unit wide at any zoom.
		g.setStroke(new BasicStroke(mng.camera.zoom));
		g.setColor(Color.DARK_GRAY);
		mng.wRender.drawOval(g, x - sendDistance, y - sendDistance, sendDistance * 2,
				sendDistance * 2);
		
		if(!mng.treesActivated) {
			return;
		}
		
		if(defTreeList.size() < defenseTrees) {
			double r = mng.r.nextDouble() * Math.PI * 2;
			defTreeList.add(new Tree((int)(x + Math.cos(r) * radius),
					(int)(y + Math.sin(r) * radius), (float)r, mng, false));
		} else if(defTreeList.size() > defenseTrees){
			defTreeList.get(0).kill(mng);
			defTreeList.remove(0);
		}
		
		for(int i = 0; i < defTreeList.size(); i++) {
			g.setColor(Color.RED);
			defTreeList.get(i).update(g, mng);
		}
		
		if(dysTreeList.size() < dysonTrees) {
			double r = mng.r.nextDouble() * Math.PI * 2;
			dysTreeList.add(new Tree((int)(x + Math.cos(r) * radius),
					(int)(y + Math.sin(r) * radius), (float)r, mng, true));
		} else if(dysTreeList.size() > dysonTrees){
			dysTreeList.get(0).kill(mng);
			dysTreeList.remove(0);
		}
		
		for(int i = 0; i < dysTreeList.size(); i++) {
			g.setColor(Color.GREEN);
			dysTreeList.get(i).update(g, mng);
		}
	}
}
