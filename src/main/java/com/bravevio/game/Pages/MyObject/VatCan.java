/*
 * Models an obstacle floating at the water line Screen.y_mat_nuoc. Its ID chooses its image,
 * collision size and capability flags. The CaiDat_ methods choose a vertical mode and a rest
 * height through save_position, and the matching XuLy_ handlers, run from update, move y toward
 * y_save. Once there, they fall back to bobbing around that height. Tom triggers HupXuong and
 * TroiLen, and Nhun throws the screen's chuot upward. HieuUngSongNuoc holds ripple animations that
 * update advances and paint_HieuUngSongNuoc draws apart from paint.
 */
package com.bravevio.game.Pages.MyObject;

import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.GamePages.GamePlay;
import com.bravevio.game.Pages.Object.Object;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.android.Graphics;

import java.util.Vector;

public class VatCan extends Object{
    public static final int ID_Disable = 1; // khong hien thi
    public static final int ID_ThungGo = 2;
    public static final int ID_ThungCarton = 3;
    public static final int ID_BayChuot = 4;
    public static final int ID_CayXuongRong = 5;
    public static final int ID_BongBong = 6;
    
    /**
     * Half-range of the bobbing: update reverses sp_y once y has moved this far from y_save.
     */
    public double bien_do_noi;
    
    public boolean HupXuong, TroiLen, ChimXuong;
    
    public boolean Nhun;
    
    public double a_y, a_x;
    
    public boolean CoTheChim;
    public boolean CoTheDungDuoc;
    public boolean CoTheBayChuot;
    public boolean CoTheNhun;
    
    /**
     * Rest heights above the water line are 23 (or 46) pixels unloaded and 18 (or 36) loaded, so
     * weight sinks the obstacle 5 (or 10) pixels.
     */
    public double y_save_luc_binh_thuong;
    public double y_save_luc_co_vat_nang;
    public boolean TangHinh;
    
