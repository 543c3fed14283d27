/*
 * Pages a view horizontally or vertically between fixed page anchors and animates the move toward
 * a target offset. One of setWidthScrollScreen or setHeightScrollScreen must run first. Each of
 * them calls resetCamera, so only the axis set last stays active. Drags, releases and keys 12–15
 * choose a signed distance and pass it to setScrool, which clamps it into dx or dy. Each call to
 * updateCamera then moves half of what remains, shifting the page offset, the content edges and
 * the shared Touch start point together.
 */
package com.bravevio.game.Pages.ScrollMe;

import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.Touch;

public class ScrollScreen_GroupPage {
	public int current_page = 0;
    public int max_page;
    public int _tmp_x_start, _tmp_x_end;
    public int _tmp_y_start, _tmp_y_end;
    /**
     * Page anchor offsets: entry i holds -WIDTH*i or -HEIGHT*i, and x_page or y_page equals an
     * anchor when the view rests on that page.
     */
    public int[] _list_point_y_page, _list_point_x_page;

    /**
     * Distance still to scroll. updateCamera reduces it to zero, and key paging only starts when
     * it is zero.
     */
    public int dx;
    /**
     * Current horizontal offset: it goes down as dx is used up while positive and up while
     * negative.
     */
    public int x_page;
    public int width_page;
    public int x_lim_trai, x_lim_phai;
    /**
     * Content edges. They move with x_page and are compared with x_lim_trai and x_lim_phai to
     * clamp scrolling.
     */
    public int x_left, x_right;

    public int dy;
    public int y_page;
    public int height_page;
    public int y_lim_tren, y_lim_duoi;
    public int y_top, y_bottom;

	public ScrollScreen_GroupPage() {
		super();
		resetCamera();
	}
	
	/**
	 * A value of -1 in a limit field marks that axis as disabled, and every scroll and pointer
	 * method checks this before acting.
	 */
	public void resetCamera()
    {
    	current_page = 0;
    	dy = 0;
        y_page = 0;
        height_page = 0;
        y_lim_tren = -1;
        y_lim_duoi = -1;
        dx = 0;
        x_page = 0;
    	x_lim_trai = -1;
        x_lim_phai = -1;
        _list_point_x_page = null;
        _list_point_y_page = null;
        x_right = 0;
    	x_left = 0;
    	y_bottom = 0;
    	y_top = 0;
    }
	
	public void setWidthScrollScreen (int _num_page, int _xLimLeft, int _xLimRight, int _xL, int _xR, int _WScreen){
		// Leaves all state unchanged when a limit is missing or both edges are -1, because then
		// neither edge can be worked out.
		if (_xLimLeft == -1 || _xLimRight == -1 || (_xL == -1 && _xR == -1)) return;
		resetCamera();
    	max_page = _num_page;
    	_list_point_x_page = new int[max_page];
    	for (int i = 0; i < _list_point_x_page.length; i++) {
    		// With WIDTH 480, three pages give anchors 0, -480 and -960.
    		_list_point_x_page[i] = 0 - (GUIManager.WIDTH * i);
		}
    	
    	width_page = _WScreen;
        x_lim_trai = _xLimLeft;
        x_lim_phai = _xLimRight;
        
        // A missing edge comes from the other edge and the screen width: xR 480 with width 480
        // gives xL 0.
        if (_xL == -1) _xL = _xR - _WScreen;
        if (_xR == -1) _xR = _xL + _WScreen;
    	
    	x_left = _xL;
    	x_right = _xR;
	}
	
	public void setHeightScrollScreen (int _num_page, int _yLimTop, int _yLimBottom, int _yT, int _yBT, int _HScreen){
		if (_yLimTop == -1 || _yLimBottom == -1 || (_yT == -1 && _yBT == -1)) return;
		resetCamera();
    	max_page = _num_page;
    	_list_point_y_page = new int[max_page];
    	for (int i = 0; i < _list_point_y_page.length; i++) {
    		_list_point_y_page[i] = 0 - (GUIManager.HEIGHT * i);
		}
    	
    	height_page = _HScreen;
        y_lim_tren = _yLimTop;
        y_lim_duoi = _yLimBottom;
        
        if (_yT == -1) _yT = _yBT - _HScreen;
        if (_yBT == -1) _yBT = _yT + _HScreen;
        
    	y_top = _yT;
    	y_bottom = _yBT;
	}
	
