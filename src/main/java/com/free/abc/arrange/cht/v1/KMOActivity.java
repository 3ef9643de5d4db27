/*
 * Runs an ABC letter-learning game in one full-screen activity. onCreate loads saved best scores
 * and sound samples, starts timers that advance tick counters and round countdowns, fits an
 * 800x480 base layout to the display, and installs one GameGC view plus a banner ad. GameGC is
 * redrawn every 50 ms from timer01; onDraw renders whichever screen flag (start_menu_flag,
 * talk_menu_flag, capital_menu_flag and the rest) is 1, and onTouchEvent sends each touch to that
 * screen's handler. Screens hand over control only by setting and clearing these flags, and Back
 * or press_back returns to the start menu. Timer threads write the tick and countdown fields that
 * each drawn frame reads, and round_win stores a higher score under the matching so_saveNN
 * preference key.
 */
package com.free.abc.arrange.cht.v1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all game state as fields, so the timer tasks and the inner GameGC view read and write the
 * same values directly instead of passing them around.
 */
public class KMOActivity extends Activity{
	
//------------------------------------------------------------------------------------------------------
	
	private static final int fix_screen_width = 800;		
	private static final int fix_screen_height = 480;
		
	/**
	 * Banner boxes are 450x120 base units; when its slide ends, draw_banners places each one
	 * centred at (175,180).
	 */
	private static final int time_up_pic_x = 450;			
	private static final int time_up_pic_y = 120;
	
	private static final int ready_go_pic_x = 450;			
	private static final int ready_go_pic_y = 120;
	
	private static final int game_win_pic_x = 450;			
	private static final int game_win_pic_y = 120;
		
// -----------------------------------------------------------------------------------------------------

	private static final int ready_go_step_count_max = 15;
	private static final int time_up_step_count_max = 15;
	private static final int game_win_step_count_max = 15;
	
//-----------------------------------------------------------------------------------------------------

	private static final int start_fade_in_count_default = 1;
	private static final int talk_fade_in_count_default = 1;
	private static final int story_fade_in_count_default = 1;
	private static final int capital_fade_in_count_default = 1;
	private static final int chapter_fade_in_count_default = 1;
	private static final int operate_fade_in_count_default = 1;
	private static final int recommend_fade_in_count_default = 1;
	private static final int music_fade_in_count_default = 1;
	private static final int marker_fade_in_count_default = 1; 
	private static final int game_exit_fade_in_count_default = 1;
	private static final int app_fade_in_count_default = 1;
	private static final int jigsaw_fade_in_count_default = 1;
	private static final int say_fade_in_count_default = 1;
	private static final int arrange_fade_in_count_default = 1;
			
	
//------------------------------------------------------------------------------------------------------
	
	private static final int start_fade_in_count_set = 15;
	private static final int talk_fade_in_count_set = 15;
	private static final int story_fade_in_count_set = 15;
	private static final int capital_fade_in_count_set = 15;
	private static final int chapter_fade_in_count_set = 15;
	private static final int operate_fade_in_count_set = 15;
	private static final int recommend_fade_in_count_set = 15;
	private static final int music_fade_in_count_set = 15;
	private static final int marker_fade_in_count_set = 15; 
	private static final int game_exit_fade_in_count_set = 15;
	private static final int app_fade_in_count_set = 15;
	private static final int jigsaw_fade_in_count_set = 15;
	private static final int say_fade_in_count_set = 15;
	private static final int arrange_fade_in_count_set = 15;
	
	
//------------------------------------------------------------------------------------------------------

	private static final int en_word_max = 26;
	private static final int en_word_x_set = 50;
	private static final int en_word_y_set = 65;
	private static final int en_len_x = 110;
	private static final int en_len_y = 73;
	private static final int en_pic_x = 67;
	private static final int en_pic_y = 80;
	
	private static final int touchxy_max = 255;
	
	
//------------------------------------------------------------------------------------------------------

	private static final int capital_ex_time_set = 1001; 
	private static final int chapter_ex_time_set = 1001; 
	private static final int operate_ex_time_set = 1001; 
	
	
//------------------------------------------------------------------------------------------------------

	
	private static final int read_count_min = 0;
	/**
	 * talk_menu stops automatic reading and puts read_count back to read_count_min once index 25
	 * has been read.
	 */
	private static final int read_count_max = en_word_max;

	
//------------------------------------------------------------------------------------------------------

	
	private static final int say_count_max = en_word_max;
	/**
	 * Pieces of a 3x3 jigsaw letter; jigsaw_random_index and rows 2 to 10 of jigsaw_item01 are
	 * sized by it.
	 */
	private static final int arrange_unit_max = 9;
	private static final int jigsaw_unit_max = 9;
	/**
	 * Hint time in milliseconds. jigsaw_touch divides it by 1000 and adds it to time_vary_sec, so
	 * a jigsaw hint shows for 10 one-second ticks.
	 */
	private static final int arrange_prompt_count_set = 10000;
	private static final int jigsaw_prompt_count_set = 10000;

	
	
//------------------------------------------------------------------------------------------------------

	private static final int range_line_y1_set = 85;
	private static final int range_line_y2_set = 355;
	
//------------------------------------------------------------------------------------------------------

// music position limit	
	private static final int music_limit_up = 250;
	private static final int music_limit_down = 310;
	private static final int music_limit_left = 80;
	private static final int music_limit_right = 708;

// sound_position_limit
	private static final int sound_limit_up = 69;
	private static final int sound_limit_down = 232;
	private static final int sound_limit_left = 300;
	private static final int sound_limit_right = 730;


	/**
	 * Blackboard bounds in base units. marker_menu makes a bitmap of 768x325 (right minus left,
	 * down minus up) and draws it at (16,79).
	 */
	private static final int marker_blackboard_up = 79;
	private static final int marker_blackboard_down = 404;
	private static final int marker_blackboard_left = 16;
	private static final int marker_blackboard_right = 784;
	
	private static final int music_pic_x = 60;
	private static final int music_pic_y = 60;
	
	private static final int sound_pic_x = 60;
	private static final int sound_pic_y = 60;
	
	
//------------------------------------------------------------------------------------------------------
	
	private static final int jigsaw_ex_time_set = 62; 
	private static final int arrange_ex_time_set = 62; 

	
// -----------------------------------------------------------------------------------------------------

	private static final int music_addr_x_set = 510;
	private static final int music_addr_y_set = 310;

	private static final int sound_addr_x_set = 610;
	private static final int sound_addr_y_set = 232;

	private static final int icon_move_count_set = 1;
	
	private static final int glisten_time_count_set = 5;
	
// -----------------------------------------------------------------------------------------------------
    
	private static final int say_ex_time_set = 32;
	private static final int app_ex_time_set = 32;

	private static final int say_ex_count_max = 25;
	private static final int app_ex_count_max = 25;
	private static final int app_count_max = 26;
	
// -----------------------------------------------------------------------------------------------------

	private static final int read_state_count_set = 2;
	
//-----------------------------------------------------------------------------------------------------

	private static final int so_max00 = 0;
	private static final int so_max01 = 1;
	private static final int so_max02 = 2;
	private static final int so_max03 = 3;
	private static final int so_max04 = 4;
	private static final int so_max05 = 5;
	private static final int so_max06 = 6;
	private static final int so_max07 = 7;
	private static final int so_max08 = 8;
	private static final int so_max09 = 9;
	private static final int so_max10 = 10;
	private static final int so_max11 = 11;
	private static final int so_max12 = 12;
	private static final int so_max13 = 13;
	
//-----------------------------------------------------------------------------------------------------
	 
	
	private static final int ad_height = 50;
//-----------------------------------------------------------------------------------------------------


// ------------------pic------------------------------------------------------------------

	Drawable flag_pic01;
	Drawable flag_pic02;
	Drawable hand_pic01;
	private Drawable white_color_pic01;
	Drawable white_color_pic02;
	private Drawable green_color_pic01;
	private Drawable orange_color_pic01;
	private Drawable yellow_color_pic01;
	Drawable capital_suggest_pic01;
	Drawable chapter_suggest_pic01;
	private Drawable operate_suggest_pic01;
	Drawable time_background_pic01;
	private Drawable music_pic01;
	private Drawable sound_pic01;
	private Drawable forbid_pic01;
	private Drawable ready_go_pic01;
	private Drawable time_up_pic01;
	private Drawable game_win_pic01;
	private Drawable game_win_pic02;
	private Drawable jigsaw_pass_pic01;
	private Drawable jigsaw_fail_pic01;
	private Drawable jigsaw_prompt_pic01;
	private Drawable arrange_pass_pic01;
	private Drawable arrange_fail_pic01;
	
// ------------------en-word-----------------------------------------------------------------	
	
	Drawable[][] en_white_pic = new Drawable[2][en_word_max]; 
	Drawable[][] en_pink_pic = new Drawable[2][en_word_max];
	
// ------------------voice/word---------------------------------------------------------------	
	private int pass_voice[] = new int [5];
	private int fail_voice[] = new int [5];
	private Drawable score_describe_pic[] = new Drawable[4];
	private int number_voice[][] = new int [2][en_word_max];
	private int en_word_select = 0;
	private int en_word_together = 0;
	private int en_word_x = en_word_x_set;
	private int en_word_y = en_word_y_set;
	
// ------------------------------------------------------------------------
	

	private int read_count = read_count_min;
	private int read_count_temp = read_count_min; 
	
	
// ------------------------------------------------------------------------

	public int multiple_time = 4;
	

// ------------------------------------------------------------------------

	
public int read_state_count = multiple_time*read_state_count_set;
	
	
// ------------------------------------------------------------------------
	public int read_time_record = 0;
	public int voc_play_flag = 0;
	/**
	 * 1 while the talk screen reads the letters in turn. The start and stop buttons set it
	 * directly, and talk_menu sets it back to 0 after the last letter.
	 */
	public int read_state = 0;
	public int voice_select = 0;
	
	/**
	 * read_light_item[0] is the talk letter drawn in pink, the one last read aloud or touched; 255
	 * matches no letter, so nothing is lit.
	 */
	private int read_light_item[] = new int [3];
	
	/**
	 * Last touch position in base units. marker_touch stores it on every event so the next move
	 * draws a line from here to the new point.
	 */
	public int x_cursor_temp = 0;
	public int y_cursor_temp = 0;
// ------------------------------------------------------------------------	
	private int operate_special_time_record = 0;
	private int operate_index_get = 255;
	private int operate_index_get_temp = 0;
	private int operate_index_j_temp = 255;
	private int operate_i;
	private int operate_item_index[] = new int[en_word_max];   
	private int operate_random_index[] = new int[operate_item_index.length]; 
	private int operate_random_limit = (operate_item_index.length)-1;
	private int operate_random_temp = 0; 
	private int operate_pass = 0;
	private int operate_pass_count = 0;
	private int operate_pass_score = 0;
	private int operate_fail = 0;
	private int operate_pass_record[] = new int[en_word_max];
	private int operate_score_highest = 0;
	private int operate_record_flag = 0;
	private int operate_move_angle = 0;
	private int operate_angle_time_record = 0;
    private int operate_state_first[] = new int[3]; 
    /**
     * Case of each letter for the mixed arrangement mode. capital_deal fills it with 0 or 1 per
     * letter number, and capital_menu passes it to en_word as the lower flag when
     * capital_word_type is 2.
     */
    private int operate_word_type[] = new int[operate_item_index.length];
    
    private int operate_time_warn_flag = 0;
    private int operate_time_warn_light = 0;
	
// {MODE}
	
	private int operate_ex_index[] = new int [operate_item_index.length];
	
	private int operate_ex_start = 0;
	
//	{TIME}
	
	private int operate_ex_time_count_temp = 0;
	private int operate_ex_time_count = 0;
	
	private int operate_time_up_flag = 0;
	private int operate_time_temp = 0;
		
	private int operate_time_integer = 0;
	private int operate_time_decimal = 0;
// {RESPONCE}	

	private int operate_first_flag = 1;
	private int operate_load_flag = 1;
	int operate_menu_flag = 0;
	private int operate_item_sub = 0;
	private int operate_item_select01 = 255;	
	private int operate_fade_in_count = 1;
	private int operate_prompt_flag = 0;
	private int operate_prompt_count = 0;
	private int operate_prompt_value[] = new int[2];
		
