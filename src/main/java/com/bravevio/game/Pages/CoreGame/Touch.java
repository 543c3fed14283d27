/*
 * Static pointer tracking shared by the game. pointerPressed records the start point and sets
 * ptime to 0. pointerDragged moves the end point. pointerReleased turns a quick swipe into a fling
 * speed in dx and dy, and decides whether the gesture still counts as a drag. resetPointer clears
 * every flag and sets ptime to -1, which blocks any fling until the next press.
 */
package com.bravevio.game.Pages.CoreGame;

import com.bravevio.game.Pages.GMain.GCanvas;

public class Touch {

       /**
        * The save_start pair keeps the press point for the tap test, separate from the start pair
        * used for the speed.
        */
       public static int x_save_start, y_save_start;
       public static int x_start, y_start;
       public static int x_end, y_end;
       public static boolean isPointerDragged, isPointerPressed,
                     isPointerReleased;
       public static boolean isPass;
       public static long ptime =-1;
       
       public static double dx;
       public static double dy;

       public static void pointerDragged(int x, int y) {
              isPointerDragged = true;
              x_end = x;
              y_end = y;
       }

       public static void pointerPressed(int x, int y) {
              isPointerPressed = true;
              isPointerReleased = false;
              x_save_start = x;
              y_save_start = y;
              
              x_start =  x;
              y_start = y;
              
              x_end =  x;
              y_end = y;
              ptime = 0;

       }

       public static void pointerReleased(int x, int y) {
              isPointerPressed = false;
              isPointerReleased = true;
              
              int _tmpdy;
              int _tmpdx;
              
              _tmpdy = y - y_start;
              _tmpdx= x - x_start;
              
              // ptime counts frames of GCanvas.FRAME_TIME (50) ms each
              long tmp_time = ptime*GCanvas.FRAME_TIME;
              // A fling needs a press-to-release time above 0 and under 250 ms. Because
              // 500/tmp_time is integer division, 100 ms gives a factor of 5 and 200 ms gives 2. A
              // 40-pixel move in 100 ms therefore gives 200.
              if (tmp_time>0 && tmp_time<250) {
              if (Math.abs(_tmpdy)>1){
            	  	
            
            		  // The speed is start minus end, so a move upward or leftward gives a
            		  // positive value; moves of 0 or 1 pixel give 0.
            		  dy = (y_start - y)*(500/tmp_time);
                 
              }else dy=0;
              
              if (Math.abs(_tmpdx)>1){
            	  
            		  dx = (x_start - x)*(500/tmp_time);
                 
              }else dx=0;
              }else{
            		  dx=0;
            		  dy=0;
              }
              
              // A release under 250 ms that stayed within 30 pixels of the press counts as a tap
              // and clears the drag flag, but only while isPass is set.
              if (tmp_time<250 && Math.abs(x_end - x_save_start) < 30
                            && Math.abs(y_end - y_save_start) < 30 && isPass) {     
                  
                     isPointerDragged = false;
              }

              // With isPass cleared, every release is reported as a drag.
              if (!isPass){
            	  isPointerDragged=true;
              }

       }

       public static void resetPointer() {
              isPointerPressed = false;
              isPointerReleased = false;
              isPointerDragged = false;
              isPass =true;
              ptime=-1;
       }
}
