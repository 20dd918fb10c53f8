/*
 * Shows the settings screen, sends each entry's tap to its own screen, and runs version checks,
 * cache clearing and logout through the setting logic object. Results come back as messages to
 * handleStateMessage, which always closes the loading dialog first and then acts on the message
 * type. A silent version check at start only toggles a "new" marker, while a user-started check
 * shows an upgrade prompt or a toast. An upgrade downloads the APK into a fixed folder with a
 * per-day file name, then hands it to the system installer. A broadcast receiver, registered in
 * onCreate and removed in onDestroy, refreshes the header image from the shared bitmap in Utility.
 */
package com.solrifen.cslgdx.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.AbstractWeibo;

import com.solrifen.cslgdx.R;
import com.solrifen.cslgdx.common.FusionAction;
import com.solrifen.cslgdx.common.FusionMessageType;
import com.solrifen.cslgdx.component.http.BasicHttpClient;
import com.solrifen.cslgdx.component.http.FileManager;
import com.solrifen.cslgdx.component.http.HttpHelper;
import com.solrifen.cslgdx.framework.ui.BasicActivity;
import com.solrifen.cslgdx.framework.ui.MCActivityManager;
import com.solrifen.cslgdx.logic.logic.LogicBuilder;
import com.solrifen.cslgdx.logic.logic.itf.ISettingLogic;
import com.solrifen.cslgdx.model.CheckVersionModel;
import com.solrifen.cslgdx.util.MyConstant;
import com.solrifen.cslgdx.util.ShareprefenceUtil;
import com.solrifen.cslgdx.util.Utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 设置界面
 * 
 *
 */
public class SettingActivity extends BasicActivity implements OnClickListener{

    
    private static final String TAG = "SettingActivity";
    private LinearLayout mainLayout;
    //头像区域
    private LinearLayout persionLayout;
    //消息设置
    private LinearLayout messageLayout;
    //语言设置
    private LinearLayout setlangLayout;
    //分享设置
    private LinearLayout shareLayout;
    //背景图片设置 
    private LinearLayout changebgLayout;
    //UI风格切换
    private LinearLayout changestyleLayout;
    //检查版本
    private LinearLayout checkVersionLayout;
    //关于
    private LinearLayout aboutLayout;
    //清除缓存
    private LinearLayout clearLayout;
    //切换ip
    private LinearLayout setipLayout;
    //注销
    private Button logoutBtn;
    //用户头像
    private ImageView headerIV;
    private ISettingLogic iSettingLogic;
    private TextView mCheckVersionNew;
    private Button mBCancel;
    private ProgressBar mPProcessBar;
    private TextView mTVDownLoadProcess;
    
    private Dialog mDialog;
    /**
     * Download folder under the project path; installApk rebuilds the full path from this and
     * saveFileName, so both must stay in step with what the download writes.
     */
    private final String saveFilePath = MyConstant.PROGECT_HEAD_PATH+"/apk/";
    /**
     * Static so it already exists when the instance field mNowTime calls getNowTime during
     * construction.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");
    private String mNowTime = getNowTime();
    // 要保存的文件名
    private final String saveFileName = mNowTime + "_update.apk";
    
    /**
     * True only between a tap on the check-version entry and the next VERSION result; it decides
     * whether that result opens a dialog or only updates the marker.
     */
    private boolean versionCheckFlag = false;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        // findView must run before initView, because initView hides views and sets images on the
        // fields assigned here.
        findView();
        initView();
        
