/*
 * Runs the stage-selection screen and the short hand-off into level loading. The constructor reads
 * save data and bitmaps, then starts a background thread that keeps turning rotAngle while isRun
 * is set. Each tick, deal() plays the opening and then the closing transition frames until
 * isLoading is set. After that, picking a stage sets countBuffer, and the count leads to
 * Loading.onLoading while draw() switches to the progress bar. draw() shows one of three views:
 * the progress bar, the shop dialog, or the stage grid. Most state is static, so it is shared by
 * every instance and by the static helpers.
 */
package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.WeapUse;
import com.belbezo.shougame.gamesave.WeapUseData;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.MyGameCanvas;
import dragon.hd.R;

public class PassLoading {
	/**
	 * False while the opening frames in Menu_Help.Qie_kai play, and true while the Qie_guan frames
	 * are drawn over the grid.
	 */
	public boolean isDrawXg;
	private  Matrix m = new Matrix();
	public static Bitmap[] passBit = new Bitmap[8];
	public static GameDataInfo data = new GameDataInfo();
	/**
	 * 1-based stage number passed to Loading.onLoading and used to pick the mark bitmap in drawX.
	 */
	private static int Onpass; //关卡数
	private static Bitmap markBitmap; //成功标记图片
	/**
	 * Zero means no load is pending. nowLoad() sets it to 1, and dealPass then counts it up once
	 * per tick until it reaches 18.
	 */
	private static int countBuffer;  //缓存帧数
	/**
	 * Index 0..15 of the stage tapped once (spins about its own frame centre), or -1 when none is
	 * tapped.
	 */
	private static int clickPass = -1;
	/**
	 * Index of the stage confirmed for loading; its frame spins about a fixed screen point.
	 */
	private static int selectPass = -1;
	public static WeapUse wu = new WeapUse();
	
	/**
	 * Written by the thread from rotRun and read by drawPass without synchronisation.
	 */
	private static int rotAngle;
	private static boolean isUp;

	private static MenuOn me;
	
	private static float effectBaseY;
	private static final float effectOffsetX = Utils.getContentW854(48);
	private static final float effectOffsetY = Utils.getContentW854(22);
	private static final float markX = Utils.getContentW800(188); //标记X位置
	private static final float markY = Utils.getContentH480(365);
	/**
	 * Set once the closing transition ends. Until then, passDown ignores input and dealPass does
	 * not advance countBuffer.
	 */
	private static boolean isLoading; 
	public static boolean isLoadingNPC;
	private int downIndex = -1;
	private byte qieKaiIndex;
	private byte qieGuanIndex;
	
	
	private RectF rShop;
	
