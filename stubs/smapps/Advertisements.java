// Stand-in for the smapps ad SDK, which can't be had: it shows no ads, so
// drawFullScreenAdd answers false and the canvas goes on to its target screen.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements
{

    // the code handed to advertisementsCallBack when no ad is shown
    public static final int skipAddCode = 0;
    private static Advertisements instance;


    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas, AdvertisementsListner listener, boolean isRFWP)
    {
	if (instance == null)
	{
	    instance = new Advertisements();
	}
	return instance;
    }


    public void setAddSelectedColor(int color)
    {
    }


    public int getTopAddHeight()
    {
	return 0;
    }


    public void drawAdds(Graphics g, int x, int y)
    {
    }


    public void setShowFullScreenAdd(boolean show)
    {
    }


    public void setShowBottomAdd(boolean show)
    {
    }


    public boolean drawFullScreenAdd(Graphics g)
    {
	return false;
    }


    public void selectAdds(boolean top, boolean bottom)
    {
    }


    public void keyPressed(int keyCode)
    {
    }


    public void pointerPressed(int x, int y)
    {
    }

}
