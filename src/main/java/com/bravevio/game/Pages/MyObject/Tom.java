/*
 * Drives a jumping character that appears on one VatCan from GamePlay's screen list and then hops
 * forward through a queue of scripted jumps. After a startup delay, update activates the character
 * and its VatCan. Each later update runs one state handler, followed by gravity and a refresh of
 * the collision box. The state handlers are DungYen, Nhay or BatChuot, checked in that order.
 * SoBuocNhay and TimeNhay are parallel queues of numeric strings, consumed together from the
 * front. index_vatcan selects the VatCan the character rides on and leaves.
 */
package com.bravevio.game.Pages.MyObject;

import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.GamePages.GamePlay;
import com.bravevio.game.Pages.Object.Object;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.android.Graphics;

import java.util.Vector;

public class Tom extends Object{
    /**
     * time_delay counts standing updates toward the head TimeNhay value, and max_time_delay seeds
     * the delays queued by the constructor.
     */
    public int time_delay, max_time_delay;
    public boolean BatChuot;
    public boolean Nhay;
    public boolean DungYen;

    /**
     * Entry i of SoBuocNhay is a jump length in units of Screen.width_a_jump, and entry i of
     * TimeNhay is the standing delay before that jump. Both are stored as strings and parsed when
     * used.
     */
    public Vector SoBuocNhay;
    public Vector TimeNhay;
    
    public double goto_x;
    public double goto_y;
    
    public int index_vatcan;
    
    /**
     * a_x stays 0, so horizontal jump speed is constant. a_y is the gravity added to sp_y on every
     * update and is doubled on the larger screen style, like the other sizes.
     */
    public double a_x;
    public double a_y;
    
    public Tom(){
        super();
        
        this.index_frame = 0;
        this.count_frame = 0;
        
        this._Sprite = -1;
        
        this.count_delay = 0;
        this.max_count_delay = 0;
        
        loadImg();
        
        set_size();
        
        if(GUIManager.STYLE_SCREEN == 0){
            this.set_size_check(30, 40);
            a_y = 2.5;
        }else{
            this.set_size_check(60, 80);
            a_y = 5;
        }
        a_x = 0;
         // Starts hidden and inactive; update reveals it after its startup delay.
         this.isdraw = false;
        this.isAction = false;
        
        reset_status();
        
        CaiDat_DungYen();
        
        time_delay = 0;
        max_time_delay = 5;
        
        // Two one-step jumps, each fired after more than max_time_delay (5) standing updates.
        SoBuocNhay = new Vector();
        SoBuocNhay.addElement("1");
        SoBuocNhay.addElement("1");
        
        TimeNhay = new Vector();
        TimeNhay.addElement(max_time_delay+"");
        TimeNhay.addElement(max_time_delay+"");
    }
    
    public void loadImg(){
        try {
            loadImage(StaticImage.imgTom);
        } catch (Exception e) {
        }
    }
    public void reset_status(){
        BatChuot = false;
        Nhay = false;
        DungYen = false;
    }
    public void update() {
        // While inactive, it counts 31 updates and then activates. It pushes its VatCan down with
        // CaiDat_HupXuong, snaps that VatCan back to y_save, and places itself at the VatCan's
        // collision top plus 10 (or 20) pixels.
        if((this.isAction == false)){
            count_delay ++;
            if(count_delay > 30){
                count_delay = 0;
                
                isAction = true;
                isdraw = true;
                
                 ((VatCan)GamePlay.getInstance().screen.vatcan.elementAt(index_vatcan)).isAction = true;
                ((VatCan)GamePlay.getInstance().screen.vatcan.elementAt(index_vatcan)).CaiDat_HupXuong();
                ((VatCan)GamePlay.getInstance().screen.vatcan.elementAt(index_vatcan)).y = ((VatCan)GamePlay.getInstance().screen.vatcan.elementAt(index_vatcan)).y_save;
                ((VatCan)GamePlay.getInstance().screen.vatcan.elementAt(index_vatcan)).set_Position_Check_Again();
                
                    set_position(((VatCan)GamePlay.getInstance().screen.vatcan.elementAt(index_vatcan)).x, ((VatCan)GamePlay.getInstance().screen.vatcan.elementAt(index_vatcan)).y_check + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20));
            }
            if(isAction == false){
                return;
            }
        }
        
