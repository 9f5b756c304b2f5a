/*
 * Editor tool that sets how many starting trees of each kind the selected asteroid gets, within
 * its tree capacity. Plus and minus handles sit at its sides: 200 units below the centre for dyson
 * (green) trees and 200 above for defence (red) trees. update draws these handles each frame with
 * hover feedback, plus a slot bar over the asteroid. mousePressed changes one count per click with
 * no hold-to-repeat. Counts never drop below zero, and a plus click never takes their sum above
 * treeCap.
 */
package evvoMex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class ToolTreePlanter extends Tool
{
	public ToolTreePlanter(){super("Add/Remove Owner Starting Trees",7,0);requiresSelection=true;}

	public void update(Graphics2D g,Asteroid a, ContentManager mng)
	{
		// Only i of -1 and 1 draws handles; the centre pass is skipped, so this tool has no reset
		// handle.
		for(double i=-1;i<=1;i+=1)
		{
			if(i!=0)
			{
				Color c=Color.GREEN;
				g.setColor(c);
				// Bottom row, centred at a.y+200: the dyson tree handles.
				if(Math.sqrt((a.x+(int)(i*a.radius+i*200)-mng.getMouseX())*(a.x+(int)(i*a.radius+i*200)-mng.getMouseX())+(a.y+200-mng.getMouseY())*(a.y+200-mng.getMouseY()))<=50)
				{
					c=Color.LIGHT_GRAY;
					// Grey marks a press that would change nothing: minus with no dyson trees, or
					// plus when planted trees already fill the capacity.
					if(i==-1 && a.dysonTrees==0)
							c=Color.GRAY;
					if(i==1 && a.defenseTrees+a.dysonTrees==a.treeCap)
							c=Color.GRAY;
					g.setColor(c);
					if(i!=0)
					{
						// About one frame in 25 a particle leaves the hovered handle, aimed at a
						// random point inside the asteroid disc and kicked the opposite way.
						if(mng.r.nextDouble()<0.04)
						{
							ParticleTarget p=new ParticleTarget(a.x+(int)(i*a.radius+i*200),a.y+200,c,mng.r.nextInt(4)+6);
							float rPI=(float)(mng.r.nextFloat()*Math.PI*2f);
							float rR=mng.r.nextFloat();
							p.setTargetAndSpeed(a.x+(int)(Math.cos(rPI)*(a.radius*rR)),a.y+(int)(Math.sin(rPI)*(a.radius*rR)),0.05f);
							float angle=p.getAngle();
							float r=mng.r.nextFloat()-0.5f;
							float r2=mng.r.nextFloat()*2+4;
							p.motionX =(float)Math.cos(angle+Math.PI+r)*r2;
							p.motionY = (float)Math.sin(angle+Math.PI+r)*r2;
							p.lifeTime=4500;
							mng.particles.add(p);
						}
					}
				}
				mng.wRender.fillOval(g,a.x+(int)(i*a.radius+i*200)-50,a.y+200-50, 100, 100);

				c=Color.RED;
				g.setColor(c);
				// Top row, centred at a.y-200: the defence tree handles, with the same grey rules
				// keyed on defenseTrees.
				if(Math.sqrt((a.x+(int)(i*a.radius+i*200)-mng.getMouseX())*(a.x+(int)(i*a.radius+i*200)-mng.getMouseX())+(a.y-200-mng.getMouseY())*(a.y-200-mng.getMouseY()))<=50)
				{
					c=Color.LIGHT_GRAY;
					if(i==-1 && a.defenseTrees==0)
						c=Color.GRAY;
					if(i==1 && a.defenseTrees+a.dysonTrees==a.treeCap)
						c=Color.GRAY;
					g.setColor(c);
					if(i!=0)
					{
						if(mng.r.nextDouble()<0.04)
						{
							ParticleTarget p=new ParticleTarget(a.x+(int)(i*a.radius+i*200),a.y-200,c,mng.r.nextInt(4)+6);
							float rPI=(float)(mng.r.nextFloat()*Math.PI*2f);
							float rR=mng.r.nextFloat();
							p.setTargetAndSpeed(a.x+(int)(Math.cos(rPI)*(a.radius*rR)),a.y+(int)(Math.sin(rPI)*(a.radius*rR)),0.05f);
							float angle=p.getAngle();
							float r=mng.r.nextFloat()-0.5f;
							float r2=mng.r.nextFloat()*2+4;
							p.motionX =(float)Math.cos(angle+Math.PI+r)*r2;
							p.motionY = (float)Math.sin(angle+Math.PI+r)*r2;
							p.lifeTime=4500;
							mng.particles.add(p);
						}
					}
				}
				// a.y-250 is the top edge of a 100-wide circle centred at a.y-200.
				mng.wRender.fillOval(g,a.x+(int)(i*a.radius+i*200)-50,a.y-250, 100, 100);
			}
		}
		g.setStroke(new BasicStroke(3f*mng.camera.zoom));
		g.setColor(Color.BLACK);

		// Plus and minus glyphs for the top row, then the same for the bottom row.
		mng.wRender.drawLine(g,a.x+a.radius+200-20,a.y-200,a.x+a.radius+200+20,a.y-200);
		mng.wRender.drawLine(g,a.x+a.radius+200,a.y-200-20,a.x+a.radius+200,a.y-200+20);
		mng.wRender.drawLine(g,a.x-a.radius-200-20,a.y-200,a.x-a.radius-200+20,a.y-200);

		mng.wRender.drawLine(g,a.x+a.radius+200-20,a.y+200,a.x+a.radius+200+20,a.y+200);
		mng.wRender.drawLine(g,a.x+a.radius+200,a.y+200-20,a.x+a.radius+200,a.y+200+20);
		mng.wRender.drawLine(g,a.x-a.radius-200-20,a.y+200,a.x-a.radius-200+20,a.y+200);
		
		// One line per capacity slot, 10 units apart above the asteroid. Dyson trees fill the
		// lowest slots in green, defence trees the next in red, and free slots stay white. E.g.
		// capacity 5 with 2 dyson and 1 defence reads green, green, red, white, white from the
		// bottom up.
		for(int i=1;i<=a.treeCap;i++)
		{
			g.setColor(Color.WHITE);
			if(i<=a.dysonTrees+a.defenseTrees)
			{g.setColor(Color.RED);
			if(i<=a.dysonTrees)
				g.setColor(Color.GREEN);}
			mng.wRender.drawLine(g,a.x-10,a.y-a.radius-10-i*10,a.x+10,a.y-a.radius-10-i*10);
		}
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
		g.setColor(Color.CYAN);
		// Same tree glyph as the capacity tool's button, drawn in cyan.
		g.drawLine(x+buttonSize/2,y+buttonSize/2,x+buttonSize/2,y+buttonSize/2-buttonSize/3);
		g.drawLine(x+buttonSize/2,y+buttonSize/2-buttonSize/8,x+buttonSize/2-buttonSize/8,y+buttonSize/2-buttonSize/6);
		g.drawLine(x+buttonSize/2,y+buttonSize/2-buttonSize/8,x+buttonSize/2+buttonSize/8,y+buttonSize/2-buttonSize/6);
		g.drawLine(x+buttonSize/2,y+buttonSize/2-buttonSize/4,x+buttonSize/2-buttonSize/8,y+buttonSize/2-buttonSize/4-buttonSize/16);
		g.drawLine(x+buttonSize/2,y+buttonSize/2-buttonSize/4,x+buttonSize/2+buttonSize/8,y+buttonSize/2-buttonSize/4-buttonSize/16);
	}

	public void mousePressed(MouseEvent e,ContentManager mng,boolean inRange)
	{
		if(mng.selectedRoid!=null)
		{
			Asteroid r=mng.selectedRoid;
			for(double i=-1;i<=1;i+=1)
			{
				if(i!=0)
				{
					// A hit on a top handle changes defenseTrees and one on a bottom handle
					// changes dysonTrees; the rows are 400 units apart, so a click hits at most
					// one.
					if(Math.sqrt((r.x+(int)(i*r.radius+i*200)-mng.getMouseX())*(r.x+(int)(i*r.radius+i*200)-mng.getMouseX())+(r.y-200-mng.getMouseY())*(r.y-200-mng.getMouseY()))<=50)
					{
						r.defenseTrees+=i;
						// Minus stops at zero.
						if(r.defenseTrees<0)
							r.defenseTrees=0;
						// A plus that would overfill the capacity is undone at once; e.g. capacity
						// 4 with 3 dyson and 1 defence leaves defence at 1.
						if(i>0 && r.defenseTrees+r.dysonTrees>r.treeCap)
							r.defenseTrees--;
					}
					if(Math.sqrt((r.x+(int)(i*r.radius+i*200)-mng.getMouseX())*(r.x+(int)(i*r.radius+i*200)-mng.getMouseX())+(r.y+200-mng.getMouseY())*(r.y+200-mng.getMouseY()))<=50)
					{
						r.dysonTrees+=i;
						if(r.dysonTrees<0)
							r.dysonTrees=0;
						if(i>0 && r.defenseTrees+r.dysonTrees>r.treeCap)
							r.dysonTrees--;
					}
				}
			}
		}
	}
	
	public boolean resetSelection(){return false;}
}
