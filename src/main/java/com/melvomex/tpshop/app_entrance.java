/*
 * Launch activity that shows the z_main_before layout, calls myutill.uploadexception once under
 * the application's isexceptionupload flag, and after a short delay replaces the task with f_main.
 * onCreate registers the activity with the myapplication singleton and exits early when an
 * existing task is brought to the front. Otherwise it calls gotomain. The other go* methods and
 * camertest use the same pattern, a java.util.Timer that starts one target screen after sleeptime
 * milliseconds and then finishes this activity, but onCreate calls only gotomain.
 */
package com.melvomex.tpshop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.melvomex.tpshop.aaaaglobal.camerutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.activity.front_confirm_order_;
import com.melvomex.tpshop.aafront.activity.front_zmember_collect_;
import com.melvomex.tpshop.aafront.activity.front_zmember_coupon_doget_detail_success_;
import com.melvomex.tpshop.aafront.activity.front_zzmypubcar_add_;
import com.melvomex.tpshop.aafront.f_main;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_product_edit_add_selecttimelists_;
import com.melvomex.tpshop.aazmerchant.z_main;

import java.util.Timer;
import java.util.TimerTask;

public class app_entrance extends FragmentActivity {
    /**
     * The delay is in milliseconds and is read when each timer is scheduled, so changing it later
     * does not affect a launch that is already pending.
     */
    public int sleeptime = 300;     // 停留时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the early exit, so even an instance that finishes at once is
        // passed to addActivity.
        myapplication.getInstance().addActivity(this);
        //已经被带到前台的实例就不往下执行
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.z_main_before);
        // The flag is stored on the application object, so later launches in the same process skip
        // the upload.
        if(!myapplication.getInstance().isexceptionupload){
            myapplication.getInstance().isexceptionupload=true;
            myutill.uploadexception(this);
        }
        gotomain();



    }

    //挪到首页
    public void gotomain() {
        // The task runs on the Timer's own thread rather than the UI thread.
        final Context cts = this;
        final Timer timer = new Timer();
        TimerTask task = new TimerTask()
        {
            public void run()
            {
                Intent intent =new Intent(cts,f_main.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so f_main
                // becomes the root and Back does not return here.
                intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                app_entrance.this.finish();
                // Cancelling from inside the task lets the Timer's thread end after this single
                // run.
                timer.cancel();
            }
        };
        timer.schedule(task, sleeptime);
    }

    //拍图测试
    public void camertest() {
        // This method uses the same delayed pattern with camerutill as the target. Unlike
        // gotomain, it sets only CLEAR_TASK and does not cancel its timer.
        final Context cts = this;
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                Intent intent = new Intent(cts, camerutill.class);
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                app_entrance.this.finish();
            }
        };
        timer.schedule(task, sleeptime);
    }

    //挪到添加服务时间界面
    public void gotoaddservertime() {
        final Context cts = this;
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // The same pattern opens the service time list editor.
                Intent intent = new Intent(cts, zmerchant_product_edit_add_selecttimelists_.class);
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                app_entrance.this.finish();
            }
        };
        timer.schedule(task, sleeptime);
    }


    //挪到商家首页
    public void gotomanagermain() {
        final Context cts = this;
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // The same pattern opens the merchant home screen z_main.
                Intent intent = new Intent(cts, z_main.class);
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                app_entrance.this.finish();
            }
        };
        timer.schedule(task, sleeptime);
    }

    //挪到领券成功界面
    public void gotoimage() {
        final Context cts = this;
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                Intent intent = new Intent(cts, front_zmember_coupon_doget_detail_success_.class);
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                app_entrance.this.finish();
            }
        };
        timer.schedule(task, sleeptime);
    }



    //挪到订单界面
    public void gotoorder() {
        // Opens order confirmation as a direct buy with fixed extras: id 2840, total and optionid
        // 0, and selectDate set to the literal string undefined.
        final Context cts = this;
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                Intent intent = new Intent(cts, front_confirm_order_.class);
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("directbuy",true);
                intent.putExtra("id","2840");
                intent.putExtra("total","0");
                intent.putExtra("optionid","0");
                intent.putExtra("selectDate","undefined");
                startActivity(intent);

                app_entrance.this.finish();
            }
        };
        timer.schedule(task, sleeptime);
    }

    //添加车辆
    public void gotocaradd() {
        final Context cts = this;
        Timer timer = new Timer();
        TimerTask task = new TimerTask()
        {
            public void run()
            {
                // The same pattern opens the add-vehicle screen.
                Intent intent =new Intent(cts,front_zzmypubcar_add_.class);
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                app_entrance.this.finish();
            }
        };
        timer.schedule(task, sleeptime);
    }
    //挪到收藏界面
    private void gotocollect() {
        // This private method uses the same delayed launch as gotocaradd, targeting
        // front_zmember_collect_.
        final Context cts = this;
        Timer timer = new Timer();
        TimerTask task = new TimerTask()
        {
            public void run()
            {
                Intent intent =new Intent(cts,front_zmember_collect_.class);
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                app_entrance.this.finish();
            }
        };
        timer.schedule(task, sleeptime);
    }
}
