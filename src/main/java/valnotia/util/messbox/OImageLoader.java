package valnotia.util.messbox;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

public class OImageLoader {
	
private static Hashtable cache = new Hashtable();

static Class class$valnotia$util$messbox$OImageLoader;
	
public static Image loadImage(String name) {
	Image cached = (Image)cache.get(name);		
	if (cached != null)
	{
		return cached;
	}

	try {

		InputStream stream =  (class$valnotia$util$messbox$OImageLoader != null ? class$valnotia$util$messbox$OImageLoader :  (class$valnotia$util$messbox$OImageLoader = class$("valnotia.util.messbox.OImageLoader"))).getResourceAsStream(name);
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
		URL url = (class$valnotia$util$messbox$OImageLoader != null ? class$valnotia$util$messbox$OImageLoader :  (class$valnotia$util$messbox$OImageLoader = class$("valnotia.util.messbox.OImageLoader"))).getResource(name);
		Image image = Toolkit.getDefaultToolkit().getImage(url);
		cache.put(name, image);
		return image;
	}
	catch (Exception e) {}
		
	System.err.println(new StringBuffer().append("ImageLoader() can't load '").append(name).append("' with class '").append(((class$valnotia$util$messbox$OImageLoader != null) ? class$valnotia$util$messbox$OImageLoader : (class$valnotia$util$messbox$OImageLoader = class$("valnotia.util.messbox.OImageLoader"))).getName()).append("'.").toString());
		
	return null;
}
	
public static void flushCache()
{
	cache.clear();
	cache = new Hashtable();
}

static Class class$(String className)
{
	try
	{
		return Class.forName(className);
	}
	catch (ClassNotFoundException e)
	{
		throw new NoClassDefFoundError(e.getMessage());
	}
}
	
}
