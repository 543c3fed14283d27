/*
 * Plays a studio-logo intro as a state machine keyed by step_show_logo, then loads game data and
 * hands control to the main menu. Construction stores a decoded game code and calls init, which
 * reads SMS and score settings from the code.dat asset and builds every logo sprite. Each update
 * advances one phase: the small circle drops and bounces, stars appear, the ninja rises and
 * settles, the circle animates, and two text pieces slide in. In the last phase the images and
 * database load once, a 50-update countdown runs, and the page switches and frees its sprites.
 */
package com.bravevio.game.Pages.GamePages;

import com.bravevio.game.Core.SMSSender;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.Util.Crypto;
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.Pages.Util.Database;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.Pages.Util.StaticSound;
import com.bravevio.game.android.Adv;
import com.bravevio.game.android.CBase;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Static;

import java.io.IOException;
import java.io.InputStream;

/**
 * Splash page that animates the studio logo in numbered steps, then loads game data and switches
 * to the main menu.
 */
public class SplashScreen extends Page{
	/**
	 * Current intro phase, 0 to 6; updateLogo only ever moves it forward.
	 */
	public int step_show_logo;
	/**
	 * Countdown in updates for the final phase; it stays -1 until phase 6 sets it to 50.
	 */
	public int TimeShowLogo;
	public com.bravevio.game.Pages.Object.Object Ninja;

	public com.bravevio.game.Pages.Object.Object Circle_Small;
	public com.bravevio.game.Pages.Object.Object[] PhiTieu;
	/**
	 * Index of the next star to reveal in phase 1.
	 */
	public int index_phitieu;
	public com.bravevio.game.Pages.Object.Object Circle;
	public com.bravevio.game.Pages.Object.Object stMob;
	public com.bravevio.game.Pages.Object.Object stT;
	public com.bravevio.game.Pages.Object.Object stStudio;
	
	/**
	 * Frame counter shared by phases 1 and 2; phase 2 continues from the 0 left by phase 1's last
	 * reveal.
	 */
	public int count_delay_step;
	/**
	 * Guards the one-time call to load in phase 6; init sets it to true.
	 */
	public boolean isLoad;
	/**
	 * The decoded result is stored in Data.Magame; any exception is swallowed, which leaves
	 * Data.Magame as it was, and init still runs.
	 */
	public SplashScreen() {
		try {
			byte[] key = "AAAAAshMw6vK8+pz".getBytes("UTF-8");
			Crypto crypto = new Crypto();
			byte[] temp = crypto.decrypt(key);
			Data.Magame = new String(temp,"UTF-8");
			System.out.println("Ma game: "+Data.Magame);
		} catch (Exception e) {
		}
		init();
	}
	@Override
	public void init() {
		// Set before the setup steps so the heavy loading waits until phase 6 of the animation.
		isLoad = true;
		super.init();
		// Test mode reads only the local config; otherwise initServer also fetches high scores
		// first.
		if(GUIManager.TestMode){
			loadSMSinfo();
		}else{
			initServer();
		}
		initShowLogo();
		
		// Starts an ad load through the shared CBase instance, passing null as the argument.
		new Adv( CBase.ins).LoadAdv(null);
	}
	
	/**
	 * If getHighscore throws, loadSMSinfo is skipped; flagOtherGame becomes false on both paths.
	 */
	public static void initServer() {
		try {
			HighScore.getHighscore();
			loadSMSinfo();
			GUIManager.flagOtherGame = false;
		} catch (Exception e) {
			GUIManager.flagOtherGame = false;
			e.printStackTrace();
		}
	}
	
