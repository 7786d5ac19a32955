/*
 * Builds the member-centre block of the home page, filling name, avatar and level from the
 * logged-in front user held by myapplication, or showing a "click to log in" prompt with a default
 * head when no one is logged in. The avatar comes from Glide when constants.showremoteimage is
 * set; otherwise getCycleBitmpa crops a bitmap to rounded corners. Login and logout text views
 * start the login screen or clear the session and broadcast the change. The attribute-set
 * constructor only inflates the layout and wires nothing.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaaaglobal.user_session;
import com.melvomex.tpshop.aafront.activity.front_zmember_login_;
import com.melvomex.tpshop.aafront.model.diypage.items;

//首页会员中心
public class member extends LinearLayout {

    private Context context;

    /**
     * Inflation-only constructor: it looks up no child views and sets no listeners, so every view
     * field stays null on this path.
     */
    public member(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_member);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_member, this);
    }

    /**
     * Data constructor: finds the child views, sets the debug login row's visibility and the
     * button listeners, then fills the views according to the current login state.
     */
    public member(Context context, items mdata, int thisposition) {
        super(context);
        this.context = context;
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_home_member);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_home_member, this);
        usernamedd = (TextView) this.findViewById(R.id.usernamedd);
        viptype = (TextView) this.findViewById(R.id.viptype);
        userimagelogo = (RoundedImageView) this.findViewById(R.id.userimagelogo);

        dhowbuglogon = (LinearLayout) findViewById(R.id.dhowbuglogon);
        // The debug login/logout row is visible only when constants.isdebugshowloginbtn is set;
        // otherwise it is GONE and takes no space.
        if (constants.isdebugshowloginbtn) {
            dhowbuglogon.setVisibility(VISIBLE);
        } else {
            dhowbuglogon.setVisibility(GONE);
        }


        logintoplatform = (TextView) findViewById(R.id.logintoplatform);
        logintoplatform.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, front_zmember_login_.class));
            }
        });

        exitplatformnow = (TextView) findViewById(R.id.exitplatformnow);
        exitplatformnow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout first clears the front login through myapplication, then broadcasts the
                // login_change and shoprcart_change actions so whatever listens for them can
                // refresh.
                myapplication.getInstance().exit_login_front();

                Intent intentd = new Intent("com.melvomex.tpshop.login_change");
                context.sendBroadcast(intentd);

                Intent intents = new Intent("com.melvomex.tpshop.shoprcart_change");
                context.sendBroadcast(intents);
            }
        });

        // Login state is read once here at construction, so the block does not update itself if
        // the user logs in or out later.
        if (myapplication.getInstance().is_logined_front) {
            user_session us = myapplication.getInstance().get_front_user();
            // The nickname is applied only when non-empty; otherwise the layout's own text stays.
            if (!mystring.isEmpty(us.nickname)) {
                usernamedd.setText(us.nickname + "");
            }

            if (constants.showremoteimage) {
                if (myutill.isvalidcontext(context)) {
                    if (!mystring.isEmpty(us.avatar)) {
                        // The avatar loads only when the context passes myutill.isvalidcontext and
                        // the avatar URL is non-empty. DiskCacheStrategy.NONE keeps it out of
                        // Glide's disk cache, and the product placeholder shows until it arrives.
                        Glide.with(context).load(myutill.qimage(us.avatar)).placeholder(R.drawable.product_default).diskCacheStrategy(DiskCacheStrategy.NONE).into(userimagelogo);
                    }
                }
            } else {
                // false selects the head.jpg file on external storage; a null result (no readable
                // file) leaves the view's current image.
                RoundedBitmapDrawable rp = getCycleBitmpa(false);//默认取我的头像
                if (rp != null) {
                    userimagelogo.setImageDrawable(rp);
                }
            }

            // The level name is shown only once mymemberdata has been loaded; otherwise the
            // layout's text stays.
            if (myapplication.getInstance().mymemberdata != null) {
                viptype.setText(myapplication.getInstance().mymemberdata.levelname + "");
            }

        } else {
            // Logged out: the name text itself becomes the tap target that opens the login screen.
            usernamedd.setText("点击登录");
            usernamedd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, front_zmember_login_.class));
                }
            });
            // true selects the bundled default head drawable, not the file on disk.
            RoundedBitmapDrawable rp = getCycleBitmpa(true);//默认头像
            if (rp != null) {
                userimagelogo.setImageDrawable(rp);
            }
        }
    }

    private TextView usernamedd;
    private TextView viptype, logintoplatform, exitplatformnow;
    private RoundedImageView userimagelogo;
    private LinearLayout dhowbuglogon;


    /* 头像名称 */
    private static final String IMAGE_FILE_NAME = "head.jpg";

    /**
     * 加载默认头像或本地磁盘的头像并且裁剪成圆角
     */
    public RoundedBitmapDrawable getCycleBitmpa(boolean isempty) {
        // The file path is the external storage root plus "/head.jpg". BitmapFactory.decodeFile
        // returns null when that file is missing or unreadable, which makes this method return
        // null; both callers check for that. The default-head branch casts the resource to
        // BitmapDrawable, so it must be a bitmap drawable.
        String SDPATH = Environment.getExternalStorageDirectory().getPath();
        Bitmap bt = BitmapFactory.decodeFile(SDPATH + "/" + IMAGE_FILE_NAME);
        if (isempty) {
            bt = ((BitmapDrawable) getResources().getDrawable(R.drawable.person_default_head)).getBitmap();//默认头像
        } else {
            bt = BitmapFactory.decodeFile(SDPATH + "/" + IMAGE_FILE_NAME);// 使用本地磁盘的头像
        }
        RoundedBitmapDrawable roundedBitmapDrawable = null;
        if (bt != null) {
            // The radius comes from the head_corner_35 dimension resource, so changing that
            // resource changes how round the head is.
            roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bt);//生成能画出圆角的图片资源对象
            //设置圆角半径
            roundedBitmapDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.head_corner_35));
        }
        return roundedBitmapDrawable;
    }

}
