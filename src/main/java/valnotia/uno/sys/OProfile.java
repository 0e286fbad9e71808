package valnotia.uno.sys;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;

/**
  * The class <code>OProfile</code> is able to read profile entries. <p>
  * A profile has the following format:
  * <ul>
  * <li><code>[section]</code> &lt section name &gt</li>
  * <li><code>&lt name &gt = &lt value &gt</code></li>
  * </ul>
  * Good section names would be:
  * <ul>
  * <li><code>[URP]</code></li>
  * <li><code>[Window]</code></li>
  * <li><code>[Office]</code></li>
  * </ul>
  * Good <code>&lt name &gt = &lt value &gt</code> pairs look like this:
  * <ul>
  * <li><code>SingleLine=false</code></li>
  * <li><code>NetServer=server.example:8097</code></li>
  * <li><code>Width=285</code></li>
  * </ul>
  * Every line is trimmed, so leading and trailing spaces of a line are ignored.
  * The spaces around the <code>=</code> are not ignored: the line
  * <code>Width = 101</code> gives the entry <code>"Width "</code>
  * with the value <code>" 101"</code>.
  */
public class OProfile {
    /**
     * Keeps the last name read without an I/O error; neither close() nor a failed open() clears
     * it.
     */
    protected String 	m_profileName;
    /**
     * Maps a section name to a Hashtable of entry name to value string; null before a successful
     * open() and after close().
     */
    protected Hashtable	m_sections;

/**
  * The open() method reads a whole profile.
  * All error cases are ignored. There will no exception be thrown
  * as the profile file may not exist.
  */
public boolean open( String profileName ) {
    boolean read= false;
    // Dropped first, so a missing or unreadable file leaves no sections, and every read then
    // throws or gives its default.
    m_sections= null;

    if (profileName != null) {
        File 			file= new File( profileName );
        // A missing or unreadable file is not an error: open() just returns false.
        if (file.canRead()) {
    		try 
    		{
        		BufferedReader 	stream= new BufferedReader( new InputStreamReader( new FileInputStream(file)));
    		
        	    // The stream is closed even when reading fails; the result is true only if at
        	    // least one [section] line was found.
        	    try { read= readAllSections( stream ); } finally { stream.close(); }
        	    m_profileName= profileName;
            } 
			catch( IOException e ) 
			{
			}
        } 
    }
    return read;
}

/**
  * close() forgets all sections and entries.
  */
public void close() {
    m_sections= null;
}

/**
  * The readString pulls a string entry out of a section.
  * An exception is thrown if the section does not exist; a missing entry gives null.
  * @param section must not be null
  * @see #readString( String, String, String )
  */
public String readString( String section, String name )
    throws IOException {
	String value = null;

   	if (m_sections != null) {
    	Hashtable entries= (Hashtable) m_sections.get( section );
    	// A missing entry yields null rather than an exception; only a missing section or an
    	// unopened profile throws.
    	if (entries != null) value = (String) entries.get( name );
        else throw new IOException();
    }
    else throw new IOException();

    return value;
 }

/**
  * The readString pulls a string entry out of a section.
  * If the section does not exist, then the default value returns.
  * @param section must not be null
  * @see #readString( String, String )
  */
public String readString( String section, String name, String defValue ) {
	// The default covers only a missing section or an unopened profile; a missing entry in an
	// existing section still returns null.
	String value = defValue;

	try {
		value = readString( section, name );
	}
	catch ( IOException e ) {
	}

    return value;
}

/**
  * The readInt pulls a integer entry out of a section.
  * An IOException is thrown if the section does not exist,
  * a NumberFormatException if the entry is missing or no number.
  */
public int readInt( String section, String name )
    throws IOException {
	int value = 0;

   	if (m_sections != null) 
	{
    	Hashtable entries= (Hashtable) m_sections.get( section );
    	if (entries != null) 
		{
	        String str = (String) entries.get(name);
	        // A missing entry passes null here, which throws NumberFormatException, as does a
	        // value like " 101" with its kept leading space.
	        Integer iVal = new Integer(str);
	        value = iVal.intValue();
		} 
		else 
			throw new IOException();
    } 
	else 
		throw new IOException();

    return value;
}

/**
  * The readInt pulls a integer entry out of a section.
  * If the reading fails, then the default value returns.
  */
public int readInt( String section, String name, int defValue ) {
	int value = defValue;

	try {
		value = readInt( section, name );
	}
	catch ( IOException | NumberFormatException e ) { }

    return value;
}

/**
  * The readLong pulls a long entry out of a section.
  * An IOException is thrown if the section does not exist,
  * a NumberFormatException if the entry is missing or no number.
  */
public long readLong( String section, String name )
    throws IOException {
	long value = 0;

   	if (m_sections != null) 
	{
    	Hashtable entries= (Hashtable) m_sections.get( section );
    	if (entries != null) 
		{
	        String str = (String) entries.get(name);
	        Long IVal = new Long(str);
	        value = IVal.longValue();
		} 
		else 
			throw new IOException();
    } 
	else 
		throw new IOException();

    return value;
}

/**
  * The readLong pulls a long entry out of a section.
  * If the reading fails, then the default value returns.
  */
public long readLong( String section, String name, long defValue ) {
	long value = defValue;

	try {
		value = readLong( section, name );
	}
	catch ( IOException | NumberFormatException e ) { }

    return value;
}

/**
  * getSectionEntries() returns the names of all entries in a section,
  * or null if the section does not exist.
  */
public String[] getSectionEntries( String section ) {
    String[] names= null;

    if (m_sections != null) {
        Hashtable entries= (Hashtable) m_sections.get( section );
        
        if (entries != null) {
            Enumeration en= entries.keys();

			// The order of the names follows the Hashtable, not the file.
			names= new String[ entries.size() ];
					
            for (int i= 0; en.hasMoreElements(); i++) names[ i ]= (String) en.nextElement();
        }
    }

    return names;
}

public String getName() {
    return m_profileName;
}

/**
 * Reads line by line to the end of the stream. Lines before the first [section] and lines without
 * '=' are skipped; a repeated section header adds to the earlier section, and a repeated name
 * keeps the last value.
 */
protected boolean readAllSections( BufferedReader stream )
    throws IOException {
    boolean  sectionFound= false;
    String   line;

    m_sections= new Hashtable();

    line= stream.readLine();

    Hashtable currentSection= null;

    while (line != null) {
        line= line.trim();

        if (line.startsWith("[") && line.endsWith("]")) {
           	sectionFound= true;
           	
           	// "[Window]" gives the section name "Window"; the inner text is not trimmed again.
           	String sectionName= line.substring( 1, line.length() - 1 );
           	currentSection= (Hashtable) m_sections.get( sectionName );
           	if (currentSection == null) {
           		currentSection= new Hashtable();
           		m_sections.put( sectionName, currentSection );
           	}
            
        } else if (currentSection != null) {
        	int pos= line.indexOf( '=' );
        	// Split at the first '=', so "a=b=c" gives the name "a" and the value "b=c", and "=x"
        	// gives an empty name.
        	if (pos >= 0) currentSection.put( line.substring(0,pos), line.substring(pos + 1) );
            
        }

        line= stream.readLine();
    }

    return sectionFound;
}

}