	private int operate_item01[][] = {
		// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y,ex_state,fade_flag}
			
			{610,375,190,105,33,65,0,0},//0
			{0,375,135,105,33,63,0,0},//1
			{0,270,135,105,33,63,0,0},//2
			{135,60,95,105,5,45,0,0},//3
			{230,60,95,105,5,45,0,0},//4
			{325,60,95,105,5,45,0,0},//5
			{420,60,95,105,5,45,0,0},//6
			{515,60,95,105,5,45,0,0},//7
			{610,60,95,105,5,45,0,0},//8
			{705,60,95,105,5,45,0,0},//9
			{135,165,95,105,5,45,0,0},//10
			{230,165,95,105,5,45,0,0},//11
			{325,165,95,105,5,45,0,0},//12
			{420,165,95,105,5,45,0,0},//13
			{515,165,95,105,5,45,0,0},//14
			{610,165,95,105,5,45,0,0},//15
			{705,165,95,105,5,45,0,0},//16
			{135,270,95,105,5,45,0,0},//17
			{230,270,95,105,5,45,0,0},//18			
			{325,270,95,105,5,45,0,0},//19
			{420,270,95,105,5,45,0,0},//20
			{515,270,95,105,5,45,0,0},//21
			{610,270,95,105,5,45,0,0},//22
			{705,270,95,105,5,45,0,0},//23
			{135,375,95,105,5,45,0,0},//24
			{230,375,95,105,5,45,0,0},//25
			{325,375,95,105,5,45,0,0},//26
			{420,375,95,105,5,45,0,0},//27
			{515,375,95,105,5,45,0,0},//28
			
	};

	

	
	private String operate_item_str[] = {
		 "提示",
		 "退出",
		 "作答",
		 "A",
		 "B",
		 "C",
		 "D",
		 "E",
		 "F",
		 "G",
		 "H",
		 "I",
		 "J",
		 "K",
		 "L",
		 "M",
		 "N",
		 "O",
		 "P",
		 "Q",
		 "R",
		 "S",
		 "T",
		 "U",
		 "V",
		 "W",
		 "X",
		 "Y",
		 "Z",
				
	};

	
	private Drawable operate_item_pic01[][] = new Drawable[operate_item01.length-en_word_max+1][2];
	private int operate_item_set = 0;


/**
 * Full opacity; fade_alpha scales it by a fade count over its set value.
 */
int fade_max = 255; 


// ------------------------------------------------------------------------
	
		
	public int position_x1 = 10;
	public int position_y1 = 20;
	
	public int position_x2 = 70;
	public int position_y2 = 20;
	
	public int pointerCount = 0;
	public int pointer_max = 3;
	
	public int clear_screen = 1;
	
	public int pic_flag = 1;
	
	/**
	 * Display size in pixels. onCreate overwrites these with the display metrics before the view
	 * is created.
	 */
	public int screen_width = 320;
	public int screen_height = 240;

	public int final_width = 0;
	public int final_height = 0;
	
	/**
	 * Pixel offsets of the scaled layout on the display. onDraw translates by screen_left and
	 * screen_top, and onTouchEvent subtracts them.
	 */
	public int screen_left = 0;
	public int screen_top = 0;
	public int screen_right = 0;
	public int screen_bottom = 0;

	
	/**
	 * common_ratio becomes the smaller of the two ratios, so the whole 800x480 layout fits and
	 * every base unit is drawn as common_ratio pixels.
	 */
	public double width_ratio = 1;
	public double height_ratio = 1;
	public double common_ratio = 1;
	
	public int ad_top01 = ad_height;
	
	public int touch_up = 0;
	public int touch_down = 0;
	
	public int random_temp01 = 0;
	public int i,j,k,m,n,t,h;
	public int get_value = 0;
	public double distance01 = 0;
	public int grid_x = 80;
	public int grid_y = 80;
	public int gridx_size = 80;
	public int gridy_size = 80;
	public int arrow01_x = 10;
	public int arrow01_y = 380; 
	public int arrow01_x_shift = 10;
	public int arrow01_y_shift = 20;
	public int arrow01_w = 50;
	public int arrow01_h = 100;
	public int arrow01_w_scale = 2;
	public int arrow01_h_scale = 2;
	public int arrow01_degree = 0;
	public int arrow01_degree_shift = 5; 
	/**
	 * In the marker screen this is 1 while a finger that went down on the blackboard is still
	 * down; moves draw only while it is 1.
	 */
	public int touch_flag01 = 0;
	public int background_limpid_flag01 = 0;
	public int action_first_flag = 1;
	
	public int item_touch_flag01 = 0;
	public int item_touch_x = 0;
	public int item_touch_y = 0;
	public int touch_count = 0;
	
	public int getAction_value;
	
	private int random_function = 0;
	
	int touchxy[][] = new int[touchxy_max][6];
	
// ------------------ready-go/time-up/game-win------------------------------------------------------

	int ready_go_menu_flag = 0;
	int ready_go_first_flag = 1;
	private int ready_go_x = 0;
	private int ready_go_y = 0;
	private int ready_go_step_x = 15;
	private int ready_go_step_y = 4;
	private int ready_go_step_count = 0;
	
	/**
	 * Set by capital_menu or jigsaw_menu when a countdown reaches 1 and cleared only by deal, so
	 * the time-up banner stays until the next round is dealt.
	 */
	int time_up_menu_flag = 0;
	int time_up_first_flag = 1;
	private int time_up_x = 0;
	private int time_up_y = 0;
	private int time_up_step_x = 15;
	private int time_up_step_y = 4;
	private int time_up_step_count = 0;
	
	/**
	 * Set by round_win and cleared by deal; like time-up, the win banner stays centred until the
	 * next deal.
	 */
	int game_win_menu_flag = 0;
	int game_win_first_flag = 1;
	private int game_win_x = 0;
	private int game_win_y = 0;
	private int game_win_step_x = 15;
	private int game_win_step_y = 4;
	private int game_win_step_count = 0;

	
		
	
	/**
	 * Runs on timer03 every 90 ms, off the UI thread. Each exercise counter counts down only while
	 * its ex_start flag is 1 and stops at 1, never reaching 0. time_vary_90ms increases on every
	 * run whether or not any exercise is active.
	 */
	public class timerTask03 extends TimerTask		//每隔0.09s執行 
	{
		 public void run()
		 {	
				
			 // capital_ex_start is the running flag for chapter and operate rounds too, because
			 // capital_menu serves all three modes. From 1001 this counter reaches 1 after 1000
			 // ticks of 90 ms.
			 if(capital_ex_start==1)
				{
					if(capital_ex_time_count>1)
					capital_ex_time_count--;
				}
					
				if(chapter_ex_start==1)
				{
					if(chapter_ex_time_count>1)
					chapter_ex_time_count--;
				}
			 
			 if(operate_ex_start==1)
				{
					if(operate_ex_time_count>1)
					operate_ex_time_count--;
				}
				
			
				time_vary_90ms++;
		}
	}
	
	/**
	 * Runs on timer04 every 60 ms. It only increments time_vary_60ms, which drawing code can
	 * compare against stored values to pace animations.
	 */
	public class timerTask04 extends TimerTask		//每隔0.06s執行 
	{
		 public void run()
		 {			
			 time_vary_60ms++;
		 }
	}
	
	//計時器command
	public class timerTask02 extends TimerTask
	{
	    public void run() 
	    {
			// time_count01 counts down from 60 only while time_state is 1, and stops at 0.
			if((time_state==1)&&(time_count01>=1))
			time_count01--;
		
			
			// jigsaw_ex_start is set for both the jigsaw and the arrange screen, so this one
			// counter serves both. From 62 it stops at 1 after 61 ticks of 990 ms, a little over
			// 60 s.
			if((jigsaw_ex_start==1))
			{
				if(jigsaw_ex_time_count>1)
				jigsaw_ex_time_count--;
			}
	
			if((arrange_ex_start==1))
			{
				if(arrange_ex_time_count>1)
				arrange_ex_time_count--;
			}
			
			// One-second tick; jigsaw_menu compares it with jigsaw_prompt_count to hide the hint.
			time_vary_sec++;
		}
	}

	

	
	int hand_offset = 0;
	
// ------------------------------------------------------------------------
	 
	
	public int glisten_time_count = 0;
	public int glisten_time_record = 0;
	
// -----------------------------------------------------------------------------------------------------
	int capital_special_time_record = 0;
	/**
	 * Place selected for a swap in the arrangement modes, 255 for none; select_swap returns the
	 * new value after each tap.
	 */
	int capital_index_get = 255;
	int capital_index_get_temp = 0;
	int capital_index_j_temp = 255;
	int capital_i;
	int capital_item_index[] = new int[en_word_max];   
	/**
	 * capital_random_index[p] is the letter number on place p; the round is solved when it equals
	 * p for all 26 places.
	 */
	int capital_random_index[] = new int[capital_item_index.length]; 
	int capital_random_limit = (capital_item_index.length)-1;
	int capital_random_temp = 0; 
	int capital_pass = 0;
	int capital_pass_count = 0;
	int capital_pass_score = 0;
	int capital_fail = 0;
	/**
	 * Per place: 0 unmarked, 1 right, 2 wrong, set by the answer button. capital_menu colours
	 * tiles from it, and every completed swap clears it.
	 */
	int capital_pass_record[] = new int[en_word_max];
	int capital_score_highest = 0;
	int capital_record_flag = 0;
	int capital_move_angle = 0;
	int capital_angle_time_record = 0;
    int capital_state_first[] = new int[3]; 
    /**
     * 0 upper case, 1 lower case, 2 mixed. It is chosen from the mode flag on a round's first
     * frame and added to so_max00 to pick the score slot.
     */
    int capital_word_type = 0;
    
    int capital_time_warn_flag = 0;
    int capital_time_warn_light = 0;
	

// {MODE}
	
	int capital_ex_index[] = new int [capital_item_index.length];
	
	int capital_ex_start = 0;
	
//	{TIME}
	
	int capital_ex_time_count_temp = 0;
	/**
	 * 90 ms countdown written by timerTask03 and read by capital_menu; a value of 1 means time is
	 * up.
	 */
	int capital_ex_time_count = 0;
	
	int capital_time_up_flag = 0;
	int capital_time_temp = 0;
		
	int capital_time_integer = 0;
	int capital_time_decimal = 0;
// {RESPONCE}	

	int capital_first_flag = 1;
	int capital_load_flag = 1;
	int capital_menu_flag = 0;
	int capital_item_sub = 0;
	int capital_item_select01 = 255;	
	int capital_fade_in_count = 1;
	/**
	 * 1 while the arrangement hint shows. It ends when time_vary_90ms reaches
	 * capital_prompt_count, and capital_prompt_value holds the two places lit.
	 */
	int capital_prompt_flag = 0;
	int capital_prompt_count = 0;
	int capital_prompt_value[] = new int[2];
		
	/**
	 * Touch and draw boxes for all three arrangement modes: rows 0 to 2 are the buttons named in
	 * capital_item_str, and rows 3 to 28 are the 26 letter tiles, seven to a row from (135,60) on
	 * a 95 by 105 pitch. item_touch and draw_item read the third and fourth numbers as width and
	 * height rather than a second corner, and the fifth and sixth as the text offset and baseline.
	 */
	int capital_item01[][] = {
		// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y,ex_state,fade_flag}
			
			{610,375,190,105,33,65,0,0},//0
			{0,375,135,105,33,63,0,0},//1
			{0,270,135,105,33,63,0,0},//2
			{135,60,95,105,5,45,0,0},//3
			{230,60,95,105,5,45,0,0},//4
			{325,60,95,105,5,45,0,0},//5
			{420,60,95,105,5,45,0,0},//6
			{515,60,95,105,5,45,0,0},//7
			{610,60,95,105,5,45,0,0},//8
			{705,60,95,105,5,45,0,0},//9
			{135,165,95,105,5,45,0,0},//10
			{230,165,95,105,5,45,0,0},//11
			{325,165,95,105,5,45,0,0},//12
			{420,165,95,105,5,45,0,0},//13
			{515,165,95,105,5,45,0,0},//14
			{610,165,95,105,5,45,0,0},//15
			{705,165,95,105,5,45,0,0},//16
			{135,270,95,105,5,45,0,0},//17
			{230,270,95,105,5,45,0,0},//18			
			{325,270,95,105,5,45,0,0},//19
			{420,270,95,105,5,45,0,0},//20
			{515,270,95,105,5,45,0,0},//21
			{610,270,95,105,5,45,0,0},//22
			{705,270,95,105,5,45,0,0},//23
			{135,375,95,105,5,45,0,0},//24
			{230,375,95,105,5,45,0,0},//25
			{325,375,95,105,5,45,0,0},//26
			{420,375,95,105,5,45,0,0},//27
			{515,375,95,105,5,45,0,0},//28
			
	};


	
	/**
	 * The first three strings label buttons. en_word reads letters from index 3 on, so this A to Z
	 * order is what maps a letter number to its text for every screen.
	 */
	String capital_item_str[] = {
		 "提示",
		 "退出",
		 "作答",
		 "A",
		 "B",
		 "C",
		 "D",
		 "E",
		 "F",
		 "G",
		 "H",
		 "I",
		 "J",
		 "K",
		 "L",
		 "M",
		 "N",
		 "O",
		 "P",
		 "Q",
		 "R",
		 "S",
		 "T",
		 "U",
		 "V",
		 "W",
		 "X",
		 "Y",
		 "Z",
				
	};

	
	Drawable capital_item_pic01[][] = new Drawable[capital_item01.length-en_word_max+1][2];
	int capital_item_set = 0;



// -----------------------------------------------------------------------------------------------------
	int chapter_special_time_record = 0;
	int chapter_index_get = 255;
	int chapter_index_get_temp = 0;
	int chapter_index_j_temp = 255;
	int chapter_i;
	int chapter_item_index[] = new int[en_word_max];   
	int chapter_random_index[] = new int[chapter_item_index.length]; 
	int chapter_random_limit = (chapter_item_index.length)-1;
	int chapter_random_temp = 0; 
	int chapter_pass = 0;
	int chapter_pass_count = 0;
	int chapter_pass_score = 0;
	int chapter_fail = 0;
	int chapter_pass_record[] = new int[en_word_max];
	int chapter_score_highest = 0;
	int chapter_record_flag = 0;
	int chapter_move_angle = 0;
	int chapter_angle_time_record = 0;
    int chapter_state_first[] = new int[3]; 
    int chapter_word_type = 0;
    