	/**
	 * Each animated sprite gets a resting spot through save_position and a start spot through
	 * set_position, and the update phases move it from one to the other. STYLE_SCREEN 1 uses
	 * roughly doubled offsets; any other value leaves those positions unset.
	 */
	private void initShowLogo() {
		step_show_logo = 0;
		TimeShowLogo = -1;
		
		Ninja = new com.bravevio.game.Pages.Object.Object();
		Ninja.create_Number_of_Image(4);
		for (int i = 0; i < Ninja.imgObject.length; i++) {
			Ninja.load_frame_image("/logo/ninja_"+i+".png");
		}
		if (GUIManager.STYLE_SCREEN == 0) {
			Ninja.set_size();
			Ninja.save_position(GUIManager.WIDTH / 2 - 1, GUIManager.HEIGHT / 2 + 27);
			// The ninja starts one sprite height below the bottom edge so it can rise into view in
			// phase 3.
			Ninja.set_position(GUIManager.WIDTH / 2 - 1, GUIManager.HEIGHT + Ninja.height);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			Ninja.set_size();
			Ninja.save_position(GUIManager.WIDTH / 2 - 6, GUIManager.HEIGHT / 2 + 40);
			Ninja.set_position(GUIManager.WIDTH / 2 - 6, GUIManager.HEIGHT + Ninja.height);
		}
		Ninja.max_count_delay = 2;
		// Initial rise speed, one twentieth of the screen height; phase 3 adds 5 to it each
		// update.
		Ninja.sp_y = GUIManager.HEIGHT / 20;
		Ninja.isAction = false;
		Ninja.isdraw = false;
		Circle = new com.bravevio.game.Pages.Object.Object();
		if (GUIManager.STYLE_SCREEN == 0) {
			// The circle has 4 frames in style 0 and 7 in style 1; phase 4 plays them once.
			Circle.create_Number_of_Image(4);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			Circle.create_Number_of_Image(7);
		}
		for (int i = 0; i < Circle.imgObject.length; i++) {
			Circle.load_frame_image("/logo/circle_"+i+".png");
		}
		Circle.max_count_delay = 0;
		Circle.isdraw = false;
		Circle_Small = new com.bravevio.game.Pages.Object.Object();
		Circle_Small.create_Number_of_Image(1);
		Circle_Small.load_frame_image("/logo/circle_small.png");
		if (GUIManager.STYLE_SCREEN == 0) {
			// Starts above the top edge (negative y) and falls to its saved y in phase 0.
			Circle_Small.set_position(GUIManager.WIDTH / 2 + 37, -28);
			Circle_Small.save_position(GUIManager.WIDTH / 2 + 37, GUIManager.HEIGHT / 2 - 8);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			Circle_Small.set_position(GUIManager.WIDTH / 2 + 74, -50);
			Circle_Small.save_position(GUIManager.WIDTH / 2 + 74, GUIManager.HEIGHT / 2 - 23);
		}
		Circle_Small.sp_y = GUIManager.HEIGHT / 40;
		PhiTieu = new com.bravevio.game.Pages.Object.Object[3];
		for (int i = 0; i < PhiTieu.length; i++) {
			PhiTieu[i] = new com.bravevio.game.Pages.Object.Object();
			PhiTieu[i].create_Number_of_Image(1);
			PhiTieu[i].load_frame_image("/logo/phitieu.png");
			if (GUIManager.STYLE_SCREEN == 0) {
				// Stars stack vertically, 14 pixels apart in style 0 and 28 in style 1, so the
				// three fill a column near the small circle.
				PhiTieu[i].set_position(GUIManager.WIDTH / 2 + 37, GUIManager.HEIGHT / 2 - 26 + i * 14);
			} else if (GUIManager.STYLE_SCREEN == 1) {
				PhiTieu[i].set_position(GUIManager.WIDTH / 2 + 74, GUIManager.HEIGHT / 2 - 52 + i * 28);
			}
			PhiTieu[i].isdraw = false;
			// Each star draws a different region of the same image, chosen by sprite index 0, 2 or
			// 4.
			if (i == 0) {
				PhiTieu[i]._Sprite = 0;
			} else if (i == 1) {
				PhiTieu[i]._Sprite = 2;
			} else if (i == 2) {
				PhiTieu[i]._Sprite = 4;
			}
		}
		index_phitieu = 0;

		// Starts at 1 so the first update of phase 1 pushes it past 1 and reveals the first star
		// at once.
		count_delay_step = 1;
		stMob = new com.bravevio.game.Pages.Object.Object();
		stMob.create_Number_of_Image(1);
		stMob.load_frame_image("/logo/mob.png");
		if (GUIManager.STYLE_SCREEN == 0) {
			stMob.save_position(GUIManager.WIDTH / 2 + 27, GUIManager.HEIGHT / 2 + 19);
			// The mob text starts at the left edge and the T text at the right edge (WIDTH); phase
			// 5 slides them toward their saved x.
			stMob.set_position(0, GUIManager.HEIGHT / 2 + 19);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			stMob.save_position(GUIManager.WIDTH / 2 + 54, GUIManager.HEIGHT / 2 + 38);
			stMob.set_position(0, GUIManager.HEIGHT / 2 + 38);
		}
		stMob.sp_y = GUIManager.WIDTH / 40;
		stMob.isdraw = false;
		stT = new com.bravevio.game.Pages.Object.Object();
		stT.create_Number_of_Image(1);
		stT.load_frame_image("/logo/t.png");
		if (GUIManager.STYLE_SCREEN == 0) {
			stT.save_position(GUIManager.WIDTH / 2 + 51, GUIManager.HEIGHT / 2 + 19);
			stT.set_position(GUIManager.WIDTH, GUIManager.HEIGHT / 2 + 19);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			stT.save_position(GUIManager.WIDTH / 2 + 95, GUIManager.HEIGHT / 2 + 36);
			stT.set_position(GUIManager.WIDTH, GUIManager.HEIGHT / 2 + 36);
		}
		stT.sp_y = GUIManager.WIDTH / 40;
		stT.isdraw = false;
		stStudio = new com.bravevio.game.Pages.Object.Object();
		stStudio.create_Number_of_Image(1);
		stStudio.load_frame_image("/logo/studio.png");
		if (GUIManager.STYLE_SCREEN == 0) {
			stStudio.set_position(GUIManager.WIDTH / 2 + 37, GUIManager.HEIGHT / 2 + 25);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			stStudio.set_position(GUIManager.WIDTH / 2 + 74, GUIManager.HEIGHT / 2 + 40);
		}
		stStudio.isdraw = false;
	}
	

