/*
 * Shows an image in a canvas sized to the image's own width and height.
 */
package valnotia;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * A component that draws an image at the image's size.
 */
public class ImageCanvas extends Canvas
{
    private Image m_image;

    public ImageCanvas( Image image )
    {
        m_image = image;
        MediaTracker tracker = new MediaTracker( this );
        tracker.addImage( image, 0 );
        try {
            // This waits for the image to load, so the width and height are known rather than -1;
            // after an interrupt, the flag is restored and the size is whatever the image reports.
            tracker.waitForID( 0 );
        }
        catch( InterruptedException e ) {
            Thread.currentThread().interrupt();
        }
        setSize( image.getWidth( this ), image.getHeight( this ) );
    }

    public Dimension getPreferredSize()
    {
        return getSize();
    }

    public void paint( Graphics g )
    {
        g.drawImage( m_image, 0, 0, this );
    }
}