    int chapter_time_warn_flag = 0;
    int chapter_time_warn_light = 0;
	

// {MODE}
	
	int chapter_ex_index[] = new int [chapter_item_index.length];
	
	int chapter_ex_start = 0;
	
//	{TIME}
	
	int chapter_ex_time_count_temp = 0;
	int chapter_ex_time_count = 0;
	
	int chapter_time_up_flag = 0;
	int chapter_time_temp = 0;
		
	int chapter_time_integer = 0;
	int chapter_time_decimal = 0;
// {RESPONCE}	

	int chapter_first_flag = 1;
	int chapter_load_flag = 1;
	int chapter_menu_flag = 0;
	int chapter_item_sub = 0;
	int chapter_item_select01 = 255;	
	int chapter_fade_in_count = 1;
	int chapter_prompt_flag = 0;
	int chapter_prompt_count = 0;
	int chapter_prompt_value[] = new int[2];
		
	int chapter_item01[][] = {
		// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y,ex_state,fade_flag}
			
			{610,375,190,105,33,65,0,0},//0
			{0,375,135,105,33,63,0,0},//1
			{0,270,135,105,33,63,0,0},//2
			{135,60,95,105,5,45,0,0},//3
			{230,60,95,105,5,45,0,0},//4
			{325,60,95,105,5,45,0,0},//5
			{420,60,95,105,5,45,0,0},//6
			{515,60,95,105,5,45,0,0},//7
			{610,60,95,105,5,45,0,0},//8
			{705,60,95,105,5,45,0,0},//9
			{135,165,95,105,5,45,0,0},//10
			{230,165,95,105,5,45,0,0},//11
			{325,165,95,105,5,45,0,0},//12
			{420,165,95,105,5,45,0,0},//13
			{515,165,95,105,5,45,0,0},//14
			{610,165,95,105,5,45,0,0},//15
			{705,165,95,105,5,45,0,0},//16
			{135,270,95,105,5,45,0,0},//17
			{230,270,95,105,5,45,0,0},//18			
			{325,270,95,105,5,45,0,0},//19
			{420,270,95,105,5,45,0,0},//20
			{515,270,95,105,5,45,0,0},//21
			{610,270,95,105,5,45,0,0},//22
			{705,270,95,105,5,45,0,0},//23
			{135,375,95,105,5,45,0,0},//24
			{230,375,95,105,5,45,0,0},//25
			{325,375,95,105,5,45,0,0},//26
			{420,375,95,105,5,45,0,0},//27
			{515,375,95,105,5,45,0,0},//28
			
	};


	
	String chapter_item_str[] = {
		 "提示",
		 "退出",
		 "作答",
		 "A",
		 "B",
		 "C",
		 "D",
		 "E",
		 "F",
		 "G",
		 "H",
		 "I",
		 "J",
		 "K",
		 "L",
		 "M",
		 "N",
		 "O",
		 "P",
		 "Q",
		 "R",
		 "S",
		 "T",
		 "U",
		 "V",
		 "W",
		 "X",
		 "Y",
		 "Z",
				
	};

	
	Drawable chapter_item_pic01[][] = new Drawable[chapter_item01.length-en_word_max+1][2];
	int chapter_item_set = 0;


// ----------------------------------------------------------------------
	private int word_color01 = 5;
	private int word_color02 = 5;
	private int word_color_step = word_color01;
	
	private int [] app_count_table01 = new int[en_word_max];
	private int [] app_ex_index = new int[app_count_table01.length];
	private int app_jigsaw_flag = 0;
	private int app_ex_start = 0;
	private int app_ex_start02_flag = 0;
	private int app_ex_respond_flag = 0;
	private int new_app_ex_flag = 0;
	private int app_ex_count = 0;
	private int app_ex_score01 = 0;
	private int app_ex_select = 0;
	private int app_ex_get_limit = app_ex_index.length-1;

	
	private int app_ex_mode = 0;
	private int app_question = 0;
	private int app_prompt_flag = 0;
	private int app_item_touch_flag = 0;

	
	
// {TIME}
public int app_ex_state = 0;
public int app_ex_time_count = 0;
public int app_ex_time_record = 0;

// {SCORE}
private int app_ex_error_count = 0;
private int app_ex_error_record[] = new int [100];
// ---------------------------

	private int app_menu_flag = 0;
	private int app_first_flag = 1;
	private int app_load_flag = 1;
	private int app_item_select01 = 255;
	private int app_fade_in_count = 1;
	private Drawable app_item_pic01[] = new Drawable[2];
	
	private int app_item01[][] = {
			// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y}
			{450,360,160,80,25,53},
			{610,360,160,80,25,53},
	};
	
	private String app_item_str[] = {
						 " 開  始 ",
						 " 退  出 ",
	};

// -------------------jigsaw---------------------------------------------------------------------------

	private int jigsaw_special_time_record = 0;
	private int jigsaw_index_get = 255;
	private int jigsaw_index_get_temp = 0;
	private int jigsaw_index_j_temp = 255;
	private int jigsaw_i = 0;
	private int jigsaw_item_index[] = new int[jigsaw_unit_max];
	private int jigsaw_random_index[] = new int[jigsaw_item_index.length];
	private int jigsaw_random_limit = (jigsaw_item_index.length)-1;
	private int jigsaw_random_temp = 0;
	private int jigsaw_pass = 0;
	private int jigsaw_pass_count = 0;
	private int jigsaw_fail = 0;
	private int jigsaw_pass_record[] = new int[jigsaw_item_index.length];
	private int jigsaw_state_first[] = new int[3];
	private int jigsaw_time_warn_flag = 0;
	private int jigsaw_time_warn_light = 0;
	private int jigsaw_ex_index[] = new int[25];
	private int jigsaw_ex_start = 0;
	private int jigsaw_ex_time_count = 0;
	private int jigsaw_time_up_flag = 0;
	private int jigsaw_time_temp = 0;
	private int jigsaw_first_flag = 1;
	int jigsaw_menu_flag = 0;
	private int jigsaw_item_sub = 0;
	private int jigsaw_item_select01 = 255;
	private int jigsaw_fade_in_count = 1;
	private int jigsaw_prompt_flag = 0;
	private int jigsaw_prompt_count = 0;
	private int jigsaw_prompt_value[] = new int[2];
	
	/**
	 * Rows 0 and 1 are the hint and exit buttons. Rows 2 to 10 form a 3x3 board of 120-unit places
	 * from (394,66), the 360 by 360 area jigsaw_menu draws the whole letter into; row 2+p is place
	 * p and also the home of piece p.
	 */
	private int jigsaw_item01[][] = {
		// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y,ex_state,fade_flag}
			{0,380,175,100,30,66,0,0},
			{175,380,175,100,30,66,0,0},
			{394,66,120,120,5,45,0,0},
			{514,66,120,120,5,45,0,0},
			{634,66,120,120,5,45,0,0},
			{394,186,120,120,5,45,0,0},
			{514,186,120,120,5,45,0,0},
			{634,186,120,120,5,45,0,0},
			{394,306,120,120,5,45,0,0},
			{514,306,120,120,5,45,0,0},
			{634,306,120,120,5,45,0,0},
	};
	
	/**
	 * From index 2 these are the piece numbers shown by the hint: piece k is labelled with the
	 * string at 2+k.
	 */
	private String jigsaw_item_str[] = {
		 "提  示",
		 "退  出",
		 "１",
		 "２",
		 "３",
		 "４",
		 "５",
		 "６",
		 "７",
		 "８",
		 "９",
	};
	
	private Drawable jigsaw_item_pic01[][] = new Drawable[jigsaw_item01.length-jigsaw_unit_max+1][2];
	private int jigsaw_item_set = 0;
	/**
	 * Letter number (0 for A) of the current jigsaw, picked at random by jigsaw_deal.
	 */
	private int jigsaw_select = 0;
	private Drawable jigsaw_mps_pic01[][] = new Drawable[en_word_max][jigsaw_unit_max];

// -------------------say---------------------------------------------------------------------------

	private int [] say_count_table01 = new int[say_count_max];
	private int [] say_ex_index = new int[say_count_table01.length];
	private int say_arrange_flag = 0;
	private int say_ex_start = 0;
	private int say_ex_start02_flag = 0;
	private int say_ex_respond_flag = 0;
	private int new_say_ex_flag = 0;
	private int say_ex_count = 0;
	private int say_ex_score01 = 0;
	private int say_ex_select = 0;
	private int say_ex_get_limit = say_ex_index.length-1;
	
	private int say_ex_mode = 0;
	private int say_question = 0;
	private int say_prompt_flag = 0;
	private int say_item_touch_flag = 0;
	
// {TIME}
public int say_ex_state = 0;
public int say_ex_time_count = 0;
public int say_ex_time_record = 0;

// {SCORE}
private int say_ex_error_count = 0;
private int say_ex_error_record[] = new int [100];

	private int say_menu_flag = 0;
	private int say_first_flag = 1;
	private int say_load_flag = 1;
	private int say_item_select01 = 255;
	private int say_fade_in_count = 1;
	private Drawable say_item_pic01[] = new Drawable[2];
	
	private int say_item01[][] = {
			// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y}
			{450,360,160,80,25,53},
			{610,360,160,80,25,53},
	};
	
	private String say_item_str[] = {
						 " 開  始 ",
						 " 退  出 ",
	};

// -------------------arrange---------------------------------------------------------------------------

	private int arrange_special_time_record = 0;
	private int arrange_index_get = 255;
	private int arrange_index_get_temp = 0;
	private int arrange_index_j_temp = 255;
	private int arrange_i = 0;
	private int arrange_item_index[] = new int[arrange_unit_max];
	private int arrange_random_index[] = new int[arrange_item_index.length];
	private int arrange_random_limit = (arrange_item_index.length)-1;
	private int arrange_random_temp = 0;
	private int arrange_pass = 0;
	private int arrange_pass_count = 0;
	private int arrange_fail = 0;
	private int arrange_pass_record[] = new int[arrange_item_index.length];
	private int arrange_state_first[] = new int[3];
	private int arrange_time_warn_flag = 0;
	private int arrange_time_warn_light = 0;
	private int arrange_ex_index[] = new int[25];
	private int arrange_ex_start = 0;
	private int arrange_ex_time_count = 0;
	private int arrange_time_up_flag = 0;
	private int arrange_time_temp = 0;
	private int arrange_first_flag = 1;
	int arrange_menu_flag = 0;
	private int arrange_item_sub = 0;
	private int arrange_item_select01 = 255;
	private int arrange_fade_in_count = 1;
	private int arrange_prompt_flag = 0;
	private int arrange_prompt_count = 0;
	private int arrange_prompt_value[] = new int[2];
	
	private int arrange_item01[][] = {
		// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y,ex_state,fade_flag}
			{0,380,175,100,30,66,0,0},
			{175,380,175,100,30,66,0,0},
			{394,66,120,120,5,45,0,0},
			{514,66,120,120,5,45,0,0},
			{634,66,120,120,5,45,0,0},
			{394,186,120,120,5,45,0,0},
			{514,186,120,120,5,45,0,0},
			{634,186,120,120,5,45,0,0},
			{394,306,120,120,5,45,0,0},
			{514,306,120,120,5,45,0,0},
			{634,306,120,120,5,45,0,0},
	};
	
	private String arrange_item_str[] = {
		 "提  示",
		 "退  出",
		 "１",
		 "２",
		 "３",
		 "４",
		 "５",
		 "６",
		 "７",
		 "８",
		 "９",
	};
	
	private Drawable arrange_item_pic01[][] = new Drawable[arrange_item01.length-arrange_unit_max+1][2];
	private int arrange_item_set = 0;
	private int arrange_select = 0;
	private Drawable arrange_mps_pic01[][] = new Drawable[en_word_max][arrange_unit_max];

// ------------------first-menu--------------------------------------------------------------	
		
	int start_menu_flag = 1;
	int start_first_flag = 1;
	private int start_item_select01 = 255;	
	private int start_fade_in_count = 1;
	private Drawable start_item_pic01[] = new Drawable[10];
	private int start_light_item[] = new int [1];
	
	
	
	/**
	 * Ten 160x80 buttons in two rows of five along the bottom, indexed like start_item_str and the
	 * cases of start_touch.
	 */
	private int start_item01[][] = {
			// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y}
			{0,320,160,80,16,53},
			{160,320,160,80,16,53},
			{320,320,160,80,16,53},
			{480,320,160,80,16,53},
			{640,320,160,80,16,53},
			{0,400,160,80,16,53},
			{160,400,160,80,16,53},
			{320,400,160,80,16,53},
			{480,400,160,80,16,53},
			{640,400,160,80,16,53},
	};

	
	private String start_item_str[] = {
						 "字母朗讀",
						 "大寫拼圖",
						 "小寫拼圖",
						 "小小畫家",
						 "好康推薦",
						 "大寫排列",
						 "小寫排列",
						 "進階排列",
						 "音樂音效",
						 "離開學堂",
	};

// ------------------talk-menu--------------------------------------------------------------	

	private int talk_first_flag = 1;
	private int talk_load_flag = 1;
	private int talk_menu_flag = 0;
	private int talk_item_select01 = 255;
	private int talk_fade_in_count = 1;
	private Drawable talk_item_pic01[] = new Drawable[8];
	

