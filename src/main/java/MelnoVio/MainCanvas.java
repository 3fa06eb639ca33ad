/*
 * Runs the app's full-screen start menu and its disclaimer, help and about pages, with banner ads
 * on every screen except the full-screen ad. The field screen picks what paint draws and how
 * keyPressed reacts. Choosing disclaimer, help or about first shows a full-screen ad and stores
 * the destination in adTargetScreen; advertisementsCallBack then switches to it, either when the
 * ad ends or at once when paint cannot draw it. Touches are turned into keyPressed calls. paint
 * sets the MIDlet's flag to 1 so the callback knows the menu, not the game canvas, is the one
 * showing.
 */
package MelnoVio;

import game.MainSkyCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements CommandListener, AdvertisementsListner
{

    private static final int MENU_SCREEN = 0;
    private static final int DISCLAIMER_SCREEN = 1;
    private static final int HELP_SCREEN = 2;
    private static final int ABOUT_SCREEN = 3;
    /**
     * Interstitial state shown between the menu and a sub-screen.
     */
    private static final int FULLSCREEN_ADD = 5;

    public static boolean isTouchEnable = true;
    private int menuX;
    private int menuY;
    private int canvasHeight;
    private int canvasWidth;
    private Image backgroundImage;
    private Image backButtonImage;
    private Image privacyPolicyImage;
    private Image privacyPolicyAltImage;
    
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
	    Font.SIZE_SMALL);
    // index menuItemCount means the advertisement is selected
    private int selectedIndex;
    /**
     * Starts at 0, so the menu is the first screen.
     */
    private int screen;
    /**
     * Where advertisementsCallBack goes once the full-screen ad is done.
     */
    private int adTargetScreen;
    private ApplicationMidlet midlet;
    /**
     * Reduced to 4 on the Asha 501, which drops the last icon (exit) because a Back command exits
     * there.
     */
    private int menuItemCount = 5;
    private Image selectedItemImage;
    private Image unselectedItemImage;
    private Image[] menuIconImages;

    private String disclaimerRows[];
    private String helpRows[];
    /**
     * Order matches the OK actions in keyPressed: start, disclaimer, help, about, exit.
     */
    private String menuIconPaths[] = new String[] { "/templateRes/start.png",
    		"/templateRes/discl.png", "/templateRes/Help.png" ,"/templateRes/About.png","/templateRes/exit (2).png"};
    private int disclaimerY;
    private int helpY;
    private int lineGap;
    private Advertisements ads;
    /**
     * Ranges 0 to 2 on the about screen; 1 highlights the privacy-policy button, while 0 and 2
     * hand selection to the ads.
     */
    private int aboutSelection;
    public static MainCanvas mainCanvas;
    private Image messageBoxImage;
    private Command backCommand;


    /**
     * Order matters: menuItemCount must be final before menuIconImages is sized and loadImages
     * runs, and menuY reads selectedItemImage, so it fails if loadImages left that image null.
     */
    public MainCanvas(ApplicationMidlet midlet)
    {
	super();
	mainCanvas = this ;
	this.midlet = midlet;
	setFullScreenMode(true);
	canvasWidth = getWidth();
	canvasHeight = getHeight();
	

	if (ApplicationMidlet.isNokiaAsha501()){
		this.menuItemCount = menuItemCount-1;
	}
	menuIconImages = new Image[menuItemCount];
	loadImages();
	// 2% of the height; a 320-pixel screen gives 640 / 100 = 6.
	lineGap = (canvasHeight << 1) / 100;
	disclaimerRows = CommanFunctions.getTextRows(
		Constants.disclaimer, font, canvasWidth - 30);
	helpRows = CommanFunctions.getTextRows(
		Constants.helpText, font, canvasWidth - 35);
	// Centres the text block vertically: 320 high with 5 rows of a 14-pixel font gives (320 - 70)
	// / 2 = 125.
	disclaimerY = (canvasHeight - disclaimerRows.length * font.getHeight())/ 2;
	helpY = (canvasHeight - helpRows.length * font.getHeight())/ 2;

	ads = Advertisements.getInstanse(midlet, canvasWidth, canvasHeight, this, this, ApplicationMidlet.isRFWP);
	ads.setAddSelectedColor(0xFFFBD497);
	// Centres the item stack in the space below the top ad, sized as if every item were selected:
	// height 320, ad 40, item 38 and 5 items give (320 + 40 - 190) / 2 = 85.
	menuY = (canvasHeight + ads.getTopAddHeight() - (selectedItemImage.getHeight() * menuItemCount)) / 2;
	if(ApplicationMidlet.isNokiaAsha501()){
		backCommand = new Command("Back",Command.BACK,1);
		addCommand(backCommand);
		setCommandListener(this);
	}

    }


    /**
     * Any exception is swallowed, so images after the one that failed stay null.
     */
    private void loadImages()
    {
	try
	{
	    backgroundImage = Image.createImage("/templateRes/Background.png");
	    selectedItemImage = Image.createImage("/templateRes/slct.png");
	    selectedItemImage = CommanFunctions.scale(selectedItemImage,
		    canvasWidth, CommanFunctions.getPercentage(canvasHeight,
			    12));
	    unselectedItemImage = Image.createImage("/templateRes/Un_slct.png");
	    unselectedItemImage = CommanFunctions.scale(unselectedItemImage,
		    canvasWidth, CommanFunctions.getPercentage(canvasHeight,10));
	    for (int i = 0; i < menuItemCount; i++)
	    {
		menuIconImages[i] = Image.createImage(menuIconPaths[i]);
		menuIconImages[i] = CommanFunctions.scale(menuIconImages[i],
			CommanFunctions.getPercentage(canvasWidth, 45),
			CommanFunctions.getPercentage(canvasHeight, 8));
	    }

	    backButtonImage = Image.createImage("/templateRes/back.png");
	    privacyPolicyImage = Image.createImage("/templateRes/privacyPolicy.png");
	    privacyPolicyAltImage = Image.createImage("/templateRes/privacyPolicy1.png");

	    System.out.println("scale image");
	    backgroundImage = CommanFunctions.scale(backgroundImage,
		    canvasWidth, canvasHeight);
	    // translucent full-screen overlay; the resulting image is not kept
	    int[] overlay = new int[canvasWidth * canvasHeight];
	    int length = overlay.length;
	    while (length-- != 0)
	    {
		overlay[length] = 0x550000FF;
	    }
	    Image.createRGBImage(overlay, canvasWidth, canvasHeight, true);
	    backButtonImage = CommanFunctions.scale(backButtonImage,
		    CommanFunctions.getPercentage(canvasWidth, 25),
		    CommanFunctions.getPercentage(canvasHeight, 10));
	    // Integer percentages; a 240-pixel width gives 62 * 240 / 100 = 148.
	    privacyPolicyImage = CommanFunctions.scale(privacyPolicyImage, 
	    		 (62 * canvasWidth) / 100,
	    		(9 * canvasHeight) / 100);
	    privacyPolicyAltImage = CommanFunctions.scale(privacyPolicyAltImage, 
	    		 (62 * canvasWidth) / 100,
	    		(9 * canvasHeight) / 100);
	    
	    messageBoxImage = Image.createImage("/templateRes/messageBox.png");
	    messageBoxImage = CommanFunctions.scale(messageBoxImage,
	    		CommanFunctions.getPercentage(canvasWidth, 92),
			    CommanFunctions.getPercentage(canvasHeight, 70));
	} catch (Exception e)
	{

	}
    }


    /**
     * Every paint re-arms the banner ads and clears the full-screen flag unless the full-screen ad
     * is the current screen.
     */
    protected void paint(Graphics g)
    {
	ApplicationMidlet.midlet.flag=1;
	g.drawImage(backgroundImage, 0, 0, 0);
	if (screen != FULLSCREEN_ADD)
	{
	    ads.drawAdds(g, 0, 0);
	    ads.setShowFullScreenAdd(false);
	    ads.setShowBottomAdd(true);
	}
	g.setColor(0);
	g.setFont(font);

	if (screen == MENU_SCREEN)
	{
	    menuScreen(g);
	} else if (screen == DISCLAIMER_SCREEN)
	{
	    disclaimerScreen(g);
	} else if (screen == HELP_SCREEN)
	{
	    helpScreen(g);
	} else if (screen == ABOUT_SCREEN)
	{
	    aboutScreen(g);
	}  else if (screen == FULLSCREEN_ADD)
	{
	    ads.setShowFullScreenAdd(true);
	    boolean isAdded = ads.drawFullScreenAdd(g);
	    // If no full-screen ad could be drawn, the skip code jumps straight to the target screen
	    // during this paint.
	    if (!isAdded)
	    {
		advertisementsCallBack(Advertisements.skipAddCode);
	    }
	} 

	// The on-screen back button appears only where no Back command exists; pointerPressed tests
	// the same bottom-right rectangle.
	if (!ApplicationMidlet.isNokiaAsha501()&&(screen == DISCLAIMER_SCREEN
		|| screen == HELP_SCREEN || screen == ABOUT_SCREEN))
	{
	    g.drawImage(backButtonImage, canvasWidth, canvasHeight,	Graphics.BOTTOM | Graphics.RIGHT);
	}
    }


    /**
     * Lines sit font height + 5 apart, starting two font heights above centre; the policy button
     * takes the fifth slot, and pointerPressed repeats this y formula for its hit test.
     */
    public void aboutScreen(Graphics g)
    {
    	g.drawImage(messageBoxImage, 10, canvasHeight / 4,	0);
	int y = canvasHeight / 2 - (font.getHeight() << 1);
	g.drawString(ConfigValue.appName, canvasWidth / 2,
		y, Graphics.TOP | Graphics.HCENTER);
	g.drawString(ConfigValue.appVersion, canvasWidth / 2,
		y + font.getHeight() + 5, Graphics.TOP | Graphics.HCENTER);
	g.drawString("Developed By", canvasWidth / 2,
		y + 2 * (font.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
	g.drawString(ConfigValue.developerName, canvasWidth / 2,
		y + 3 * (font.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
	// The alternate image marks the button as selected.
	if (aboutSelection == 1)
	    g.drawImage(privacyPolicyAltImage, canvasWidth / 2, y + 4 * (font.getHeight() + 5)
			, Graphics.TOP | Graphics.HCENTER);
	else
	    g.drawImage(privacyPolicyImage, canvasWidth / 2, y + 4 * (font.getHeight() + 5)
			, Graphics.TOP | Graphics.HCENTER);
    }


    /**
     * Each row is drawn lineGap below the running y, so even the first row sits one gap below
     * disclaimerY.
     */
    public void disclaimerScreen(Graphics g)
    {
	g.drawImage(messageBoxImage, 10, canvasHeight / 4,0);
	int y = disclaimerY;
	for (int i = 0; i < disclaimerRows.length; i++)
	{
	    g.drawString(disclaimerRows[i], canvasWidth / 2, y + lineGap, Graphics.TOP | Graphics.HCENTER);
	    y += font.getHeight() + lineGap;
	}
    }


    public void helpScreen(Graphics g)
    {
	
	g.drawImage(messageBoxImage, 10, canvasHeight / 4,0);
	int y = helpY;
	for (int i = 0; i < helpRows.length; i++)
	{
	    g.drawString(helpRows[i], canvasWidth / 2, y + lineGap, Graphics.TOP | Graphics.HCENTER);
	    y += font.getHeight() + lineGap;
	}
    }


    /**
     * A selected row uses the taller image, which pushes the rows below it down; when
     * selectedIndex equals menuItemCount (ad chosen), no row is highlighted.
     */
    public void menuScreen(Graphics g)
    {
	int y = menuY + CommanFunctions.getPercentage(canvasHeight, 6);
	menuX = canvasWidth / 2;
	for (int i = 0; i < menuItemCount; i++)
	{
	    if (selectedIndex == i)
	    {
		g.drawImage(selectedItemImage, menuX, y, Graphics.TOP
			| Graphics.HCENTER);
		g.drawImage(menuIconImages[i], menuX, y + selectedItemImage.getHeight() / 6,
			Graphics.TOP | Graphics.HCENTER);
		y +=selectedItemImage.getHeight();
	    } else
	    {
		g.drawImage(unselectedItemImage, menuX, y, Graphics.TOP
			| Graphics.HCENTER);
		g.drawImage(menuIconImages[i], menuX, y + unselectedItemImage.getHeight() / 6,
			Graphics.TOP | Graphics.HCENTER);
		y += unselectedItemImage.getHeight();
	    }
	}
    }


    public void startMainApp()
    {
	midlet.callGameCanvas();
    }


    /**
     * On the menu, down and up cycle selectedIndex through 0..menuItemCount inclusive, where the
     * last slot is the ad: with 5 items, down from 4 gives 5 (ad) and down from 5 gives 0; up from
     * 0 gives 5.
     */
    public void keyPressed(int keyCode)
    {
	if (keyCode == Constants.DOWN_KEY)
	{
	    if (screen == MENU_SCREEN)
	    {
		if(selectedIndex==menuItemCount){
			selectedIndex=0;
		}else{
		    selectedIndex++;
		}
		if(selectedIndex==menuItemCount){
			ads.selectAdds(false,true);
		}else{
			ads.selectAdds(false,false);
		}
	    }else if (screen == ABOUT_SCREEN){
		  // Down lowers aboutSelection and stops at 0; up raises it and stops at 2.
		  if(aboutSelection>0){
			  aboutSelection--;
			  if(aboutSelection==0)
				  ads.selectAdds(false, true);
			  else 
				  ads.selectAdds(false, false);
		  }
    	}else{
		ads.selectAdds(false, true);
	    }
	} else if (keyCode == Constants.UP_KEY)
	{
	    if (screen == MENU_SCREEN)
	    {
		if(selectedIndex==0){
			selectedIndex=menuItemCount;
		}else{
		    selectedIndex--;
		}
		if(selectedIndex==menuItemCount){
			ads.selectAdds(true,false);
		
		}
		else{
			ads.selectAdds(false,false);
		}
	    }else if (screen == ABOUT_SCREEN){
		  if(aboutSelection<2){
			  aboutSelection++;
			  if(aboutSelection==2){
				  ads.selectAdds(true, false);
			  }else{
			  ads.selectAdds(false,false);
			  }
		  }
    	}else{
		ads.selectAdds(true, false);
	    }
	} else if (keyCode == Constants.OK_KEY)
	{
	    if (screen == MENU_SCREEN)
	    {
		if (selectedIndex == 0)
		{
		    startMainApp();
		} else if (selectedIndex == 1)
		{
		    screen = FULLSCREEN_ADD;
		    adTargetScreen = DISCLAIMER_SCREEN;
		} else if (selectedIndex == 2)
		{
		    screen = FULLSCREEN_ADD;
		    adTargetScreen = HELP_SCREEN;
		} else if (selectedIndex == 3)
		{
		    screen = FULLSCREEN_ADD;
		    adTargetScreen = ABOUT_SCREEN;
		} else if (selectedIndex == 4 && selectedIndex != menuItemCount)
		{
		    midlet.midpStop();
		}
	    } 
	    // Checked after the menu branch, so it fires only when the about screen was already
	    // showing.
	    if(screen == ABOUT_SCREEN&&aboutSelection==1){
	    	ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
	    }
	} else
	{
	    if (keyCode == Constants.LEFT_SOFT_KEY)
	    {

	    } else if (keyCode == Constants.RIGHT_SOFT_KEY)
	    {
		// Returns to the menu only from a sub-screen; it is ignored during the full-screen ad.
		if((screen == DISCLAIMER_SCREEN|| screen == HELP_SCREEN|| screen == ABOUT_SCREEN)){
			screen = MENU_SCREEN;
		}
	    }
	}
	
	// Every key also reaches the ads, whatever branch ran above.
	ads.keyPressed(keyCode);
	repaint();
    }


    /**
     * Sets the touch flag, then maps a touch to a key action.
     */
    protected void pointerPressed(int x, int y)
    {
	isTouchEnable = true;
	if (screen != MENU_SCREEN)
	{
	    // Acts as the back soft key and returns before the ads see the touch.
	    if (!ApplicationMidlet.isNokiaAsha501()&&x > canvasWidth - backButtonImage.getWidth()
		    && y > canvasHeight - backButtonImage.getHeight())
	    {
		keyPressed(Constants.RIGHT_SOFT_KEY);
		return;
	    }
	} else if (screen == MENU_SCREEN)
	{
	    // Walks the rows with the same start and heights as menuScreen; the width test uses the
	    // selected image for every row, and menuX is 0 until the menu has been painted once.
	    int tycord = menuY + CommanFunctions.getPercentage(canvasHeight, 6);
	    for (int i = 0; i < menuItemCount; i++)
	    {
		int itemHeight = selectedIndex == i ? selectedItemImage.getHeight() : unselectedItemImage.getHeight();
		if (x > menuX - (selectedItemImage.getWidth() / 2)&& x < (menuX + (selectedItemImage.getWidth() / 2)) && y > tycord && y < tycord + itemHeight)
		{
		    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		    System.out.println("Tycord  :  "
			    + tycord+ "    Tycord + selected.getHeight()   :   "
			    + (tycord + selectedItemImage.getHeight()));
		    
		    selectedIndex = i;
		    // Acts like pressing OK on the tapped row, which may switch screen.
		    keyPressed(Constants.OK_KEY);
		}
		System.out.println("Tycord  :  "
			+ tycord);
		tycord += itemHeight;

	    }
	    
		
	}
	if (screen == ABOUT_SCREEN){
    	if(x > canvasWidth/2 - (privacyPolicyImage.getWidth()/2)&& x <  canvasWidth /2+ (privacyPolicyImage.getWidth()/2)&&
		    		 y>canvasHeight / 2 - (font.getHeight() << 1)+4*(font.getHeight() + 5) && y<canvasHeight / 2 - (font.getHeight() << 1)+4*(font.getHeight() + 5)+privacyPolicyImage.getHeight()){
		    ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
		    }
    }
	
	ads.pointerPressed(x, y);
	repaint();
    }


    /**
     * Flag 2 means the game canvas is active, so it gets the callback; otherwise the code is
     * ignored and the ad gives way to the stored target, with no change if adTargetScreen was
     * never set.
     */
    public void advertisementsCallBack(int code)
    {
    // flag 2: the game canvas is active, so it handles the callback
    if(ApplicationMidlet.midlet.flag==2) {
    	MainSkyCanvas.mainSkyCanvas.advertisementsCallBack(code);
    	return;
    }
	if (adTargetScreen == DISCLAIMER_SCREEN)
	{
	    screen = DISCLAIMER_SCREEN;
	} else if (adTargetScreen == HELP_SCREEN)
	{
	    screen = HELP_SCREEN;
	} else if (adTargetScreen == ABOUT_SCREEN)
	{
	    screen = ABOUT_SCREEN;
	}
	repaint();
    }


    public void doRepaint()
    {
	repaint();
    }


	/**
	 * The Back command exists only on the Asha 501; it returns to the menu from any other screen,
	 * including the full-screen ad, where the soft-key handling does nothing, and exits the app
	 * from the menu.
	 */
	public void commandAction(Command cmnd, Displayable arg1) {
		if(cmnd==backCommand){
			if(screen!=MENU_SCREEN){
				keyPressed(Constants.RIGHT_SOFT_KEY);
				return;
			}
			midlet.midpStop();
		}
		
	}

}
