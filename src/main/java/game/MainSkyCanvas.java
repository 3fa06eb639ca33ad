/*
 * Runs a falling-stone shooting game on a full-screen canvas. A thread started in showNotify calls
 * step and repaints about every 50 ms. Each step launches, moves and checks up to four stones and
 * one shot, while keys and touches move the player and fire. After game over, any key but the
 * right soft key sets the ad flag. The next paint then asks the shared Advertisements instance for
 * a full-screen ad and, when none is drawn, passes skipAddCode to the menu canvas's
 * advertisementsCallBack.
 */
package game;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import smapps.Advertisements;
import MelnoVio.ApplicationMidlet;
import MelnoVio.Constants;
import MelnoVio.MainCanvas;

public class MainSkyCanvas extends Canvas implements Runnable
{

    static final int STONE_SIZE = 12;
    static final int PLAYER_WIDTH = 20;
    static final int PLAYER_HEIGHT = 10;
    static final int SHOT_SPEED = 8;
    static final int STONES_PER_LEVEL = 5;

    /**
     * The most recently built game; the tests wait on it.
     */
    public static MainSkyCanvas mainSkyCanvas;
    private int canvasWidth;
    private int canvasHeight;
    private Random random = new Random();
    /**
     * run loops only while this field points at the running thread. hideNotify clears it, so the
     * loop ends after its current tick, and the next showNotify starts a new thread.
     */
    private Thread thread;
    private Advertisements ads;
    private boolean showAdd;
    int playerX;
    // a stone at canvasHeight or below is not falling
    int[] stoneX = new int[4];
    int[] stoneY = new int[4];
    // shotY below 0: no shot
    int shotX;
    int shotY = -1;
    int score;
    int level = 1;
    int brokenStones;
    boolean gameOver;


    public MainSkyCanvas()
    {
	mainSkyCanvas = this;
	setFullScreenMode(true);
	canvasWidth = getWidth();
	canvasHeight = getHeight();
	playerX = (canvasWidth - PLAYER_WIDTH) / 2;
	for (int i = 0; i < stoneY.length; i++)
	{
	    // Parking every stone at canvasHeight marks it as not falling.
	    stoneY[i] = canvasHeight;
	}
	ads = Advertisements.getInstanse(ApplicationMidlet.midlet, canvasWidth, canvasHeight, this, MainCanvas.mainCanvas, ApplicationMidlet.isRFWP);
    }


    protected void showNotify()
    {
	ApplicationMidlet.midlet.flag = 2;
	thread = new Thread(this);
	thread.start();
    }


    protected void hideNotify()
    {
	thread = null;
    }


    public void run()
    {
	while (thread == Thread.currentThread())
	{
	    if (!gameOver)
	    {
		step();
	    }
	    repaint();
	    try
	    {
		Thread.sleep(50);
	    } catch (InterruptedException e)
	    {

	    }
	}
    }


    // one tick: a new stone may fall, the shot rises, the stones fall by one more than the level
    void step()
    {
	// This draws one of 20 values, and only 0 to 3 name a slot. A tick therefore launches a stone
	// 4 times in 20, and only when the drawn slot is parked.
	int free = random.nextInt(stoneY.length * 5);
	if (free < stoneY.length && stoneY[free] >= canvasHeight)
	{
	    stoneX[free] = random.nextInt(canvasWidth - STONE_SIZE);
	    stoneY[free] = -STONE_SIZE;
	}
	if (shotY >= 0)
	{
	    shotY -= SHOT_SPEED;
	}
	for (int i = 0; i < stoneY.length; i++)
	{
	    if (stoneY[i] >= canvasHeight)
	    {
		continue;
	    }
	    stoneY[i] += level + 1;
	    // The shot's hit box reaches SHOT_SPEED pixels below shotY, so an 8-pixel move can't jump
	    // over a stone. For example, a shot at 76 rises to 68 and a stone at 60 falls to 62: 68 <
	    // 74 and 76 > 62 give a hit.
	    if (shotY >= 0 && shotX >= stoneX[i] && shotX < stoneX[i] + STONE_SIZE
		    && shotY < stoneY[i] + STONE_SIZE && shotY + SHOT_SPEED > stoneY[i])
	    {
		stoneY[i] = canvasHeight;
		shotY = -1;
		score += 10;
		// Every fifth broken stone raises the level, and each level makes stones fall one pixel
		// more per tick: level 1 falls 2, level 2 falls 3.
		if (++brokenStones % STONES_PER_LEVEL == 0)
		{
		    level++;
		}
	    } else if (stoneY[i] + STONE_SIZE > canvasHeight - PLAYER_HEIGHT
		    && stoneY[i] < canvasHeight && stoneX[i] < playerX + PLAYER_WIDTH && stoneX[i] + STONE_SIZE > playerX)
	    {
		// Only a real overlap with the player's bottom band ends the game. The comparisons are
		// strict, so edge contact alone does not count.
		gameOver = true;
	    }
	}
    }