	/**
	 * Eight 100x100 buttons across the bottom from y 380, below the letter grid, which ends at y
	 * 364.
	 */
	private int talk_item01[][] = {
			// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y}
		     {0,380,100,100,14,65},
			 {100,380,100,100,14,65},
			 {200,380,100,100,14,63},
			 {300,380,100,100,14,63},
		     {400,380,100,100,14,65},
			 {500,380,100,100,14,65},
			 {600,380,100,100,14,63},
			 {700,380,100,100,14,63},

	};

	
	private String talk_item_str[] = {
									 "開始",
									 "停止",
								  	 "大寫",
								     "小寫",
									 "大小",
									 "增加",
									 "減少",
									 "退出",
				
	};


// -------------------------recommend-menu--------------------------------------------------------------	

	int recommend_first_flag = 1;
	int recommend_load_flag = 1;
	int recommend_table_select = 0;
	int recommend_item_touch_flag = 0;
	int recommend_menu_flag = 0;
	int recommend_item_select01 = 255;	
	int recommend_fade_in_count = 1;
	int recommend_light_item[] = new int[2];
	Drawable recommend_item_pic01[] = new Drawable[13];

	
	
	/**
	 * Rows 0 to 8 are category tabs, eight down the left edge and one at (160,0); rows 9 to 12 are
	 * the open, previous, next and exit buttons along the bottom, matching recommend_touch.
	 */
	int recommend_item01[][] = {
			// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y}
			{0,0,160,60,15,41},
			{0,60,160,60,15,41},
			{0,120,160,60,15,41},
			{0,180,160,60,15,41},
		    {0,240,160,60,15,41},
			{0,300,160,60,15,41},
			{0,360,160,60,15,41},
			{0,420,160,60,15,41},
			{160,0,160,60,15,41},
			{160,420,200,60,15,41},
			{360,420,160,60,15,41},
			{520,420,160,60,15,41},
			{680,420,120,60,15,41},
			
	};

	
	String recommend_item_str[] = {
								 "幼 教 類",
								 "注 音 類",
								 "英 文 類",
								 "數 學 類",
								 "日 文 類",
								 "遊 戲 類",
								 "基 測 類",
								 "練 習 簿",
								 "其 他 類",
								 "感 謝 支 持",
								 "上 一 個",
								 "下 一 個",
								 "退  出",
				
	};
	
	/**
	 * Each name lines up by index with software_url, which recommend_touch opens, and GameGC's
	 * recommend_table splits this list into nine categories.
	 */
	String recommend_game_name[] = {
			
			"動  物  小  學  堂",
			"水  果  小  學  堂",
		    "123 數 字 小 學 堂",
		    "123 數 數 小 學 堂",
			"時  鐘  小  學  堂",
			"顏  色  小  學  堂",
			"形  狀  小  學  堂",
			"注音符號小學堂",

			"注音學堂《發音篇》",
			"注音學堂《遊樂篇》",
			"ABC英文字母小學堂 - 基礎篇",
			"ABC英文字母小學堂 - 遊樂篇",
			"ABC英文字母小學堂-書寫體篇",
			"KK 音標小學堂",
			"KK 音標小學堂《發音篇》",
			"KK 音標小學堂《範例篇》",
			"英文數字小學堂",
			"英文序數小學堂",
			"九九乘法小學堂",
		    "加  法  小  學  堂",
		    "減  法  小  學  堂",
			"乘  法  小  學  堂",
			"除  法  小  學  堂",
			"四則運算小學堂",
			"分數小學堂《基礎篇》",
			"分數小學堂《進階篇》",
		    "分數加法小學堂",
			"分數減法小學堂",
			"分數乘法小學堂",
			"分數除法小學堂",
			"五十音小學堂《平假名篇》",
			"五十音小學堂《片假名篇》",
			"黃色小鴨遊台灣",
			"黃色小鴨火山危機",
			"三國志《草船借箭》",
			"聖誕拼圖遊樂園",
			"動物拼圖遊樂園",
			"水果拼圖遊樂園",
			"ABC 英文字母順序排列比賽",
			"101國中基測國文科",
			"101國中基測英語科",
			"101國中基測數學科",
			"101國中基測社會科",
			"101國中基測自然科",
			"注音符號練習簿",
			"ABC英文字母練習簿",
			"日文五十音練習簿",
			"123數字練習簿",
			"一二三中文數字練習簿",
			"壹貳參中文大寫數字練習簿",
			"兩岸用語小學堂《3C篇》",
			"兩岸用語小學堂《飲食篇》",
			"兩岸用語小學堂《購物篇》",
									 
		};


	

	/**
	 * Addresses opened with ACTION_VIEW; they must keep the same length and order as
	 * recommend_game_name, since both are indexed by recommend_item_select01.
	 */
	private String software_url[] = new String[]
			
	 		{
			 "https://play.google.com/store/apps/details?id=com.free.animal.school.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fruit.school.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.number2word.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.count123.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.clock.time.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.color.identify.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.shape.identify.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.mps.word.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.mps.pronounce.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.mps.game.cht.v1",		
			 
			 "https://play.google.com/store/apps/details?id=com.free.abc.word.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.abc.arrange.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.abc.script.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.kk.phonetic.cht.v1",			 
			 "https://play.google.com/store/apps/details?id=com.free.kk.pronounce.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.kk.example.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.en2number.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.en2ordinal.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.mul99tab.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.add123.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.sub123.cht.v1",		
			 
			 "https://play.google.com/store/apps/details?id=com.free.mul123.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.div123.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.four.arithmetic.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fraction.base.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fraction.advanced.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fraction.add.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fraction.sub.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fraction.mul.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fraction.div.cht.v1",
		      		 
			 "https://play.google.com/store/apps/details?id=com.free.jp.hiragana.cht.v1",			 
			 "https://play.google.com/store/apps/details?id=com.free.jp.katakana.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.duck2taiwan.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.duck2collect.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.arrow2ship.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.xmas.jigsaw.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.animal.jigsaw.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fruit.jigsaw.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.abc.jigsaw.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.test2chinese101.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.test2english101.cht.v1",
			 
			 "https://play.google.com/store/apps/details?id=com.free.test2math101.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.test2society101.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.test2nature101.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.mpsbook.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.enbook.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.jpbook.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.numberbook.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.cht123book.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.big123book.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.diff.strait3c.cht.v1",
			 
			 "https://play.google.com/store/apps/details?id=com.free.diff.straitfood.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.diff.straitshopping.cht.v1",
	
			 
	};

	

	
// -------------------------marker-menu--------------------------------------------------------------
	private int marker_pen_color = -1;
	/**
	 * Stroke width in bitmap pixels, which equal base units because the blackboard bitmap is drawn
	 * into the scaled canvas; 3 matches the thin option.
	 */
	private int marker_pen_size = 3;
	private int marker_blackboard_clear = 0;
	private int marker_blackboard_eraser = 0;
	/**
	 * The three lit toolbar rows: [0] the colour dot, [1] chalk (13) or eraser (10), [2] the width
	 * row (14 to 16).
	 */
	private int marker_item_light[] = new int [4];

	private int marker_first_flag = 1;
	private int marker_load_flag = 1;
	private int marker_menu_flag = 0;
	private int marker_item_select01 = 255;
	private int marker_fade_in_count = 1;
	private Drawable marker_item_pic01[] = new Drawable[17];
	

	
	/**
	 * Rows 0 to 9 are colour dots indexed like marker_color; 10 is the eraser, 11 clear, 12 leave,
	 * 13 chalk, and 14 to 16 the thick, medium and thin widths that marker_touch maps to
	 * marker_pen_width 12, 6 and 3.
	 */
	private int marker_item01[][] = {
			// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y}
		     {0,420,50,60,13,45},
			 {50,420,50,60,13,45},
			 {100,420,50,60,13,45},
			 {150,420,50,60,13,45},
		     {200,420,50,60,13,45},
			 {250,420,50,60,13,45},
			 {300,420,50,60,13,45},
			 {350,420,50,60,13,45},
		     {400,420,50,60,13,45},
			 {450,420,50,60,13,45},
			 {500,420,100,60,10,45},
			 {600,420,100,60,10,45},
			 {700,420,100,60,10,45},
			 {0,0,100,60,10,45},
			 {100,0,50,60,5,45},
			 {150,0,50,60,5,45},
			 {200,0,50,60,5,45},
			 
	};

	
	private String marker_item_str[] = {
									 "●",
									 "●",
								  	 "●",
								     "●",
									 "●",
									 "●",
								  	 "●",
								     "●",
									 "●",
									 "●",
									 "板擦",
								     "清除",
								     "離開",
								     "粉筆",
									 "粗",
									 "中",
									 "細",
				
	};
	

	/**
	 * Opaque ARGB pen colours, one for each colour dot row 0 to 9.
	 */
	private int[] marker_color = new int[]{0xffff0000,0xffff6100,0xffffff00,0xff00ff00,0xff0000ff,0xff000000,0xffffffff,0xffa020f0,0xffa0522d,0xffffc0cb};


// -------------------------story-menu--------------------------------------------------------------	


	private int story_menu_flag = 0;
	private int story_first_flag = 1;
	private int story_load_flag = 1;
	private int story_item_select01 = 255;	
	private int story_fade_in_count = 1;
	private Drawable story_item_pic01[] = new Drawable[2];
	private int story_light_item[] = new int [1];
		
	private int story_item01[][] = {
			// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y}
			{450,360,160,80,25,53},
			{610,360,160,80,25,53},
	};

	
	private String story_item_str[] = {
						 " 開  始 ",
						 " 退  出 ",
									
	};


// -------------------music/sound-menu--------------------------------------------------------------	

	private int music_fade_in_count = 1;
	private int music_item_count = 0;
	private int music_item_time_record = 0; 

	private int music_menu_flag = 0;
	private int music_load_flag = 1;
	private int music_first_flag = 1;
	private int music_item_select01 = 255;
	/**
	 * 1 plays background music; onPause, onResume and play_music all check it before touching the
	 * player.
	 */
	private int music_enable = 1;
	int sound_enable = 1;
	
	private int music_zoom = 0;
	private int sound_zoom = 0;
	
	private int icon_move_count = icon_move_count_set;
	private int icon_move_time_record = 0;
	
	private int music_addr_x = music_addr_x_set;
	private int music_addr_y = music_addr_y_set;
	
    private int sound_addr_x = sound_addr_x_set;
	private int sound_addr_y = sound_addr_y_set;
	
	private int music_move_x = 10;
	private int music_move_y = 2;

	private int sound_move_x = 20;
	private int sound_move_y = 20;

	private int sound_pic_degree = 0;
	
	private Drawable music_item_pic01[] = new Drawable[3];
	/**
	 * Three 80x80 buttons in the order music_touch handles them: music toggle, sound toggle, exit.
	 */
	private int music_item01[][] = {
			// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y}
		     {400,390,80,80,37,63},
			 {500,390,80,80,37,63},
			 {600,390,80,80,37,63},
	};
		
		
//-------------------------
	private int game_exit_fade_in_count = 1;
	private int game_exit_flag = 0;
	private int game_exit_load_flag = 1;
	private int game_exit_first_flag = 1;	
	private int game_exit_item_select01 = 255;
	private Drawable game_exit_item_pic01[] = new Drawable[2];

	
	/**
	 * Row 0 leaves the app and row 1 returns to the start menu, as game_exit_touch handles them.
	 */
	private int game_exit_item01[][] = {
			// {position_x1,,position_y1,position_x2,position_y2,chr_place_x,chr_place_y}
		     {600,210,80,80,37,63},
		     {600,310,80,80,37,63},
		     
	};


// ------------------music------------------------------------------------------------

	private MediaPlayer music_mp01 = null;
	/**
	 * The sample IDs below are returned by SoundPool.load in onCreate and passed to play_sound.
	 */
	SoundPool sound_pool01 = null;

	int touch_sound01 = 0;
	int touch_sound02 = 0;
	int touch_sound03 = 0;
	int touch_sound04 = 0;
	int move_sound01 = 0;
	int good_sound01 = 0;
	private int oil_sound01 = 0;
	int fail_sound01 = 0;
	int fail_sound02 = 0;
	int pass_sound01 = 0;
	int ready_go_sound01 = 0;
	int warn_sound01 = 0;

// ------------------score&time------------------------------------------------------------------------
	
	int[] score_obtain_max01 = new int [14];
	
// ------------------------------------------------------------------------
	private int time_count01 = 60;

	private int time_state = 1;
	/**
	 * Free-running tick counters that only grow. Screens store a future value of one and compare
	 * against it each frame to time hints and reading.
	 */
	int time_vary_sec;
	private int time_vary_60ms;
	int time_vary_90ms;
	
