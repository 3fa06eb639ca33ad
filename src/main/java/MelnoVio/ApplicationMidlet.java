/*
 * Starts the MIDlet by showing a MainCanvas menu and keeps the running instance in a static field
 * that other screens use to reach the display. It also offers calls to switch to the sky game
 * canvas, to end the MIDlet and to hand a URL to the platform.
 */
package MelnoVio;

import game.MainSkyCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet
{

    public static ApplicationMidlet midlet;
    public static boolean isRFWP;
    // 1: MainCanvas is shown, 2: the game canvas is shown
    public int flag;


    public static boolean isNokiaAsha501()
    {
	String platform = System.getProperty("microedition.platform");
	// A missing property gives false; a value such as "Nokia501/14.0.4" gives true.
	return platform != null && platform.startsWith("Nokia501");
    }


    protected void startApp()
    {
	// on a resume after pauseApp the display keeps what it showed
	if (midlet != this)
	{
	    midlet = this;
	    Display.getDisplay(this).setCurrent(new MainCanvas(this));
	}
    }


    protected void pauseApp()
    {
    }


    protected void destroyApp(boolean unconditional)
    {
    }


    public void callGameCanvas()
    {
	// Each call builds a new MainSkyCanvas, so every game starts at score 0 and level 1.
	Display.getDisplay(this).setCurrent(new MainSkyCanvas());
    }


    public void midpStop()
    {
	destroyApp(true);
	// destroyApp does nothing here, so notifyDestroyed alone ends the MIDlet.
	notifyDestroyed();
    }


    public void iOpenUrl(String url)
    {
	try
	{
	    // Any failure here is swallowed, so a URL that can't be opened is silently ignored.
	    platformRequest(url);
	} catch (Exception e)
	{

	}
    }

}
