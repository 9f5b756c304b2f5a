/*
 * Base for short-lived coloured dots: holds position, velocity, colour, size and a creation time,
 * and leaves motion and drawing to subclasses. Both constructors give a default lifetime of 5000
 * ms.
 */
package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;

public abstract class Particle {
	
	public float x;
	public float y;
	public float motionX, motionY;
	public Color color;
	public int size;
	public int lifeTime; //Time in milliseconds
	/**
	 * Wall-clock ms from System.currentTimeMillis; subclasses compare it plus lifeTime with the
	 * clock to clear alive.
	 */
	public long created;
	public boolean alive;
	
	public Particle(float x, float y, int r, int g, int b, int size) {
		this.x = x;
		this.y = y;
		color = new Color(r, g, b);
		this.size = size;
		lifeTime = 5000;
		created = System.currentTimeMillis();
		alive = true;
	}
	
	public Particle(float x, float y, Color color, int size) {
		this.x = x;
		this.y = y;
		this.color = color;
		this.size = size;
		lifeTime = 5000;
		created = System.currentTimeMillis();
		alive = true;
	}
	
	public abstract void update(ContentManager mng);
	
	public abstract void render(Graphics2D g, ContentManager mng);
}
