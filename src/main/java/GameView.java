/*
 * Runs a shooting game on a fixed 640x360 MIDP canvas: aliens animate at four ground slots, an
 * alien ship patrols from level 7, and the player aims a crosshair and fires a shot from a turret.
 * The caller alternates run(), which advances timers, enemy and ship animation, the shot's flight
 * and hit tests, with paint(), which draws whatever state run() and the input handlers left
 * behind. state moves from stateStart to statePlay on a fire key or a release. It moves from
 * statePlay to stateRoundOver when shield damage reaches 138 (a loss) or 138 seconds pass (a win,
 * which raises level); input on that screen then retries, continues or leaves through mainView.
 * Nearly all state lives in shared fields: processEnemies and processShip raise shieldHit, paint
 * turns it into shield damage, and blastFrame is one counter shared by every explosion.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Every coordinate assumes the 640x360 size that the constructor sets in width and height.
 */
public class GameView extends Canvas{
	

    /**
     * Static, so the MainView given to the most recently built GameView is the one every instance
     * uses; it supplies the home button, the menuView flags, sound, vibration and resetGameMode.
     */
    public static MainView mainView;  //object created for MainView class
    Thread t;

/**
 * Choice on the loss screen: 0 retries and 1 returns to the menu. Up/down and the 2/8 keys set it
 * unless the round was won, and each pointer release that does not return early sets it to -1, so
 * a fire key then does nothing until a direction is chosen again.
 */
public static byte resumeIndex;


/**
 * Holds one of the four constants below; paint and run both switch on it, and paint draws state0
 * exactly like statePlay because its case falls through.
 */
public static int state;

static final int state0 = 0;

static final int statePlay = 1;

static final int stateRoundOver = 2;

static final int stateStart = 3;

/**
 * Static level counter: run configures levels 1 to 9, adds one each time 138 seconds pass, and
 * treats 10 as the end of the whole game.
 */
static int level;
	Image 	imgnumber, scoreImg, leve, bg, bg1,	won_bg	, gameover, 
	levelcmp, Imgshield, playAgain, menu, box1, press5, playerWon, imgMark, 
	timeBand, shieldBand,	scoreNumber, alienShipFall, Imgtime, bombBlast, alienFire;
  
   Image[] alienShipFly = new Image[2];
   
   Image[] enemyFly = new Image[2];
   
   Image enemyFall, blueBlast;
   
   int enemyType, alienShipType;
   
   Image yes, no;
   
   Random random; 
   

   /**
    * Wall-clock time of the last addition to timePlayedInMillSec; each entry into statePlay sets
    * it, so time spent on other screens is not counted.
    */
   long	playStartTime;
   
   /**
    * The values written are 1 for up, 2 for left, 5 for right and 6 for down; keyReleased sets it
    * back to 0.
    */
   int	key_val = 0;	//holds the key states
   
   boolean	ispaused, fired, hit, enemyHit1, enemyHit2, enemyHit3, shipAway, shipblast;
   
   /**
    * init sets ground slots 1 to 4 and leaves index 0 at 0; an enemy is drawn with its left edge
    * at positionX and its bottom at positionY of its chosen slot.
    */
   int positionX[] = new int[5];
   
   int positionY[] = new int[5];
   
   int ShippositionX[]=new int[5];
   
   int ShippositionY[]=new int[5];
   
   /**
    * timePlayedInMillSec is milliseconds played this round, and stcnt counts run ticks since the
    * current screen began, which gates round-over input. markX/markY is the aim point the shot
    * flies towards, ballOX/ballOY its launch point, ballRadius its distance from launch and
    * ballspeed that distance's growth per tick.
    */
   int width, timePlayedInMillSec, height, stcnt, rand, score, markX, markY,
   
   Key_Val, count, ballX, ballY, ballOX, ballOY, ballRadius, ballAngle, ballspeed, 
   
   shipFrame, gunMark, bombType, distX, distY, firekey;
   
   /**
    * Record where the last hit landed: index 0 holds the shot, and 1 and 2 hold the second and
    * third enemy slots.
    */
   int y[] = new int[4];
   int x[] = new int[4];
   
   /**
    * Per-slot animation frame for the three enemy slots, 0 to 19, selecting a 189-pixel cell of
    * the enemy strip; frame 18 is where an unhit enemy escapes.
    */
   int enemyFrame[] = new int[4];
   int enemyFrame1[] = new int[4];
   /**
    * rand2 and rand3 are the ground slots of the second and third enemies; processEnemies always
    * resets rand3 to 4 and derives rand2 from rand after a kill.
    */
   int count1, count2, count3, rand2, rand3, shipRand, exRand,
   
   gunAngle, gunType;
   
   /**
    * The flyAway flags mark an escaped enemy playing its blue-blast exit, one per slot;
    * doubleEnemy and multipleEnemy enable slots 1 and 2 and are set per level in run.
    */
   boolean flyAway, flyAway1, flyAway2, shieldHit, haswon, hasfinished, doubleEnemy, multipleEnemy, bombLive, 
   alienShipHit, shipHit, alienHit, shotSoundDue, alarmSound;
   /**
    * Indices 0 and 1 are the base and top for gun frames 0-9, and 2 and 3 the base and top for
    * frames 10-19; the frames are 221x66 for bases and 278x195 for tops.
    */
   Sprite gunSprite[] = new Sprite[4];
   
   Sprite smoke;
   
   Image bomb;
   int BombFrame, blastFrame;
   
   /**
    * Static damage total: each escaped enemy or ship volley adds 8 to 10 in paint, the green bar
    * shrinks to 139 minus this value, and 138 ends the round as a loss.
    */
   static int shield;
   
   /**
    * Hit counters for armoured enemies in slots 0, 1 and 2; two hits destroy one, and reaching
    * frame 18 clears the counter.
    */
   int alienShield, alienShield1, alienShield2, bombRand;
   
   boolean showBomb, showFall;
   int timeClipx;
   int dragedX, dragedY;
   public boolean  LeftDraged,rightDraged,gunShake,isUpDraged,isDownDraged;
   public int dragCntLeft,dragCntRight,dragCntUp,dragCntdown;
   public Button butFire;
   public  Image timeShield, dragPoint,whiteBar;
   public Image imgShipBullet,imgSmoke,handBar;
   
   int dragPointX,dragPointY;
    int dir=0;
    int shipX;
    int shipY;   
   
   /**
    * Exit animation frames for enemy slots 0-2 (blue blast, 0 to 14) and, at index 3, the
    * ship-attack screen glow (0 to 12).
    */
   public int[] alienkillFrame = new int[4];
   public Image[] screenGlow = new Image[16];
   public int shipBullet,alienShipShield,smokeFrame,markx1,marky1;
   public boolean isShipBullet,shipAttack,isShipKilled;
   public Button buttPlayAgain, buttMenu, buttMark;
   
   /**
    * A tap in the aiming area arms fireOnRelease, and the matching release is what actually fires;
    * isMarkDrag stays true while the crosshair button is held.
    */
   boolean vibrationDue,isMarkDrag,isGlowStart,fireOnRelease;
   int pointx,glowCnt,gunYincr,gunYdecr;
   Image glowImage;
   Image scoreBand,touchToContinue;
   /**
    * Vertical base of the gun; drawGun places the top at gunY+15 and the base at gunY+140.
    */
   int gunY;
   int[] rgbValue;
   /**
    * limit to limit3 hold how many glow layers each exit or attack animation stacks on the current
    * frame.
    */
   int limit,limit1,limit2,limit3;
   /**
    * Score banked from won levels; score holds only the current level's hits and is added here
    * when the level's 138 seconds run out.
    */
   int masterScore;
   /**
    * timeval and shieldval freeze the bar values for the round-over screen, which draws them
    * instead of the live fields.
    */
   int m,timeval,shieldval;
   /**
    * Ticks since the ship was destroyed; at 150, processShip respawns it.
    */
   int shipLifecnt;
	/**
	 * Builds a ready start screen: level 1 and a full init, then loadImages. Any exception is only
	 * printed, so the view may be left without some images.
	 */
	public GameView(MainView mainView){ //constructor from main view
	
		this.mainView=mainView;
		
		try{
			random = new Random();
		
			level = 1;	
			init();
		
			state=stateStart;	
			width = 640;
			height = 360;
			resumeIndex = 0;
			// randomN(1, 4) yields 1, 2 or 3, so the first enemy starts in one of the first three
			// ground slots.
			rand=randomN(1, 4);

loadImages();
			}	
		 catch (Exception e)		{
		
System.out.println(e);
		}
	}	
	
/**
 * All images load in one try block, so the first missing resource stops every load after it and
 * leaves those fields null; the error is only printed.
 */
public void loadImages()	{
try	{ 
	bg=Image.createImage("/res/bg1.png");
        scoreNumber = Image.createImage("/res/numb.png");
        imgnumber  = Image.createImage("/res/number.png");
        scoreImg= Image.createImage("/res/score1.png");

     
        enemyFly[0] = Image.createImage("/res/alien1.png");
        enemyFly[1] = Image.createImage("/res/mask1.png");
        
        alienShipFly[0] = Image.createImage("/res/alien-ship2.png");
        alienShipFly[1] = Image.createImage("/res/alienSHIP.png");
        
        bombBlast = Image.createImage("/res/shipblast.png");

        timeBand= Image.createImage("/res/red.png");	
        shieldBand = Image.createImage("/res/green.png");
        glowImage= Image.createImage("/res/glowScreen11.png");
        blueBlast = Image.createImage("/res/blue-blast.png");
       

        // The frame sizes cut each sheet into gun frames; drawGun sets new positions on every
        // paint, so the positions set below are only initial.
        gunSprite[0]=new Sprite(Image.createImage("/res/gun1.png"),221,66);
        gunSprite[1]=new Sprite(Image.createImage("/res/gun1top.png"),278,195);
        gunSprite[2]=new Sprite(Image.createImage("/res/gun2.png"),221,66);
        gunSprite[3]=new Sprite(Image.createImage("/res/gun2top.png"),278,195);

        gunSprite[0].setPosition(100, 260);
        gunSprite[1].setPosition(100, 260);
        bomb = Image.createImage("/res/bomb.png");
        
        imgMark = Image.createImage("/res/target.png");
        gameover= Image.createImage("/res/game-over.png");
        press5 = Image.createImage("/res/press-5.png");
        levelcmp = Image.createImage("/res/levek.png");
        playerWon=Image.createImage("/res/won.png");
        timeShield = Image.createImage("/res/timeShield.png");
        whiteBar = Image.createImage("/res/wite bar.png");
        imgShipBullet = Image.createImage("/res/Shipbullet.png");
        imgSmoke = Image.createImage("/res/somke.png");
        touchToContinue = Image.createImage("/res/touchtocon.png");

        scoreBand = Image.createImage("/res/scoreBand.png");

// buttMark uses the crosshair image as a touch target; run moves it onto the crosshair every tick,
// so the position set here is only a start value.
buttPlayAgain = new Button(210,274,"/res/playu.png","/res/playu1.png");
buttMenu=new Button(274, 210,"/res/menu.png","/res/menu01.png");

buttMark=new Button(274, 210,"/res/target.png","/res/target.png");
buttMark.setXY(320, 70);
		}
	
	catch (Exception e)	{
	e.printStackTrace();
	}
}
/**
 * Drops references to many loaded images and to the first two gun sprites so they can be
 * collected; paint reads bg and those sprites, so loadImages must run again before the view is
 * painted.
 */
public void clearImages()	{
try	{
	bg = null;
     bg1 = null;
     imgMark =null;
	 imgnumber=null;
	 scoreImg=null;
	 leve =null;
     enemyFly[0]  = null;
     enemyFly[1]  = null;
     enemyFall=null; 
     alienShipFall =null;
     alienShipFly[0]=null;
     alienShipFly[1]=null;
     bombBlast=null;
    timeBand=null;	
    shieldBand= null;
    won_bg = null;

     Imgtime=null;
     gunSprite[0] = null;
     gunSprite[1] = null;
     gameover =null;
     menu =null;
     press5=null;
     levelcmp =null;
     Imgshield =null;
	}
	catch (Exception e)	{
		e.printStackTrace();
		}		
	}
	