	protected void setScrool(int _dx, int _dy) {
		if (x_lim_trai != -1 && x_lim_phai != -1 && _dx != 0) {
			if (_dx > 0) {
				// Overwrites dx rather than adding to it. A forward move is capped at the content
				// overhang past x_lim_phai: x_right 1440, x_lim_phai 480 and _dx 1200 give dx 960,
				// and no overhang gives 0.
				if (x_right <=x_lim_phai) 
					dx = 0;
				else if (x_right > x_lim_phai && _dx > (x_right - x_lim_phai)) 
					dx = (x_right - x_lim_phai);
				 else dx = _dx;
			} else if (_dx < 0) {
				// A backward move is capped at how far x_left sits below x_lim_trai, so the left
				// edge can return to the limit but not pass it.
				if (x_left >= x_lim_trai) 
					dx = 0;
				else if (x_left < x_lim_trai && _dx < (x_left - x_lim_trai))
					dx = x_left - x_lim_trai; 
				 else dx = _dx;
			}
		}
		
		// The vertical branch mirrors the horizontal one, with y_bottom against y_lim_duoi and
		// y_top against y_lim_tren.
		if (y_lim_tren != -1 && y_lim_duoi != -1 && _dy != 0) {
			if (_dy > 0) {
				if (y_bottom <=y_lim_duoi) 
					dy = 0;
				else if (y_bottom > y_lim_duoi && _dy > (y_bottom - y_lim_duoi)) 
					dy = (y_bottom - y_lim_duoi);
				 else dy = _dy;
			} else if (_dy < 0) {
				if (y_top >= y_lim_tren) 
					dy = 0;
				else if (y_top < y_lim_tren && _dy < (y_top - y_lim_tren))
					dy = y_top - y_lim_tren; 
				 else dy = _dy;
			}
		}
	}
	