        // Only one state flag is set at a time, because each CaiDat_ method calls reset_status
        // first. Gravity below runs in every state.
        if(DungYen){
            XuLy_DungYen();
        }else{
            if(Nhay){
                XuLy_Nhay();
            }else{
                if(BatChuot){
                    XuLy_BatChuot();
                }
            }
        }
        XuLy_LucHut();
        set_Position_Check_Again();
    }
    
    public void set_Position_Check_Again(){
        this.set_position_check(x - w_check/2, y - h_check);
    }
    /**
     * Position moves by the current speed before gravity is added, which the jump arithmetic in
     * CaiDat_Nhay depends on.
     */
    public void XuLy_LucHut(){
        y += sp_y;
        
        sp_y += a_y;
    }
    
    public void CaiDat_DungYen(){
        if(DungYen == false){
            reset_status();
            DungYen  = true;
            index_frame = 0;
        }
    }
    public void XuLy_DungYen(){
        index_frame = 0;
       
        // A jump waits while the chuot is Chet or standing on a ThungCarton. With an empty queue
        // the counter stays at zero.
        if(SoBuocNhay.size() > 0){
            if(GamePlay.getInstance().screen.chuot.Chet == false && GamePlay.getInstance().screen.chuot.DungTrenThungCarton == false){
                time_delay ++;
                // The comparison is strict, so a stored delay of 5 fires on the sixth eligible
                // update.
                if(time_delay > Integer.parseInt((String)TimeNhay.elementAt(0))){
                    time_delay = 0;
                    CaiDat_Nhay(Integer.parseInt((String)SoBuocNhay.elementAt(0)));
                    
                    // Leaving the VatCan makes it float back up, unless it is a BayChuot.
                    if(((VatCan)GamePlay.getInstance().screen.vatcan.elementAt(index_vatcan)).ID != VatCan.ID_BayChuot){
                        ((VatCan)GamePlay.getInstance().screen.vatcan.elementAt(index_vatcan)).isAction = false;
                        ((VatCan)GamePlay.getInstance().screen.vatcan.elementAt(index_vatcan)).CaiDat_TroiLen();
                    }
                    
                    SoBuocNhay .removeElementAt(0);
                    TimeNhay.removeElementAt(0);
                }
            } 
        }else{
            time_delay = 0;
        }
       
    }
    
    public void CaiDat_Nhay(int _sobuoc){
        if(Nhay == false){
            reset_status();
            Nhay  = true;
            index_frame = 1;
            count_delay = 0;
            max_count_delay = 1;
            step = 0;
            sp_y = -(GUIManager.STYLE_SCREEN == 0 ? 10 : 20);
            // With sp_y -10 and a_y 2.5 this gives 10/2.5*2+1 = 9 steps, and 20/5 gives the same
            // on the larger style. The nine gravity steps move y by -10, -7.5, -5, -2.5, 0, 2.5,
            // 5, 7.5 and 10, which sum to zero, so landing height equals take-off height.
            max_step = (int)((Math.abs(sp_y)/a_y)*2 +1);
            // Spreads _sobuoc jump widths evenly over the same nine steps.
            sp_x = ((Screen.width_a_jump*_sobuoc)/((Math.abs(sp_y)/a_y)*2 +1));
            goto_x = x + (Screen.width_a_jump*_sobuoc);
        }
    }
    public void XuLy_Nhay(){
        // Frame 1 shows on the first rising update, frame 2 for the rest of the rise and frame 3
        // while falling. A speed of exactly zero keeps the previous frame.
        if(sp_y < 0){
            count_delay ++;
            if(count_delay > max_count_delay){
                index_frame = 2;
            }
        }else{
            if(sp_y > 0){
                 index_frame = 3;
            }
        }
        
        x += sp_x;
        sp_x += a_x;
        
        step ++;
        // Snapping to goto_x removes any drift from the fractional sp_x before returning to
        // DungYen.
        if(step >= max_step){
            x = goto_x;
            CaiDat_DungYen();
        }
    }
    
    public void CaiDat_BatChuot(){
        if(BatChuot == false){
            reset_status();
            BatChuot = true;
            index_frame = 4;
        }
    }
    
    public void XuLy_BatChuot(){
        index_frame = 4;
    }
    
    public void paint(Graphics g) {
        drawImage(g,33);
    }
    public void destroy(){
        super.destroy();
    }
}
