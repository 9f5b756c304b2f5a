/*
 * Editor tool that changes the selected asteroid's tree capacity with three round handles on a
 * horizontal line through its centre: minus on the left, reset in the middle, plus on the right.
 * update runs each frame: it draws the handles and a capacity gauge above the asteroid, and it
 * repeats steps while the left button is held. mousePressed applies the first step of a click.
 * Both methods share lastPress, so repeating only starts 150 ms after the press. Capacity is never
 * lowered below the trees already planted (defenseTrees plus dysonTrees).
 */
package evvoMex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class ToolTreeCap extends Tool
{
	public long lastPress;
	
	public ToolTreeCap()
	{
		super("Change Tree Capacity",6,0);
		requiresSelection=true;
	}

	public void update(Graphics2D g,Asteroid a, ContentManager mng)
	{
		// i takes -1, 0 and 1, and each handle centre is at a.x plus i*(radius+200); with radius
		// 100 the handles sit at a.x-300, a.x and a.x+300.
		for(double i=-1;i<=1;i+=1)
		{
			Color c=Color.GRAY;
			g.setColor(c);
			// The mouse hovers a handle when it is within 50 units of its centre, the radius of
			// the 100-wide circle drawn below.
			if(Math.sqrt((a.x+(int)(i*a.radius+i*200)-mng.getMouseX())*(a.x+(int)(i*a.radius+i*200)-mng.getMouseX())+(a.y-mng.getMouseY())*(a.y-mng.getMouseY()))<=50)
			{
				// While the button is held this fires about every 150 ms, because lastPress is
				// restamped below after each step.
				if(System.currentTimeMillis()>lastPress+150 && mng.isLeftMouseButtonDown())
				{
					if(i!=0)
					{
						a.treeCap+=i;
						// Lowering stops at the planted count; e.g. capacity 3 with 2 defence and
						// 1 dyson tree stays at 3.
						if(a.treeCap<a.defenseTrees+a.dysonTrees)
							a.treeCap=a.defenseTrees+a.dysonTrees;
					}else{
						// The centre handle resets the capacity to 4, but not below the trees
						// already placed.
						a.treeCap=Math.max(4,a.defenseTrees+a.dysonTrees);
					}
				lastPress=System.currentTimeMillis();
				}
				c=Color.LIGHT_GRAY;
				// Warning colours: red on the minus handle at capacity 0, and dark red on the plus
				// handle above 10, where the gradient scale ends.
				if(i==-1 && a.treeCap==0)
					c=Color.RED;
				if(i==1 && a.treeCap>10)
					c=new Color(100,0,0);
				g.setColor(c);
				if(i!=0)
				{
					// About one frame in 25 spawns a particle at the hovered side handle. It is
					// given a random target inside the asteroid disc, and its first motion points
					// opposite p.getAngle(), turned by up to half a radian, at speed 4 to 6.
					if(mng.r.nextDouble()<0.04)
					{
						ParticleTarget p=new ParticleTarget(a.x+(int)(i*a.radius+i*200),a.y,c,mng.r.nextInt(4)+6);
						float rPI=(float)(mng.r.nextFloat()*Math.PI*2f);
						float rR=mng.r.nextFloat();
						p.setTargetAndSpeed(a.x+(int)(Math.cos(rPI)*(a.radius*rR)),a.y+(int)(Math.sin(rPI)*(a.radius*rR)),0.05f);
						float angle=p.getAngle();
						float r=mng.r.nextFloat()-0.5f;
						float r2=mng.r.nextFloat()*2+4;
						p.motionX =(float)Math.cos(angle+Math.PI+r)*r2;
						p.motionY = (float)Math.sin(angle+Math.PI+r)*r2;
						p.lifeTime=3500;
						mng.particles.add(p);
					}
				}
			}
			mng.wRender.fillOval(g,a.x+(int)(i*a.radius+i*200)-50,a.y-50, 100, 100);
		}
		g.setStroke(new BasicStroke(3f*mng.camera.zoom));
		g.setColor(Color.BLACK);
		// Plus glyph on the right handle, minus glyph on the left; the centre handle gets the tree
		// glyph drawn next.
		mng.wRender.drawLine(g,a.x+a.radius+200-20,a.y,a.x+a.radius+200+20,a.y);
		mng.wRender.drawLine(g,a.x+a.radius+200,a.y-20,a.x+a.radius+200,a.y+20);
		mng.wRender.drawLine(g,a.x-a.radius-200-20,a.y,a.x-a.radius-200+20,a.y);
		//tree
		mng.wRender.drawLine(g,a.x+15,a.y+30,a.x+15,a.y-30);
		mng.wRender.drawLine(g,a.x-15,a.y-5,a.x+15,a.y-5);
		mng.wRender.drawLine(g,a.x-15,a.y-5,a.x-15,a.y-30);
		// Above capacity 10 the marker is beyond the scale, so three brown lines frame it at
		// treeCap-1, treeCap and treeCap+1.
		if(a.treeCap>10)
		{
			for(int i=-1;i<=1;i++)
			{
				g.setColor(new Color(150,75,0));
				mng.wRender.drawLine(g,a.x-10,a.y-a.radius-20-(a.treeCap+i)*10,a.x+10,a.y-a.radius-20-(a.treeCap+i)*10);
			}
		}
		// Scale for capacities 0 to 10, one line every 10 units above the asteroid's top edge,
		// shading from (50,50,0) to (150,100,0).
		for(int i=0;i<=10;i++)
		{
			g.setColor(new Color((int)(100*i/10d)+50,(int)(50*i/10d)+50,0));
			mng.wRender.drawLine(g,a.x-10,a.y-a.radius-20-i*10,a.x+10,a.y-a.radius-20-i*10);
		}
		g.setColor(Color.WHITE);
		// White ticks every 50 units, i.e. every 5 steps; with integer division there are
		// treeCap/5+2 of them, e.g. capacity 7 draws 3.
		for(int i=1;i<=(a.treeCap/5)+2;i++)
		{
			mng.wRender.drawLine(g,a.x-20,a.y-a.radius-20-i*50,a.x-15,a.y-a.radius-20-i*50);
		}
		g.setColor(Color.WHITE);
		// White marker at the current capacity, 10 units per step.
		mng.wRender.drawLine(g,a.x-10,a.y-a.radius-20-a.treeCap*10,a.x+10,a.y-a.radius-20-a.treeCap*10);
	}
	
	public void renderButton(Graphics2D g,ContentManager mng)
	{
		setColors(g,mng);
		g.drawLine(x,y,x+buttonSize,y);
		g.drawLine(x,y+buttonSize,x+buttonSize,y+buttonSize);
		g.drawLine(x,y,x,y+buttonSize);
		g.drawLine(x+buttonSize,y,x+buttonSize,y+buttonSize);
		//curve
		g.fillArc(x,y+buttonSize/2,buttonSize,buttonSize,0,180);
		//tree
		g.drawLine(x+buttonSize/2,y+buttonSize/2,x+buttonSize/2,y+buttonSize/2-buttonSize/3);
		g.drawLine(x+buttonSize/2,y+buttonSize/2-buttonSize/8,x+buttonSize/2-buttonSize/8,y+buttonSize/2-buttonSize/6);
		g.drawLine(x+buttonSize/2,y+buttonSize/2-buttonSize/8,x+buttonSize/2+buttonSize/8,y+buttonSize/2-buttonSize/6);
		g.drawLine(x+buttonSize/2,y+buttonSize/2-buttonSize/4,x+buttonSize/2-buttonSize/8,y+buttonSize/2-buttonSize/4-buttonSize/16);
		g.drawLine(x+buttonSize/2,y+buttonSize/2-buttonSize/4,x+buttonSize/2+buttonSize/8,y+buttonSize/2-buttonSize/4-buttonSize/16);
	}
	
	public void mousePressed(MouseEvent e,ContentManager mng,boolean inRange)
	{
		// Stamping the press time makes update wait 150 ms before repeating, so a click shorter
		// than that changes the capacity by one step.
		lastPress=System.currentTimeMillis();
		if(mng.selectedRoid!=null)
		{
			Asteroid r=mng.selectedRoid;
			// Same handle positions and hit test as update; one step is applied at once on press.
			for(double i=-1;i<=1;i+=1)
			{
				if(Math.sqrt((r.x+(int)(i*r.radius+i*200)-mng.getMouseX())*(r.x+(int)(i*r.radius+i*200)-mng.getMouseX())+(r.y-mng.getMouseY())*(r.y-mng.getMouseY()))<=50)
					if(i!=0)
					{
						r.treeCap+=i;
						if(r.treeCap<r.defenseTrees+r.dysonTrees)
							r.treeCap=r.defenseTrees+r.dysonTrees;
					}
					else
						r.treeCap=Math.max(4,r.defenseTrees+r.dysonTrees);
			}
		}
	}
	
	public boolean resetSelection(){return false;}
}
