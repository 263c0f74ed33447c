/*
 * Main menu screen with four image buttons: drawing, the saved-picture list, an offer wall, and an
 * about panel. onCreate attaches an ad bar and the hidden about panel directly to the window's
 * decor view. The about panel's visibility is shared state. While the panel is shown, the menu
 * buttons do nothing, and the back key or any touch starts its hide animation. The animating flag
 * is cleared by HidePanelAnimationListener when that animation ends, and it keeps the hide from
 * restarting on every touch event.
 */
package garvolia.com.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.waps.ag;

import net.youmi.android.al;
import net.youmi.android.appoffers.CheckStatusNotifier;
import net.youmi.android.appoffers.YoumiOffersManager;

import garvolia.com.util.DeviceUtils;
import garvolia.com.util.SoundPlayer;
import garvolia.com.view.RemoteImageView;

public class GarvoLia extends Activity implements View.OnClickListener, View.OnTouchListener, CheckStatusNotifier{
	
	
	private RemoteImageView item1View;
	private RemoteImageView item2View;
	private RemoteImageView item3View;
	private RemoteImageView item4View;
	/**
	 * Package-private so HidePanelAnimationListener can set it GONE; its visibility gates every
	 * menu button and decides what back and touches do.
	 */
	View aboutView = null;
	private ImageView titleView = null;
    
	/**
	 * Package-private so HidePanelAnimationListener can clear it when the hide animation ends;
	 * only hideAboutView sets it.
	 */
	boolean animating = false;//标识是否正在进行隐藏动画效果
    
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化有米 SDK
        al.a(this, "YOUR_APP_ID","YOUR_APP_SECRET");
        
        // 初始化有米积分墙
  		YoumiOffersManager.init(this, "YOUR_APP_ID","YOUR_APP_SECRET");
        
        this.setContentView(R.layout.main_activity);
        item1View = (RemoteImageView) findViewById(R.id.item1);
        item2View = (RemoteImageView) findViewById(R.id.item2);
        item3View = (RemoteImageView) findViewById(R.id.item3);
        item4View = (RemoteImageView) findViewById(R.id.item4);
        titleView = (ImageView) findViewById(R.id.maint_title);
        Animation mTitleAnim = AnimationUtils.loadAnimation(this,R.anim.anim);
        mTitleAnim.reset();
        // setFillAfter keeps the title at the animation's final frame instead of snapping back
        // when it ends.
        mTitleAnim.setFillAfter(true);
        titleView.startAnimation(mTitleAnim);
        
        item1View.setOnClickListener(this);
        item2View.setOnClickListener(this);
        item3View.setOnClickListener(this);
        item4View.setOnClickListener(this); 
       
        // The ad bar and the about panel are added to the decor view, so they sit above the
        // content layout set earlier rather than inside it.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        LayoutInflater inflater = LayoutInflater.from(this);
        View barView = inflater.inflate(R.layout.wanpu_bar, null);
        LinearLayout adLayout = (LinearLayout) barView.findViewById(R.id.AdLinearLayout_Bar);
        ag adManager = new ag(this, adLayout);
        adManager.a();
        
        aboutView = inflater.inflate(R.layout.abount_view, null);
        
        //关于页面上图标的动画
        ImageView imgView = (ImageView)aboutView.findViewById(R.id.icon_img);
        Animation mAnim = AnimationUtils.loadAnimation(this,R.anim.anim);
        mAnim.reset();
        mAnim.setFillAfter(true);
        imgView.startAnimation(mAnim);
        
        // Starts hidden; item4 reveals it and hideAboutView removes it again.
        aboutView.setVisibility(View.GONE);
        decorView.addView(aboutView);
        // Added after aboutView, so the bar is drawn over the panel where they overlap.
        decorView.addView(barView);
        
        TextView tvAuthor = (TextView)aboutView.findViewById(R.id.Auther);
        tvAuthor.setText("作者: Sample Author");
        TextView tvContent = (TextView)aboutView.findViewById(R.id.Content);
        tvContent.setText(R.string.context_text);
        TextView tvQQ = (TextView)aboutView.findViewById(R.id.QQ);
        tvQQ.setText("QQ: 10000000");
        TextView tvEmail = (TextView)aboutView.findViewById(R.id.Email);
        tvEmail.setText("Email: author@mail.example");
        ScrollView scrollView = (ScrollView) aboutView.findViewById(R.id.scrollView);
        