    /**
     * SapBay marks the trap as sprung, so the spring block in update runs at most once.
     */
    public boolean SapBay;
    public double y_save_baychuot;
    public double y_save_Cay_Xuong_Rong;
    public Vector HieuUngSongNuoc;
    public VatCan(int _id){
        super();
        
        // ID_Disable leaves ID, images and HieuUngSongNuoc unset, which is why the effect list is
        // null-checked everywhere.
        if(_id == VatCan.ID_Disable){
            this.isdraw = false;
            this.isAction = false;
            TangHinh = true;
        }else{
            
            this.ID = _id;
            this.index_frame = 0;
            this.count_frame = 0;

            this._Sprite = -1;

            this.count_delay = 0;
            this.max_count_delay = 0;
            this.isdraw = true;
            this.isAction = false;
            this.set_size_check((GUIManager.STYLE_SCREEN == 0 ? 34 : 68), (GUIManager.STYLE_SCREEN == 0 ? 30 : 60));

            switch(ID){
                case VatCan.ID_ThungGo:
                    this.CoTheDungDuoc = true;
                    create_Number_of_Image(1);
                    load_frame_image(StaticImage.imgThungGo);
                    break;

                case VatCan.ID_BayChuot:
                    this.CoTheDungDuoc = true;
                    this.CoTheBayChuot = true;
                    // A count_delay of -1 keeps the spring timer in update stopped until
                    // CaiDat_BayChuot sets it to 0.
                    count_delay = -1;
                    max_count_delay = 10;
                    loadImage(StaticImage.imgBayChuot);
                    break;
                    
                case VatCan.ID_ThungCarton:
                    CoTheChim = true;
                    loadImage(StaticImage.imgThungCarton);
                    break;
                    
                case VatCan.ID_CayXuongRong:
                    CoTheDungDuoc = true;
                    CoTheNhun  = true;
                    create_Number_of_Image(1);
                    load_frame_image(StaticImage.imgCayXuongRong);
                    this.set_size_check(GUIManager.STYLE_SCREEN == 0 ? 20 : 40, GUIManager.STYLE_SCREEN == 0 ? 40 : 80);
                    break;
                    
                case VatCan.ID_BongBong:
                    CoTheDungDuoc = true;
                    CoTheNhun  = true;
                    loadImage(StaticImage.imgBong);
                    this.set_size_check(GUIManager.STYLE_SCREEN == 0 ? 34 : 68, GUIManager.STYLE_SCREEN == 0 ? 22 : 44);
                    break;
            }
            sp_y = (GUIManager.STYLE_SCREEN == 0 ? 0.4 : 0.8);
            bien_do_noi = (GUIManager.STYLE_SCREEN == 0 ? 1.5 : 3);
            set_size();
            y_save_luc_binh_thuong = (Screen.y_mat_nuoc-(GUIManager.STYLE_SCREEN == 0 ? 23 : 46));
            y_save_luc_co_vat_nang = (Screen.y_mat_nuoc-(GUIManager.STYLE_SCREEN == 0 ? 18 : 36));
            // The trap rests its unsprung frame height above the water, lowered by 2 (or 4)
            // pixels.
            y_save_baychuot = (((Screen.y_mat_nuoc-StaticImage.imgBayChuot[0].getHeight())) + (GUIManager.STYLE_SCREEN == 0 ? 2 : 4));
            y_save_Cay_Xuong_Rong = (Screen.y_mat_nuoc-(GUIManager.STYLE_SCREEN == 0 ? 45 : 90));
            
            HieuUngSongNuoc = new Vector();
        }
    }
    public void reset_status(){
        HupXuong = false;
        TroiLen = false;
    }
    /**
     * Places the obstacle at column _x at its type's rest height and saves that position. It then
     * adds a random vertical offset of getRandom(1,4)-1 pixels with a random sign and picks a
     * random starting direction, so neighbouring obstacles bob out of step.
     */
    public void setVitri(int _x){
        this.x = _x;
        sp_y = (GUIManager.STYLE_SCREEN == 0 ? 0.4 : 0.8);
        bien_do_noi = (GUIManager.STYLE_SCREEN == 0 ? 2 : 4);
        if(ID == VatCan.ID_BayChuot){
             y  = y_save_baychuot;
             this.set_size_check(GUIManager.STYLE_SCREEN == 0 ? 34 : 68, GUIManager.STYLE_SCREEN == 0 ? 10 : 20);
             bien_do_noi = (GUIManager.STYLE_SCREEN == 0 ? 1 : 2);
             sp_y =  (GUIManager.STYLE_SCREEN == 0 ? 0.3 : 0.6);
        }else{
            if(ID == VatCan.ID_CayXuongRong){
                 y  = y_save_Cay_Xuong_Rong;
            }else{
                 y  = y_save_luc_binh_thuong ;
            }
        }
        this.save_position(x, y);
        int tmp_dy = StaticObj.getRandom(1,4)-1;
        if(StaticObj.getRandom(1,2) == 1){
            tmp_dy = -tmp_dy;
        }
        y += tmp_dy;
        if(StaticObj.getRandom(1,2) == 1){
            sp_y = -sp_y;
        }
        
        // Collision box centred horizontally on x and vertically on the middle of the drawn
        // height.
        this.set_position_check(x - w_check/2, y + height/2 - h_check/2);
    }
    