	/**
	 * Daemon timers (the true argument), so they do not keep the JVM running. timer01 drives
	 * redraws, timer02 one-second counts, timer03 90 ms counts and timer04 the 60 ms count;
	 * onDestroy cancels all four.
	 */
	Timer timer01 = new Timer(true);
	Timer timer02 = new Timer(true);//計時器
	Timer timer03 = new Timer(true);
	Timer timer04 = new Timer(true);

// ------------------------------------------------------------------------

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按下menu+back
		if((keyCode == KeyEvent.KEYCODE_BACK)||(keyCode == KeyEvent.KEYCODE_MENU)){
		
			// Back and Menu are always consumed. Back on the start menu opens the exit dialog;
			// Back or Menu anywhere else clears every screen flag, game_exit_flag included, and
			// shows the start menu with a fresh fade; Menu on the start menu does nothing.
			// press_back passes a null event, which only super.onKeyDown would read, and this path
			// never reaches it.
			if((start_menu_flag==1)&&(keyCode == KeyEvent.KEYCODE_BACK))
			{
				game_exit_fade_in_count = game_exit_fade_in_count_default;
				game_exit_flag = 1;
				game_exit_first_flag = 1;	
				start_menu_flag = 0;		
			}
			else if(start_menu_flag==0)
			{
					
				
				// Clearing every flag, not just the active one, ensures no other screen is still
				// drawn or touched behind the start menu; a new screen flag needs clearing here
				// too.
				talk_menu_flag = 0;
				story_menu_flag = 0;
	
		   		capital_menu_flag = 0;
		   		chapter_menu_flag = 0;
			   	operate_menu_flag = 0;
		   		recommend_menu_flag = 0;
		   		music_menu_flag = 0;
				game_exit_flag = 0;
				app_menu_flag = 0;
				jigsaw_menu_flag = 0;
		   		say_menu_flag = 0;
		   		arrange_menu_flag = 0;
		   		marker_menu_flag = 0;
	
		   		start_fade_in_count = start_fade_in_count_default;
		
				start_menu_flag = 1;
				start_first_flag = 1;
		
			}
			
		
		return true;}
		
		return super.onKeyDown(keyCode, event);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		// Window features must be requested before setContentView, which comes at the end of
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 
		
		// The timers start before the view exists; their tasks only change counters, so early
		// ticks simply advance time_vary_sec, time_vary_90ms and time_vary_60ms.
		timer02.schedule(new timerTask02(),10,990);//	計時器	

		timer03.schedule(new timerTask03(), 10,90);//0.09	
		// A tick every 60 ms (timerTask04) that only advances time_vary_60ms.
		timer04.schedule(new timerTask04(), 10,60);//0.06
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); //FLAG_FULLSCREEN設置全屏
		DisplayMetrics dm = new DisplayMetrics();//獲取螢幕大小
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	
		//資料存取
		SharedPreferences setting = getSharedPreferences("save_file01",0);
		SharedPreferences.Editor settingEditor = setting.edit();
		//定義setting可對save_file01檔案讀取和其他操作 
		
		score_obtain_max01[so_max00] = setting.getInt("so_save00", 0);
		score_obtain_max01[so_max01] = setting.getInt("so_save01", 0);
		score_obtain_max01[so_max02] = setting.getInt("so_save02", 0);
		score_obtain_max01[so_max03] = setting.getInt("so_save03", 0);
		score_obtain_max01[so_max04] = setting.getInt("so_save04", 0);
		score_obtain_max01[so_max05] = setting.getInt("so_save05", 0);
		score_obtain_max01[so_max06] = setting.getInt("so_save06", 0);
		score_obtain_max01[so_max07] = setting.getInt("so_save07", 0);
		score_obtain_max01[so_max08] = setting.getInt("so_save08", 0);
		score_obtain_max01[so_max09] = setting.getInt("so_save09", 0);
		score_obtain_max01[so_max10] = setting.getInt("so_save10", 0);
		score_obtain_max01[so_max11] = setting.getInt("so_save11", 0);
		score_obtain_max01[so_max12] = setting.getInt("so_save12", 0);
		score_obtain_max01[so_max13] = setting.getInt("so_save13", 0);		
		
		
		screen_width = dm.widthPixels;//透過螢幕dm定義寬度和高度
		screen_height = dm.heightPixels;
		// Example: a 1280x720 display gives width_ratio 1.6 and height_ratio 1.5, so common_ratio
		// is 1.5, the layout becomes 1200x720, screen_left is (1280-1200)/2 = 40 and screen_top is
		// 0.
		width_ratio = (float)screen_width/fix_screen_width;
		height_ratio = (float)screen_height/fix_screen_height;
		
		// When width is the tighter side, all spare height goes above the layout: an 800x600
		// display gives common_ratio 1.0 and screen_top 600-480 = 120, so the layout sits on the
		// bottom edge. The other branch splits spare width evenly.
		if (width_ratio<height_ratio){
			common_ratio = width_ratio;
			screen_left = 0;	
			screen_top = screen_height-(int)(fix_screen_height*common_ratio);
		}
		else if (height_ratio<width_ratio)
		{
			common_ratio = height_ratio;
			screen_top = 0;
			screen_left = (screen_width-(int)(fix_screen_width*common_ratio))/2;
		}
		else
		{
			common_ratio = width_ratio;
			screen_left = 0;
			screen_top = 0;
		}
		// The layout's pixel size; screen_right and screen_bottom mark its far edges on the
		// display.
		final_width = (int)(fix_screen_width*common_ratio);
		final_height = (int)(fix_screen_height*common_ratio);
		screen_right = screen_left+final_width;
		screen_bottom = screen_top+final_height;
		
		
		pointerCount = 0;
		touchxy[0][0] = 0;
		touchxy[1][0] = 0;
		touchxy[2][0] = 0;

		
		
	  	// This player gives onPause and onResume an object to call; the GameGC constructor
	  	// replaces it through play_music.
	  	music_mp01 = new MediaPlayer();
	        
		// At most 20 samples play at once on the music stream; the third argument is the source
		// quality setting.
		sound_pool01 = new SoundPool(20,AudioManager.STREAM_MUSIC,5);
		
		// Each load returns a sample ID rather than a playing stream; play_sound later passes
		// these IDs to SoundPool.play.
		touch_sound01 = sound_pool01.load(this, R.raw.touch_sound01, 1);
		touch_sound02 = sound_pool01.load(this, R.raw.touch_sound02, 1);
		touch_sound03 = sound_pool01.load(this, R.raw.touch_sound03, 1);
		touch_sound04 = sound_pool01.load(this, R.raw.touch_sound04, 1);
		move_sound01 = sound_pool01.load(this, R.raw.move_sound01, 1);
		good_sound01 = sound_pool01.load(this, R.raw.good01, 1);
		oil_sound01 = sound_pool01.load(this, R.raw.oil01, 1);
		fail_sound01 = sound_pool01.load(this, R.raw.order_fail01, 1);
		fail_sound02 = sound_pool01.load(this, R.raw.order_fail02, 1);
		pass_sound01 = sound_pool01.load(this, R.raw.order_pass, 1);
		ready_go_sound01 = sound_pool01.load(this, R.raw.ready_go01, 1);
		warn_sound01 = sound_pool01.load(this, R.raw.warn_sound01, 1);
		
		
