/*
 * Panel that shows one class-path image inside a margin of m_Offset pixels on every side and sizes
 * itself to the image. It waits on a MediaTracker in the constructor so the image's width and
 * height are known before the first sizing.
 */
package valnotia.util.messbox;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.FileNotFoundException;

public class OImagePanel extends OPanel {
	
public OImagePanel(String name, int offset) throws FileNotFoundException
{
	MediaTracker tracker = new MediaTracker(this);
	try
	{
		this.m_Image = OImageLoader.loadImage(name);
		tracker.addImage(this.m_Image, 0);

		// Image.getWidth and getHeight report -1 while loading, which would size the panel wrongly
		// without this wait.
		try { tracker.waitForAll(); } catch (InterruptedException e) { }

		this.m_Offset = offset;

		sizeSelf();
		setLayout(null);
	}
	catch (NullPointerException e)
	{
		System.err.println("Can't load image " + name);
	}
}

public OImagePanel(String name)
	 throws FileNotFoundException
{
	this(name, 5);
}

public void addNotify()
{
	super.addNotify();
	sizeSelf();
}

public void sizeSelf()
{
	if (this.m_Image == null) return;
	// A 32x32 image with the default offset 5 gives a 42x42 panel.
	int margins = this.m_Offset * 2;
	setSize(this.m_Image.getWidth(this) + margins, this.m_Image.getHeight(this) + margins);
}

public void paint(Graphics g)
{
	super.paint(g);
	if (getSize().width < 1) sizeSelf();
	if (this.m_Image == null) return;
	int width = this.m_Image.getWidth(this);
	int height = this.m_Image.getHeight(this);
	// The inherited frame thickness is added to the offset, so with thickness 2 the image starts 7
	// pixels in.
	g.drawImage(this.m_Image, this.m_Thickness + this.m_Offset, this.m_Thickness + this.m_Offset, width, height, this);
}

protected Image m_Image;
protected int m_Offset = 5;
	
}