	/**
	 * Full restart at level 1 and the start screen. resetRound() only resets per-round state.
	 */
	public void reset(){
	// mainView.buttonHome is placed at the top right here, and paint places it there again on
	// every frame.
	mainView.buttonHome.setXY(591,4);
		init();
		state=stateStart;
	}
	/**
	 * Restores every per-game value: slot positions, aim and launch points, level 1, zero score,
	 * shield and masterScore, and a ship at x 80 moving right. Several aim fields are assigned
	 * twice and the later values win, giving markX 331, markY 72 and the crosshair at (290,120),
	 * which fixTheAngle maps to gun frame 9.
	 */
	public void init(){

	// Slot 1 starts at x -20, partly off screen; slot 3 sits highest at y 170, y being the bottom
	// of the enemy image.
	positionX[1] = -20;positionX[2] = 100;positionX[3] = 240;positionX[4] = 360;

	positionY[1] = 230;positionY[2] = 210;positionY[3] = 170;positionY[4] = 200;

	ballX= 266; ballY = 410;

	ballOX = 231; ballOY = 410;

	markX = 320;markY = 70;shipRand=1;gunMark=1;alienShield=0;alienShield1=0;alienShield2=0;
	ballRadius	= 10;
	ballspeed = 15;
     score = 0;
     enemyFrame[0] = 0; enemyFrame[1]=0;enemyFrame[2]=0;
     count	= 0;
     count1 = 0;
     count2 = 0;
	level  = 1;
	timePlayedInMillSec= 0;
	fired = false;
     enemyHit1	= false;
     enemyHit2	= false;
     enemyHit3	= false;
	hit	= false;
    dragPointX=76;
    dragPointY=280;
	gunAngle=9;	
    markX=331;
    distX=331;
    markY = 72; distY=72;
	dir=1;
	rand2=1; rand3=4;
	shield=0;shieldHit=false;resumeIndex=0;
	hasfinished = false;
	haswon	= false;
	shipX	= 80;
	shipY = 185;	
	alienShipShield=0;
	smokeFrame=0;
	isShipKilled=false;
	vibrationDue=false;
	glowCnt=0;
	isGlowStart=false;
	flyAway=false;
	flyAway1=false;
	flyAway2=false;
	gunAngle=9;	
	    markX=331;
	    distX=331;
	    markY = 72; distY=72;
	    markx1=290;marky1=120;gunY=170;
	    
	    masterScore=0;
	    shipLifecnt=0;
	    shipX=80;
	}