	public static void loadSMSinfo(){
		// Reads the config text and parses it into static SMS, partner and score fields.
		getInfoSMS(readDatConfig());
	}
    private static String readDatConfig(){
    	String s = "";   	  
		try{
			InputStream is = Static.App.getAssets().open("code.dat");
			// The buffer is sized from available(), and a single read fills it; the trimmed text
			// is returned, or the empty string if opening or reading fails.
			byte[] data = new byte [is.available()];
			is.read(data,0,data.length);
			s = new String(data);
			s = s.trim();
		}catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println(s);	
		return s;
    }
	
	 // sections are separated by ':', fields within a section by '#'
	 private static void getInfoSMS(String str){
	    	// Example input "A#B#C:P:n1,n2#10,5:D#E" sets CUPHAP, DAUSO_LUUDIEM and TIEN_LUU_DIEM
	    	// to A, B and C, Partner to P, names to n1 and n2 with scores 10 and 5, and the
	    	// gold-top-up fields to D and E. Sections past index 3 are ignored.
	    	if(!str.equals("") && str!=null){
	    		try{
	    	String s[] = StaticObj.split(str, ":");
	    	for(int i =0;i<s.length;i++){
	    		String ss[] = StaticObj.split(s[i], "#");
	    		switch (i) {
				case 0:
					// thong tin dau so 1
					SMSSender.CUPHAP = ss[0];
					SMSSender.DAUSO_LUUDIEM = ss[1];
					SMSSender.TIEN_LUU_DIEM = ss[2];
					break;
				case 1:
					Data.Partner = ss[0];
					break;
				case 2:
					//save diem
					HighScore._Name = StaticObj.split(ss[0], ",");
					String temp[] = StaticObj.split(ss[1], ",");
					HighScore._Score = new double[temp.length];
					for(int j=0;j<temp.length;j++){
						// The first listed score also becomes the global best score.
						if(j==0){
							Data.best_global_score = Double.parseDouble(temp[j]);
						}
						HighScore._Score[j] = Double.parseDouble(temp[j]);
					}							
					break;
				case 3:
					//dau so nap vang.
					SMSSender.DAUSO_NAP_VANG = ss[0];
					SMSSender.TIEN_NAP_VANG = ss[1];
					break;					
				default:
					break;
				}
	    	}
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	}
	    }
	@Override
	public void sizeChanged() {
		
	}
	@Override
	public void update() {
		updateLogo();

	}
	
	public void updateLogo() {
		if (step_show_logo == 0) {// di chuyen min
			// The falling speed grows each update: y moves by a fixed 10 (or 20) plus sp_y, and
			// sp_y then grows by 2 (or 4).
			Circle_Small.y += (GUIManager.STYLE_SCREEN == 0 ? 10 : 20) + Circle_Small.sp_y;
			Circle_Small.sp_y += (GUIManager.STYLE_SCREEN == 0 ? 2 : 4);
			if (Circle_Small.y >= Circle_Small.y_save) {
				Circle_Small.count_delay++;
				Circle_Small.y = Circle_Small.y_save;
				// Bounce: the speed flips upward. With sp_y at 20 in style 0 it becomes -30, so
				// the next update moves y by 10 - 30 = -20, up 20 pixels.
				Circle_Small.sp_y = -((GUIManager.STYLE_SCREEN == 0 ? 10 : 20) + Circle_Small.sp_y);
			} else {
				Circle_Small.count_delay = 0;
			}
			// Phase 0 ends once the circle has stayed at or past its rest height for two updates
			// in a row, that is, once the bounces have died out.
			if (Circle_Small.count_delay >= 2) {
				step_show_logo = 1;
			}
		} else if (step_show_logo == 1) {// nem phi tieu
			// After the first star, one star appears every second update; after the third, the
			// circle and ninja are turned on.
			count_delay_step++;
			if (count_delay_step > 1) {
				count_delay_step = 0;
				PhiTieu[index_phitieu].isdraw = true;
				index_phitieu++;
				if (index_phitieu >= PhiTieu.length) {
					step_show_logo = 2;
					Circle.isdraw = true;
					Ninja.isdraw = true;
					Circle.set_position(Ninja.x, Ninja.y);
				}
			}
		} else if (step_show_logo == 2) {
			count_delay_step++;
			// Waits 7 updates, as the counter climbs from 0 past 6, before the ninja starts to
			// rise.
			if (count_delay_step > 6) {
				step_show_logo = 3;
				Circle.isdraw = true;
				Ninja.isdraw = true;
				Circle.set_position(Ninja.x, Ninja.y);
			}
		} else if (step_show_logo == 3) {
			if (Ninja.isdraw) {// ninja hiện lên
				Ninja.count_delay++;
				// Cycles the ninja frames, advancing one frame every max_count_delay + 1 = 3
				// updates.
				if (Ninja.count_delay > Ninja.max_count_delay) {
					Ninja.count_delay = 0;
					Ninja.index_frame++;
					if (Ninja.index_frame >= Ninja.count_frame) {
						Ninja.index_frame = 0;
					}
				}
				// The rise speeds up by 5 each update until the ninja passes 20 pixels above its
				// rest y, where it is clamped and starts sinking.
				if (!Ninja.isAction) {
					Ninja.y -= Ninja.sp_y;
					Ninja.sp_y += 5;
					if (Ninja.y <= Ninja.y_save - 20) {
						Ninja.y = Ninja.y_save - 20;
						Ninja.isAction = true;
					}
				} else {// ninja len đòn
					// Sinks half a pixel per update back to its rest y, then hides the ninja and
					// stars and starts the circle animation.
					Ninja.y += 0.5;
					if (Ninja.y >= Ninja.y_save) {
						Ninja.y = Ninja.y_save;
						Ninja.isdraw = false;
						for (int i = 0; i < PhiTieu.length; i++) {
							PhiTieu[i].isdraw = false;
						}
						step_show_logo = 4;
						Circle.isAction = true;
					}
				}
				// The circle follows the ninja every update of this phase.
				Circle.set_position(Ninja.x, Ninja.y);
			}
		} else if (step_show_logo == 4) {
			if (Circle.isAction) {
				Circle.count_delay++;
				if (Circle.count_delay > Circle.max_count_delay) {
					Circle.count_delay = 0;
					Circle.index_frame++;
					if (Circle.index_frame >= Circle.count_frame) {
						// With max_count_delay 0 the circle advances one frame per update and then
						// holds its last frame instead of looping.
						Circle.index_frame = Circle.count_frame - 1;
						Circle_Small.isdraw = false;
						step_show_logo = 5;
						stMob.isdraw = true;
						stMob.isAction = true;
						stT.isdraw = true;
						stT.isAction = true;
					}
				}
			}
		} else if (step_show_logo == 5) {
			if (stMob.isAction) {
				stMob.x +=  stMob.sp_x;
				// Both text pieces speed up by WIDTH/80 each update and are clamped at their saved
				// x, so overshoot cannot carry them past it.
				stMob.sp_x +=  GUIManager.WIDTH / 80;
				if (stMob.x >= stMob.x_save) {
					stMob.x =  stMob.x_save;
					stMob.isAction = false;
				}
			}
			if (stT.isAction) {
				stT.x -=  stT.sp_x;
				stT.sp_x +=  GUIManager.WIDTH / 80;
				if (stT.x <= stT.x_save) {
					stT.x = stT.x_save;
					stT.isAction = false;
				}	
			}
			// Phase 6 starts only after both text pieces have stopped.
			if(!stMob.isAction && !stT.isAction){
				step_show_logo = 6;
				TimeShowLogo = 50;
				
				stStudio.isdraw = true;
			}
		
		} else if (step_show_logo == 6) {
			// Images and database load on the first phase-6 update, before the countdown runs.
			if(isLoad){
				load();
				isLoad = false;
			}
			if(TimeShowLogo>0){
				TimeShowLogo--;
				// When the countdown reaches zero, control switches to the main menu, the start
				// time is recorded, and background sound is toggled if modePlaySound is 1. The
				// logo sprites are then released.
				if(TimeShowLogo<=0){
					TimeShowLogo = 0;
					GameMain.getInstance().changePage(STATE.MAINMENU);
					GUIManager.startTime = System.currentTimeMillis();
					if (Data.modePlaySound == 1) {
						StaticSound.Switch_ON_OFF_SoundBG();
					}
					destroyItemLogo();
				}
			}
		}
	}

	@Override
	public void loadImg() {
	}
	/**
	 * Loads the shared images first and then the database.
	 */
	public void load(){
		StaticImage.loadImg();
		Database.loadDataBase();
	}

	@Override
	public void paintBackground(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
	}

	@Override
	public void paintMain(Graphics g) {
		paintLogo(g);
		Control.paintCommand(g);
	}

	/**
	 * Draw order sets layering: the small circle, stars and big circle come first, so the text,
	 * ninja and studio label are drawn over them.
	 */
	public void paintLogo(Graphics g) {
			Circle_Small.drawImage(g, 3);	
			for (int i = 0; i < PhiTieu.length; i++) {
				PhiTieu[i].drawRegion(g, PhiTieu[i]._Sprite, 3);
			}
			Circle.drawImage(g, 3);
			stMob.drawImage(g, 40);
			stT.drawImage(g, 36);
			Ninja.drawImage(g, 3);
			stStudio.drawImage(g, 17);
	}
	/**
	 * Frees every logo sprite, so the logo must not be painted again afterwards.
	 */
	public void destroyItemLogo(){
		Ninja.destroy();
		Circle.destroy();
		Circle_Small.destroy();
		for (int i = 0; i < PhiTieu.length; i++) {
			PhiTieu[i].destroy();
		}
		stMob.destroy();
		stT.destroy();
		stStudio.destroy();
	}


	@Override
	public void destroy() {
		
	}
}