	/**
	 * The order here matters: the save data and passBit must be ready before the first draw, and
	 * rotRun starts before isRun is cleared, so the frames stay still until a tap.
	 */
	public PassLoading(MenuOn me){
		AchievePrompt.promptAchieve(-1);
		placePass();
		this.qieKaiIndex=0;this.qieGuanIndex=0;
		this.rShop =new RectF(Utils.getContentW854(41), Utils.getContentH480(111), Utils.getContentW854(145), Utils.getContentH480(153));
		PassLoading.me=me;
		AchieveData.readData(MyGameCanvas.context);
		wu = WeapUseData.readData(MyGameCanvas.context);
		passBit[0] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xg1);
		passBit[1] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xg2);
		passBit[2] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xg3);
		passBit[3] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xg4);
		passBit[4] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xg5);
		passBit[5] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xg6);
		passBit[6] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xg7));
		passBit[7] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wj);
		
		rotRun();
		
		isRun = false;
		
		Init();
		
		//计划
		loadBit();
		place();
	}
	
	private Bitmap[] bitmapPlan;
	private int plan_w;
	private int plan_h;
	private int plan_x;
	private float plan_y;
	
	/**
	 * plan_w and plan_h come from the scaled bar image, so the fill width in drawPlan matches what
	 * is drawn.
	 */
	private void loadBit() {
		bitmapPlan = new Bitmap[3];
		bitmapPlan[0] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.duqu);
		bitmapPlan[1] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.dutiao1);
		bitmapPlan[2] = Utils.scaleToFitXYRatio854(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.dutiao2));
		plan_w = bitmapPlan[2].getWidth();
		plan_h = bitmapPlan[2].getHeight();
	}

	private boolean isRun ;
	/**
	 * Each pass adds 1 to rotAngle while isRun is true and sleeps about 10 ms. The angle goes
	 * 0..360 and then back to 0, so one turn takes at least about 3.6 s.
	 */
	private void rotRun() {
		new Thread(){
			public void run() {
				while(true){
					if(isRun){
						if(rotAngle<360){
							rotAngle+=1;
						}else{
							rotAngle=0;
						}
					}
					 try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
					
						e.printStackTrace();
					}
				}
			};
		}.start();
	}
	/**
	 * 对矩形区域重置
	 */
	private RectF[] rPass = new RectF[16];
	/**
	 * Hit boxes are laid out as three rows of five, 110 units apart in 854-wide space, plus index
	 * 15 on the left. For example, i=7 is row two, column two: x 482..580, y 124..214.
	 */
	private void Init() {
		for(int i=0;i<rPass.length;i++){
			if(i<5){
				rPass[i] = new RectF(Utils.getContentW854(262+i*110),Utils.getContentH480(21), Utils.getContentW854(360+i*110),Utils.getContentH480(111));
			}else if(i<10){
				rPass[i] = new RectF(Utils.getContentW854(262+(i%5)*110),Utils.getContentH480(124), Utils.getContentW854(360+(i%5)*110),Utils.getContentH480(214));
			}else if(i<15){
				rPass[i] = new RectF(Utils.getContentW854(262+(i%5)*110),Utils.getContentH480(227), Utils.getContentW854(360+(i%5)*110),Utils.getContentH480(317));

			}else{
				rPass[i] = new RectF(Utils.getContentW854(117),Utils.getContentH480(251), Utils.getContentW854(217),Utils.getContentH480(340));
			}
		}
	}
	private RectF rBack = new RectF(Utils.getContentW854(108),Utils.getContentH480(379), Utils.getContentW854(283),Utils.getContentH480(461));
	private RectF rStart = new RectF(Utils.getContentW854(642),Utils.getContentH480(361), Utils.getContentW854(746),Utils.getContentH480(435));
	public static void placePass(){
		getData();
	}
	
	/**
	 * 读取开放的关卡数据
	 */
	public static void getData() {
		// When the read returns null, the data already in memory is kept.
		GameDataInfo d = GameData.readData(MyGameCanvas.context);
		if(d!=null){
			data = d;
		}
		AchieveData.readDataNpcPUU(MyGameCanvas.context);
	}

	/**
	 * 绘制
	 * @param canvas
	 */
	public  void draw(Canvas canvas){
		if(isLoadingNPC){
			drawPlan(canvas);
		}else{
			if(ShopBuy.isOk){
				ShopBuy.draw(canvas);
			}else{
				drawOnpass(canvas);
			}
		}
	}
	/**
	 * 绘制读取画面
	 */
	public  static int dataCount;
	public static final int DATA = 500;
	/**
	 * The fill width is plan_w*dataCount/DATA in integer math, multiplied first so small counts
	 * don't truncate to zero. For example, dataCount 250 of 500 fills half the bar.
	 */
	public void drawPlan(Canvas canvas) {
		canvas.drawBitmap(bitmapPlan[0],Utils.m ,null); //底部载入
		
		Utils.draw(canvas, 273, 299, bitmapPlan[1]); //载入围边
		
		Utils.Brush(canvas, null, plan_x, plan_y, plan_w*dataCount/DATA, plan_h, 0, 0, bitmapPlan[2], 0f);
		
		drawX(canvas); //绘制叉
	}
	
	private void place() {
		plan_x = (int) Utils.getContentW854(273);
		plan_y = Utils.getContentH480(299);
	}

	private void drawX(Canvas canvas) {
		// A mark is drawn only for stages 1 to 3. markBitmap is cleared by both nowLoad methods,
		// so the next draw reloads the image for the new stage.
		if(Onpass<=3){
			// The mark of Onpass 1 to 3 is loaded on first use and kept until a stage is chosen.
			if(markBitmap == null){
				markBitmap = Utils.getTosdcardImage(MyGameCanvas.context, 2130838535+(Onpass-1));
			}
			Matrix m = new Matrix(Utils.m);
			m.postTranslate(markX, markY);
			canvas.drawBitmap(markBitmap,m,null);
		}
	}
	/**
	 * 绘制关卡列表
	 */
	public void drawOnpass(Canvas c){
		if(!isLoading){
			if(!isDrawXg){
				// dealPass stops the index at length-1. The flag flips on the frame that shows the
				// last opening image, so that image is still drawn once.
				if(this.qieKaiIndex>=Menu_Help.Qie_kai.length-1){
					isDrawXg = true;					
				}
				c.drawBitmap(Menu_Help.Qie_kai[this.qieKaiIndex],Utils.m,null);
			}else{
				// When the last closing frame is reached, the indexes reset and isLoading is set,
				// which enables touch input and the load countdown.
				if(this.qieGuanIndex>=Menu_Help.Qie_guan.length-1){
					this.qieKaiIndex=0;this.qieGuanIndex=0;
					isDrawXg = false;
					isLoading=true;
				}
				drawPass(c);
				// On the frame where loading was just enabled, the overlay is skipped and only the
				// grid shows.
				if(!isLoading)
				c.drawBitmap(Menu_Help.Qie_guan[this.qieGuanIndex],Utils.m,null);
			}
		}else{
			drawPass(c);
		}
	}
	
	/**
	 * 绘制关卡
	 * @param c
	 */
	private void drawPass(Canvas c) {
		m.set(Utils.m);
		c.drawBitmap(passBit[5], m, null);//背景
	
		m.set(Utils.m);
		m.postTranslate(Utils.getContentW854(654), Utils.getContentH480(372));
		// downIndex 2 means the start button is pressed and 1 means the back button; both are set
		// in passDown.
		if(downIndex == 2){//游戏开始
			c.drawBitmap(passBit[4], m, null);
		}else{
			c.drawBitmap(passBit[3], m, null);
		}
	
		m.set(Utils.m);
		m.postTranslate(Utils.getContentW854(108), Utils.getContentH480(402));//返回标识
		// passBit[0] is always drawn first, and the plain or labelled image is then drawn over it
		// depending on the press state.
		c.drawBitmap(passBit[0], m, null);//底框
		if(downIndex == 1){
			c.drawBitmap(passBit[1], m, null); //带字
		}else{
			c.drawBitmap(passBit[0], m, null); //不带字
		}

		for(int i =0;i<16;i++){
			m.set(Utils.m);
			// The confirmed stage turns about the scaled point (854, 0). A tapped one turns about
			// half the bitmap size put through the same scaling.
			if(selectPass==i){
				m.postRotate(rotAngle, Utils.getContentW854(854), Utils.getContentH480(0));
			}else if(clickPass==i){
				m.postRotate(rotAngle, Utils.getContentW854(passBit[2].getWidth()>>1), Utils.getContentH480((passBit[2].getHeight()>>1)));
			}
			if(i<5){
				m.postTranslate(Utils.getContentW854(278+110*i), Utils.getContentH480(36));//每个框的位置
				c.drawBitmap(passBit[2], m, null);
			}else if(i<10){
				m.postTranslate(Utils.getContentW854(278+110*(i%5)), Utils.getContentH480(139));//每个框的位置
				c.drawBitmap(passBit[2], m, null);
			}else if(i<15){
				m.postTranslate(Utils.getContentW854(278+110*(i%5)), Utils.getContentH480(242));//每个框的位置
				c.drawBitmap(passBit[2], m, null);
			}else if(ChengJiu.jiesuo[14]){
				m.postTranslate(Utils.getContentW854(137), Utils.getContentH480(266));//每个框的位置
				c.drawBitmap(passBit[2], m, null);
			
				m.set(Utils.m);
				m.postTranslate(Utils.getContentW854(137+13), Utils.getContentH480(266+11));
				c.drawBitmap(passBit[7], m, null);
			}
		}

		drawNum(c);
	}
	
	/**
	 * Uses the digit strip passBit[6], split into ten equal cells, and shows only stages below
	 * data.onPass. Stage i shows i+1. From i=9, a "1" is drawn 11 units left and the ones digit 7
	 * units right, so i=12 gives 1 and 3. Index 15 gets no number.
	 */
	private void drawNum(Canvas c) {//画已开启关卡的数字
		for(int i=0;i<data.onPass;i++){//已开启的关卡数
			if(selectPass != i){//如果这个关卡没有被按下去
				if(i<5){
					Utils.Brush(c, null,
							Utils.getContentW854(304+110*i),
							Utils.getContentH480(57),
							passBit[6].getWidth()/10f,
							passBit[6].getHeight(),
							0, i+1, passBit[6], 0f);
				}else if(i<10){
					if(i<9){
						Utils.Brush(c, null,
								Utils.getContentW854(304+110*(i%5)),
								Utils.getContentH480(160),
								passBit[6].getWidth()/10f,
								passBit[6].getHeight(),
								0, i+1, passBit[6], 0f);
					}else if(i<10){
						Utils.Brush(c, null,
								Utils.getContentW854(304-11+110*(i%5)),
								Utils.getContentH480(160),
								passBit[6].getWidth()/10f,
								passBit[6].getHeight(),
								0, 1, passBit[6], 0f);
						Utils.Brush(c, null,
								Utils.getContentW854(304+7+110*(i%5)),
								Utils.getContentH480(160),
								passBit[6].getWidth()/10f,
								passBit[6].getHeight(),
								0, i+1-10, passBit[6], 0f);
					}
				}else if(i<15){
					Utils.Brush(c, null,
							Utils.getContentW854(304-11+110*(i%5)),
							Utils.getContentH480(263),
							passBit[6].getWidth()/10f,
							passBit[6].getHeight(),
							0, 1, passBit[6], 0f);
					Utils.Brush(c, null,
							Utils.getContentW854(304+7+110*(i%5)),
							Utils.getContentH480(263),
							passBit[6].getWidth()/10f,
							passBit[6].getHeight(),
							0, i+1-10, passBit[6], 0f);
				}
			}
		}
	}
	
	public void deal(){
		dealPass();
	}
	
	/**
	 * 计算关卡逻辑
	 */
	private void dealPass() {
		// Input and the countdown freeze while the NPC progress view is active.
		if(!isLoadingNPC){
			if(!isLoading){
				if(!isDrawXg){
					if(this.qieKaiIndex<Menu_Help.Qie_kai.length-1) 
						this.qieKaiIndex++;
				}else{
					if(this.qieGuanIndex<Menu_Help.Qie_guan.length-1) 
						this.qieGuanIndex++;
				}
			}else{	
				if(countBuffer>0){
					countBuffer++;
					// Starting from 1, the load begins on the seventeenth tick after selection.
					// Resetting countBuffer to 0 reopens touch input once isLoadingNPC clears.
					if(countBuffer>=18){
						isLoadingNPC = true;
						countBuffer = 0;
						Loading.onLoading(me, Onpass);
					}
				}
			}
		}
		
	}
	
	/**
	 * Index 15 starts infinite mode on stage 1 at once. Other stages only start the countdown that
	 * dealPass finishes.
	 */
	public static void nowLoad(){
		if(clickPass==15){
			Map.isInfinite = true;
			nowLoad(1);
		}else{
			Onpass = clickPass+1;
			markBitmap = null;
			PoolActivity.playPool(1);
			if(!MenuOn.isLock)
			PoolActivity.music.pause();
			countBuffer = 1;
		}
	}
	
	/**
	 * Clears the selection and the spin angle, and sends the screen back through its entry
	 * transition.
	 */
	public static void replace(){
		rotAngle=0;
		clickPass=-1;
		selectPass = -1;
		isLoading = false;
	}
	
	/**
	 * 监听关卡
	 */
	public void passDown(MotionEvent e){
		float x = e.getX();
		float y = e.getY();
		int action = e.getAction();
		if(isLoading){
			// Touches are ignored while a countdown is running or the progress view is showing.
			if(countBuffer<=0&&!isLoadingNPC){
				if(ShopBuy.isOk){ //武器购买弹出框
					ShopBuy.listen(e);
				}else{
					
					actionSwitch:
					switch(action){
					case MotionEvent.ACTION_DOWN:
						for(int i=0;i<rPass.length;i++){//16个小框
							// A stage can be tapped if it is below the unlocked count, or if
							// ChengJiu.jiesuo[14] is set, which opens all sixteen.
							if(ChengJiu.jiesuo[14]||i<data.onPass){
								if(rPass[i].contains(x, y)){
									
									// The first tap on a stage selects it and starts it spinning;
									// a second tap on the same stage loads it. Index 1 is held
									// back by GameInterface.getActivateFlag("000"), and when that
									// check fails, gv.KouFei(1, i) is called instead.
									if(clickPass!=i){
										if(i==1 && !GameInterface.getActivateFlag("000")){												
											MyGameCanvas.gv.KouFei(1,i);
										}else{
											selectPass=-1;
											clickPass = i;
											isRun =true;
										}
									}else{
										nowLoad();
										rotAngle=0;
										selectPass = i;
										isRun =true;
										clickPass = -1;
									}
									
									PoolActivity.playPool(0);
									// The labelled break leaves the switch, so a stage tap never
									// also counts as a back or start press.
									break actionSwitch;
								}
							}
						}
						if(rBack.contains(x, y)){
							downIndex = 1;
							PoolActivity.playPool(0);
						}if(rStart.contains(x, y)){
							downIndex = 2;
							PoolActivity.playPool(0);
						}
						break;
					case MotionEvent.ACTION_UP:
						if(rBack.contains(x, y)){
							MenuOn.MenuPlan = MenuOn.INIT;//回到开始菜单
							isLoading = false;
							downIndex = -1;
						}
						if(rStart.contains(x, y)){
							// Start only acts after a stage has been tapped. After loading,
							// clickPass is set to 0 rather than -1.
							if(clickPass!=-1&&clickPass<=data.onPass){
								rotAngle=0;
								selectPass = clickPass;
								isRun =true;
								nowLoad(); //如果能看到这个关卡 点击开始则转后跳入到下一个界面
								clickPass = 0;
							}
							downIndex = -1;
						}
						// The shop opens on release inside rShop, whatever the state of the stage
						// selection.
						if(rShop.contains(e.getX(), e.getY())){
							PoolActivity.playPool(0);
							ShopBuy.dialog(true);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						// While dragging, the press highlight follows the finger, and it clears
						// when the finger leaves both buttons.
						if(rBack.contains(x, y)){
							downIndex = 1;
							break;
						}
						if(rStart.contains(x, y)){
							downIndex = 2;
							break;
						}
						downIndex = -1;
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Unlike nowLoad(), this skips the countdown: isLoadingNPC is set and loading starts in the
	 * same call.
	 */
	public static void nowLoad(int onpass) {
		Onpass = onpass;
		markBitmap = null;
		PoolActivity.playPool(1);
		if(!MenuOn.isLock)
		PoolActivity.music.pause();
		isLoadingNPC = true;
		countBuffer = 0;
		Loading.onLoading(me, Onpass);
	}

	/**
	 * For weapon indexes 1..6, returns true only when the base grade is 10 and the upgrade grade
	 * is not at its cap. The cap is 10 for index 1 and base+9 for the others. For example, index 2
	 * with NU=10 and NUU=15 gives 15≠19, so the result is true. Any other index returns false.
	 */
	public static boolean isFull(byte index) {
		switch(index){
		case 1:
			if(isFullGrade(index)){
				return data.weaponGra_CLU!=10;
			}
			break;
		case 2:
			if(isFullGrade(index)){
				return data.weaponGra_NUU!=data.weaponGra_NU+9;
			}
			break;
		case 3:
			if(isFullGrade(index)){
				return data.weaponGra_BIU!=data.weaponGra_BI+9;
			}
			break;
		case 4:
			if(isFullGrade(index)){
				return data.weaponGra_CRU!=data.weaponGra_CR+9;
			}
			break;
		case 5:
			if(isFullGrade(index)){
				return data.weaponGra_PAU!=data.weaponGra_PA+9;
			}
			break;
		case 6:
			if(isFullGrade(index)){
				return data.weaponGra_FIU!=data.weaponGra_FI+9;
			}
			break;
		}
		return false;
	}

	/**
	 * Index 1..6 picks a base weapon grade; the result is true only when that grade equals 10.
	 */
	public static boolean isFullGrade(byte index) {
		switch(index){
		case 1:
			return data.weaponGra_CL==10;
		case 2:
			return data.weaponGra_NU==10;
		case 3:
			return data.weaponGra_BI==10;
		case 4:
			return data.weaponGra_CR==10;
		case 5:
			return data.weaponGra_PA==10;
		case 6:
			return data.weaponGra_FI==10;
		default:
			return false;
		}
		
	}
	/**
	 * Applies the same selection as the tap branch in passDown: the stage is marked as tapped and
	 * starts spinning.
	 */
	public  void isKf(int i){
		selectPass=-1;
		clickPass = i;
		isRun =true;
	}
}
