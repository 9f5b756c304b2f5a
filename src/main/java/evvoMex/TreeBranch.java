/*
 * Draws one straight segment of a Tree from its start toward its fixed end, in proportion to
 * growth. When growth reaches 1 it adds children at its end to the parent's list and stops
 * growing. Depth counts from 1 at the root.
 */
package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;

public class TreeBranch
{
	public int x;//starting pos
	public int y;
	public int x2;//ending pos
	public int y2;
	public int level;
	public float length;
	public float angle;
	public float growth;
	public boolean grownUp;

	public TreeBranch(int x,int y,float angle,float length,int level)
	{
		this.x=x;
		this.y=y;
		this.length=length;
		this.angle=angle;
		// Stores the parent level plus one, so a root made with 0 is level 1 and levels run up to
		// levelCap.
		this.level=level+1;
		growth=0f;
		grownUp=false;
		x2=x+(int)(Math.cos(angle)*length);
		y2=y+(int)(Math.sin(angle)*length);
	}

	public void render(Graphics2D g,ContentManager mng)
	{
		if(!grownUp)
			mng.wRender.drawLine(g, x,y, x + (int) (Math.cos(angle) * length * growth), y + (int) (Math.sin(angle) * length * growth), level<5?8-level:2,mng);
		else
			mng.wRender.drawLine(g, x,y, x2,y2, level<5?8-level:2,mng);
	}

	public void addBranches(Tree parent,int num,float diversity,ContentManager mng)
	{
		for(int i=0;i<num;i++)
			parent.addBranch(new TreeBranch(x2, y2, angle+(mng.r.nextFloat()*diversity*2-diversity), length*(mng.r.nextFloat()/4+.75f), level));
	}

	public void shred(Tree parent,ContentManager mng)
	{
		// One particle at a random point on the grown part, in the tree's colour and the branch's
		// line width, drifting up to 0.5 each way.
		ParticleNormal p=new ParticleNormal(x+(int)(Math.cos(angle)*length*growth*mng.r.nextFloat()),y+(int)(Math.sin(angle)*length*growth*mng.r.nextFloat()),parent.isDysonTree()?Color.GREEN:Color.RED,level<5?8-level:2);
		p.motionX=mng.r.nextFloat()-.5f;
		p.motionY=mng.r.nextFloat()-.5f;
		mng.particles.add(p);
	}

	public void grow(Tree parent,ContentManager mng)
	{
		if(!grownUp)
		{
			if(growth<1f)
				growth+=0.0012f*mng.r.nextFloat()*3;
			else{
				// With levelCap 3 and growthRate 2 the tree ends with 1+2+4 = 7 branches.
				if(level<parent.levelCap)
					addBranches(parent,parent.growthRate,parent.diversity,mng);
				grownUp=true;
			}
		}
	}
}
