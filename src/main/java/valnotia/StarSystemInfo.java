/*
 * Collects Java, operating system and user properties into one text block, optionally prints it to
 * standard output, and shows it in a text area that fills the panel. A browser calls only init, so
 * the panel shows just the text. Run from main, the applet flag is cleared and the arguments
 * scanned for "-c" before init runs, and the panel is placed in a frame with an Ok button that
 * ends the process. A property read refused with a SecurityException is reported on standard
 * error, and gathering goes on with the next property.
 */
package valnotia;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;

/**
 * 'StarSystemInfo' shows you information about your java
 * enviroment.
 * You can simply call the program from commandline:
 * <bl>java StarSystemInfo</bl>
 * or view the information in a browser by using the class like an
 * applet.
 *
 */
public class StarSystemInfo extends Applet {
    /**
     * textArea : is the editor-view.
     * okButton : for interaction, only with application mode
     */
    TextArea textArea;
    Button okButton;
    /**
     * propString : is the string to append the property-attributes
     * isApplet : holds the running state (true/false)
     */
    String propString;
    /**
     * Defaults to true so an instance created by a browser builds no Ok button; only main sets it
     * to false.
     */
    boolean isApplet=true;
    /**
     * Only main can set this, from the "-c" argument; as an applet the text is never echoed.
     */
    boolean printToConsole = false;




public static void main(String args[]){

    StarSystemInfo theInfo = new StarSystemInfo();
    int loop;
    // Must be cleared before init runs, because init reads it to decide whether to add the exit
    // button.
    theInfo.isApplet=false;

    /**
     * detect a print-to-console statement
     */
    for (loop=0; (theInfo.printToConsole==false) && loop<args.length;loop++) {
        // The match ignores case and the loop stops at the first hit, so for arguments {"x", "-C"}
        // the flag is set on the second pass and nothing after it is read.
        if (args[loop].equalsIgnoreCase("-c"))
            theInfo.printToConsole=true;
    }

    // No browser drives the life cycle here, so init is called by hand, after both flags are set.
    theInfo.init();
    Frame theWindow = new Frame("StarSystemInfo");
    theWindow.setSize(new java.awt.Dimension(300,300));
    theWindow.add("Center",theInfo);
    theWindow.show();

}


public void init(){

    super.init();

    this.setLayout(new BorderLayout());

    // get properties

    /** Java informations */
    try{
        // This first read assigns rather than appends, so each call to init rebuilds the text from
        // scratch instead of adding to an earlier run.
        propString = "Version : " +System.getProperty("java.version") + "\n";
    }
    catch (SecurityException e) { System.err.println("SysInfo: could not detect java.version");}

    try{
        propString += "Vendor : " + System.getProperty("java.vendor") + "\n";
    }
    catch (SecurityException e) { System.err.println("SysInfo: could not detect java.vendor");}

    try{
        propString += "Vendor url : " + System.getProperty("java.vendor.url") + "\n";
    }
    catch (SecurityException e) { System.err.println("SysInfo: could not detect java.vendor.url");}

    try {
        propString += "Home : " + System.getProperty("java.home") + "\n";
    }
    catch (SecurityException e) { System.err.println("SysInfo: could not detect java.home");}

    try{
        propString += "Class version : " + System.getProperty("java.class.version") + "\n";
    }
    catch (SecurityException e) { System.err.println("SysInfo: could not detect java.class.version");}

    try{
        propString += "Class path : " + System.getProperty("java.class.path") + "\n";
    }
    catch (SecurityException e) { System.err.println("SysInfo: could not detect java.class.path");}

    /** Operating System Informations */
    try{
        propString += "Operating system name : " +System.getProperty("os.name") + "\n";
    }
    catch (SecurityException e) { System.err.println("SysInfo: could not detect os.name");}

    try{
        propString += "Operating system architecture : " +System.getProperty("os.arch") + "\n";
    }
    catch (SecurityException e) { System.err.println("SysInfo: could not detect os.arch");}

    try{
        propString += "Operating system versio : " +System.getProperty("os.version") + "\n";
    }
    catch (SecurityException e) { System.err.println("SysInfo: could not detect os.version");}


    /** User Informations */
    try{
        propString += "User's account name : " + System.getProperty("user.name") + "\n";
    }
    catch (SecurityException e) { System.err.println("SysInfo: could not detect user.name");}

    try{
        propString += "User's home directory : " + System.getProperty("user.home") + "\n";
    }
    catch (SecurityException e) { System.err.println("SysInfo: could not detect user.home");}

    try{
        propString += "User's current working directory : " + System.getProperty("user.dir") + "\n";
    }
    catch (SecurityException e){ System.err.println("SysInfo: could not detect usr.dir");}


    // The echo happens before any widgets are built, so console output does not depend on the
    // window appearing.
    if (printToConsole==true) {
        System.out.println(propString);
    }

    /**
     * create the interface
     */
    textArea = new TextArea(propString);
    // Under BorderLayout the centre region takes all space left over, so the text area grows with
    // the frame.
    this.add("Center",textArea);
    if (this.isApplet != true) {
        okButton = new Button("    Ok    ");
        // Clicking the button ends the whole JVM, not just this window.
        ActionListener a = new ActionListener () {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                System.exit(0);
            }
        };
        KeyAdapter k = new KeyAdapter () {
            public void keyPressed(java.awt.event.KeyEvent evt){
		                // Only Enter exits; other keys pressed while the button has focus are
		                // ignored.
		                if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)
		                System.exit(0);
		            }
        };
        okButton.addActionListener(a);
        okButton.addKeyListener(k);

        this.add("South",okButton);
    }
}

}