	public void updateCamera()
    {
		if (x_lim_trai != -1 && x_lim_phai != -1 && dx != 0) {
	    	// Moves half the remaining distance each call, at least 1, so dx of 10 goes 5, 3, 2,
	    	// 1, 0 over five calls.
	    	int _tmp = Math.abs(dx)/2;
	    	if (dx > 0) {
	    		if (_tmp <= 0) {
	    			_tmp = 1;
		    		dx -= _tmp;
		    		x_page -= _tmp;
	            	x_left -= _tmp;
	            	x_right -= _tmp;
	            	// Touch.x_start shifts by the same step, so the start-minus-end drag delta
	            	// used in pointerDragged stays measured against the moved content.
	            	Touch.x_start -= _tmp;
	    		} else {
		    		dx -= _tmp;
		    		x_page -= _tmp;
	            	x_left -= _tmp;
	            	x_right -= _tmp;
	            	Touch.x_start -= _tmp;
	    		}
	        } else if (dx < 0) {
	        	if (_tmp <= 0) {
	        		_tmp = 1;
	        		dx += _tmp;
	        		x_page += _tmp;
	            	x_left += _tmp;
	            	x_right += _tmp;
	            	Touch.x_start += _tmp;
	        	} else {
	        		dx += _tmp;
	        		x_page += _tmp;
	            	x_left += _tmp;
	            	x_right += _tmp;
	            	Touch.x_start += _tmp;
	        	}
	        }
		}
		
		if (y_lim_tren != -1 && y_lim_duoi != -1 && dy != 0) {
	    	int _tmp = Math.abs(dy)/2;
	    	if (dy > 0) {
	    		if (_tmp <= 0) {
	    			_tmp = 1;
	    			dy -= _tmp;
					y_page -= _tmp;
					y_top -= _tmp;
					y_bottom -= _tmp;
	            	Touch.y_start -= _tmp;
	    		} else {
	    			dy -= _tmp;
					y_page -= _tmp;
					y_top -= _tmp;
					y_bottom -= _tmp;
	            	Touch.y_start -= _tmp;
	    		}
	        } else if (dy < 0) {
	        	if (_tmp <= 0) {
	        		_tmp = 1;
	            	dy += _tmp;
					y_page += _tmp;
					y_top += _tmp;
					y_bottom += _tmp;
	            	Touch.y_start += _tmp;
	        	} else {
	            	dy += _tmp;
					y_page += _tmp;
					y_top += _tmp;
					y_bottom += _tmp;
	            	Touch.y_start += _tmp;
	        	}
	        }
		}
    }
	
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
		// keys 14/15 page horizontally, keys 12/13 page vertically
		if (keypressed[14]) {
			// Ignored while an animation is still running or at the first page, so current_page
			// and the offset stay in step.
			if (x_lim_trai != -1 && x_lim_phai != -1 && dx == 0 && current_page > 0) {
				current_page--;
				setScrool(0 - GUIManager.WIDTH, 0);
			}
			// The flag is consumed even when no page change happens, so a held key does not queue
			// moves.
			keypressed[14] = false;
		} else if (keypressed[15]) {
			if (x_lim_trai != -1 && x_lim_phai != -1 && dx == 0 && current_page < max_page - 1) {
				current_page++;
				setScrool(GUIManager.WIDTH, 0);
			}
			keypressed[15] = false;
		} else if (keypressed[12]) {
			if (y_lim_tren != -1 && y_lim_duoi != -1 && dy == 0 && current_page > 0) {
				current_page--;
				setScrool(0, 0 - GUIManager.HEIGHT);
			}
			keypressed[12] = false;
		} else if (keypressed[13]) {
			if (y_lim_tren != -1 && y_lim_duoi != -1 && dy == 0 && current_page < max_page - 1) {
				current_page++;
				setScrool(0, GUIManager.HEIGHT);
			}
			keypressed[13] = false;
		}
	}
	
	public void pointerPressed(int x, int y) {
		if (Control.paintMenu || Control.paintDlg) return;
		// The horizontal axis takes priority, and only the coordinate on the active axis is
		// recorded.
		if (x_lim_trai != -1 && x_lim_phai != -1) {
			 _tmp_x_start = _tmp_x_end = x;
		} else if (y_lim_tren != -1 && y_lim_duoi != -1) {
			 _tmp_y_start = _tmp_y_end = y;
		}
	}

	public void pointerDragged(int x, int y) {
		if (Control.paintMenu || Control.paintDlg) return;
		int _dx = 0,_dy = 0;
		if (x_lim_trai != -1 && x_lim_phai != -1) {
			// The delta comes from the shared Touch start and end points, not from this method's
			// arguments, which only update the gesture end.
			_dx = Touch.x_start - Touch.x_end;
			_tmp_x_end = x;
		} else if (y_lim_tren != -1 && y_lim_duoi != -1) {
			_dy = Touch.y_start - Touch.y_end;
			_tmp_y_end = y;
		}
		
		if (_dx != 0 || _dy != 0)
			setScrool(_dx, _dy);
	}

	public void pointerReleased(int x, int y) {
		if (Control.paintMenu || Control.paintDlg) return;
		int _dx = 0,_dy = 0;
		if (x_lim_trai != -1 && x_lim_phai != -1) {
			// Under half a screen of drag, and without a Touch.dx of half a screen or more, the
			// view snaps back to the current page's anchor; otherwise it moves one page in the
			// drag direction.
			if (Math.abs((_tmp_x_start - _tmp_x_end)) < (GUIManager.WIDTH/2) && !(Math.abs(Touch.dx) >= GUIManager.WIDTH/2)) {
				if (_tmp_x_start > _tmp_x_end)
					_dx = 0 - Math.abs(_list_point_x_page[current_page] - x_page);
				else
					_dx = Math.abs(_list_point_x_page[current_page] - x_page);
			} else {
				if (_tmp_x_start > _tmp_x_end)
				{
					// From page 0 with x_page -100 and WIDTH 480, the page becomes 1 and _dx is
					// 380, which carries x_page to -480. The page index is clamped to the last
					// page.
					current_page++;
					if (current_page >= max_page-1) current_page = max_page -1;
					_dx = Math.abs(x_page - _list_point_x_page[current_page]);
				}
				else
				{
					current_page--;
					if (current_page <= 0) current_page = 0;
					_dx = 0 - Math.abs(x_page - _list_point_x_page[current_page]);
				}
			}
			
		} else if (y_lim_tren != -1 && y_lim_duoi != -1) {
			if (Math.abs((_tmp_y_start - _tmp_y_end)) < (GUIManager.HEIGHT/2) && !(Math.abs(Touch.dy) >= GUIManager.HEIGHT/2)) {
				if (_tmp_y_start > _tmp_y_end)
					_dy = 0 - Math.abs(_list_point_y_page[current_page] - y_page);
				else
					_dy = Math.abs(_list_point_y_page[current_page] - y_page);
			} else {
				if (_tmp_y_start > _tmp_y_end)
				{
					current_page++;
					if (current_page >= max_page-1) current_page = max_page -1;
					_dy = Math.abs(y_page - _list_point_y_page[current_page]);
				}
				else
				{
					current_page--;
					if (current_page <= 0) current_page = 0;
					_dy = 0 - Math.abs(y_page - _list_point_y_page[current_page]);
				}
			}
		}
		
		
		// setScrool still clamps against the content limits, and updateCamera must be called
		// repeatedly to carry out the move.
		if (_dx != 0 || _dy != 0)
			setScrool(_dx, _dy);
	}
}