	/**
	 * Clears everything tied to one round: animations, hits, counters, shield, timer, shot and
	 * ship. It keeps level, masterScore, score and the chosen slots, so it serves both a retry
	 * after a loss and the start of the next level; callers zero score themselves when retrying.
	 */
	public void resetRound()	{
	shipHit = false;
	alienShipHit = false; 
	shipblast = false;
	isShipBullet=false;
	shipBullet=0;
	 blastFrame = 0;
     shipFrame = 0;
     vibrationDue = false;
	     count = 0;
     count1 = 0;
     count2 = 0;
     count3=0;
     shield = 0;
	timePlayedInMillSec= 0;

     BombFrame = 0;
	blastFrame = 0;
     shipFrame = 0;
    enemyFrame[0] = 0;
    enemyFrame1[0] = 0;
    enemyFrame[1] = 0;
    enemyFrame1[1] = 0;
    enemyFrame[2] = 0;
    enemyFrame1[2] = 0;
     enemyHit1	= false;
     enemyHit2	= false;
     enemyHit3	= false;
     alienShield=0;alienShield1=0;alienShield2=0;
     	  alienkillFrame[0]=0;
     	  alienkillFrame[1]=0;
     	  alienkillFrame[2]=0;
     	  shipX	= 80;
     	 alienShipShield=0;
     	 isShipKilled=false;
     	 fired = false;
		BombFrame = 0;
		// The shot rests low on the playfield; drawBall draws it only while ballY is less than
		// 300.
		ballOX = 200; ballOY = 360;
		ballX= 200; ballY = 360;
		 flyAway=false;
		 flyAway1=false;
		 flyAway2=false;
		 vibrationDue=false;
		 shipLifecnt=0;
		    markx1=290;marky1=120;gunY=170;
		     shipLifecnt=0;
     	 			dir=1;


}

/**
 * Returns a value from min up to max-1 as the absolute next int modulo the span. Example:
 * randomN(1, 4) with nextInt 7 gives 1 + 7 % 3 = 2. max must exceed min, otherwise the modulo
 * divides by zero.
 */
public int randomN(int min, int max) {
	return (min + ((Math.abs(random.nextInt())) % (max - min)));
}

public void paint(Graphics g)

{

// Draw order matters: background, enemies, ship, crosshair, shot, gun and then the HUD, so later
// items cover earlier ones.
switch (state)
    {
	case state0:

	 case statePlay:
g.drawImage(bg,0,0,Graphics.TOP
			| Graphics.LEFT);
	g.setColor(250, 0, 0);
	drawEnemy(g);
	// The ship exists only from level 7, matching the processShip call in run.
	if(level>=7)
		drawAlienship(g);
	drawMark(g);
	drawBall(g);
	
	  
	    drawGun(g);
g.drawImage(timeShield ,7,2, Graphics.TOP
		| Graphics.LEFT);
    			drawNumber(level, g, 272, 10);
		  drawTimeBand(g);

	// An enemy that escaped damages the shield once: 10 on level 1, 9 on level 2, 8 from level 3
	// on. Doing this in paint means it runs once per repaint, after shieldHit is set.
	if (shieldHit)
	{
		if (level==1){shield += 10;}
		else if (level==2){shield += 9;}
		else shield += 8;
		shieldHit=false;
	}

	mainView.buttonHome.setXY(591,4);
	mainView.buttonHome.paint(g,1);

	break;

	case stateRoundOver:
	
	g.drawImage(bg,0,0,Graphics.TOP
			| Graphics.LEFT);
g.drawImage(timeShield,7,2, Graphics.TOP
		| Graphics.LEFT);
mainView.buttonHome.setXY(591,4);
mainView.buttonHome.paint(g,1);
	// Uses timeval and shieldval captured by run while the round was playing, so the bars stay as
	// they were when it ended.
	drawTimeBand(g,timeval,shieldval);
	
	
	  drawGun(g);

	  g.setColor(0x0000fa);
	// Loss screen: masterScore grows only when a level is won, so it shows the total of the levels
	// already cleared; the x position is picked by digit count to keep the number near the middle
	// of the panel.
	if(haswon==false)
	
	{   


		  mainView.buttonHome.setXY(591,4);
	       mainView.buttonHome.paint(g,1);
drawNumber(level, g, 272, 10);
	   g.drawImage(scoreBand,98,67, Graphics.TOP
				| Graphics.LEFT);
			g.drawImage(gameover,148 ,114, Graphics.TOP
					| Graphics.LEFT);
			
	
			
g.drawImage(scoreImg,195,172, Graphics.TOP | Graphics.LEFT);
			// drawNumberScore steps 30 pixels per digit, so a total such as 250 starts at 240 and
			// fills the cells at 270, 300 and 330.
			if (masterScore<10)			
				drawNumberScore((masterScore), g, 290, 215);
			else if (masterScore<100)			
				drawNumberScore((masterScore), g, 255, 215);
			else if (masterScore>=100&&masterScore<=999)			
				drawNumberScore((masterScore), g, 240, 215);
			else if (masterScore>=1000&&masterScore<=9999	)			
				drawNumberScore((masterScore), g, 220, 215);
			else  
				drawNumberScore((masterScore), g, 205, 215);

	    buttPlayAgain.paint(g,true);
	
	}

	else	
	{
	// Whole game finished: the win panel stays up while stcnt is 50 or less, after which paint
	// itself leaves to the menu with hasContinue false.
	if (hasfinished==true){
		if (stcnt<=50){
			// run has already advanced level, so level-1 is the level just completed.
			drawNumber(level-1, g, 272, 10);
	   g.drawImage(scoreBand,98,77, Graphics.TOP
				| Graphics.LEFT);	
			g.drawImage(playerWon,170, 120, Graphics.TOP
					| Graphics.LEFT);
			
			
	
g.drawImage(scoreImg,185,182, Graphics.TOP | Graphics.LEFT);
			if (masterScore<10)			
				drawNumberScore((masterScore), g, 290, 225);
			else if (masterScore<100)			
				drawNumberScore((masterScore), g, 255, 225);
			else if (masterScore>=100&&masterScore<=999)			
				drawNumberScore((masterScore), g, 240, 225);
			else if (masterScore>=1000&&masterScore<=9999	)			
				drawNumberScore((masterScore), g, 220, 225);
			else  
				drawNumberScore((masterScore), g, 205, 225);		

			}
		else {mainView.menuView.hasContinue = false; mainView.resetGameMode(6);
		}	
		}
		else{
			// Level cleared: this panel stays until a fire key after 80 ticks or a release after
			// 20 ticks starts the next level.
			drawNumber(level-1, g, 272, 10);
	   g.drawImage(scoreBand,98,77, Graphics.TOP
				| Graphics.LEFT);
	
	
g.drawImage(scoreImg,194,180, Graphics.TOP | Graphics.LEFT);
			if (masterScore<10)			
				drawNumberScore((masterScore), g, 290, 225);
			else if (masterScore<100)			
				drawNumberScore((masterScore), g, 255, 225);
			else if (masterScore>=100&&masterScore<=999)			
				drawNumberScore((masterScore), g, 235, 225);
			else if (masterScore>=1000&&masterScore<=9999	)			
				drawNumberScore((masterScore), g, 225, 225);
			else  
				drawNumberScore((masterScore), g, 210, 225);	
	g.drawImage(touchToContinue,184,295, Graphics.TOP | Graphics.LEFT);	 
	g.drawImage(levelcmp,185,100, Graphics.TOP|Graphics.LEFT);
		}
	}
	
	break;
	 
	
	// Start screen: only the background, the gun and the prompt, which is anchored at its top
	// centre on the screen middle.
	case stateStart:
	g.drawImage(bg,0,0,Graphics.TOP
			| Graphics.LEFT);
	 drawGun(g);
	
	

	g.drawImage(press5,width / 2, height / 2, Graphics.TOP |Graphics.HCENTER);

break;
	
	}
}


/**
 * Frames 0-9 come from the first sprite pair and frames 10-19 from the second pair at gunAngle-10,
 * so fixTheAngle's 20 bands map onto two 10-frame sheets.
 */
public void drawGun(Graphics g)
{
	if (gunAngle >= 0 && gunAngle<=9)
	{	
		gunSprite[1].setFrame(Math.abs(gunAngle));
		gunSprite[1].setTransform(Sprite.TRANS_NONE);
		
		// Recoil: after a release sets gunShake, the first paint with BombFrame above 1 draws the
		// barrel 5 pixels lower (gunY+20 instead of gunY+15) and clears the flag, so the kick
		// lasts one frame.
		if (gunShake==true&&BombFrame>1){gunSprite[1].setPosition(175, gunY+20);gunShake=false;}
		else gunSprite[1].setPosition(175, gunY-5+20);
		gunSprite[1].paint(g);

		gunSprite[0].setFrame(Math.abs(gunAngle));
		gunSprite[0].setTransform(Sprite.TRANS_NONE);
		gunSprite[0].setPosition(210, gunY+120+20);
		gunSprite[0].paint(g);
	}
	else
	{
		gunSprite[3].setFrame(Math.abs(gunAngle) - 10);
		gunSprite[3].setTransform(Sprite.TRANS_NONE);
		
		if (gunShake==true&&BombFrame>1){gunSprite[3].setPosition(175, gunY+20);gunShake=false;}
		else gunSprite[3].setPosition(175, gunY-5+20);
		gunSprite[3].paint(g);

		gunSprite[2].setFrame(Math.abs(gunAngle) - 10);
		gunSprite[2].setTransform(Sprite.TRANS_NONE);
		gunSprite[2].setPosition(210, gunY+120+20);
		gunSprite[2].paint(g);
	}
	
}

/**
 * Each bar draws a full white bar, then the coloured bar through a clip 139 pixels wide minus the
 * used amount. Example: 60 seconds in, the red bar shows 79 pixels. The clip is reset after each
 * bar so later drawing is not cut.
 */
public void drawTimeBand(Graphics g)
{
	g.drawImage(whiteBar, 129, 15, Graphics.TOP| Graphics.LEFT);
	   g.setClip(129, 15, 139-(timePlayedInMillSec/1000),30);
	   
	   g.drawImage(timeBand,129,15, Graphics.TOP|Graphics.LEFT);
	   
	   
	   g.setClip(0, 0, width, height);
	    
	   g.drawImage(whiteBar, 324, 15, Graphics.TOP| Graphics.LEFT);
	   // Shield damage shrinks the green bar the same way, one pixel per point.
	   g.setClip(324, 15, 139-shield,30);
	   
{
	   g.drawImage(shieldBand,324,15,Graphics.TOP|Graphics.LEFT);}
	   
	    g.setClip(0, 0, width, height);
	    
	 
	}
/**
 * Same layout as the live version, driven by the frozen values for the round-over screen.
 */
public void drawTimeBand(Graphics g,int timeval,int shieldval)
{

	g.drawImage(whiteBar, 129, 15, Graphics.TOP| Graphics.LEFT);
	   g.setClip(129, 15,139-timeval,30);
	   
	   g.drawImage(timeBand,129,15, Graphics.TOP|Graphics.LEFT);
	   
	   
	   g.setClip(0, 0, width, height);
	 
	   
	   g.drawImage(whiteBar, 324, 15, Graphics.TOP| Graphics.LEFT);
	   g.setClip(324, 15, 139-shieldval,30);
	   
	
{
	   g.drawImage(shieldBand,324,15,Graphics.TOP|Graphics.LEFT);}
	   
	    g.setClip(0, 0, width, height);
	    
	 
	}
/**
 * Draws the living ship with its volley, damage smoke, health bar and attack glow, and after a
 * kill its explosion. Type 0 sits with its bottom at y 185 and type 1 at 215; each strip animation
 * clips a window at the sprite's position and shifts the image left by the frame number times the
 * cell width.
 */
public void drawAlienship(Graphics g)
{
	if(isShipKilled==false){
		if (alienShipHit==false&&shipHit==false){
			if (alienShipType==0)
			g.drawImage(alienShipFly[0],shipX, 185, Graphics.BOTTOM| Graphics.LEFT);
			else if (alienShipType==1)
			g.drawImage(alienShipFly[1],shipX, 215, Graphics.BOTTOM| Graphics.LEFT);
			
			if (isShipBullet==true&&alienShipType==0){
				// Volley strip cells are 68 pixels wide; shipBullet 0 to 3 selects the cell.
				g.setClip(shipX+34,0,68,360);g.drawImage(imgShipBullet,shipX+34-(shipBullet*68),300,Graphics.BOTTOM|Graphics.LEFT);g.setClip(0, 0, width, height);
			}
			else if (isShipBullet==true&&alienShipType==1){
				g.setClip(shipX+55,0,68,360);g.drawImage(imgShipBullet,shipX+55-(shipBullet*68),330,Graphics.BOTTOM|Graphics.LEFT);g.setClip(0, 0, width, height);
				}
			// Smoke puffs from the 56-pixel strip, at smokeFrame, grow with hits: type 0 shows one
			// per hit up to three, and type 1 shows more as hits rise, four at five hits.
			if (alienShipType==0&&alienShipShield>=1){
			switch (alienShipShield){
				case 1:{
					g.setClip(shipX+25,0,56,360);
	
					g.drawImage(imgSmoke,shipX+25-(smokeFrame*56), 104, Graphics.BOTTOM|Graphics.LEFT);
					g.setClip(0, 0, width, height);
				}	break;
				case 2:{
					g.setClip(shipX+25,0,56,360);
	
					g.drawImage(imgSmoke,shipX+25-(smokeFrame*56), 104, Graphics.BOTTOM|Graphics.LEFT);
					g.setClip(0, 0, width, height);
	
					g.setClip(shipX+65,0,56,360);
	
					g.drawImage(imgSmoke,shipX+65-(smokeFrame*56), 101, Graphics.BOTTOM|Graphics.LEFT);
					g.setClip(0, 0, width, height);
				}break;
				case 3:{
					g.setClip(shipX+25,0,56,360);
	
					g.drawImage(imgSmoke,shipX+25-(smokeFrame*56), 104, Graphics.BOTTOM|Graphics.LEFT);
					g.setClip(0, 0, width, height);
	
					g.setClip(shipX+65,0,56,360);
	
					g.drawImage(imgSmoke,shipX+65-(smokeFrame*56), 101, Graphics.BOTTOM|Graphics.LEFT);
					g.setClip(0, 0, width, height);
	
					g.setClip(shipX+35,0,56,360);
	
					g.drawImage(imgSmoke,shipX+35-(smokeFrame*56), 140, Graphics.BOTTOM|Graphics.LEFT);
					g.setClip(0, 0, width, height);
				}
				break;
			}}else if(alienShipType==1&&alienShipShield>=2){
				switch (alienShipShield){
			case 1:{
				g.setClip(shipX+35,0,56,360);
	
				g.drawImage(imgSmoke,shipX+35-(smokeFrame*56), 114, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
			}	break;
			case 2:{
				g.setClip(shipX+35,0,56,360);
	
				g.drawImage(imgSmoke,shipX+35-(smokeFrame*56), 114, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
	
				g.setClip(shipX+10,0,56,360);
	
				g.drawImage(imgSmoke,shipX+10-(smokeFrame*56), 114, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
			}break;
			case 3:{
				g.setClip(shipX+35,0,56,360);
	
				g.drawImage(imgSmoke,shipX+35-(smokeFrame*56), 114, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
	
				g.setClip(shipX+10,0,56,360);
	
				g.drawImage(imgSmoke,shipX+10-(smokeFrame*56), 114, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
	
				g.setClip(shipX+65,0,56,360);
	
				g.drawImage(imgSmoke,shipX+65-(smokeFrame*56), 111, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
			}break;
			case 4:{
				g.setClip(shipX+35,0,56,360);
	
				g.drawImage(imgSmoke,shipX+35-(smokeFrame*56), 114, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
	
				g.setClip(shipX+10,0,56,360);
	
				g.drawImage(imgSmoke,shipX+10-(smokeFrame*56), 114, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
	
				g.setClip(shipX+65,0,56,360);
	
				g.drawImage(imgSmoke,shipX+65-(smokeFrame*56), 111, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
			} break;
			case 5:{
				g.setClip(shipX+35,0,56,360);
	
				g.drawImage(imgSmoke,shipX+35-(smokeFrame*56), 114, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
	
				g.setClip(shipX+10,0,56,360);
	
				g.drawImage(imgSmoke,shipX+10-(smokeFrame*56), 114, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
	
				g.setClip(shipX+65,0,56,360);
	
				g.drawImage(imgSmoke,shipX+65-(smokeFrame*56), 111, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
	
				g.setClip(shipX+45,0,56,360);
	
				g.drawImage(imgSmoke,shipX+45-(smokeFrame*56), 150, Graphics.BOTTOM|Graphics.LEFT);
				g.setClip(0, 0, width, height);
			}break;
		}
	
			}
			// Health bar in the current colour, which paint set to red: type 0 is 60 pixels, loses
			// 15 per hit and is empty at 4 hits; type 1 is 90 and empty at 6.
			if ( alienShipType==0)g.fillRect(shipX+ 40, 65, 60-(alienShipShield*15), 10);
			else	g.fillRect(shipX+ 50, 50, 90-(alienShipShield*15), 10);
			// Attack glow: limit3 rises from 0 to 6 as alienkillFrame[3] goes 0 to 6 and falls
			// back to 0 by 12. glowImage is stacked limit3+1 times, so the flash builds and fades;
			// frame 9 gives 3, which is four layers.
			if (shipAttack==true&&alienkillFrame[3]<=12){
			if (alienkillFrame[3]<=6)
			limit3 = alienkillFrame[3];
			else
			limit3 = 12-alienkillFrame[3];

		
				for(int i=0; i<=limit3; i++) {
					g.drawImage(glowImage, 0,0, Graphics.TOP|Graphics.LEFT);
				}
			
			}
	}
		// Explosion: the ship stays visible under the blast while blastFrame is 0 to 2, then only
		// the 198-pixel blast strip is drawn, 20 pixels below the ship's bottom.
		if (alienShipHit==true&&shipFrame<=4&&shipblast==true){
			if (blastFrame<=2)
				if (alienShipType==0)
				g.drawImage(alienShipFly[0],shipX, 185, Graphics.BOTTOM| Graphics.LEFT);
				else if (alienShipType==1)
					g.drawImage(alienShipFly[1],shipX, 215, Graphics.BOTTOM| Graphics.LEFT);
		switch (alienShipType){
			case 0:{
				g.setClip(shipX,0,198,height);
				g.drawImage(bombBlast,shipX-(blastFrame*198),205,Graphics.BOTTOM|Graphics.LEFT);
				
				g.setClip(0, 0, width, height);
			}break;
			case 1:{
				g.setClip(shipX,0,198,height);
				g.drawImage(bombBlast,shipX-(blastFrame*198),235,Graphics.BOTTOM|Graphics.LEFT);
				
				g.setClip(0, 0, width, height);
			}break;
		}
			}}
	
}
/**
 * Draws the three enemy slots, each in one of three phases: alive at its frame, hit with the bomb
 * blast, or escaped with the blue-blast exit and screen glow. Slot 0 appears once count reaches
 * 15, slot 1 when doubleEnemy or multipleEnemy is set and count1 reaches 44, and slot 2 with
 * multipleEnemy once count2 passes 60; these thresholds match processEnemies.
 */
public void drawEnemy(Graphics g){										
			
		if (count >= 15)  						
		{
				if (enemyHit1 == false&&flyAway==false)
				
				
				{
					
					g.setClip(positionX[rand], 0, 189, height);
					g.drawImage(enemyFly[0], positionX[rand]-(enemyFrame[0] * 189),positionY[rand], Graphics.BOTTOM|Graphics.LEFT);
					g.setClip(0, 0, width, height);
					// Armour mask: from level 4 for slot 0, 5 for slot 1 and 6 for slot 2, the
					// 190-pixel mask strip is laid over the alien until its first hit raises the
					// slot's counter to 1.
					if (level>3){
						 if (alienShield<1){
							    g.setClip(positionX[rand], 0, 190, height);
								g.drawImage(enemyFly[1], positionX[rand]-(enemyFrame[0] * 190),positionY[rand], Graphics.BOTTOM|Graphics.LEFT);
								g.setClip(0, 0, width, height);
						}
						 // At frame 18 the enemy escapes, so its hit count is cleared for the next
						 // enemy in this slot.
						 if (enemyFrame[0]>=18){
							 alienShield=0;
						 }
					}
					enemyFrame1[0] = enemyFrame[0]; 
			}
			else
			    if(enemyHit1 == true)
		    	{
		    		// The alien body stays under the blast while blastFrame is 0 to 2; blast strip
		    		// cells are 198 pixels wide.
		    		if (blastFrame<=2){
			    	g.setClip(positionX[rand], 0, 189, height);
					g.drawImage(enemyFly[0], positionX[rand]-(enemyFrame[0] * 189), positionY[rand], Graphics.BOTTOM|Graphics.LEFT);
					g.setClip(0, 0, width, height);
		    		}
			 
		    		g.setClip(positionX[rand], 0, 198, height);
					g.drawImage(bombBlast,positionX[rand]-(blastFrame*198), positionY[rand],Graphics.BOTTOM|Graphics.LEFT);		

					g.setClip(0, 0, width, height);
	
		    	}				
		    else if(flyAway == true)
				{
		    		if(alienkillFrame[0]<=2)
		    			{	
						 
						  	g.setClip(positionX[rand], 0, 189, height);
							g.drawImage(enemyFly[0], positionX[rand]-(enemyFrame[0] * 189), positionY[rand], Graphics.BOTTOM|Graphics.LEFT);
							g.setClip(0, 0, width, height);
		    			}
				
				// Slot 0's blue blast is shifted 25 pixels left and 40 down; slots 1 and 2 draw it
				// at the slot position.
				g.setClip(positionX[rand], 0, 226, height);
				g.drawImage(blueBlast,(positionX[rand]-25)-(alienkillFrame[0]*226), positionY[rand]+40,Graphics.BOTTOM|Graphics.LEFT);		
								
		    	g.setClip(0, 0, width, height);
				
		    	// Glow layers rise with alienkillFrame up to 5 and then fall as 10 minus the
		    	// frame, so frame 3 stacks three layers, frame 7 three, and frame 10 onward none.
		    	if (alienkillFrame[0]<=12){
				if (alienkillFrame[0]<=5)
				limit = alienkillFrame[0];
				else
				limit = 10-alienkillFrame[0];

			
					for(int i=0; i<limit; i++) {
						g.drawImage(glowImage, 0,0, Graphics.TOP|Graphics.LEFT);
					}
				
				}
										}
				
				}
		
// The second slot runs the same three phases with enemyFrame[1], rand2 and alienShield1.
if ((doubleEnemy==true || multipleEnemy==true) && count1 >= 44)
	{
			if (enemyHit2 == false && flyAway1 == false) 	
			{
				 g.setClip(positionX[rand2], 0, 189, height);
					g.drawImage(enemyFly[0], positionX[rand2]-(enemyFrame[1] * 189), positionY[rand2], Graphics.BOTTOM|Graphics.LEFT);
					 g.setClip(0, 0, width, height);
						
						if (level>4){
							if (alienShield1<1){
								    g.setClip(positionX[rand2], 0, 190, height);
									g.drawImage(enemyFly[1], positionX[rand2]-(enemyFrame[1] * 190), positionY[rand2], Graphics.BOTTOM|Graphics.LEFT);
									g.setClip(0, 0, width, height);
							}
							 if (enemyFrame[1]>=18){
								 alienShield1=0;
							 }
						}
					}
					else if(enemyHit2 == true)	
					{
					if (blastFrame<=2){
						 g.setClip(positionX[rand2], 0, 189, height);
							g.drawImage(enemyFly[0], positionX[rand2]-(enemyFrame[1] * 189), positionY[rand2], Graphics.BOTTOM|Graphics.LEFT);
							 g.setClip(0, 0, width, height);
								
							}
				 g.setClip(positionX[rand2], 0, 198, height);
					g.drawImage(bombBlast,positionX[rand2]-(blastFrame*198), positionY[rand2],Graphics.BOTTOM|Graphics.LEFT);		

					g.setClip(0, 0, width, height);
		    	
	
			    			}
							
					else if(flyAway1 == true)
					{
							
							if(alienkillFrame[1]<=2){
							    g.setClip(positionX[rand2], 0, 189, height);
							    g.drawImage(enemyFly[0], positionX[rand2]-(enemyFrame[1] * 189), positionY[rand2], Graphics.BOTTOM|Graphics.LEFT);
								 g.setClip(0, 0, width, height);
								}
								 g.setClip(positionX[rand2], 0, 226, height);

									g.drawImage(blueBlast,positionX[rand2]-(alienkillFrame[1]*226), positionY[rand2],Graphics.BOTTOM|Graphics.LEFT);		
	
									g.setClip(0, 0, width, height);
									if (alienkillFrame[1]<=12){
									if (alienkillFrame[1]<=5)
									limit1 = alienkillFrame[1];
									else
									limit1 = 10-alienkillFrame[1];

									
										for(int i=0; i<limit1; i++) {
											g.drawImage(glowImage, 0,0, Graphics.TOP|Graphics.LEFT);
										}
									
									}
					}
				
					
	}

				// The third slot, at rand3, does the same again with enemyFrame[2] and
				// alienShield2.
				if (multipleEnemy==true && count2 > 60)
	{
			if (enemyHit3 == false && flyAway2 == false)
{	g.setClip(positionX[rand3], 0, 189, height);
		g.drawImage(enemyFly[0], positionX[rand3]-(enemyFrame[2] * 189), positionY[rand3], Graphics.BOTTOM|Graphics.LEFT);

		g.setClip(0, 0, width, height);
		if (level>5){
				if (alienShield2<1){
					    g.setClip(positionX[rand3], 0, 190, height);
						g.drawImage(enemyFly[1], positionX[rand3]-(enemyFrame[2] * 190), positionY[rand3], Graphics.BOTTOM|Graphics.LEFT);
						g.setClip(0, 0, width, height);
				}
				 if (enemyFrame[2]>=18){
					 alienShield2=0;
				 }
			}
		enemyFrame1[2] = enemyFrame[2]; }							
		else if(enemyHit3 == true)
		{

			if (blastFrame<=2){
				 g.setClip(positionX[rand3], 0, 189, height);
					g.drawImage(enemyFly[0], positionX[rand3]-(enemyFrame[2] * 189), positionY[rand3], Graphics.BOTTOM|Graphics.LEFT);
				 g.setClip(0, 0, width, height);
				}
		
			 
	    		g.setClip(positionX[rand3], 0, 198, height);
				g.drawImage(bombBlast,positionX[rand3]-(blastFrame*198), positionY[rand3],Graphics.BOTTOM|Graphics.LEFT);		

				g.setClip(0, 0, width, height);				  			  
						
		}
		else if(flyAway2 == true)
		{
			if(alienkillFrame[2]<=2){
			    g.setClip(positionX[rand3], 0, 189, height);
				g.drawImage(enemyFly[0], positionX[rand3]-(enemyFrame[2] * 189), positionY[rand3], Graphics.BOTTOM|Graphics.LEFT);
				 g.setClip(0, 0, width, height);
				}
			
			g.setClip(positionX[rand3], 0, 226, height);

			g.drawImage(blueBlast,positionX[rand3]-(alienkillFrame[2]*226), positionY[rand3],Graphics.BOTTOM|Graphics.LEFT);		
	
			g.setClip(0, 0, width, height);
			if (alienkillFrame[2]<=12){
			if (alienkillFrame[2]<=5)
			limit2 = alienkillFrame[2];
			else
			limit2 = 10-alienkillFrame[2];

				for(int i=0; i<limit2; i++) {
					g.drawImage(glowImage, 0,0, Graphics.TOP|Graphics.LEFT);
				}
			
			}
		}
	}
}
// sine values for 0..90 degrees, scaled by 16384
public static final short sinValue[] = {	0, 286, 572, 857, 1143,	

	1428, 1713, 1997, 2280, 2563, 2845, 3126, 3406, 3686, 3964,	

	4240, 4516, 4790, 5063, 5334, 5604, 5872, 6138, 6402, 6664,	

	6924, 7182, 7438, 7692, 7943, 8192, 8438, 8682, 8923, 9162, 

	9397, 9630, 9860, 10087, 10311, 10531, 10749, 10963, 11174,	

	11381, 11585, 11786, 11982, 12176, 12365, 12551, 12733, 12911,

	13085, 13255, 13421, 13583, 13741, 13894, 14044, 14189, 14330,

	14466, 14598, 14726, 14849, 14968, 15082, 15191, 15296, 15396,

	15491, 15582, 15668, 15749, 15826, 15897, 15964, 16026, 16083,

	16135, 16182, 16225, 16262, 16294, 16322, 16344, 16362, 16374,

	16382, 16384

};



//-----------------------------------------------------------------------------	

public static final int sin(int degree) {
	 // Folds the angle into 0..360 first: -30 becomes -30 % 360 + 360 = 330, and 400 becomes 40. A
	 // quarter-wave lookup follows: 120 reads sinValue[60], 200 gives -sinValue[20], and 330 gives
	 // -sinValue[30] = -8192, half of 16384.
	 if(degree < 0 )
	 degree = degree%360 + 360;
	else if(degree > 360)
	degree = degree%360;
	 if (degree < 91)
	 return sinValue[degree];
	 else if(degree < 181)
	 return sinValue[180 - degree];
	 else if(degree < 271)
	 return -sinValue[degree - 180 ];
	else
	return -sinValue[360 - degree ];
	}	

//-----------------------------------------------------------------------------	

// tangent values for 0..45 degrees, scaled by 1024
public static final short tanValue[] = {0, 18, 36,	54, 72,	90,	108, 126, 144, 162,	181, 199, 218, 236, 255, 274, 294, 313,	

333, 353, 373, 393,	414, 435, 456, 477,	499, 522, 544, 568,

591, 615, 640, 665,	691, 717, 744, 772,	800, 829, 859, 890,

922, 955, 989, 1024};	

/**
 * Scratch result shared by randChange and randChangeLevel.
 */
int newRand;
//-----------------------------------------------------------------------------	

public static int cos(int degree) {
	// Relies on sin to fold negative arguments, so cos(120) = sin(-30) = sin(330) = -8192.
	return sin(90 - degree);
}	
// angle in degrees from (ox,oy) towards (tx,ty), looked up in the tangent table
public static final int findAngle(int ox,int oy, int tx, int ty) {

	 // The ratio of the shorter side to the longer, scaled by 1024, is the tangent of an angle
	 // from 0 to 45 degrees; the later steps mirror that angle into the right octant.
	 int dx = Math.abs(tx-ox);
	 int dy = Math.abs(ty-oy);
	int mul = 0;
// A zero side leaves mul at 0, giving 0 degrees before mirroring; with dx 0 and dy non-zero, the
// dx<dy step turns that into 90.
if (dx == 0 || dy == 0){
	} else{	
	 if(dx >= dy) { 
	 mul = (dy<<10)/dx;
		}	 
	 else {
	 mul = (dx<<10)/dy;	 
		} 
	}
	int sAngle = 0;

	// 0 and 1024 map directly; any other value picks a coarse start index from mul and walks
	// tanValue up until an entry reaches mul. Example: dx 100 and dy 50 give mul 512, start at 19
	// and stop at 27, where tanValue is 522.
	switch(mul) {

	case 0:
		 sAngle = mul;
		 break;
	case 1024:
		 sAngle = 45;
		 break;
	default:
		if(mul < 181) 
		 sAngle = 1;
		else if(mul < 353) 
		 sAngle = 10;
		else if(mul < 544) 
		sAngle = 19;
		else if(mul < 772) 
		sAngle = 28;
		else 
		sAngle = 37;
		
		while(mul > tanValue[sAngle])
		 sAngle++;
	}
	
	// Mirroring: a steep line uses 90 minus the angle, a target to the left 180 minus it, and a
	// target above (smaller y) 360 minus it, so sin is negative for upward shots. Example: origin
	// (200,300) and target (300,250) turn 27 into 333, with cos positive and sin negative.
	if(dx < dy) {
		sAngle = 90 - sAngle;
		}
	if(tx < ox) 
	sAngle = 180 - sAngle;
	if(ty < oy)
	 sAngle = 360 - sAngle;
	 return sAngle;	
   }


public void drawNumber(int number1, Graphics g, int x, int y) {
    // Zero or less draws a single cell from the start of the strip and returns.
    if (number1 <= 0) {
		    g.setClip(x+10, y, 22, 15);
		    g.drawImage(imgnumber , x+22, y, 
			Graphics.TOP| Graphics.LEFT);
		    g.setClip(0, 0, 640, 360);
	
	    return;
	}
	
	// The first loop moves x to the rightmost digit's cell, 12 pixels per digit; the second draws
	// from the last digit leftwards, each through a 22x15 clip with the strip shifted by digit*22.
	// Example: 47 at x 272 draws 7 at 296 and 4 at 284.
	int rest = number1;
	do {
	
	    x += 12;
	    number1 = number1 / 10;
    }
    while (number1 > 0);
    do {
	    number1 = rest % 10;
	    g.setClip(x, y, 22, 15);
	    g.drawImage(imgnumber, x - (number1 * 22), y,Graphics.TOP| Graphics.LEFT);
	    x -= 12;
	    rest /= 10;
    
    } 
    while (rest != 0);
    g.setClip(0, 0, 640, 360);
}
/**
 * Same scheme as drawNumber with 30x29 cells and 30-pixel steps, used for the round-over totals;
 * zero or less draws the first cell at x.
 */
public void drawNumberScore(int number1, Graphics g, int x, int y) {
    if (number1 <= 0) {
		    g.setClip(x, y, 30, 29);
		    g.drawImage(scoreNumber , x, y, 
			Graphics.TOP| Graphics.LEFT);
		    g.setClip(0, 0, 640, 360);
	
	    return;
	}
	
	int rest = number1;
	do {
	
	    x += 30;
	    number1 = number1 / 10;
    }
    while (number1 > 0);
    do {
	    number1 = rest % 10;
	    g.setClip(x, y, 30, 29);
	    g.drawImage(scoreNumber, x - (number1 * 30), y,Graphics.TOP| Graphics.LEFT);
	    x -= 30;
	    rest /= 10;
    
    } 
    while (rest != 0);
    g.setClip(0, 0, 640, 360);
}



/**
 * One game tick; the caller drives it repeatedly. In statePlay, timePlayedInMillSec counts time
 * played upward, and reaching 138 seconds ends the level.
 */
public void run()	{
    switch (state)    {
	case statePlay:


	// Elapsed wall-clock time is added only while not paused, and playStartTime moves forward so
	// each millisecond is counted once.
	long currentTime = System.currentTimeMillis();
	    //increase the time needed to play.
	    if (!ispaused)   {
		    timePlayedInMillSec += (currentTime - playStartTime);
		    playStartTime = currentTime;
	    }
// The crosshair button follows the crosshair, so a press on it starts a drag.
buttMark.setXY(markx1, marky1);
// The gun frame and launch point follow the crosshair every tick.
fixTheAngle();				
	// Level table: one enemy at level 1, two at levels 2 and 7, three otherwise; enemyType 1
	// (armoured and slower) from level 4; level 9 switches to ship type 1 at y 215. A level
	// outside 1 to 9 keeps the previous values.
	switch(level) {
	case 1:{
			bombType = 0;
			enemyType = 0;
			gunType = 0;
			multipleEnemy=false;
			doubleEnemy=false;
			break;
		}
	case 2:{
			bombType = 0;
			enemyType = 0;
			gunType = 0;
			doubleEnemy=true;
			multipleEnemy=false;
			break;
		}
	case 3:{
			bombType = 0;
			enemyType = 0;
			gunType = 0;
			doubleEnemy=true;
			multipleEnemy=true;
			break;
		}
	case 4: {
			bombType = 0;
			alienShipType = 0;
			enemyType = 1;
			gunType = 0;
			multipleEnemy=true;
			doubleEnemy=true;
			break;
				}
	case 5: {
			bombType = 0;
			alienShipType = 0;
			enemyType = 1;
			gunType = 0;
			doubleEnemy=true;
			multipleEnemy=true;
			break;
				}
	case 6: {
			bombType = 0;
			alienShipType = 0;
			enemyType = 1;
			gunType = 0;
			doubleEnemy=true;
			multipleEnemy=true;
			break;
				}
	case 7: {
			bombType = 0;
			alienShipType = 0;
			enemyType = 1;
			gunType = 0;
			doubleEnemy=true;
			multipleEnemy=false;
			break;
				}
	case 8: {
			bombType = 0;
			alienShipType = 0;
			enemyType = 1;
			gunType = 0;
			multipleEnemy=true;
			doubleEnemy=true;
			break;
				}
	case 9: {
		bombType = 0;
		alienShipType = 1;
		enemyType = 1;
		gunType = 0;
		multipleEnemy=true;
		doubleEnemy=true;
		shipY=215;
		break;
	}
} 
	processEnemies();
	if(level>=7)processShip();
	
	 // Loss: shield damage has reached the bar length; shieldval keeps the value for the frozen
	 // bar, and stcnt restarts the input delay.
	 if (shield >= 138)	{
		 shieldval = shield;
		state=stateRoundOver;
		  fired = false;
		  shield = 0;
		  haswon=false;
		stcnt=0;
		
		}
	 if (vibrationDue==true){
		 playVibrate();
		 vibrationDue=false;
	 }
	// Win: 138 seconds survived, the length of the time bar; the level's score is banked in
	// masterScore and level advances, which is why paint shows level-1.
	if ((timePlayedInMillSec/1000) >= 138 && level <=9) 	{
		
		shieldval = shield;
		 masterScore+=score;
		 score=0;
		 	state=stateRoundOver;
			level++;		haswon=true;
			stcnt=0;
	}
	timeval= timePlayedInMillSec/1000;
	// Winning level 9 raises level to 10, which marks the whole game as finished.
	if (level>=10) 
	{
		
		state=stateRoundOver;
			haswon=true;
			stcnt=0;
			hasfinished=true;
	}
	
	// Shot flight while fired: the shot moves while it is below the aim point, on screen and
	// before BombFrame reaches 8 and sets bombLive; otherwise the outer else branch resets it as a
	// miss.
	if (fired)
      {
		if(shotSoundDue)
 			{
			playsound();
			shotSoundDue = false;
 			}
		if (ballY>distY&& ballX> -10 && ballX<=620 && bombLive ==false)
		{
		
		  if (ballY>distY)
		{
	      // The position is the launch point plus radius times cos or sin, shifted right 14 bits
	      // to undo the 16384 scale. Once it reaches the aim height, it snaps onto the aim point
	      // (markX-20, markY+15).
	      ballAngle =  findAngle(ballOX,ballOY,markX-20, markY+15);
			if(distX != markX)
			ballX = ballOX + ((ballRadius * cos(ballAngle)) >> 14);
		      if(ballY != (markY+10))
	              ballY = ballOY + ((ballRadius * sin(ballAngle)) >> 14);
		  	if (ballY <= markY+10) 
				{ballY=markY+15; ballX=markX-20;}
	  		}
		  
		  // Speed grows by 8 and radius by 4 plus the new speed each tick, so after a reset to
		  // radius 5 and speed 5 the distances used run 5, 22, 47, 80 and the shot speeds up
		  // towards the target.
		  BombFrame++;
			   if(BombFrame > 9) BombFrame=0;
			   if(BombFrame==8)
			   bombLive = true;
			   ballspeed += 8;
		   ballRadius += 4 + ballspeed;
 
	 // Slot 0 hit test: both the shot and the aim point must lie in boxes at the enemy that widen
	 // with its frame (15+10·frame for the shot, 15+15·frame for the aim) and reach 200 and 130
	 // pixels above its bottom. An armoured enemy needs two hits and a basic one falls to one.
	 if (ballX > positionX[rand] && ballX < positionX[rand] + (15+(enemyFrame[0]*10)) && ballY > positionY[rand] - 200  && ballY < positionY[rand] && enemyHit1 == false&&flyAway==false && distX-10 > positionX[rand] && distX-10 < positionX[rand] + (15+(enemyFrame[0]*15)) &&distY> positionY[rand] -130 && distY < positionY[rand])	{	{
		x[0] = ballX; y[0] = ballY;bombRand = rand;
	alienShield++;

	if (enemyType==1&&alienShield>=2){
		enemyHit1 = true;showBomb = true;hit	= true;alienShield=0;
	}
	else if (enemyType==0){
		enemyHit1 = true;showBomb = true;hit= true;
	}
				ballX = 200; ballY = 350;fired = false;ballRadius	= 5;	ballspeed=5;	
			}
}
					else if (ballX > shipX-20 && ballX < shipX + 160 && ballY > shipY-100  && ballY < shipY + 30 && alienShipHit==false&& level>=7&& distX > shipX+20 && distX < shipX +160 &&distY> shipY-100  && distY < shipY + 30&&isShipKilled==false)	{	{
							                    	
					// Each ship hit adds to alienShipShield: type 0 explodes at the fourth and
					// type 1 at the sixth, and alienShipHit then excludes further ship hits until
					// the explosion ends.
					alienShipShield++;
					if (alienShipShield ==4 && alienShipType==0){
					alarmSound=true;shipHit = true;alienShipHit = true;shipblast=true;shipFrame = 0;hit	= true;}
					else if(alienShipShield ==6){
					alarmSound=true;
					shipHit = true;alienShipHit = true;shipblast=true;shipFrame = 0;hit	= true;}
					fired = false;
								    			ballX = 200; ballY = 350;ballRadius	= 5;	ballspeed=5;	
											}
					}	
												
else if ((doubleEnemy || multipleEnemy) && ballX > positionX[rand2] && ballX < positionX[rand2] + (15+(enemyFrame[1]*10)) && ballY > positionY[rand2]-200  && ballY < positionY[rand2] && enemyHit2 == false&&flyAway1 == false && distX-10 > positionX[rand2] && distX-10 < positionX[rand2] + (15+(enemyFrame[1]*15)) &&distY> positionY[rand2] -130 && distY < positionY[rand2])	{	
	// Mirrors the slot 0 test; at level 4 one hit kills even an armoured enemy in this slot, where
	// the mask is not drawn before level 5.
	x[1] = positionX[rand2]; y[1] = positionY[rand2];x[0] = ballX; y[0] = ballY; bombRand = rand2;

		alienShield1++;
		if (level==4&&enemyType==1){
			enemyHit2 = true;showBomb = true;hit	= true;
		}
		else if (enemyType==1&&alienShield1>=2){
			enemyHit2 = true;showBomb = true;hit	= true;alienShield1=0;
		}
		else if (enemyType==0){
			enemyHit2 = true;showBomb = true;hit= true;
		}	
					ballX = 300; ballY = 390;	fired = false;
											ballRadius	= 5;		ballspeed=5;
										}
										
									
								else if (multipleEnemy && ballX > positionX[rand3] && ballX < positionX[rand3] + (15+(enemyFrame[2]*10)) && ballY > positionY[rand3]-200  && ballY < positionY[rand3] && enemyHit3 == false && flyAway2 == false && distX-10 > positionX[rand3] && distX-10 < positionX[rand3] + (15+(enemyFrame[2]*15)) &&distY> positionY[rand3] -130 && distY < positionY[rand3])	{		
									{
				 // The same for slot 2, where one hit kills at levels 4 and 5, the levels at which
				 // its mask is not drawn.
				 x[2] = positionX[rand3]; y[2] = positionY[rand3]; x[0] = ballX; y[0] = ballY; bombRand = rand3;
				
					alienShield2++;		
					if ((level==4||level==5)&&enemyType==1){
						showBomb = true;enemyHit3 = true;hit= true;
					}
					else  if (enemyType==1&&alienShield2>=2)
					{
						showBomb = true;enemyHit3 = true;hit= true;alienShield2=0;
					}
					else if (enemyType==0){
						showBomb = true;enemyHit3 = true;hit= true;
					}													
										
												ballX = 300; ballY = 390;
										fired = false;ballRadius	= 5;	ballspeed=5;	
														
									}
									}
										
									else hit = false;
					if (alarmSound==true)
						alarmSound=false;
						  
                     // Only a destroying hit sets hit, so a first strike on armour scores nothing;
                     // each kill scores 10 and returns the shot to its rest point.
                     if (hit == true)  {score += 10;fired = false;ballX = 200; ballY = 350;ballRadius= 5;ballspeed=5; hit = false;	
                     BombFrame=0;}}
						else	{hit = false;	fired = false;ballX = 200; ballY = 350;ballRadius= 5;ballspeed=5;bombLive=false;
                     
                     }
                     } 
	else{hit = false;	fired = false;ballRadius= 5;ballspeed=5;BombFrame=0;
	
	}
			stcnt++;
		    break;
		
		
	// On the other screens run only counts ticks, which gate when input may leave them.
	case stateRoundOver:
	stcnt++;
	
	break;
	case stateStart:
	stcnt++;
	break;

	
    }
}

/**
 * Maps the crosshair x into 20 bands, most of them 32 pixels wide, choosing gun frame 0-19 and a
 * launch point at that barrel's tip. Example: markx1 290 falls in 278..310, giving frame 9 and
 * launch (282, 222). An x above 640 keeps the previous values.
 */
public void fixTheAngle(	
) 
{

        int s=20;int s1=10;
     if(markx1<= 31)
      { gunAngle = 0; ballOX= 174-s-10;ballOY= 303+s1+12;} 
        
     else	if(markx1 >31 && markx1 <=63)
      { gunAngle = 1;ballOX= 184-s-12;ballOY=291+s1+7;} 
      
      
      else	if(markx1 >63&& markx1 <=95)
        { gunAngle = 2;ballOX= 196-s-15;ballOY= 264+s1+8;} 
        
        
        else if(markx1>95 && markx1 <=127)
        { gunAngle = 3;ballOX=  210-s-14;ballOY=253+s1+5;} 

        else if(markx1 >127 && markx1 <=159)
        { gunAngle = 4;ballOX=  223-s-14;ballOY=253+s1+5;} 

        else if(markx1 >159 && markx1 <=191)
        { gunAngle = 5;ballOX= 241-s-10;ballOY=242+s1+5;} 

        else if(markx1 >191 && markx1 <=223)
        { gunAngle = 6;ballOX= 253-s-8;ballOY=236+s1+4;} 
        
        else if(markx1 >223 && markx1 <=255)
        { gunAngle = 7;ballOX= 271-s-8;ballOY=228+s1+4;} 
        
        else if(markx1 >255 && markx1 <=277)
        { gunAngle = 8;ballOX= 290-s-4;ballOY=218+s1+0;} 

        else if(markx1 >277 && markx1 <=310)
        { gunAngle = 9;ballOX= 306-s-4;ballOY=212+s1+0;}      
 
        else	if(markx1 >310 && markx1 <=342)
        { gunAngle = 10;ballOX= 321-s+10;ballOY=211+s1+7;} 

        
        else	if(markx1 >342 && markx1 <=374)
        { gunAngle = 11;ballOX= 338-s+10;ballOY=221+s1+8;} 

        else	if(markx1 >374 && markx1 <=406)
        { gunAngle = 12;ballOX= 353-s+10;ballOY=223+s1+8;} 

        else	if(markx1 >406 && markx1 <=438)
        { gunAngle = 13;ballOX= 366-s+8;ballOY=233+s1+8;} 

        else	if(markx1 >438 && markx1 <=470)
        { gunAngle = 14;ballOX= 380-s+10;ballOY=240+s1+10;} 

        else	if(markx1 >470 && markx1 <=502)
        { gunAngle = 15;ballOX= 396-s+10;ballOY=250+s1+8;} 

        else	if(markx1 >502 && markx1 <=534)
        { gunAngle = 16; ballOX= 402-s+10;ballOY=260+s1+10;} 

        else	if(markx1 >534 && markx1 <=566)
        { gunAngle = 17;ballOX= 416-s+10;ballOY=271+s1+9;} 

        else	if(markx1 >566 && markx1 <=608)
        { gunAngle = 18;ballOX= 422-s+14;ballOY=282+s1+8;} 
        
        else if(markx1 >608 && markx1 <=640)
        { gunAngle = 19;ballOX= 431-s+14;ballOY=291+s1+9;} 
}

/**
 * Moves the ship in 100-tick cycles of count3: it moves by dir times 4 (type 0) or 6 (type 1) on
 * every tick except 51 to 58, when it fires, and reverses at 100. That is 92 moving ticks, 368
 * pixels for type 0 from x 80. After a kill it waits 150 ticks and respawns undamaged at x 80,
 * moving right.
 */
public void processShip()
{
count3++;
	if (isShipKilled==false){
	if (alienShipHit==false){
	if (count3>=51&&count3<=58){
		// Volley: shipBullet steps on even ticks, reaching 1 at 52, 2 at 54 and 3 at 56, where it
		// lands; shieldHit queues damage that paint applies, vibration is requested and the attack
		// glow starts.
		if (count3>=51&&count3<=56){
			isShipBullet=true;
			if (count3%2==0)
			shipBullet=(shipBullet+1)%4;
			if (shipBullet>=3){shieldHit = true;
			
			vibrationDue=true;
			shipAttack=true;
			isShipBullet=false;
			shipBullet=0;
			}
		}
	}
	else{ 
		 shipX+=dir * (4+(alienShipType*2));
		 if (count3%100==0){dir=dir*-1;count3=0;
		 isShipBullet=false;}
			}
// The attack glow runs alienkillFrame[3] from 1 to 12 and then stops.
if (shipAttack==true){
	alienkillFrame[3] = (alienkillFrame[3]+1)%13;
    if(alienkillFrame[3] >=12)   {alienkillFrame[3] = 0; shipAttack=false;}
}
// Smoke animates over 9 frames while the ship is damaged but still flying.
if (alienShipShield>=1&&alienShipType==0&&alienShipShield<4){
	smokeFrame++;
if (smokeFrame>=9) smokeFrame=0;
}
else if (alienShipShield>=2&&alienShipType==1&&alienShipShield<6)
{
	smokeFrame++;
if (smokeFrame>=9) smokeFrame=0;
}
	}
	
	else if (alienShipHit==true){
		
		// The explosion uses the shared blastFrame; at 6 the ship is marked killed and its
		// 150-tick respawn wait begins.
		blastFrame = (blastFrame+1)%7;
		if(blastFrame >=6)   {alienShipHit = false; shipHit = false; blastFrame = 0;shipRand=randChange(rand);isShipKilled=true;}
	}
	}
	else{
	shipLifecnt++;
	if (shipLifecnt>=150){
		isShipKilled=false;
		alienShipHit=false;
		alienShipShield=0;
		isShipBullet=false;
		shipBullet=0;
		shipX=80;
		shipHit=false;
		count3=0;
		shipLifecnt=0;
  			dir=1;
	}
       
	}
}
public void drawMark(Graphics g)  {
	     
	         g.drawImage(imgMark, markx1, marky1, Graphics.VCENTER
					| Graphics.HCENTER);
	
}
public void drawBall(Graphics g)
{
	// The shot is drawn only while ballY is less than 300, so it stays hidden at its rest
	// positions of y 350 and 360; BombFrame picks the 72-pixel cell.
	if (ballY<300){
		
	     g.setClip(ballX, 0, 72, 360);
			g.drawImage(bomb,ballX-(BombFrame*72),ballY,Graphics.BOTTOM|Graphics.LEFT);
		     g.setClip(0, 0,640,360);
	
	}
	   g.setClip(0, 0, width,360);
}
/**
 * Advances the three enemy slots by one tick. Each slot counts ticks until it appears, steps its
 * alien frame every few ticks, and at frame 18 turns into an escape that costs shield. A hit
 * instead runs the shared blast to 6, then waits and respawns the slot at a newly chosen ground
 * position.
 */
public void processEnemies(){
	
		count++;							
		if(count >= 15)  		{				

			if (enemyHit1 == false&&flyAway==false)			{  

				// The frame advances every 2 ticks for a basic enemy and every 3 for an armoured
				// one, so a basic alien has about 36 ticks from frame 0 to frame 18 to be shot.
				if(count % (2+enemyType) == 0){
				enemyFrame[0] = (enemyFrame[0]+1)%20;	
				 if (enemyFrame[0] >=18){
		    	    	  isGlowStart=true;
		    	    	  flyAway=true;
		    	    	    vibrationDue=true;
		    	    	    alienkillFrame[0] = 0;
		    	    	
		    	    	    shieldHit=true;

		    	    	  }
				 if (enemyFrame[0]>=19){
						  alienShield=0;
						  if (level==1)
						  {
							  rand=randChangeLevel(exRand);
							  exRand=rand;
						  }
						  else if (level==2)
					  rand=randChangeLevel(rand2);
					  else
						  rand=randChange(rand2);
}

			}}							
			else if(enemyHit1 == true)    					

			{blastFrame = (blastFrame+1)%8;
		    // After the blast the slot waits 3 ticks on level 1 (count 12 back to 15) or 10 ticks
		    // otherwise, at a new position: any of 1-4 except the last one on level 1, any of 1-4
		    // except rand2 on level 2, and later 1-3 except rand2.
		    if(blastFrame >=6)   

		    {blastFrame = 0; showBomb = false;enemyHit1 = false;  enemyFrame[0] = 0; enemyFrame1[0] = 0;if (level==1)count=12;else count=5;
		    if (level==1){rand=randChangeLevel(exRand);exRand=rand;}
			  else if (level==2)
		  rand=randChangeLevel(rand2);
		  else
		rand=randChange(rand2);}	
		    }
			 if(flyAway == true){
	    	    
				alienkillFrame[0] = (alienkillFrame[0]+1)%15;

		     
		    	     // After the 14-frame exit the slot waits 8 ticks (count 7 to 15) before
		    	     // reappearing.
		    	     if(alienkillFrame[0] >=14)   {  enemyFrame[0] = 0;    count = 7;flyAway = false;alienkillFrame[0] = 0;
		    	     if (level==1){rand=randChangeLevel(exRand);exRand=rand;}
		    		  else if (level==2)
		    	  rand=randChangeLevel(rand2);
		    	  else
		    		  rand=randChange(rand2);
		    	     }				
				}
				  
		}
		
    
	if (doubleEnemy == true || multipleEnemy == true) {
		count1++;
if (count1 >= 44)
	{  
			if (enemyHit2 == false&&flyAway1 == false)			
			{
				

				// The second enemy steps every 3 ticks, or every 4 when armoured.
				if(count1 % (3+enemyType) == 0){
				enemyFrame[1] = (enemyFrame[1]+1)%20;
				 if (enemyFrame[1] >=18){
		    	    	  isGlowStart=true;
		    	    	  vibrationDue=true;
							flyAway1 = true;
						    alienkillFrame[1] = 0;
						    shieldHit = true;
		    	    	  }
				 if (enemyFrame[1]>=19){
		    	    	  alienShield1=0;
		    	if (level==2){
					if (rand2> 4)
					rand2 -=2;
		    	}
				else  if (rand2> 3)
					rand2 -=2;
		    	    	  }
				}}							
			else if(enemyHit2 == true)
			{blastFrame = (blastFrame+1)%8;
		    // The new position is one right of the first enemy's, moved back by 2 past slot 4 on
		    // level 2 or past slot 3 later; rand 3 on level 3 gives 4 and then 2. count1 at 5
		    // means 39 ticks before it returns.
		    if(blastFrame >=6)   {blastFrame = 0; showBomb = false;enemyHit2 = false;  enemyFrame[1] = 0;rand2 = rand + 1;

		    if (level==2){
				if (rand2> 4)
					rand2 -=2;
		    	}
				else  if (rand2> 3)
					rand2 -=2;count1 = 5;}
		    
		    }
			if(flyAway1 == true){
		    
				alienkillFrame[1] = (alienkillFrame[1]+1)%15;

				
		    // After an escape the counter restarts from 0, a full 44-tick wait; rand2 moves only
		    // if it is past its limit.
		    if(alienkillFrame[1] >=14)   {flyAway1 = false; enemyFrame[1] = 0;    count1 = 0;  alienkillFrame[1] = 0;    
		    if (level==2){
				if (rand2> 4)
					rand2 -=2;
		    	}
				else  if (rand2> 3)
					rand2 -=2;
		    
		    
		    }
				
				}
				
		
	}
	}
				if (multipleEnemy == true) {
					count2++;
					if (count2 > 60){ 
			if (enemyHit3 == false && flyAway2 == false)     {
				

				// The third enemy stays at slot 4 and steps every 3 ticks, or 4 when armoured.
				if(count2 % (3+enemyType) == 0){
				enemyFrame[2] = (enemyFrame[2]+1)%20;
				 if (enemyFrame[2] >=18){
						  isGlowStart=true;
						  vibrationDue=true;
							flyAway2 = true;
							alienkillFrame[2] = 0;
							shieldHit = true;
		    	    	  }
		    	    	  if (enemyFrame[2]>=19){
		    	    	  alienShield2=0;
		    		  		rand3=4;
		    		  	if (rand3>4)
		    		  		rand3=4;
		    	    	  }
				}
  }							
			else if(enemyHit3 == true)
			{
			
			blastFrame = (blastFrame+1)%8;
		    // Returns 56 ticks after a kill (count2 from 5 up past 60), or 61 ticks after an
		    // escape.
		    if(blastFrame >=6)   {blastFrame = 0; showBomb = false;enemyHit3 = false;   enemyFrame[2] = 0;  count2 = 5; 	   		  		rand3=4;
		    if (rand3>4)
	  		rand3-=3;
		    }
			 }					
				
			if(flyAway2 == true){
		    
				alienkillFrame[2] = (alienkillFrame[2]+1)%15;
		    if(alienkillFrame[2] >=14)   {   flyAway2 = false;  enemyFrame[2] = 0;    count2 = 0;  alienkillFrame[2] = 0;  					   		  		rand3=4;
  		  		if (rand3>4)
  		  		rand3=4;}
												
				}
				
		}
	}
}

/**
 * Draws from 1 to 3 (randomN with max 4) until the result differs from exRand; an exRand outside
 * that range accepts the first draw.
 */
public int randChange(int exRand)
{
	do{
		newRand=randomN(1,positionX.length-1);
	}while(exRand==newRand);
	
	return newRand;
}
/**
 * Same loop over 1 to 4.
 */
public int randChangeLevel(int exRand)
{
	do{
		newRand=randomN(1,positionX.length);
	}while(exRand==newRand);
	
	return newRand;
}
 
	/**
	 * Held direction keys keep key_val set, with the same values as keyPressed.
	 */
	public void keyRepeated(int keyCode)	{
	
		switch (getGameAction(keyCode))		{
	
				case UP:	
				key_val = 1;
				break;
				case LEFT:
				key_val	= 2;	
				break;
				case RIGHT:
				key_val = 5;	
				break;
				case DOWN:
				key_val = 6;
				break;
				
				
			}
		}
	public void keyReleased(int keyCode)	{
	key_val = 0;
	}	
/**
 * Takes the wall-clock time since playStartTime off timePlayedInMillSec.
 */
public void timeAdjust()
{
		timePlayedInMillSec -= (System.currentTimeMillis() - playStartTime);
		
}
/**
 * The right soft key leaves to the menu while keeping the game resumable. The pound key does the
 * same.
 */
public void keyPressed(int key)	{

// The first switch handles raw key codes and the second game actions; the 5, 71 and 103 cases
// rewrite key so the second switch sees FIRE.
switch (key) {
		case MenuView.KEY_RIGHT_SOFT:
			// Leaving is possible only during play.
			if(state==statePlay){
				mainView.menuView.hasContinue = true;
				mainView.resetGameMode(6);	
				
			}
			
			
		break;
		case Canvas.KEY_POUND:
			// Delegates so that both keys share one path.
			keyPressed(MenuView.KEY_RIGHT_SOFT);
			
		break;
			case Canvas.KEY_NUM2:	
				// The direction choice matters only on the loss screen, so it is not recorded
				// after a win.
				if(haswon!=true)
					resumeIndex = 0;
	            	key_val = 1;
	            	break;
	            case Canvas.KEY_NUM4:	
	            	key_val = 2;	
	            	break;
	            // The 5 key, and key codes 71 and 103, fire like the select key, as the start screen asks.
	            case Canvas.KEY_NUM5:
	            case 71:
	            case 103:
	            	key = getKeyCode(FIRE);
	            	break;
	            case Canvas.KEY_NUM6:	
		            key_val = 5;	
		            break;
	            case Canvas.KEY_NUM8:	
		            key_val = 6;	
		            if(haswon!=true)
		            resumeIndex = 1;	
		            break;			

		}
	switch (getGameAction(key))		{
		case UP:
			if(haswon!=true)
				resumeIndex = 0;
			key_val = 1;
			break;
		case LEFT:
			key_val = 2;
			break;
		case RIGHT:
			key_val = 5;
			break;
		case DOWN:
			if(haswon!=true)
				resumeIndex = 1;
			key_val = 6;
			break;
		// Key codes 71 and 103 arrive here as FIRE, mapped above. On the end screen, input is
		// ignored for 50 to 80 ticks so a held key cannot skip it.
		case Canvas.FIRE:
		case 71:
		case 103:
		switch (state)		{
	    case stateRoundOver:
	    // Loss: after 50 ticks a fire key applies the resumeIndex choice; a retry resets the round
	    // and score but keeps level and masterScore.
	    if(haswon!=true&&stcnt>50){
	    	    if(resumeIndex == 1)
		{
		    	mainView.menuView.hasContinue = false;
		    	mainView.resetGameMode(6);	
		}
		else if(resumeIndex == 0)
		{
			ispaused = false;stcnt=0;resetRound();score = 0;
			
			// playStartTime is reset so the time spent on this screen is not counted.
			state=statePlay;	      	playStartTime = System.currentTimeMillis();
		}
	    }
	    else if (hasfinished==true&&	stcnt>75){
	    	 mainView.menuView.hasContinue = false;level=1;hasfinished = false;
	    	
	    	mainView.resetGameMode(6);
			}
			else if (haswon==true&&stcnt>80){
				ispaused = false;
			stcnt=0;resetRound();
			playStartTime = System.currentTimeMillis();			
			state=statePlay;	      	
			}
			break;
			case stateStart:		      				
				ispaused = false;
			state=statePlay;	      	
			playStartTime = System.currentTimeMillis();			
			break;
		}		
		break;
	}
		

}
public void pointerDragged(int x,int y)	{
	// Sliding from the crosshair moves it like a tap, so the gun turns and the release fires there.
	if (isMarkDrag && x > 0 && x < 640 && y > 0 && y < 210 &&	fired==false){
		// distX/distY keep the crosshair itself for hit tests, while markX/markY, offset 10 left
		// and 15 down, is where the shot aims.
		markx1 = x; marky1 = y;
		distX=markx1;
	    markX = markx1-10; markY = marky1+ 15;
		distY=marky1;
	}
	}	

public void pointerPressed(int x, int y)	{
	switch(state)
	{
	
	case statePlay:
		pointx = x;
// Taps on the home button do not move the target; the button acts on release.
if (!mainView.buttonHome.isPressed(x,y)){
	// Only taps in the upper area (y < 210) move the target. fireOnRelease makes the matching release
	// fire.
	if (x > 0 && x < 640 && y > 0 && y < 210 &&	fired==false){
		markx1 = x; marky1 = y;
		distX=markx1;
	    markX = markx1-10; markY = marky1+ 15;
		distY=marky1;
		fireOnRelease = true;	
	}
}
		// A press on the crosshair starts a drag; the same press also moved the target and armed
		// firing, so the release still fires unless it ends outside the aiming area.
		if(buttMark.isPressed(x, y)){
			isMarkDrag = true;
			dragedX = x;dragedY=y;
			
		}		
		break;
	case stateRoundOver:
		// Presses on the round-over screen have no effect; every action there happens on release.
		if(buttPlayAgain.isPressed(x, y)){	
	
		}			
		if(buttMenu.isPressed(x, y)){
	
		}
		
		       if (mainView.buttonHome.isPressed(  x, y)) 
		{
	
			            
		}
		break;
		
		case stateStart:
		
		break;
	}
}
public void pointerReleased(int x, int y)	{
// Logs each release position to standard output.
System.out.println("x="+x+"y"+y);
	switch (state)	{
		case statePlay:	
		// Fires only if the press armed fireOnRelease and the release is still inside the aiming
		// area; BombFrame 0 restarts the shot animation, and shotSoundDue makes run play the sound
		// once.
		if (x > 0 && x < 640 && y > 0 && y < 210 &&	
		 fired==false&&fireOnRelease==true){
			 fired=true;
			 gunShake=true;
			 BombFrame=0;
			 
	     shotSoundDue=true;
	     fireOnRelease=false;}
	     
	     if (buttMark.isReleased(x, y)){
	    	 isMarkDrag=false;
	    	 
	     }
	     // Home during play leaves with hasContinue true and returns before resumeIndex is
	     // touched.
	     if (mainView.buttonHome.isReleased(x, y)) 
	    	{
	    		mainView.menuView.hasContinue = true;
	    		
	    		mainView.resetGameMode(6);
	    		
	    			return; 		    		
	    	}
			break;
		
	    case stateRoundOver:
	    // The loss screen accepts touches after 10 ticks: play again restarts the level with score
	    // 0, and menu or home leave with hasContinue false.
	    if (haswon!=true&&stcnt>10)
		{	
	    	if(buttPlayAgain.isReleased(x,y))
			{ ispaused = false;stcnt=0;resetRound();state=statePlay;score = 0;      	playStartTime = System.currentTimeMillis();
			
			}
			
			if(buttMenu.isReleased(x,y))
    	    {    	    
	    	     mainView.menuView.hasContinue = false;
		    	mainView.resetGameMode(6);
		    	return;
			}
	    	 if (mainView.buttonHome.isReleased(x, y)) 
	    		{
	    			mainView.menuView.hasContinue = false;
	    			mainView.resetGameMode(6);
	    			
	    				return; 		    		
	    		}
		}
		else if(hasfinished==true&&stcnt>50){
		 mainView.menuView.hasContinue = false;
			level=1;hasfinished = false;
			
			mainView.resetGameMode(6);
			return;			
			}
			else if (haswon==true&&stcnt>20){
				ispaused = false;
			stcnt=0;resetRound();
			playStartTime = System.currentTimeMillis();			
			state=statePlay;	      	
			}
		
		break;
		
		// Any release on the start screen starts play and the clock.
		case stateStart:	      				ispaused = false;
			state=statePlay;	      					playStartTime =	System.currentTimeMillis();	
			break;
}

// Reached by every release that does not return early; it clears the key-chosen loss-screen
// option.
resumeIndex = -1;	
	 
}
public void playVibrate()
{
	// Vibration and sound are both delegated to mainView.
	mainView.vibrate();
}
public void playsound()
{
	mainView.playSound();
}
/**
 * Nothing is paused or resumed here when the canvas is hidden or shown.
 */
protected void showNotify() {
	
}

protected void hideNotify() {

}
}