    protected void paint(Graphics g)
    {
	g.setColor(0x000033);
	g.fillRect(0, 0, canvasWidth, canvasHeight);
	// While the ad flag is set, no part of the game is drawn.
	if (showAdd)
	{
	    ads.setShowFullScreenAdd(true);
	    if (!ads.drawFullScreenAdd(g))
	    {
		MainCanvas.mainCanvas.advertisementsCallBack(Advertisements.skipAddCode);
	    }
	    return;
	}
	g.setColor(0x999999);
	for (int i = 0; i < stoneY.length; i++)
	{
	    // Parked stones are drawn too, but at canvasHeight they fall just below the visible area.
	    g.fillRect(stoneX[i], stoneY[i], STONE_SIZE, STONE_SIZE);
	}
	if (shotY >= 0)
	{
	    g.setColor(0xFFFF00);
	    g.fillRect(shotX - 1, shotY, 2, SHOT_SPEED);
	}
	g.setColor(0x00CC00);
	g.fillRect(playerX, canvasHeight - PLAYER_HEIGHT, PLAYER_WIDTH, PLAYER_HEIGHT);
	g.setColor(0xFFFFFF);
	g.drawString("Score " + score + "  Level " + level, 2, 2, Graphics.TOP | Graphics.LEFT);
	if (gameOver)
	{
	    g.drawString("Game Over", canvasWidth / 2, canvasHeight / 2, Graphics.BOTTOM | Graphics.HCENTER);
	    g.drawString("Score " + score, canvasWidth / 2, canvasHeight / 2, Graphics.TOP | Graphics.HCENTER);
	}
    }


    protected void keyPressed(int keyCode)
    {
	// The right soft key leaves for the menu at any time, even mid-game.
	if (keyCode == Constants.RIGHT_SOFT_KEY)
	{
	    advertisementsCallBack(Advertisements.skipAddCode);
	} else if (gameOver)
	{
	    // Once the game is over, any other key only sets the ad flag, and the next paint leaves
	    // the screen.
	    showAdd = true;
	} else if (keyCode == Constants.LEFT_KEY)
	{
	    // The player moves by half its width, clamped to the screen edges.
	    playerX = Math.max(0, playerX - PLAYER_WIDTH / 2);
	} else if (keyCode == Constants.RIGHT_KEY)
	{
	    playerX = Math.min(canvasWidth - PLAYER_WIDTH, playerX + PLAYER_WIDTH / 2);
	} else if (keyCode == Constants.OK_KEY && shotY < 0)
	{
	    // Only one shot can exist at a time, because fire is ignored while shotY is 0 or more. A
	    // new shot starts just above the player.
	    shotX = playerX + PLAYER_WIDTH / 2;
	    shotY = canvasHeight - PLAYER_HEIGHT - SHOT_SPEED;
	}
	repaint();
    }


    // a touch on the left half moves left, on the right half right, and fires
    protected void pointerPressed(int x, int y)
    {
	// Both calls go through keyPressed, so after game over a touch also sets the ad flag.
	keyPressed(x < canvasWidth / 2 ? Constants.LEFT_KEY : Constants.RIGHT_KEY);
	keyPressed(Constants.OK_KEY);
    }


    // after the full-screen ad, or on the right soft key: back to the menu
    public void advertisementsCallBack(int code)
    {
	// The code is ignored here. Showing the menu hides this canvas, which calls hideNotify and so
	// stops the game thread.
	Display.getDisplay(ApplicationMidlet.midlet).setCurrent(MainCanvas.mainCanvas);
    }

}