    /**
     * Sinking accelerates with no stop condition in update, and ChimXuong also blocks ripple
     * spawning. Nothing shown clears this flag.
     */
    public void CaiDat_ChimXuongNuoc(){
        if(ChimXuong == false){
            ChimXuong = true;
            index_frame = 1;
            sp_y = (GUIManager.STYLE_SCREEN == 0 ? 1.5 : 3);
            a_y =  (GUIManager.STYLE_SCREEN == 0 ? 1 : 2);
        }
    }
    /**
     * Pushes the obstacle down at 2 (or 4) per update toward the loaded rest height. An existing
     * ripple is replaced by one large wave at the water line, but none is added if the list was
     * empty.
     */
    public void CaiDat_HupXuong(){
        reset_status();
        HupXuong = true;
        sp_y = (GUIManager.STYLE_SCREEN == 0 ? 2 : 4);
        save_position(x, y_save_luc_co_vat_nang);
        
        if(HieuUngSongNuoc != null && HieuUngSongNuoc.size() > 0){
            HieuUngSongNuoc.removeAllElements();
            Object tmpObj = new  Object(x, Screen.y_mat_nuoc);
            tmpObj.loadImage(StaticImage.imgSongNuocLon);
            tmpObj.Align = 3;
            HieuUngSongNuoc.addElement(tmpObj);
            tmpObj = null;
        }
    }
    public void XuLy_HupXuong(){
        y += sp_y;
        // On arrival it switches to loaded bobbing, which saves the same loaded height again.
        if(y >= y_save){
           reset_status();
           CaiDat_Noi_Khi_Co_Vat_Nang(); 
        }
    }
    public void CaiDat_TroiLen(){
        reset_status();
        TroiLen = true;
        sp_y = -(GUIManager.STYLE_SCREEN == 0 ? 2 : 4);
        save_position(x, y_save_luc_binh_thuong);
    }
    public void XuLy_TroiLen(){
        y += sp_y;
        // On arrival it switches to unloaded bobbing around the normal rest height.
        if(y <= y_save){
           reset_status();
           CaiDat_Noi_BinhThuong();
        }
    }
    public void CaiDat_Noi_BinhThuong(){
        sp_y = (GUIManager.STYLE_SCREEN == 0 ? 0.4 : 0.8);
        bien_do_noi = (GUIManager.STYLE_SCREEN == 0 ? 2 : 4);
        save_position(x, y_save_luc_binh_thuong);
    }
    /**
     * Loaded bobbing has amplitude 1.5 (or 3), against 2 (or 4) unloaded, at the same speed of 0.4
     * (or 0.8) per update.
     */
    public void CaiDat_Noi_Khi_Co_Vat_Nang(){
        sp_y = (GUIManager.STYLE_SCREEN == 0 ? 0.4 : 0.8);
        bien_do_noi = (GUIManager.STYLE_SCREEN == 0 ? 1.5 : 3);
        save_position(x, y_save_luc_co_vat_nang);
    }
   
    public void CaiDat_BayChuot(){
        count_delay = 0;
        max_count_delay = 10;
    }
    
