/*
 * Drives the whole MIDlet in a headless MicroEmulator and checks the menu canvas by reading the
 * pixels it paints. A column at x 2 reveals the menu items by colour, runs of dark rows count text
 * lines, and touches are aimed from the measured top of the menu. Each test starts a new MIDlet
 * through startMidlet. The last two tests cover the text wrapping and image scaling helpers.
 */
package MelnoVio;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class MainCanvasTest
{

    // the placeholder images' colours
    private static final int SELECTED = 0xFFCC33;
    private static final int UNSELECTED = 0xCCCCCC;
    private static final int BACKGROUND = 0x336699;
    private static final int BACK_BUTTON = 0x999999;
    private static final Vector openedUrls = new Vector();
    private MainCanvas canvas;


    // starts a new MIDlet in this JVM, as the phone would, and waits for its menu
    public static MainCanvas startMidlet() throws Exception
    {
	// Clearing the static first means an instance left by an earlier test can't be returned.
	MainCanvas.mainCanvas = null;
	Headless.main(new String[] {"--appclassloader", "system", "MelnoVio.ApplicationMidlet"});
	waitFor(MainCanvas.mainCanvas);
	return MainCanvas.mainCanvas;
    }


    public static void waitFor(Displayable shown) throws Exception
    {
	Display display = Display.getDisplay(ApplicationMidlet.midlet);
	// Polls up to 100 times, 20 ms apart (about two seconds), then asserts that the displayable is
	// current.
	for (int i = 0; i < 100 && display.getCurrent() != shown; i++)
	{
	    Thread.sleep(20);
	}
	assertSame(shown, display.getCurrent());
    }


    @Before
    public void start() throws Exception
    {
	canvas = startMidlet();
    }


    // paints the canvas twice, as the phone does after the full-screen ad slot hands on
    private Image paint()
    {
	Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
	canvas.paint(image.getGraphics());
	canvas.paint(image.getGraphics());
	return image;
    }


    private int[] paintColumn(int x)
    {
	int[] column = new int[canvas.getHeight()];
	paint().getRGB(column, 0, 1, x, 0, 1, column.length);
	for (int i = 0; i < column.length; i++)
	{
	    // Dropping alpha lets pixels compare with the plain RGB colour constants.
	    column[i] &= 0xFFFFFF;
	}
	return column;
    }


    private int count(int[] column, int color)
    {
	int n = 0;
	for (int i = 0; i < column.length; i++)
	{
	    n += column[i] == color ? 1 : 0;
	}
	return n;
    }


    private int menuBarHeight()
    {
	return CommanFunctions.getPercentage(canvas.getHeight(), 10);
    }


    // the menu item drawn selected, or -1 when none is (the ad slot)
    private int selectedItem()
    {
	int[] column = paintColumn(2);
	int unselected = 0;
	for (int y = 0; y < column.length; y++)
	{
	    if (column[y] == SELECTED)
	    {
		// Items are menuBarHeight tall, so the unselected pixels counted above the selected bar,
		// divided by that height, give its index. For example, 64 unselected pixels with a bar
		// height of 32 give item 2.
		return unselected / menuBarHeight();
	    }
	    unselected += column[y] == UNSELECTED ? 1 : 0;
	}
	return -1;
    }


    // the lines of dark text that the screen shows, the screen's own mark
    private int textLines()
    {
	Image image = paint();
	int[] row = new int[canvas.getWidth()];
	int lines = 0;
	boolean inLine = false;
	for (int y = 0; y < canvas.getHeight(); y++)
	{
	    image.getRGB(row, 0, row.length, 0, y, row.length, 1);
	    boolean dark = false;
	    for (int x = 0; x < row.length; x++)
	    {
		// A pixel counts as dark when every RGB channel is below 0x80. A line is counted at each
		// change from a row with no dark pixel to a row with one.
		dark |= (row[x] & 0x808080) == 0;
	    }
	    lines += dark && !inLine ? 1 : 0;
	    inLine = dark;
	}
	return lines;
    }


    private void pressMenuItem(int item)
    {
	int[] column = paintColumn(2);
	int top = 0;
	// Skipping background rows at x 2 finds the top of the first bar. The touch then lands mid-bar
	// on the chosen item.
	while (column[top] == BACKGROUND)
	{
	    top++;
	}
	canvas.pointerPressed(canvas.getWidth() / 2, top + item * menuBarHeight() + menuBarHeight() / 2);
    }


    private void pressBackButton()
    {
	// Touches 2 pixels in from the bottom-right corner, the spot where the back button's colour is
	// checked.
	canvas.pointerPressed(canvas.getWidth() - 2, canvas.getHeight() - 2);
    }


    @Test
    public void startShowsFiveItemsOverTheBackground()
    {
	int[] column = paintColumn(2);
	assertEquals(BACKGROUND, column[0]);
	assertEquals(BACKGROUND, column[column.length - 1]);
	// Four unselected bars plus the selected one make five items.
	assertEquals(4 * menuBarHeight(), count(column, UNSELECTED));
	assertEquals(0, selectedItem());
    }


    @Test
    public void menuKeysWrapThroughTheAdSlot()
    {
	// From item 0, up reaches the ad slot, where no item is selected, and then item 4; down goes
	// back the same way.
	canvas.keyPressed(Constants.UP_KEY);
	assertEquals(-1, selectedItem());
	canvas.keyPressed(Constants.UP_KEY);
	assertEquals(4, selectedItem());
	canvas.keyPressed(Constants.DOWN_KEY);
	assertEquals(-1, selectedItem());
	canvas.keyPressed(Constants.DOWN_KEY);
	assertEquals(0, selectedItem());
    }


    @Test
    public void disclaimerOpensThroughTheAdSlotAndSoftKeyReturns()
    {
	canvas.keyPressed(Constants.DOWN_KEY);
	canvas.keyPressed(Constants.OK_KEY);
	// Item 1's screen shows two lines of dark text and a back button in the bottom-right corner.
	assertEquals(2, textLines());
	assertEquals(BACK_BUTTON, paintColumn(canvas.getWidth() - 2)[canvas.getHeight() - 2]);
	canvas.keyPressed(Constants.RIGHT_SOFT_KEY);
	assertEquals(0, textLines());
	// The right soft key returns to the menu with item 1 still selected.
	assertEquals(1, selectedItem());
    }


    @Test
    public void touchOpensHelpAndTheBackButtonReturns()
    {
	pressMenuItem(2);
	assertEquals(6, textLines());
	pressBackButton();
	assertEquals(0, textLines());
	assertEquals(2, selectedItem());
    }


    @Test
    public void aboutHighlightsAndOpensThePrivacyPolicy() throws Exception
    {
	// This listener records the text of every emulator message.
	Message.addListener(new MessageListener()
	{
	    public void showMessage(int level, String title, String text, Throwable throwable)
	    {
		openedUrls.addElement(text);
	    }
	});
	pressMenuItem(3);
	assertEquals(4, textLines());
	// buttonY is derived from the screen's middle plus two small system font lines, 20 pixels and
	// 2 more, so it must follow the layout that MainCanvas draws.
	int buttonY = canvas.getHeight() / 2 + 2 * Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight() + 20 + 2;
	int policyX = canvas.getWidth() / 2;
	assertEquals(UNSELECTED, paintColumn(policyX)[buttonY]);
	// Up highlights the button that was drawn unselected.
	canvas.keyPressed(Constants.UP_KEY);
	assertEquals(SELECTED, paintColumn(policyX)[buttonY]);
	canvas.keyPressed(Constants.OK_KEY);
	canvas.pointerPressed(policyX, buttonY);
	// After OK and then a touch on the button, up to two seconds are allowed for two messages to
	// arrive.
	for (int i = 0; i < 100 && openedUrls.size() < 2; i++)
	{
	    Thread.sleep(20);
	}
	assertEquals(2, openedUrls.size());
	assertTrue(openedUrls.elementAt(1).toString().endsWith(Constants.privacy_Policy));
    }


    @Test
    public void exitEndsTheMidlet()
    {
	pressMenuItem(4);
	// A null MIDlet context shows the MIDlet has been destroyed.
	assertNull(MIDletBridge.getMIDletContext(ApplicationMidlet.midlet));
    }


    @Test
    public void nokiaAsha501HasNoExitNorBackButtonAndUsesTheBackCommand() throws Exception
    {
	// The property must be set before the canvas is built, because isNokiaAsha501 reads it.
	// finally sets it back to a MicroEmulator value so later tests see the emulator again.
	System.setProperty("microedition.platform", "Nokia501/14.0.4");
	try
	{
	    canvas = new MainCanvas(ApplicationMidlet.midlet);
	    // Three unselected bars plus the selected one give four items here.
	    assertEquals(3 * menuBarHeight(), count(paintColumn(2), UNSELECTED));
	    canvas.keyPressed(Constants.UP_KEY);
	    canvas.keyPressed(Constants.OK_KEY);
	    // Up then OK must not end the MIDlet on this model.
	    assertNotNull(MIDletBridge.getMIDletContext(ApplicationMidlet.midlet));
	    canvas.keyPressed(Constants.DOWN_KEY);
	    pressMenuItem(2);
	    assertEquals(6, textLines());
	    // No back button is drawn, so the corner stays background and a touch there leaves item
	    // 2's screen open.
	    assertEquals(BACKGROUND, paintColumn(canvas.getWidth() - 2)[canvas.getHeight() - 2]);
	    pressBackButton();
	    assertEquals(6, textLines());
	    // backCommand is private, so reflection fetches it. The first command closes item 2's
	    // screen, and the second, from the menu, ends the MIDlet.
	    Field back = MainCanvas.class.getDeclaredField("backCommand");
	    back.setAccessible(true);
	    canvas.commandAction((Command) back.get(canvas), canvas);
	    assertEquals(0, textLines());
	    canvas.commandAction((Command) back.get(canvas), canvas);
	    assertNull(MIDletBridge.getMIDletContext(ApplicationMidlet.midlet));
	} finally
	{
	    System.setProperty("microedition.platform", "MicroEmulator-2.0");
	}
    }


    @Test
    public void textRowsWrapAtSpacesWithinTheWidth()
    {
	Font font = Font.getDefaultFont();
	// The width fits "a bb" exactly, so each longer word gets its own row and the over-wide word
	// stands alone.
	String[] rows = CommanFunctions.getTextRows("a bb ccc dddd unbreakablewordthatiswide", font, font.stringWidth("a bb"));
	assertArrayEquals(new String[] {"a bb", "ccc", "dddd", "unbreakablewordthatiswide"}, rows);
    }


    @Test
    public void scaleStretchesAndKeepsAlpha()
    {
	// Scaling 2x2 to 4x6, out[3] (x 3, y 0) maps to source pixel 1, and out[20] (x 0, y 5) maps to
	// row 5*2/6=1, which is source pixel 2 with alpha 0x80.
	int[] pixels = new int[] {0x00000000, 0xFFFF0000, 0x8000FF00, 0xFF0000FF};
	Image scaled = CommanFunctions.scale(Image.createRGBImage(pixels, 2, 2, true), 4, 6);
	int[] out = new int[24];
	scaled.getRGB(out, 0, 4, 0, 0, 4, 6);
	assertEquals(4, scaled.getWidth());
	assertEquals(6, scaled.getHeight());
	assertEquals(0, out[0] >>> 24);
	assertEquals(0xFFFF0000, out[3]);
	assertEquals(0x80, out[20] >>> 24);
	assertEquals(0xFF0000FF, out[23]);
    }

}
