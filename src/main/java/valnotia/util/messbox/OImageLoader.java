/*
 * Loads images from class-path resources by name and keeps each one in a shared cache keyed by
 * that name, so repeated requests return the same Image object until flushCache runs.
 */
package valnotia.util.messbox;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

public class OImageLoader {
	
private static Hashtable cache = new Hashtable();

public static Image loadImage(String name) {
	Image cached = (Image)cache.get(name);		
	if (cached != null)
	{
		return cached;
	}

	// Any exception here, such as a missing resource, falls through to the URL-based attempt
	// below.
	try {

		InputStream stream =  OImageLoader.class.getResourceAsStream(name);
		byte[] bytes;
		try {
			bytes = stream.readAllBytes();
		} finally {
			stream.close();
		}
		Image loaded = Toolkit.getDefaultToolkit().createImage(bytes);
		cache.put(name, loaded);
		return loaded;
	}
	catch (Exception e) {}
		
	try {	
		URL url = OImageLoader.class.getResource(name);
		Image image = Toolkit.getDefaultToolkit().getImage(url);
		cache.put(name, image);
		return image;
	}
	catch (Exception e) {}
		
	// Reached only when both attempts threw; nothing is cached, so a later call tries again.
	System.err.println("ImageLoader() can't load '" + name + "' with class '" + OImageLoader.class.getName() + "'.");
		
	return null;
}
	
public static void flushCache()
{
	cache.clear();
	cache = new Hashtable();
}

	
}