    public void CaiDat_Nhun(){
        if(Nhun  == false){
            Nhun = true;
            index_frame = 0;
            count_delay  = 0;
            max_count_delay = 0;
        }
    }
    /**
     * With max_count_delay 0 the frame advances on every update. Reaching frame 2 lifts the chuot
     * 20 (or 40) pixels and calls CaiDat_DiChuyen(3) on the screen. The bounce ends once the frame
     * index reaches count_frame.
     */
    public void XuLy_Nhun(){
        count_delay ++;
        if(count_delay > max_count_delay){
            count_delay = 0;
            index_frame ++;
            if(index_frame == 2){
                GamePlay.getInstance().screen.chuot.y -= (GUIManager.STYLE_SCREEN == 0 ? 20 : 40);
                 GamePlay.getInstance().screen.CaiDat_DiChuyen(3);
            }
            if(index_frame >= count_frame){
                index_frame = 0;
                Nhun  = false;
            }
        }
    }
    public void update() {
        if(HieuUngSongNuoc != null && HieuUngSongNuoc.size() > 0){
            // Each ripple advances one frame every fourth update and is removed after its last
            // frame. index steps back after a removal so the element that moves into the freed
            // slot is not skipped.
            for(int index = 0 ; index < HieuUngSongNuoc.size() ;index ++){
                if(HieuUngSongNuoc.elementAt(index) != null){
                    ((Object)HieuUngSongNuoc.elementAt(index)).count_delay ++;
                    if(((Object)HieuUngSongNuoc.elementAt(index)).count_delay > 3){
                        ((Object)HieuUngSongNuoc.elementAt(index)).count_delay  = 0;
                        ((Object)HieuUngSongNuoc.elementAt(index)).index_frame ++;
                        if(((Object)HieuUngSongNuoc.elementAt(index)).index_frame >= ((Object)HieuUngSongNuoc.elementAt(index)).count_frame){
                            HieuUngSongNuoc.removeElementAt(index);
                            index --;
                        }
                    }
                }
            }
        }
        // Modes are checked in the order TroiLen, HupXuong, ChimXuong, then bobbing, and a Nhun
        // bounce can play during bobbing.
        if(TroiLen){
            XuLy_TroiLen();
        }else{
            if(HupXuong){
                XuLy_HupXuong();
            }else{
                if(ChimXuong){
                    y += sp_y;
                    sp_y += a_y;
                }else{
                    if(Nhun)XuLy_Nhun();
                    
                    y += sp_y;
                    // Example: with y_save 100, amplitude 2 and sp_y -0.4, y falls to about 98 and
                    // reverses. It then rises past 100 to about 102 and reverses again, taking
                    // roughly ten updates per leg.
                    if(sp_y < 0 && (y_save - y) >= bien_do_noi || sp_y > 0 && (y - y_save) >= bien_do_noi ){
                        sp_y = -sp_y;
                    }
                }
            }
        }
//=========================Bay chuot =============================
        
        if(this.CoTheBayChuot && this.SapBay == false && this.count_delay >= 0){
            // The spring fires once count_delay passes max_count_delay, which is 11 updates after
            // CaiDat_BayChuot with a limit of 10.
            this.count_delay ++;
            if(count_delay > max_count_delay){
                this.index_frame = 1;
                SapBay = true;
                
                // Shifts y by the height difference between frames 0 and 1 so the bottom edge
                // stays put. The rest height is then re-based on the sprung frame, and a one-off
                // effect is queued on the screen's HieuUngBayChuot list.
                this.y = y+StaticImage.imgBayChuot[0].getHeight()-StaticImage.imgBayChuot[1].getHeight();
                this.y_save =  (Screen.y_mat_nuoc-StaticImage.imgBayChuot[1].getHeight());
                
                Object tmpEff = new Object((x-(GUIManager.STYLE_SCREEN == 0 ? 5 : 10)), y + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20));
                tmpEff.loadImage(StaticImage.imgEffBayChuot);
                tmpEff.Align = 3;
                GamePlay.getInstance().screen.HieuUngBayChuot.addElement(tmpEff);
                tmpEff = null;
            }
        }     
        // A small ripple starts when the obstacle is moving down at or below its rest height and
        // no ripple is playing, so at most one plays at a time.
        if(ChimXuong == false){
            if(y >=  y_save){
                if(sp_y > 0 && this.HieuUngSongNuoc != null && this.HieuUngSongNuoc.size() == 0){
                   Object tmpObj = new  Object(x, Screen.y_mat_nuoc);
                    tmpObj.loadImage(StaticImage.imgSongNuocNho);
                    tmpObj.Align = 3;
                    HieuUngSongNuoc.addElement(tmpObj);
                    tmpObj = null;
                }
            }
        }      
        set_Position_Check_Again();
        
        // On frame 1 the BongBong collision box drops 9 (or 18) pixels.
        if(ID == ID_BongBong && index_frame == 1)y_check += (GUIManager.STYLE_SCREEN == 0 ? 9 : 18);
    }
    public void set_Position_Check_Again(){
        // The trap's box sits 5 (or 10) pixels lower than the other types'.
        if(ID == VatCan.ID_BayChuot){
            this.set_position_check(x - w_check/2, y + height/2 - h_check/2 + (GUIManager.STYLE_SCREEN == 0 ? 5 : 10));
        }else{
            this.set_position_check(x - w_check/2, y + height/2 - h_check/2);
        }
    }
    public void paint(Graphics g) {
        drawImage(g,17);
    }
    /**
     * Draws each ripple with its own Align. Because this is separate from paint, the caller
     * decides whether ripples are layered above or below the obstacle.
     */
    public void paint_HieuUngSongNuoc(Graphics g){
        if(HieuUngSongNuoc != null && HieuUngSongNuoc.size() > 0){
            for(int index = 0 ; index < HieuUngSongNuoc.size() ;index ++){
                 if(HieuUngSongNuoc.elementAt(index) != null){
                     ((Object)HieuUngSongNuoc.elementAt(index)).drawImage(g, ((Object)HieuUngSongNuoc.elementAt(index)).Align);
                 }
            }
        }
    }
    public void destroy(){
        super.destroy();
    }
}