        // Lets another screen tell this one to redraw the header after Utility.headerBitmap
        // changes; it stays registered for the activity's whole life.
        registerReceiver(refreshHeaderImageBR,new IntentFilter("com.solrifen.cslgdx.br.REFRESH_HEADERIMAGE_BR_ACTION"));
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Matches the registerReceiver call in onCreate; leaving it out would leak the receiver
    	// after the activity is gone.
    	unregisterReceiver(refreshHeaderImageBR);
    }
    
    private void findView() {
        initTitle(getString(R.string.setting_titlename));
        
        // Home style 1 hides the left title button and uses the alternate title bar background.
        if(ShareprefenceUtil.getHomeStyle(this) == 1) {
        	hindLeftBtn();
        	mTitleLayout.setBackgroundResource(R.drawable.home02_bg_titlebar);
        }
       
        mainLayout = (LinearLayout) findViewById(R.id.setting_layout);
        headerIV = (ImageView) findViewById(R.id.setting_persion_headerimg);
        persionLayout = (LinearLayout) findViewById(R.id.setting_persion_layout);
        messageLayout = (LinearLayout) findViewById(R.id.setting_message_layout);
        setlangLayout = (LinearLayout) findViewById(R.id.setting_language_layout);
        shareLayout = (LinearLayout) findViewById(R.id.setting_share_layout);
        changebgLayout = (LinearLayout) findViewById(R.id.setting_changebg_layout);
        changestyleLayout = (LinearLayout) findViewById(R.id.setting_changestyle_layout);
        
        checkVersionLayout = (LinearLayout) findViewById(R.id.setting_checkversion_layout);
        aboutLayout = (LinearLayout) findViewById(R.id.setting_about_layout);
        clearLayout = (LinearLayout) findViewById(R.id.setting_clear_layout);
        setipLayout = (LinearLayout) findViewById(R.id.setting_httpset_layout);
        logoutBtn = (Button) findViewById(R.id.setting_logout);
        mCheckVersionNew = (TextView) findViewById(R.id.setting_checkversion_new);

        persionLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        setlangLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        changebgLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        setipLayout.setOnClickListener(this);
        changestyleLayout.setOnClickListener(this);
        
        // The IP-change entry is always hidden, so its click case cannot be reached from this
        // layout while it stays GONE.
        setipLayout.setVisibility(View.GONE);
        
	// Style 0 gives a solid background and style 1 a half-transparent one; any other value keeps
	// the layout's own background.
	if(ShareprefenceUtil.getHomeStyle(this) == 0) {
	    mainLayout.setBackgroundColor(getResources().getColor(R.color.activity_bg1));
	} else if(1 == ShareprefenceUtil.getHomeStyle(this)) {
	    mainLayout.setBackgroundColor(getResources().getColor(R.color.half_translate));
	}

    }
    
    private void initView() {
        
	String user = ShareprefenceUtil.getUser(this);
	
	//guest 用户没有个人信息、消息设置、分享和注销
	if("guest".equals(user)) {
	    persionLayout.setVisibility(View.GONE);
	    messageLayout.setVisibility(View.GONE);
	    shareLayout.setVisibility(View.GONE);
	    logoutBtn.setVisibility(View.GONE);
	    setlangLayout.setBackgroundResource(R.drawable.list_up);
	    changebgLayout.setBackgroundResource(R.drawable.list_middle);
	    
	} else {
	    if(Utility.headerBitmap != null) {
		headerIV.setImageBitmap(Utility.headerBitmap);
	    }
	}
        String version = getAppVersionName(SettingActivity.this);
        // Silent check on every open: versionCheckFlag is still false here, so the reply only
        // shows or hides mCheckVersionNew. This relies on initLogic having set iSettingLogic.
        iSettingLogic.getVersion(version);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_persion_layout:
                Intent intent = new Intent(FusionAction.PERSION_ACTION);
                startActivity(intent);
                break;
            case R.id.setting_message_layout:
                Intent intentMessage = new Intent(FusionAction.MESSAGE_SETTING_ACTION);
                startActivity(intentMessage);
                break;
            case R.id.setting_language_layout:
                Intent langIntent = new Intent(FusionAction.LANGUAGE_ACTION);
                startActivity(langIntent);
                break;
            case R.id.setting_share_layout:
                Intent shareIntent = new Intent(FusionAction.SHARE_ACTION);
                startActivity(shareIntent);
                break;
            case R.id.setting_changebg_layout:
                Intent changebgIntent = new Intent(FusionAction.CHANGEBG_ACTION);
                startActivity(changebgIntent);
                break;
	    case R.id.setting_changestyle_layout:
	    	Intent changestyleIntent = new Intent(FusionAction.CHANGESTYLE_ACTION);
	    	startActivity(changestyleIntent);
               	break;
            case R.id.setting_checkversion_layout:
                showLoadingDialog(getString(R.string.setting_get_version));
                
                String version = getAppVersionName(SettingActivity.this);
                Log.d("version", "version  : " + version);
                // The flag is set just before the request, so the first VERSION reply after this
                // tap is handled as the user's check.
                versionCheckFlag = true;
                iSettingLogic.getVersion(version);
                break;
            case R.id.setting_about_layout:
                Intent aboutsIntent = new Intent(FusionAction.ABOUT_ACTION);
                startActivity(aboutsIntent);
                break;
            case R.id.setting_clear_layout:
                showLoadingDialog(getString(R.string.setting_clear_cache));
                iSettingLogic.clearCache();
                break;
            case R.id.setting_httpset_layout:
                showChangeIPDialog(null);
                break;
            case R.id.setting_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        // Every state message closes the loading dialog, including replies to the silent check,
        // which never opened one.
        closeLoadingDialog();
        switch (msg.what) {
            case FusionMessageType.SETTING_HTTP_ONERROR:
                Utility.showToast(SettingActivity.this, (String) msg.obj);
                break;
            case FusionMessageType.SettingMsgType.CLEARCACHE:
                Utility.showToast(SettingActivity.this, R.string.Setting_cache_empty);
                break;

            case FusionMessageType.SettingMsgType.VERSION:
                CheckVersionModel checkVerionModel = (CheckVersionModel) msg.obj;
                String versionStatus = checkVerionModel.getStatus();
                String versionMsgStr = checkVerionModel.getMsg();
    	        String dataMsg = checkVerionModel.getDataMsg();
                // The server returns a relative APK path, which is joined to HttpHelper.HEAD_URL
                // to make the download address.
                final String apkURL = HttpHelper.HEAD_URL + checkVerionModel.getApkURL();
                
                // 用户点击检查后最先到达的结果弹出升级提示，其余结果只标记是否有新版本
                if (!versionCheckFlag) {
                     // For a silent check, status "1" or "2" means a newer version exists, so the
                     // marker is shown; any other status hides it.
                     if (versionStatus.equals("1")|| versionStatus.equals("2")) {
                    	 mCheckVersionNew.setVisibility(View.VISIBLE);
                     } else {
                    	 mCheckVersionNew.setVisibility(View.GONE);
                     }
                } else {
                    // Clear the flag before acting, so later VERSION replies go back to only
                    // updating the marker.
                    versionCheckFlag = false;
                    // Status "1" asks the user first with the release notes, status "2" starts the
                    // download right away, and any other status shows the server message as a
                    // toast.
                    if ("1".equals(versionStatus)) {
                        updateSelectDialog(apkURL,dataMsg);
                    } else if ("2".equals(versionStatus)) {
                        updateDialog(apkURL);
                    } else {
                        showToast("" + versionMsgStr,Toast.LENGTH_SHORT);
                    }
                }
                
                
                break;

            case FusionMessageType.SettingMsgType.LOGOUT:
                // Logout clears the stored password, name and role and switches the user to guest,
                // so the next screens treat the session as guest.
                ShareprefenceUtil.setLoginPassword(SettingActivity.this, null);
                ShareprefenceUtil.setUserName(SettingActivity.this, getResources().getString(R.string.Setting_guest));
                ShareprefenceUtil.setUserRoleid(SettingActivity.this, "");

		// Recycle the shared header bitmaps and null them, so no screen later draws a recycled
		// bitmap and the guest checks in initView find nothing.
		if(Utility.headerBitmap != null) {
		    Utility.headerBitmap.recycle();
		    Utility.headerBitmap = null;
		}

		if(Utility.headerBitmap_round != null) {
		    Utility.headerBitmap_round.recycle();
		    Utility.headerBitmap_round = null;
		}

		ShareprefenceUtil.setUser(this,"guest");
		// Drops the shared HTTP client, then clears token and cookie, so no later request carries
		// the old session.
		BasicHttpClient.clearHttpClient();
		
		ShareprefenceUtil.setToken(this,null);
		ShareprefenceUtil.setCookie(this,null);

	        // The SDK is started only to remove every bound social account and is then stopped; a
	        // failure here is printed and does not block logout.
	        try {
	        	AbstractWeibo.initSDK(this);
	    		AbstractWeibo[] weibos = AbstractWeibo.getWeiboList(this);
	    		if (weibos != null) {
	    			for (int i = 0, size = weibos.length; i < size; i++) {
	    				weibos[i].removeAccount();
	    			}
	    		}
		        AbstractWeibo.stopSDK(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
				
             // Finish this screen, close every activity tracked by MCActivityManager, then open
             // home with CLEAR_TOP so the back stack starts fresh.
             finish();
             MCActivityManager.getInstance().clearActivities();
             Intent intent2 = new Intent(FusionAction.ENTER_HOME_ACTION);

	        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);

                break;
            default:
                break;
        }
    }
    
    /**
     * 升级选择框
     * 
     * @param url apk下载地址
     * 
     *  @param content  apk升级信息
     * 
     */
    private void updateSelectDialog(final String url, String content) {
        // A null body, or the literal text "null" from the server, gives an empty note under the
        // upgrade question.
        String con = "";
    	if (content != null && !content.equals("null")) {
    		con = content;
    	}
        showCustomDialog(getResources().getString(R.string.Campusmap_prompt),
                getResources().getString(R.string.Home_is_upgrade) + "\n"+con,
        		getResources().getString(R.string.Home_upgrade),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeCustomDialog();
                        // Confirming closes the prompt and starts the same download that status
                        // "2" starts without asking.
                        updateDialog(url);
                    }
                });
    }
    
    /**
     * 退出注销提示框
     */
    private void showLogoutDialog() {
        showCustomDialog(getResources().getString(R.string.Campusmap_prompt),
                getResources().getString(R.string.Setting_sure_exit),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeCustomDialog();
                        showLoadingDialog(SettingActivity.this.getResources().getString(R.string.Setting_exit_ing));
                        // The result comes back as a LOGOUT message, which does the local cleanup
                        // in handleStateMessage.
                        iSettingLogic.logout();
                    }
                });
    }
    
    @Override
    protected void initLogic() {
        super.initLogic();
        iSettingLogic = (ISettingLogic) LogicBuilder.getInstance(this).getLogicByInterface(ISettingLogic.class);
    }
    
    private void updateDialog(String url) {
    	
    	// A new dialog is built on each call, and mDialog always points at the latest one, which
    	// the cancel button dismisses.
    	mDialog = new Dialog(this, R.style.custom_dialog_style);
		mDialog.setContentView(R.layout.update_version);
		mBCancel = (Button) mDialog.findViewById(R.id.down_bt);
		mBCancel.setOnClickListener(mBCancelOnClick);
		mTVDownLoadProcess = (TextView) mDialog.findViewById(R.id.down_tv);
		mPProcessBar = (ProgressBar) mDialog.findViewById(R.id.down_pb);
		mPProcessBar.setVisibility(View.VISIBLE);
		mPProcessBar.setIndeterminate(false);
		mDialog.show();
		// FileManager updates the progress bar and text during the download; only success acts
		// here, by installing, while progress and error callbacks do nothing.
		FileManager.getInstance().downLoadFile(this, url, saveFilePath,
				saveFileName, mPProcessBar, mTVDownLoadProcess,
				new FileManager.downloadListener() {

					@Override
					public void downloading() {
					}

					@Override
					public void downloadSuccess(File file) {
						installApk();
					}

					@Override
					public void downloadErr() {
					}
				});
    }

	private OnClickListener mBCancelOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Stops the running download before closing the dialog, so no progress updates go to a
			// dialog that has been dismissed.
			FileManager.getInstance().stop();
			mDialog.dismiss();
		}
	};
    private void installApk() {
		// Uses the same folder and name given to the download, so it finds the file just written.
		File apkfile = new File(saveFilePath + saveFileName);
		if (apkfile.exists()) {
			// Opens the file with the APK MIME type so the system installer takes it, then closes
			// this screen; if the file is missing, nothing happens.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(apkfile),
					"application/vnd.android.package-archive");
			startActivity(i);
			finish();
		}
	}
    
    /**
     * Formats the current day with the shared "yyyy-MM-dd" format; it is used to build the APK
     * file name.
     */
    public static String getNowTime() {
		Date now = new Date();
		return dateFormat.format(now);
	}
    
    private BroadcastReceiver refreshHeaderImageBR = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			// The bitmap may have been cleared by logout, so the image is set only when one
			// exists.
			if(Utility.headerBitmap != null) {
				headerIV.setImageBitmap(Utility.headerBitmap);
			}
		}
    	
    };
}
