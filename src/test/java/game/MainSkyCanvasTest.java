/*
 * Checks the sky game in two ways: inside a running MIDlet, entered from the menu with OK, and on
 * bare instances whose package fields are set before a single step call. Together they cover
 * movement, shots, collisions, levels and the return to the menu.
 */
package game;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import MelnoVio.ApplicationMidlet;
import MelnoVio.Constants;
import MelnoVio.MainCanvas;
import MelnoVio.MainCanvasTest;

public class MainSkyCanvasTest
{

    private MainCanvas menu;


    @Before
    public void start() throws Exception
    {
	menu = MainCanvasTest.startMidlet();
    }


    private MainSkyCanvas startGame() throws Exception
    {
	// OK on the menu's initially selected item opens the game, and waitFor checks that it became
	// current.
	menu.keyPressed(Constants.OK_KEY);
	MainCanvasTest.waitFor(MainSkyCanvas.mainSkyCanvas);
	return MainSkyCanvas.mainSkyCanvas;
    }


    private void paint(MainSkyCanvas game)
    {
	game.paint(Image.createImage(game.getWidth(), game.getHeight()).getGraphics());
    }


    @Test
    public void startPlaysUntilAStoneFallsOnThePlayerThenReturnsToTheMenu() throws Exception
    {
	MainSkyCanvas game = startGame();
	assertEquals(2, ApplicationMidlet.midlet.flag);
	int x = game.playerX;
	game.keyPressed(Constants.RIGHT_KEY);
	assertTrue(game.playerX > x);
	// A touch at x 0 moves left by half the player width, undoing the right move, and fires.
	game.pointerPressed(0, 0);
	assertEquals(x, game.playerX);
	assertTrue(game.shotY >= 0);
	// The stone overlaps the player's left edge by 1 pixel and sits two stone heights above the
	// player band, so the running thread must bring it down to end the game.
	game.stoneX[0] = x + 1 - MainSkyCanvas.STONE_SIZE;
	game.stoneY[0] = game.getHeight() - 2 * MainSkyCanvas.STONE_SIZE - MainSkyCanvas.PLAYER_HEIGHT;
	for (int i = 0; i < 100 && !game.gameOver; i++)
	{
	    Thread.sleep(20);
	}
	assertTrue(game.gameOver);
	// After game over this key only sets the ad flag, and paint hands over to the menu.
	game.keyPressed(Constants.LEFT_KEY);
	paint(game);
	MainCanvasTest.waitFor(menu);

	game = startGame();
	assertFalse(game.gameOver);
	game.stoneY[0] = 0;
	game.keyPressed(Constants.RIGHT_SOFT_KEY);
	MainCanvasTest.waitFor(menu);
	int stoneY = game.stoneY[0];
	Thread.sleep(200);
	// The stone staying still over 200 ms shows that the game thread stopped once the canvas was
	// hidden.
	assertEquals(stoneY, game.stoneY[0]);
    }


    @Test
    public void aShotBreaksOnlyTheStoneItHits()
    {
	MainSkyCanvas game = new MainSkyCanvas();
	game.stoneX[0] = 50;
	game.stoneY[0] = 60;
	game.stoneX[1] = 100;
	game.stoneY[1] = 60;
	game.shotX = 55;
	game.shotY = 60 + MainSkyCanvas.STONE_SIZE + 4;
	// The shot rises from 76 to 68 while stone 0 falls from 60 to 62. The span 68..76 meets
	// 62..74, so stone 0 breaks while stone 1 at x 100 is missed.
	game.step();
	assertTrue(game.stoneY[0] >= game.getHeight());
	assertTrue(game.stoneY[1] < game.getHeight());
	assertTrue(game.shotY < 0);
	assertEquals(10, game.score);
    }


    @Test
    public void aStoneEndsTheGameOnlyWhenItReachesThePlayer()
    {
	MainSkyCanvas game = new MainSkyCanvas();
	int top = game.getHeight() - MainSkyCanvas.PLAYER_HEIGHT - MainSkyCanvas.STONE_SIZE;
	// At playerX + PLAYER_WIDTH the stone only touches the player's right edge; one pixel further
	// left it overlaps.
	game.stoneX[0] = game.playerX + MainSkyCanvas.PLAYER_WIDTH;
	game.stoneY[0] = top;
	game.step();
	assertFalse(game.gameOver);
	game.stoneX[1] = game.playerX + MainSkyCanvas.PLAYER_WIDTH - 1;
	game.stoneY[1] = top;
	game.step();
	assertTrue(game.gameOver);
    }


    @Test
    public void everyFifthStoneBrokenStartsAFasterLevel()
    {
	MainSkyCanvas game = new MainSkyCanvas();
	// Starting 2 short of a level, the first hit keeps level 1 and the second raises it to 2. The
	// shot is gone after that, so the last step only moves the stone by level plus one, from 60 to
	// 63.
	game.brokenStones = MainSkyCanvas.STONES_PER_LEVEL - 2;
	for (int i = 0; i < 2; i++)
	{
	    game.stoneX[0] = 50;
	    game.stoneY[0] = 60;
	    game.shotX = 55;
	    game.shotY = 70;
	    game.step();
	    assertEquals(i + 1, game.level);
	}
	game.stoneX[0] = 50;
	game.stoneY[0] = 60;
	game.step();
	assertEquals(63, game.stoneY[0]);
    }

}