        // Every part of the panel shares one touch handler, so a touch anywhere on it, the scroll
        // view included, closes the panel.
        aboutView.setOnTouchListener(this);
        tvAuthor.setOnTouchListener(this);
        tvQQ.setOnTouchListener(this);
        tvEmail.setOnTouchListener(this);
        imgView.setOnTouchListener(this);
        scrollView.setOnTouchListener(this);
    }
    /**
     * 隐藏关于动画效果
     */
	private void hideAboutView() {
		// A gesture delivers many touch events, and each one calls this method, so the flag stops
		// a second hide from starting while one is running.
		if(animating==false)
		{
			animating = true;
			
			// The panel stays VISIBLE while this plays and is set GONE only by the listener at the
			// end, so the menu buttons stay blocked until then.
			Animation mAboutAnimation = AnimationUtils.loadAnimation(this,R.anim.from_bottom_to_top);
			mAboutAnimation.setAnimationListener(new HidePanelAnimationListener(this));
			aboutView.startAnimation(mAboutAnimation);
		}
	}
	/**
     * 状态检查连接失败时回调，以Toast给出提示
     */
    @Override
    public void onCheckStatusConnectionFailed(Context context) {
    	try {
    		Toast.makeText(this, "检查App及当前设备状态失败，请检查网络配置并重新调用检查接口", 3).show();
    		}catch(Exception _e){
    	}
    }

	@Override
	public void onCheckStatusResponse(Context context, boolean isAppAbnormal,
			boolean isTestMode, boolean isDeviceAbnormal) {
		//弹出对话框显示状态检查结果
    	try {
    		// A ProgressDialog is used here only as a message box for the three status flags.
    		ProgressDialog mDialog = new ProgressDialog(this);
    		StringBuilder sb = new StringBuilder(256);
    		sb.append("检查App及当前设备状态成功");
    		sb.append("\n=>>App状态:"+(isAppAbnormal==true ? "[异常]":"[正常]"));
    		sb.append("\n=>>是否为测试模式:"+(isTestMode==true ? "[测试模式]":"[正常模式]" ));
    		sb.append("\n=>>当前设备状态:"+(isDeviceAbnormal==true ? "[异常]":"[正常]"));
    		
    		sb.append("\n只有三个状态都为正常时，才可以获得收入。但无论状态是否异常，用户完成积分墙模式下的Offer后都可以获得积分。");
    		sb.append("\n\n如果您使用的是积分墙模式并且希望所有设备都可以获得积分，可以不调用该检查接口或不处理检查结果。");
    		sb.append("\n如果您使用的是积分墙模式并且希望在保证有收入的情况下用户才能够获得相应的积分，那么您应该在使用积分墙前，先调用此接口进行状态判断，如果状态都为正常时才启用积分墙。");
    		
    		
    		sb.append("\n\n如果App状态不正常或为\"测试模式\"，请确认是否已经上传应用到有米主站并通过审核，上传应用前，请先忽略该状态检查接口，正常调用积分墙，以配合审核人员进行审核。");
    		
    		sb.append("\n\n在调用状态检查接口前，请务必先进行初始化。该接口成功调用一次即可，不需要多次调用。");
    		
    		mDialog.setMessage(sb.toString());
			mDialog.show();
    		}catch(Exception _e){
    	}
	}
	
	@Override
	public void onClick(View view) {
		 //播放点击音效
        SoundPlayer.play(this, "media/button_press.mp3");
	// Each case acts only while the about panel is GONE, so taps while it is shown or still hiding
	// are ignored; the click sound above still plays.
	switch (view.getId()) {
		case R.id.item1:
			if(aboutView.getVisibility()==View.GONE)
				startActivity(new Intent(this, DrawSelfActivity.class));
			break;
		case R.id.item2:
			if(aboutView.getVisibility()==View.GONE)
				startActivity(new Intent(this, MakePicActivity.class));
			break;
		case R.id.item3:
			if(aboutView.getVisibility()==View.GONE)
			{	
				// Without a network, a dialog offers to open system settings or to dismiss,
				// instead of showing the offer wall.
				if(DeviceUtils.isNetworkAvailable(this))
				{
					// 显示积分墙
					YoumiOffersManager.showOffers(this, 1);
				}
				else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.set_net_work);
					builder.setMessage(R.string.set_net_work_msg);
					builder.setPositiveButton(R.string.ok, new OpenSettingsClickListener(this));
					builder.setNegativeButton(R.string.cancel, new CancelNetworkClickListener(this));
					builder.show();
				}
			}
			break;
		case R.id.item4:
			if(aboutView.getVisibility()==View.GONE)
			{
				// Made visible before animating so the slide-in can be seen; the empty listener
				// means nothing follows when it ends.
				aboutView.setVisibility(View.VISIBLE);
				Animation mAboutAnimation = AnimationUtils.loadAnimation(this,R.anim.from_top_to_bottom);
				mAboutAnimation.setAnimationListener(new EmptyAnimationListener(this));
				aboutView.startAnimation(mAboutAnimation);
			}
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open about panel. Only when the panel is hidden does it ask to
			// exit, and OK in that dialog finishes the activity.
			if(aboutView.getVisibility()==View.VISIBLE)
			{
				hideAboutView();
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.icon_title);
				builder.setTitle(R.string.title_tip);
				builder.setMessage(R.string.msg_tip_exit);
				builder.setPositiveButton(R.string.ok, new ExitConfirmClickListener(this, keyCode, event));
				builder.setNegativeButton(R.string.cancel, new CancelExitClickListener(this));
				builder.show();
			}
		}
		// Returns false for every key, back included, so the event is reported as not consumed.
		return false;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		hideAboutView();
		// Returning true consumes the touch, so the touched view, for example the scroll view,
		// does not process it itself.
		return true;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reached only for touches no view consumed; while the panel is visible they close it,
		// then default handling follows.
		if (aboutView.getVisibility() == View.VISIBLE)
			hideAboutView();
		return super.onTouchEvent(event);
	}
}
