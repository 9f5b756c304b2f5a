/*
 * Particle that drifts on its velocity, loses 1% of its speed each update, and dies once its
 * lifetime has passed.
 */
package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;

public class ParticleNormal extends Particle{

	public ParticleNormal(float x, float y, int r, int g, int b, int size) {
		super(x, y, r, g, b, size);
	}

	public ParticleNormal(float x, float y, Color color, int size) {
		super(x, y, color, size);
	}

	@Override
	public void update(ContentManager mng) {
		x += motionX;
		y += motionY;
		// Damping of 0.99 per update: after 100 updates the speed is about 0.37 of its start.
		motionX *= 0.99f;
		motionY *= 0.99f;
		if(created + lifeTime < System.currentTimeMillis())alive = false;
	}

	@Override
	public void render(Graphics2D g, ContentManager mng) {
		g.setColor(color);
		mng.wRender.fillOval(g, x-size/2, y-size/2, size, size);
	}
	
	
}