// pass_voice
		pass_voice[0] = sound_pool01.load(this, R.raw.pass_voc_a00, 1);
		pass_voice[1] = sound_pool01.load(this, R.raw.pass_voc_a01, 1);
		pass_voice[2] = sound_pool01.load(this, R.raw.pass_voc_a02, 1);
		pass_voice[3] = sound_pool01.load(this, R.raw.pass_voc_a03, 1);
		pass_voice[4] = sound_pool01.load(this, R.raw.pass_voc_a04, 1);
		
		fail_voice[0] = sound_pool01.load(this, R.raw.fail_voc_a00, 1);
		fail_voice[1] = sound_pool01.load(this, R.raw.fail_voc_a01, 1);
		fail_voice[2] = sound_pool01.load(this, R.raw.fail_voc_a02, 1);
		fail_voice[3] = sound_pool01.load(this, R.raw.fail_voc_a03, 1);
		fail_voice[4] = sound_pool01.load(this, R.raw.fail_voc_a04, 1);
		
		
		// One spoken voice per letter, index 0 for A, used by talk_menu and talk_touch; row 1 of
		// number_voice is not loaded here.
		number_voice[0][0] = sound_pool01.load(this, R.raw.number_voc_a00, 1);
		number_voice[0][1] = sound_pool01.load(this, R.raw.number_voc_a01, 1);
		number_voice[0][2] = sound_pool01.load(this, R.raw.number_voc_a02, 1);
		number_voice[0][3] = sound_pool01.load(this, R.raw.number_voc_a03, 1);
		number_voice[0][4] = sound_pool01.load(this, R.raw.number_voc_a04, 1);
		number_voice[0][5] = sound_pool01.load(this, R.raw.number_voc_a05, 1);
		number_voice[0][6] = sound_pool01.load(this, R.raw.number_voc_a06, 1);
		number_voice[0][7] = sound_pool01.load(this, R.raw.number_voc_a07, 1);
		number_voice[0][8] = sound_pool01.load(this, R.raw.number_voc_a08, 1);
		number_voice[0][9] = sound_pool01.load(this, R.raw.number_voc_a09, 1);
		number_voice[0][10] = sound_pool01.load(this, R.raw.number_voc_a10, 1);
		number_voice[0][11] = sound_pool01.load(this, R.raw.number_voc_a11, 1);
		number_voice[0][12] = sound_pool01.load(this, R.raw.number_voc_a12, 1);
		number_voice[0][13] = sound_pool01.load(this, R.raw.number_voc_a13, 1);
		number_voice[0][14] = sound_pool01.load(this, R.raw.number_voc_a14, 1);
		number_voice[0][15] = sound_pool01.load(this, R.raw.number_voc_a15, 1);
		number_voice[0][16] = sound_pool01.load(this, R.raw.number_voc_a16, 1);
		number_voice[0][17] = sound_pool01.load(this, R.raw.number_voc_a17, 1);
		number_voice[0][18] = sound_pool01.load(this, R.raw.number_voc_a18, 1);
		number_voice[0][19] = sound_pool01.load(this, R.raw.number_voc_a19, 1);
		number_voice[0][20] = sound_pool01.load(this, R.raw.number_voc_a20, 1);
		number_voice[0][21] = sound_pool01.load(this, R.raw.number_voc_a21, 1);
		number_voice[0][22] = sound_pool01.load(this, R.raw.number_voc_a22, 1);
		number_voice[0][23] = sound_pool01.load(this, R.raw.number_voc_a23, 1);
		number_voice[0][24] = sound_pool01.load(this, R.raw.number_voc_a24, 1);
		number_voice[0][25] = sound_pool01.load(this, R.raw.number_voc_a25, 1);
		
		
		


		// The view is built last, so sounds, scores and the scale fields are ready when its
		// constructor starts the redraw timer and the music.
		setContentView(new GameGC(this,this,settingEditor));

		// setupAds adds the banner over the game view, so it has to follow setContentView.
		setupAds();
		
	}

	// The track pauses while the game is out of sight and plays on when it comes back.
	@Override
	protected void onPause() {
		super.onPause();
		if (music_enable == 1)
			music_mp01.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (music_enable == 1)
			music_mp01.start();
	}

	// The timers, the player and the sound pool end with the activity, so none keeps it alive.
	@Override
	protected void onDestroy() {
		timer01.cancel();
		timer02.cancel();
		timer03.cancel();
		timer04.cancel();
		music_mp01.release();
		sound_pool01.release();
		super.onDestroy();
	}
	
	
    private AdView mAdView;
	
	//廣告設定
    private  void setupAds() 
    {
		// Gravity.RIGHT with no vertical part puts the banner in the top-right corner of the
		// content frame, drawn over the game view.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.RIGHT);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		   
		   addContentView(mAdView, params);

		AdRequest.Builder mBuilder = new AdRequest.Builder();

		mAdView.loadAd(mBuilder.build());

    }

	/**
	 * Returns an int from x to y inclusive: z = y+1 makes the modulus y-x+1, so getRandom(0,1)
	 * takes abs(nextInt()) % 2 for 0 or 1. A new Random is built per call, and the result is also
	 * left in random_function.
	 */
	final int getRandom(int x, int y){

		int z = y+1;
		Random r = new Random();
		random_function = Math.abs(r.nextInt()) % (z-x) + x;
		if(random_function==z){random_function = random_function-1;};
		
		return random_function;
	}


	/**
	 * On every call the player is reset, released and rebuilt from the raw resource, so the track
	 * restarts from its beginning and loops; nothing happens while music is off.
	 */
	private void play_music(int music_number) {//int music_number 載入音樂
		if (music_enable == 1) {
			try {
				music_mp01.reset();
				music_mp01.release();
				music_mp01 = MediaPlayer.create(this, music_number);
				music_mp01.setLooping(true);
				music_mp01.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

// ------------------game-view------------------------------------------------------------

	/**
	 * The game's only view. Each frame draws the screen whose flag is 1 in the 800x480 base layout
	 * and moves its animations on by one frame; touches are mapped back to that layout.
	 */
	class GameGC extends View
	{
		/**
		 * Every screen is drawn from rectangles and text in these ARGB colours; light_color marks
		 * the selected or lit item, pass_color and fail_color mark answers.
		 */
		private static final int screen_color = 0xff10243a;
		private static final int item_color = 0xff2f6fb5;
		private static final int light_color = 0xffffc107;
		private static final int pass_color = 0xff2e9e4f;
		private static final int fail_color = 0xffd63b3b;
		private static final int off_color = 0xff777777;
		private static final int tile_color = 0xffffffff;
		private static final int pink_color = 0xffff8fb8;
		private static final int blackboard_color = 0xff1f4d2b;
		/**
		 * Eraser stroke width in base units, wider than the thickest pen width of 12.
		 */
		private static final int eraser_size = 30;

		/**
		 * The first index of each recommend category in recommend_game_name, and one past the last.
		 */
		private int recommend_table[] = {0,7,10,18,30,32,39,44,50,recommend_game_name.length};
		/**
		 * Indexed by toolbar row minus 14: row 14 gives 12, row 15 gives 6, row 16 gives 3.
		 */
		private int marker_pen_width[] = {12,6,3};

		private SharedPreferences.Editor setting_editor;
		private Paint paint01 = new Paint(Paint.ANTI_ALIAS_FLAG);
		private Paint marker_pen = new Paint(Paint.ANTI_ALIAS_FLAG);
		private Rect text_bounds = new Rect();
		/**
		 * Blackboard drawing, created on the first visit and kept for the view's life, so chalk
		 * stays between visits until the clear button paints over it.
		 */
		private Bitmap marker_bitmap;
		private Canvas marker_canvas;

		public GameGC(Context context, KMOActivity activity, SharedPreferences.Editor editor)
		{
			super(context);
			setting_editor = editor;
			// The painter starts with white chalk, thin: marker_pen_color and marker_pen_size.
			marker_item_light[0] = 6;
			marker_item_light[1] = 13;
			marker_item_light[2] = 16;
			marker_pen.setStrokeCap(Paint.Cap.ROUND);
			// Tying redraws to this view: every 50 ms postInvalidate queues onDraw on the UI
			// thread, and each onDraw moves fades, banners, reading and time-up checks on by one
			// frame.
			timer01.schedule(new TimerTask(){
				public void run()
				{
					postInvalidate();
				}
			}, 10, 50);
			// The first call replaces the player made in onCreate and starts the looping track if
			// music is on.
			play_music(R.raw.music01);
		}

		void play_sound(int sound_id)
		{
			// Plays at full volume on both sides, priority 1, no loop, normal rate; nothing plays
			// while sound_enable is 0.
			if(sound_enable==1)
				sound_pool01.play(sound_id, 1, 1, 1, 0, 1);
		}

		/**
		 * Returns the row of the table that holds (x,y), playing the button sound, or 255.
		 */
		int item_touch(int item[][], int x, int y)
		{
			// Rows are tested in order and the first hit wins. Right and bottom edges are
			// exclusive, so tiles at x 135 and 230, 95 wide, never both match x = 230. Only a hit
			// plays the button sound.
			for(int n=0;n<item.length;n++)
			{
				if((x>=item[n][0])&&(x<item[n][0]+item[n][2])&&(y>=item[n][1])&&(y<item[n][1]+item[n][3]))
				{
					play_sound(touch_sound01);
					return n;
				}
			}
			return 255;
		}

		int fade_alpha(int fade_in_count, int fade_in_count_set)
		{
			// Integer arithmetic: count 1 of 15 gives 17, count 8 gives 136, count 15 gives 255.
			return fade_max*fade_in_count/fade_in_count_set;
		}

		void draw_item(Canvas canvas, int item[], String str, int color, int alpha)
		{
			// Fills the box inset by one unit, so neighbouring items show a two-unit gap.
			paint01.setColor(color);
			paint01.setAlpha(alpha);
			canvas.drawRect(item[0]+1, item[1]+1, item[0]+item[2]-1, item[1]+item[3]-1, paint01);
			// Weighted brightness picks the text colour: item_color 0x2f6fb5 gives
			// (47*299+111*587+181*114)/1000 = 99, so white text; light_color 0xffc107 gives 190,
			// so black text.
			int light = ((color>>16&0xff)*299+(color>>8&0xff)*587+(color&0xff)*114)/1000;
			paint01.setColor((light>150)?Color.BLACK:Color.WHITE);
			paint01.setAlpha(alpha);
			// The smaller of two fifths of the height and the width less 8 split per character: a
			// 160x80 start button with four characters gets min(32, 38) = 32.
			paint01.setTextSize(Math.min(item[3]*2/5f, (item[2]-8f)/str.length()));
			float text_x = item[0]+item[4];
			float text_width = paint01.measureText(str);
			// Text starting at the offset that would spill past the right edge is centred instead;
			// for very wide text that start can lie left of the box.
			if(text_x+text_width>item[0]+item[2])
				text_x = item[0]+(item[2]-text_width)/2;
			canvas.drawText(str, text_x, item[1]+item[5], paint01);
		}

		/**
		 * Draws str centred in the box (left,top,w,h).
		 */
		void draw_word(Canvas canvas, String str, float left, float top, float w, float h, float size, int color)
		{
			// Centres on the measured ink bounds rather than the font metrics, so the glyph itself
			// sits in the middle; jigsaw_menu relies on this to place the whole letter on the
			// board.
			paint01.setColor(color);
			paint01.setTextSize(size);
			paint01.getTextBounds(str, 0, str.length(), text_bounds);
			canvas.drawText(str, left+w/2-text_bounds.exactCenterX(), top+h/2-text_bounds.exactCenterY(), paint01);
		}

		void draw_banner(Canvas canvas, int x, int y, int w, int h, String str, int color)
		{
			// Banner text is always 64 units, centred in white on the filled box.
			paint01.setColor(color);
			canvas.drawRect(x, y, x+w, y+h, paint01);
			draw_word(canvas, str, x, y, w, h, 64, Color.WHITE);
		}

		/**
		 * The letter n (A = 0) in upper case, or in lower case when lower is 1.
		 */
		String en_word(int n, int lower)
		{
			// lower is compared with 1 only, so 0 or any other value gives upper case.
			return (lower==1)?capital_item_str[3+n].toLowerCase():capital_item_str[3+n];
		}

		// Leaving a screen, and the start menu's 離開學堂, do what Back does there.
		void press_back()
		{
			KMOActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			// Fills the whole display, letterbox included, then translates and scales so every
			// screen draws in 800x480 base units. The flags are checked independently, so this
			// order is also the stacking order if more than one is set.
			canvas.drawColor(screen_color);
			canvas.save();
			canvas.translate(screen_left, screen_top);
			canvas.scale((float)common_ratio, (float)common_ratio);
			if(start_menu_flag==1)
				start_menu(canvas);
			if(game_exit_flag==1)
				game_exit_menu(canvas);
			if(talk_menu_flag==1)
				talk_menu(canvas);
			if((capital_menu_flag==1)||(chapter_menu_flag==1)||(operate_menu_flag==1))
				capital_menu(canvas);
			if((jigsaw_menu_flag==1)||(arrange_menu_flag==1))
				jigsaw_menu(canvas);
			if(marker_menu_flag==1)
				marker_menu(canvas);
			if(recommend_menu_flag==1)
				recommend_menu(canvas);
			if(music_menu_flag==1)
				music_menu(canvas);
			canvas.restore();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			// Inverse of onDraw's transform: with screen_left 40 and ratio 1.5, a touch at
			// (640,360) maps to (400,240). Touches on the letterbox map outside the layout and hit
			// no item.
			int x = (int)((event.getX()-screen_left)/common_ratio);
			int y = (int)((event.getY()-screen_top)/common_ratio);
			int action = event.getActionMasked();
			// The marker screen receives down, move and up events; every other screen acts only on
			// the down, and the else-if chain hands each touch to one screen.
			if(marker_menu_flag==1)
				marker_touch(action, x, y);
			else if(action==MotionEvent.ACTION_DOWN)
			{
				if(start_menu_flag==1)
					start_touch(item_touch(start_item01, x, y));
				else if(game_exit_flag==1)
					game_exit_touch(item_touch(game_exit_item01, x, y));
				else if(talk_menu_flag==1)
					talk_touch(x, y);
				else if((capital_menu_flag==1)||(chapter_menu_flag==1)||(operate_menu_flag==1))
					capital_touch(item_touch(capital_item01, x, y));
				else if((jigsaw_menu_flag==1)||(arrange_menu_flag==1))
					jigsaw_touch(item_touch(jigsaw_item01, x, y));
				else if(recommend_menu_flag==1)
					recommend_touch(item_touch(recommend_item01, x, y));
				else if(music_menu_flag==1)
					music_touch(item_touch(music_item01, x, y));
			}
			return true;
		}

// ------------------start-menu / exit dialog------------------------------------------------------

		void start_menu(Canvas canvas)
		{
			// Raises the fade by one step a frame until fully opaque; onKeyDown resets it when the
			// menu comes back.
			if(start_fade_in_count<start_fade_in_count_set)
				start_fade_in_count++;
			int alpha = fade_alpha(start_fade_in_count, start_fade_in_count_set);
			for(int n=0;n<start_item01.length;n++)
				draw_item(canvas, start_item01[n], start_item_str[n], item_color, alpha);
		}

		void start_touch(int n)
		{
			// 255 means the touch missed every button. Row 9 re-enters onKeyDown while the start
			// menu is showing, which opens the exit dialog.
			if(n==255)
				return;
			if(n==9)
			{
				press_back();
				return;
			}
			// Clearing start_menu_flag before the switch hides the start menu for every remaining
			// row. Each case sets its screen flag and first flag so that screen's first frame
			// deals or resets; cases 2, 6 and 7 reset the jigsaw or capital fade because their
			// screens share one drawing routine with cases 1 and 5.
			start_menu_flag = 0;
			switch(n)
			{
			case 0:
				talk_menu_flag = 1;
				talk_first_flag = 1;
				talk_fade_in_count = talk_fade_in_count_default;
				break;
			case 1:
				jigsaw_menu_flag = 1;
				jigsaw_first_flag = 1;
				jigsaw_fade_in_count = jigsaw_fade_in_count_default;
				break;
			case 2:
				arrange_menu_flag = 1;
				arrange_first_flag = 1;
				jigsaw_fade_in_count = jigsaw_fade_in_count_default;
				break;
			case 3:
				marker_menu_flag = 1;
				marker_first_flag = 1;
				marker_fade_in_count = marker_fade_in_count_default;
				break;
			case 4:
				recommend_menu_flag = 1;
				recommend_first_flag = 1;
				recommend_fade_in_count = recommend_fade_in_count_default;
				break;
			case 5:
				capital_menu_flag = 1;
				capital_first_flag = 1;
				capital_fade_in_count = capital_fade_in_count_default;
				break;
			case 6:
				chapter_menu_flag = 1;
				chapter_first_flag = 1;
				capital_fade_in_count = capital_fade_in_count_default;
				break;
			case 7:
				operate_menu_flag = 1;
				operate_first_flag = 1;
				capital_fade_in_count = capital_fade_in_count_default;
				break;
			case 8:
				music_menu_flag = 1;
				music_first_flag = 1;
				music_fade_in_count = music_fade_in_count_default;
				break;
			}
		}

		void game_exit_menu(Canvas canvas)
		{
			// The two dialog buttons draw over nothing else, since start_menu_flag was cleared
			// when the dialog opened.
			if(game_exit_fade_in_count<game_exit_fade_in_count_set)
				game_exit_fade_in_count++;
			int alpha = fade_alpha(game_exit_fade_in_count, game_exit_fade_in_count_set);
			draw_item(canvas, game_exit_item01[0], "離開", fail_color, alpha);
			draw_item(canvas, game_exit_item01[1], "返回", item_color, alpha);
		}

		void game_exit_touch(int n)
		{
			// Row 0 starts InterstitialActivity and finishes this one. Row 1 goes through
			// onKeyDown, which, with start_menu_flag 0, clears game_exit_flag and shows the start
			// menu.
			if(n==0)
			{
				startActivity(new Intent(KMOActivity.this, InterstitialActivity.class));
				finish();
			}
			else if(n==1)
				press_back();
		}

// ------------------ready-go/time-up/game-win------------------------------------------------------

		/**
		 * Each banner slides in by its steps, one a frame, ending centred. The ready-go banner then
		 * disappears and the round's timer starts; the others stay until the next deal.
		 */
		void draw_banners(Canvas canvas)
		{
			// Slide example: on the first frame the step is 1, giving x = (800-450)/2 - 14*15 =
			// -35 and y = 180 - 14*4 = 124; at step 15 the banner reaches (175,180).
			if(ready_go_menu_flag==1)
			{
				if(ready_go_first_flag==1)
				{
					ready_go_first_flag = 0;
					ready_go_step_count = 0;
					play_sound(ready_go_sound01);
				}
				// The ready-go step needs no cap because the flag clears at 15. jigsaw_ex_start
				// serves arrange too, and capital_ex_start serves chapter and operate, which is
				// how the right timer task begins counting.
				ready_go_step_count++;
				ready_go_x = (fix_screen_width-ready_go_pic_x)/2-(ready_go_step_count_max-ready_go_step_count)*ready_go_step_x;
				ready_go_y = (fix_screen_height-ready_go_pic_y)/2-(ready_go_step_count_max-ready_go_step_count)*ready_go_step_y;
				draw_banner(canvas, ready_go_x, ready_go_y, ready_go_pic_x, ready_go_pic_y, "預備開始", 0xffe07000);
				if(ready_go_step_count>=ready_go_step_count_max)
				{
					ready_go_menu_flag = 0;
					if((jigsaw_menu_flag==1)||(arrange_menu_flag==1))
						jigsaw_ex_start = 1;
					else
						capital_ex_start = 1;
				}
			}
			if(time_up_menu_flag==1)
			{
				if(time_up_first_flag==1)
				{
					time_up_first_flag = 0;
					time_up_step_count = 0;
					play_sound(fail_sound02);
				}
				// Capped at the last step, so after sliding in the time-up banner redraws centred
				// on every later frame.
				if(time_up_step_count<time_up_step_count_max)
					time_up_step_count++;
				time_up_x = (fix_screen_width-time_up_pic_x)/2-(time_up_step_count_max-time_up_step_count)*time_up_step_x;
				time_up_y = (fix_screen_height-time_up_pic_y)/2-(time_up_step_count_max-time_up_step_count)*time_up_step_y;
				draw_banner(canvas, time_up_x, time_up_y, time_up_pic_x, time_up_pic_y, "時間到", 0xffb22222);
			}
			if(game_win_menu_flag==1)
			{
				if(game_win_first_flag==1)
				{
					game_win_first_flag = 0;
					game_win_step_count = 0;
					play_sound(pass_sound01);
				}
				if(game_win_step_count<game_win_step_count_max)
					game_win_step_count++;
				game_win_x = (fix_screen_width-game_win_pic_x)/2-(game_win_step_count_max-game_win_step_count)*game_win_step_x;
				game_win_y = (fix_screen_height-game_win_pic_y)/2-(game_win_step_count_max-game_win_step_count)*game_win_step_y;
				draw_banner(canvas, game_win_x, game_win_y, game_win_pic_x, game_win_pic_y, "過關", 0xff1b7a2e);
			}
		}

		/**
		 * Puts index[n] = n, then shuffles it; clears the banners and runs the ready-go banner.
		 */
		void deal(int index[])
		{
			// Fisher-Yates shuffle: each position n swaps with a random m from 0 to n, itself
			// included. Since it also sets ready_go_menu_flag, every deal starts the ready-go
			// slide and the round waits for it.
			for(int n=0;n<index.length;n++)
				index[n] = n;
			for(int n=index.length-1;n>0;n--)
			{
				int m = getRandom(0, n);
				int temp = index[n];
				index[n] = index[m];
				index[m] = temp;
			}
			time_up_menu_flag = 0;
			game_win_menu_flag = 0;
			ready_go_menu_flag = 1;
			ready_go_first_flag = 1;
		}

		/**
		 * Selects place p, or swaps it with the place already selected; returns the new selection.
		 */
		int select_swap(int index[], int index_get, int p)
		{
			// Trace: with index_get 255, tapping 4 returns 4. Tapping 9 next swaps index[9] with
			// index[4] and returns 255; tapping 4 again instead returns 255 without a swap, a
			// deselect.
			if(index_get==255)
				return p;
			if(index_get!=p)
			{
				int temp = index[p];
				index[p] = index[index_get];
				index[index_get] = temp;
				play_sound(move_sound01);
			}
			return 255;
		}

		/**
		 * The round is won: banner, a pass voice, and the score kept as the slot's best if higher.
		 */
		void round_win(int slot, int score)
		{
			// The win banner and the pass voice play on every win, even when the score does not
			// beat the best.
			game_win_menu_flag = 1;
			game_win_first_flag = 1;
			play_sound(pass_voice[getRandom(0, pass_voice.length-1)]);
			if(score>score_obtain_max01[slot])
			{
				score_obtain_max01[slot] = score;
				// The key is built the way onCreate reads it, so slot 3 gives so_save03; commit
				// writes before returning.
				setting_editor.putInt(String.format("so_save%02d", slot), score);
				setting_editor.commit();
			}
		}

		void draw_time_score(Canvas canvas, String time, int slot, float left, float top)
		{
			// Label and value boxes, 135 units wide, stacked at 0, 45, 100 and 145 below top.
			draw_word(canvas, "時間", left, top, 135, 45, 30, Color.WHITE);
			draw_word(canvas, time, left, top+45, 135, 45, 34, light_color);
			draw_word(canvas, "最高", left, top+100, 135, 45, 30, Color.WHITE);
			draw_word(canvas, ""+score_obtain_max01[slot], left, top+145, 135, 45, 34, light_color);
		}

// ------------------arrangement: capital / chapter / operate--------------------------------------

		void capital_menu(Canvas canvas)
		{
			// Any of the three first flags triggers one deal; all three are cleared together so
			// the next frame does not deal again. capital_word_type is taken from whichever mode
			// flag is set.
			if((capital_first_flag==1)||(chapter_first_flag==1)||(operate_first_flag==1))
			{
				capital_first_flag = 0;
				chapter_first_flag = 0;
				operate_first_flag = 0;
				capital_word_type = (chapter_menu_flag==1)?1:((operate_menu_flag==1)?2:0);
				capital_deal();
			}
			if(capital_fade_in_count<capital_fade_in_count_set)
				capital_fade_in_count++;
			// Time-up is detected on the drawing side because the timer task only stops at 1.
			// Clearing capital_ex_start ends the round: tile taps and the hint stop acting, and
			// the answer button deals a new round instead.
			if((capital_ex_start==1)&&(capital_ex_time_count<=1))
			{
				capital_ex_start = 0;
				time_up_menu_flag = 1;
				time_up_first_flag = 1;
			}
			if((capital_prompt_flag==1)&&(time_vary_90ms>=capital_prompt_count))
				capital_prompt_flag = 0;
			int alpha = fade_alpha(capital_fade_in_count, capital_fade_in_count_set);
			// Rows below 3 are buttons; for the rest, p = n-3 is the place index into
			// capital_random_index and capital_pass_record.
			for(int n=0;n<capital_item01.length;n++)
			{
				if(n<3)
				{
					draw_item(canvas, capital_item01[n], capital_item_str[n], item_color, alpha);
					continue;
				}
				int p = n-3;
				int letter = capital_random_index[p];
				int color = tile_color;
				if(capital_pass_record[p]==1)
					color = pass_color;
				else if(capital_pass_record[p]==2)
					color = fail_color;
				// The selected place and hinted places are lit in light_color, over any right or
				// wrong colour.
				if((p==capital_index_get)||((capital_prompt_flag==1)&&((p==capital_prompt_value[0])||(p==capital_prompt_value[1]))))
					color = light_color;
				int lower = (capital_word_type==2)?operate_word_type[letter]:capital_word_type;
				draw_item(canvas, capital_item01[n], en_word(letter, lower), color, alpha);
			}
			// Display example: count 537 shows 536 as 53.6, and count 1 shows 0.0.
			int time = Math.max(capital_ex_time_count-1, 0);
			draw_time_score(canvas, time/10+"."+time%10, so_max00+capital_word_type, 0, 70);
			draw_banners(canvas);
		}

		/**
		 * Deals the 26 letters to the tiles (capital_random_index[p] is the letter on tile 3+p) and,
		 * for the advanced mode, each letter's case into operate_word_type.
		 */
		void capital_deal()
		{
			deal(capital_random_index);
			for(int n=0;n<en_word_max;n++)
			{
				// Cases are drawn for every letter in all modes, though capital_menu only reads
				// them when capital_word_type is 2.
				operate_word_type[n] = getRandom(0, 1);
				capital_pass_record[n] = 0;
			}
			capital_index_get = 255;
			capital_prompt_flag = 0;
			capital_ex_start = 0;
			// The round stays stopped until the ready-go banner finishes; the countdown is reset
			// to 1001 for the next 90 s.
			capital_ex_time_count = capital_ex_time_set;
		}

		void capital_touch(int n)
		{
			// Exit stops the round before leaving. The answer button checks the order while the
			// round runs; once it has ended and no ready-go banner is sliding, it deals a fresh
			// round instead.
			if(n==1)
			{
				capital_ex_start = 0;
				press_back();
			}
			else if(n==2)
			{
				if(capital_ex_start==1)
					capital_answer();
				else if(ready_go_menu_flag==0)
					capital_deal();
			}
			else if((n==0)&&(capital_ex_start==1))
				capital_prompt();
			else if((n!=255)&&(n>=3)&&(capital_ex_start==1))
			{
				int p = n-3;
				// A completed swap clears the right and wrong colours and any hint, since they
				// describe the old order; a first selection or a deselect leaves them.
				if((capital_index_get!=255)&&(capital_index_get!=p))
				{
					for(int m=0;m<en_word_max;m++)
						capital_pass_record[m] = 0;
					capital_prompt_flag = 0;
				}
				capital_index_get = select_swap(capital_random_index, capital_index_get, p);
			}
		}

		void capital_answer()
		{
			capital_pass = 0;
			for(int p=0;p<en_word_max;p++)
			{
				// Each place is marked right or wrong and counted, so the board shows every
				// mistake at once after a failed answer.
				capital_pass_record[p] = (capital_random_index[p]==p)?1:2;
				if(capital_random_index[p]==p)
					capital_pass++;
			}
			capital_fail = en_word_max-capital_pass;
			if(capital_fail==0)
			{
				capital_ex_start = 0;
				// Score is whole seconds left: count 537 gives (537-1)/10 = 53.
				round_win(so_max00+capital_word_type, (capital_ex_time_count-1)/10);
			}
			else
			{
				play_sound(fail_sound01);
				play_sound(fail_voice[getRandom(0, fail_voice.length-1)]);
			}
		}

		/**
		 * Lights the first tile that holds a wrong letter and the tile holding the letter that
		 * belongs there, for about three seconds.
		 */
		void capital_prompt()
		{
			// Trace: if place 0 holds letter 4 and letter 0 sits on place 11, prompt_value becomes
			// {0, 11}. With all places right nothing is lit; the hint lasts 30 ticks of 90 ms, 2.7
			// s, and capital_touch allows it only while a round runs.
			for(int p=0;p<en_word_max;p++)
			{
				if(capital_random_index[p]==p)
					continue;
				for(int q=0;q<en_word_max;q++)
					if(capital_random_index[q]==p)
						capital_prompt_value[1] = q;
				capital_prompt_value[0] = p;
				capital_prompt_flag = 1;
				capital_prompt_count = time_vary_90ms+30;
				return;
			}
		}

// ------------------jigsaw / arrange---------------------------------------------------------------

		void jigsaw_menu(Canvas canvas)
		{
			// Shared by jigsaw (upper case) and arrange (lower case): arrange_menu_flag is passed
			// to en_word as the lower flag and picks score slot 4 instead of 3.
			if((jigsaw_first_flag==1)||(arrange_first_flag==1))
			{
				jigsaw_first_flag = 0;
				arrange_first_flag = 0;
				jigsaw_deal();
			}
			if(jigsaw_fade_in_count<jigsaw_fade_in_count_set)
				jigsaw_fade_in_count++;
			if((jigsaw_ex_start==1)&&(jigsaw_ex_time_count<=1))
			{
				jigsaw_ex_start = 0;
				time_up_menu_flag = 1;
				time_up_first_flag = 1;
			}
			// The jigsaw hint expires on the one-second tick, unlike the arrangement hint on the
			// 90 ms tick.
			if((jigsaw_prompt_flag==1)&&(time_vary_sec>=jigsaw_prompt_count))
				jigsaw_prompt_flag = 0;
			int alpha = fade_alpha(jigsaw_fade_in_count, jigsaw_fade_in_count_set);
			draw_item(canvas, jigsaw_item01[0], jigsaw_item_str[0], item_color, alpha);
			draw_item(canvas, jigsaw_item01[1], jigsaw_item_str[1], item_color, alpha);
			String word = en_word(jigsaw_select, arrange_menu_flag);
			int board[] = jigsaw_item01[2];
			// The letter is sized to fill the board, 300 of its 360 on its longer side.
			paint01.setTextSize(100);
			paint01.getTextBounds(word, 0, word.length(), text_bounds);
			// Example: if the glyph at size 100 measures 70 by 72, size becomes 300*100/72, about
			// 417, so the letter is about 300 units on its longer side.
			float size = 300f*100/Math.max(text_bounds.width(), text_bounds.height());
			for(int p=0;p<jigsaw_unit_max;p++)
			{
				// Each place draws its piece by drawing the whole letter as if on the board,
				// shifted by place minus home and clipped to the place. Piece 0 (home 394,66) at
				// place 4 (514,186) is shifted by (120,120), so its top-left ninth shows there.
				int item[] = jigsaw_item01[2+p];
				int piece = jigsaw_random_index[p];
				int home[] = jigsaw_item01[2+piece];
				paint01.setColor((p==jigsaw_index_get)?light_color:tile_color);
				canvas.drawRect(item[0]+1, item[1]+1, item[0]+item[2]-1, item[1]+item[3]-1, paint01);
				canvas.save();
				canvas.clipRect(item[0]+1, item[1]+1, item[0]+item[2]-1, item[1]+item[3]-1);
				canvas.translate(item[0]-home[0], item[1]-home[1]);
				paint01.setStyle(Paint.Style.FILL_AND_STROKE);
				// The 24-unit stroke thickens the glyph so thin lines remain visible on each
				// piece; the style goes back to FILL so later text is not stroked.
				paint01.setStrokeWidth(24);
				draw_word(canvas, word, board[0], board[1], 360, 360, size, item_color);
				paint01.setStyle(Paint.Style.FILL);
				canvas.restore();
				// The hint labels each place with the home number of the piece it holds, at its
				// top-left corner.
				if(jigsaw_prompt_flag==1)
					draw_word(canvas, jigsaw_item_str[2+piece], item[0], item[1], 50, 50, 36, fail_color);
			}
			// A reference copy of the whole letter in a 180x180 box at half the board size.
			paint01.setColor(tile_color);
			canvas.drawRect(30, 66, 210, 246, paint01);
			draw_word(canvas, word, 30, 66, 180, 180, size/2, item_color);
			// Shows count-1 whole seconds left, matching the score round_win stores for this mode.
			draw_time_score(canvas, ""+Math.max(jigsaw_ex_time_count-1, 0), (arrange_menu_flag==1)?so_max04:so_max03, 230, 46);
			draw_banners(canvas);
		}

		/**
		 * Picks a letter and deals its nine pieces to the places (jigsaw_random_index[p] is the
		 * piece on row 2+p), never all at home.
		 */
		void jigsaw_deal()
		{
			// A shuffle with all nine pieces at home would be solved before play, so it is redone;
			// each try has a 1 in 362880 chance of that.
			jigsaw_select = getRandom(0, en_word_max-1);
			do
			{
				deal(jigsaw_random_index);
				jigsaw_pass = jigsaw_home();
			}
			while(jigsaw_pass==jigsaw_unit_max);
			jigsaw_index_get = 255;
			jigsaw_prompt_flag = 0;
			jigsaw_ex_start = 0;
			jigsaw_ex_time_count = jigsaw_ex_time_set;
		}

		// The number of pieces at home.
		int jigsaw_home()
		{
			int home = 0;
			for(int p=0;p<jigsaw_unit_max;p++)
				if(jigsaw_random_index[p]==p)
					home++;
			return home;
		}

		void jigsaw_touch(int n)
		{
			// The hint works at any time, not only while a round runs, and lasts 10 one-second
			// ticks.
			if(n==0)
			{
				jigsaw_prompt_flag = 1;
				jigsaw_prompt_count = time_vary_sec+jigsaw_prompt_count_set/1000;
			}
			else if(n==1)
				press_back();
			else if((n!=255)&&(jigsaw_ex_start==1))
			{
				// Place rows start at 2, so n-2 is the place. After each tap the home pieces are
				// recounted, and nine ends the round with the seconds left as score.
				jigsaw_index_get = select_swap(jigsaw_random_index, jigsaw_index_get, n-2);
				jigsaw_pass = jigsaw_home();
				if(jigsaw_pass==jigsaw_unit_max)
				{
					jigsaw_ex_start = 0;
					round_win((arrange_menu_flag==1)?so_max04:so_max03, jigsaw_ex_time_count-1);
				}
			}
			else if((n!=255)&&(ready_go_menu_flag==0))
				jigsaw_deal();
		}

// ------------------talk-menu-----------------------------------------------------------------------

		void talk_menu(Canvas canvas)
		{
			// Entering the talk screen clears the highlight; read_count is kept, so reading
			// resumes where it stopped.
			if(talk_first_flag==1)
			{
				talk_first_flag = 0;
				read_light_item[0] = 255;
			}
			if(talk_fade_in_count<talk_fade_in_count_set)
				talk_fade_in_count++;
			// Example: with read_state_count 8 and the last read at tick 92, the next letter is
			// read at tick 100. After index 25, reading stops and read_count returns to 0, so the
			// next start begins at A.
			if((read_state==1)&&(time_vary_90ms-read_time_record>=read_state_count))
			{
				read_time_record = time_vary_90ms;
				read_light_item[0] = read_count;
				play_sound(number_voice[0][read_count]);
				read_count++;
				if(read_count>=read_count_max)
				{
					read_state = 0;
					read_count = read_count_min;
				}
			}
			int alpha = fade_alpha(talk_fade_in_count, talk_fade_in_count_set);
			for(int n=0;n<en_word_max;n++)
			{
				// Grid position example: n = 9 is column 2, row 1, drawn at (270,138).
				int x = en_word_x+(n%7)*en_len_x;
				int y = en_word_y+(n/7)*en_len_y;
				// Together mode shows both cases, such as Aa, at size 34; otherwise one letter in
				// the case en_word_select gives, at size 52.
				String word = (en_word_together==1)?en_word(n, 0)+en_word(n, 1):en_word(n, en_word_select);
				paint01.setColor((n==read_light_item[0])?pink_color:tile_color);
				canvas.drawRect(x, y, x+en_pic_x, y+en_pic_y, paint01);
				draw_word(canvas, word, x, y, en_pic_x, en_pic_y, (en_word_together==1)?34:52, item_color);
			}
			for(int n=0;n<talk_item01.length;n++)
			{
				// Start is lit while reading and stop while stopped; the case buttons light from
				// en_word_select and en_word_together, so one of the three is lit.
				boolean light = ((n==0)&&(read_state==1))||((n==1)&&(read_state==0))
						||((n==2)&&(en_word_together==0)&&(en_word_select==0))
						||((n==3)&&(en_word_together==0)&&(en_word_select==1))||((n==4)&&(en_word_together==1));
				draw_item(canvas, talk_item01[n], talk_item_str[n], light?light_color:item_color, alpha);
			}
		}

		void talk_touch(int x, int y)
		{
			// Buttons are tested first; only a miss falls through to the letter grid. Case 4
			// leaves en_word_select as it was, and cases 2 and 3 both leave together mode.
			switch(item_touch(talk_item01, x, y))
			{
			case 0:
				read_state = 1;
				return;
			case 1:
				read_state = 0;
				return;
			case 2:
				en_word_select = 0;
				en_word_together = 0;
				return;
			case 3:
				en_word_select = 1;
				en_word_together = 0;
				return;
			case 4:
				en_word_together = 1;
				return;
			case 5:
				// A larger factor slows reading: 8 gives 16 ticks, about 1.44 s per letter, and 1
				// gives 2 ticks, 0.18 s.
				multiple_time = Math.min(multiple_time+1, 8);
				read_state_count = multiple_time*read_state_count_set;
				return;
			case 6:
				multiple_time = Math.max(multiple_time-1, 1);
				read_state_count = multiple_time*read_state_count_set;
				return;
			case 7:
				press_back();
				return;
			}
			// A letter tap plays its voice and lights it without changing read_count, so automatic
			// reading carries on from where it was.
			for(int n=0;n<en_word_max;n++)
			{
				int left = en_word_x+(n%7)*en_len_x;
				int top = en_word_y+(n/7)*en_len_y;
				if((x>=left)&&(x<left+en_pic_x)&&(y>=top)&&(y<top+en_pic_y))
				{
					read_light_item[0] = n;
					play_sound(number_voice[0][n]);
					return;
				}
			}
		}

// ------------------marker-menu---------------------------------------------------------------------

		void marker_menu(Canvas canvas)
		{
			// The bitmap is made only when none exists, so returning to the painter keeps the
			// earlier drawing.
			if(marker_first_flag==1)
			{
				marker_first_flag = 0;
				if(marker_bitmap==null)
				{
					marker_bitmap = Bitmap.createBitmap(marker_blackboard_right-marker_blackboard_left, marker_blackboard_down-marker_blackboard_up, Bitmap.Config.ARGB_8888);
					marker_canvas = new Canvas(marker_bitmap);
					marker_canvas.drawColor(blackboard_color);
				}
			}
			if(marker_fade_in_count<marker_fade_in_count_set)
				marker_fade_in_count++;
			canvas.drawBitmap(marker_bitmap, marker_blackboard_left, marker_blackboard_up, null);
			int alpha = fade_alpha(marker_fade_in_count, marker_fade_in_count_set);
			for(int n=0;n<marker_item01.length;n++)
			{
				int item[] = marker_item01[n];
				// A row is lit if it matches any of the three light slots, so one colour, one tool
				// and one width are lit at a time.
				boolean light = (n==marker_item_light[0])||(n==marker_item_light[1])||(n==marker_item_light[2]);
				if(n>=10)
				{
					draw_item(canvas, item, marker_item_str[n], light?light_color:item_color, alpha);
					continue;
				}
				// A colour dot sits on grey; the chosen one is framed in the light colour.
				paint01.setColor(light?light_color:off_color);
				paint01.setAlpha(alpha);
				canvas.drawRect(item[0]+1, item[1]+1, item[0]+item[2]-1, item[1]+item[3]-1, paint01);
				paint01.setColor(off_color);
				paint01.setAlpha(alpha);
				canvas.drawRect(item[0]+6, item[1]+6, item[0]+item[2]-6, item[1]+item[3]-6, paint01);
				draw_word(canvas, marker_item_str[n], item[0], item[1], item[2], item[3], 44, marker_color[n]);
			}
		}

		void marker_touch(int action, int x, int y)
		{
			if(action==MotionEvent.ACTION_DOWN)
			{
				int n = item_touch(marker_item01, x, y);
				// Rows below 10 are colours; 255 is not below 10, so a miss skips every branch.
				// Picking a colour also switches back to chalk and lights row 13.
				if(n<10)
				{
					marker_pen_color = marker_color[n];
					marker_blackboard_eraser = 0;
					marker_item_light[0] = n;
					marker_item_light[1] = 13;
				}
				else if((n==10)||(n==13))
				{
					marker_blackboard_eraser = (n==10)?1:0;
					marker_item_light[1] = n;
				}
				else if(n==11)
					marker_canvas.drawColor(blackboard_color);
				else if(n==12)
					press_back();
				else if(n!=255)
				{
					// The remaining rows are 14 to 16, mapped to widths through marker_pen_width.
					marker_pen_size = marker_pen_width[n-14];
					marker_item_light[2] = n;
				}
				// Drawing is armed only when the down missed every toolbar row and landed on the
				// board, so a stroke that starts on a button never draws.
				touch_flag01 = ((n==255)&&(x>=marker_blackboard_left)&&(x<marker_blackboard_right)&&(y>=marker_blackboard_up)&&(y<marker_blackboard_down))?1:0;
			}
			else if((action==MotionEvent.ACTION_MOVE)&&(touch_flag01==1))
			{
				marker_pen.setColor((marker_blackboard_eraser==1)?blackboard_color:marker_pen_color);
				marker_pen.setStrokeWidth((marker_blackboard_eraser==1)?eraser_size:marker_pen_size);
				// Converts to bitmap coordinates by subtracting the board origin: base point
				// (116,179) becomes (100,100). A move that leaves the board keeps drawing, clipped
				// by the bitmap.
				marker_canvas.drawLine(x_cursor_temp-marker_blackboard_left, y_cursor_temp-marker_blackboard_up, x-marker_blackboard_left, y-marker_blackboard_up, marker_pen);
			}
			else if(action==MotionEvent.ACTION_UP)
				touch_flag01 = 0;
			// Stored for every action, the down included, so the first move draws from where the
			// finger landed.
			x_cursor_temp = x;
			y_cursor_temp = y;
		}

// ------------------recommend-menu------------------------------------------------------------------

		void recommend_menu(Canvas canvas)
		{
			// The first frame jumps to the first name of the category kept in
			// recommend_table_select, which survives leaving and re-entering the screen.
			if(recommend_first_flag==1)
			{
				recommend_first_flag = 0;
				recommend_item_select01 = recommend_table[recommend_table_select];
			}
			if(recommend_fade_in_count<recommend_fade_in_count_set)
				recommend_fade_in_count++;
			int alpha = fade_alpha(recommend_fade_in_count, recommend_fade_in_count_set);
			for(int n=0;n<recommend_item01.length;n++)
				draw_item(canvas, recommend_item01[n], recommend_item_str[n], (n==recommend_table_select)?light_color:item_color, alpha);
			// The selected name is centred in the 640x360 area right of the tabs.
			draw_word(canvas, recommend_game_name[recommend_item_select01], 160, 60, 640, 360, 34, Color.WHITE);
		}

		void recommend_touch(int n)
		{
			// 255 matches no branch. Previous and next wrap within the category: for category 2
			// (names 10 to 17), previous from 10 sets 18 then 17, and next from 17 gives 18, equal
			// to recommend_table[3], so it returns to 10.
			if(n<9)
			{
				recommend_table_select = n;
				recommend_item_select01 = recommend_table[n];
			}
			else if(n==9)
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(software_url[recommend_item_select01])));
			else if(n==10)
			{
				if(recommend_item_select01==recommend_table[recommend_table_select])
					recommend_item_select01 = recommend_table[recommend_table_select+1];
				recommend_item_select01--;
			}
			else if(n==11)
			{
				recommend_item_select01++;
				if(recommend_item_select01==recommend_table[recommend_table_select+1])
					recommend_item_select01 = recommend_table[recommend_table_select];
			}
			else if(n==12)
				press_back();
		}

// ------------------music/sound-menu----------------------------------------------------------------

		void music_menu(Canvas canvas)
		{
			if(music_fade_in_count<music_fade_in_count_set)
				music_fade_in_count++;
			int alpha = fade_alpha(music_fade_in_count, music_fade_in_count_set);
			// Each toggle shows its state in its label and colour, green for on and grey for off.
			draw_item(canvas, music_item01[0], (music_enable==1)?"音樂開":"音樂關", (music_enable==1)?pass_color:off_color, alpha);
			draw_item(canvas, music_item01[1], (sound_enable==1)?"音效開":"音效關", (sound_enable==1)?pass_color:off_color, alpha);
			draw_item(canvas, music_item01[2], "退出", item_color, alpha);
		}

		void music_touch(int n)
		{
			if(n==0)
			{
				// Turning music off pauses the track; turning it on rebuilds the player, so the
				// track restarts from its beginning.
				if(music_enable==1)
				{
					music_enable = 0;
					music_mp01.pause();
				}
				else
				{
					music_enable = 1;
					play_music(R.raw.music01);
				}
			}
			else if(n==1)
				sound_enable = 1-sound_enable;
			else if(n==2)
				press_back();
		}
	}

}
