/*
 * Gathers the action strings for the app's screens as shared constants, so every user of an action
 * refers to one spelling. Top-level constants follow the com.solrifen.cslgdx.action.<ScreenName>
 * form. The nested ContactAction and ShuttleAction groups use com.solrifen.cslgdx.<NAME> without
 * the action segment. The class holds no state and no logic.
 */
package com.solrifen.cslgdx.common;

/**
 * Every field is a compile-time String constant, so it cannot be reassigned and is inlined into
 * the classes that read it; changing a value means recompiling those classes too. The implicit
 * public constructor is not needed to reach any of them.
 */
public class FusionAction {

	/**
	 * Interface fields are implicitly public static final, so these behave like the top-level
	 * constants and are read as ContactAction.CONTACT_MAIN_ACTION and so on. The two department
	 * values differ only by the _2 suffix, and their strings use the DEPARMENT spelling, which any
	 * side matching them must use exactly.
	 */
	public interface ContactAction{
		/**
		 * CONTACT_MAIN_ACTION:(通讯录主页). <br/>
		 */
		String CONTACT_MAIN_ACTION = "com.solrifen.cslgdx.CONTACT_MAIN";

		/**
		 * CONTACT_DETAIL:(通讯录详情). <br/>
		 */
		String CONTACT_DETAIL     = "com.solrifen.cslgdx.CONTACT_DETAIL";

		/**
		 * CONTACT_DEPARTMENT_2:通讯录部门(2级). <br/>
		 */
		String CONTACT_DEPARTMENT_2  = "com.solrifen.cslgdx.CONTACT_DEPARMENT_2";

		/**
		 * CONTACT_DEPARTMENT:通讯录部门(3级). <br/>
		 */
		String CONTACT_DEPARTMENT  = "com.solrifen.cslgdx.CONTACT_DEPARMENT";

		/**
		 * FEEDBACK:意见反馈. <br/>
		 */
		String FEEDBACK           = "com.solrifen.cslgdx.PROFILE_FEEDBACK";

	}
	// 引导页
	public static final String ENTER_HOME_ACTION = "com.solrifen.cslgdx.action.Enter_HomeActivity";
	// 首页
	public static final String HOME_ACTION = "com.solrifen.cslgdx.action.HomeActivity";
	// 输入账号密码
	public static final String INPUT_ACTION = "com.solrifen.cslgdx.action.InputActivity";
	// 登陆
	public static final String LOGIN_ACTION = "com.solrifen.cslgdx.action.LoginActivity";
	// 校园新闻
	public static final String NEWS_ACTION = "com.solrifen.cslgdx.action.NewsActivity";
	// 手机贴图
	public static final String SCENETAB_ACTION = "com.solrifen.cslgdx.action.SceneTabActivity";
	// 风景
	public static final String SCENE_ACTION = "com.solrifen.cslgdx.action.SceneActivity";
	// 我的照片
	public static final String SCENE_MYPHOTO_ACTION = "com.solrifen.cslgdx.action.SceneMyPhotoActivity";
	// 校园地图
	public static final String CAMPUSMAP_MAIN_ACTION = "com.solrifen.cslgdx.action.CampusmapActivity";
	// choice camera or albums
	public static final String PHOTOLIST_ACTION = "com.solrifen.cslgdx.action.PhotolistActivity";
	// Upload photos
	public static final String UPLOADPHOTO_ACTION = "com.solrifen.cslgdx.action.UploadPhotoActivity";
	// Scan code
	public static final String DECODING = "com.solrifen.cslgdx.action.Decoding";
	// Shared to view
	public static final String CHECK_SHARE_ACTION = "com.solrifen.cslgdx.action.CheckShareActivity";
	// 小应用
	public static final String APPMARKET_ACTION = "com.solrifen.cslgdx.action.AppMarketActivity";
	// 消息页
	public static final String MESSAGE_ACTION = "com.solrifen.cslgdx.action.MessageActivity";
	// 我的页面
	public static final String PERSION_ACTION = "com.solrifen.cslgdx.action.PersionActivity";
	// 设置(二级界面)
	public static final String SETTING_ACTION = "com.solrifen.cslgdx.action.SettingActivity";
	// 关于
	public static final String ABOUT_ACTION = "com.solrifen.cslgdx.action.AboutActivity";
	// 校园简介详情
	public static final String CAMPUSDETAILROUTEMAP_ACTION = "com.solrifen.cslgdx.action.CampusDetailRouteMapActivity";
	// 更换背景
	public static final String CHANGEBG_ACTION = "com.solrifen.cslgdx.action.ChangebgActivity";
	// 浏览壁纸
	public static final String BROWSEWALLPAPER_ACTION = "com.solrifen.cslgdx.action.BrowseWallpaperActivity";
	// 语言
	public static final String LANGUAGE_ACTION = "com.solrifen.cslgdx.action.LanguageActivity";
	// 自定义壁纸
	public static final String CUSTOMLIST_ACTION = "com.solrifen.cslgdx.action.CustomListActivity";
	// 修改消息接收设置
	public static final String MESSAGE_SETTING_ACTION = "com.solrifen.cslgdx.action.MessageSettingActivity";
	// 消息详情
	public static final String MESSAGEDETAIL_ACTION = "com.solrifen.cslgdx.action.MessageDetailActivity";
	
	// 新消息页
	public static final String MESSAGE_NEW_ACTION = "com.solrifen.cslgdx.action.MessageNewActivity";
	
	// 新首页（带搜索栏）
	public static final String STYLE2_HOMETAB_ACTION = "com.solrifen.cslgdx.action.Style2_HomeTab";
	/**
	 * Action for the Style2 app screen, one of three Style2_ actions alongside the home tab and
	 * the home activity.
	 */
	public static final String STYLE2_APPACTIVITY_ACTION = "com.solrifen.cslgdx.action.Style2_AppActivity";
	
	//修改学校
	public static final String CHANGESTYLE_ACTION = "com.solrifen.cslgdx.action.ChangeStyleActivity";
	
	//新首页
	public static final String STYLE2_HOMEACTIVITY_ACTION = "com.solrifen.cslgdx.action.Style2_HomeActivity";
	
	/**
	 * Unlike the other members, EXTRA_SHUTTLE_START_AND_END is a key for extra data passed to the
	 * shuttle route screen rather than an action, which is why it has no package prefix.
	 * SHUTTLE_BUS_LINE and SHUTTLE_ROUTE are separate values even though both concern routes.
	 */
	public interface ShuttleAction {

	    /**
	     * SHUTTLE_LIST:班车列表页. <br/>
	     */
	    String SHUTTLE_LIST = "com.solrifen.cslgdx.SHUTTLE_LIST";
	    /**
	     * SHUTTLE_ROUTE:班车路线. <br/>
	     */
	    String SHUTTLE_ROUTE = "com.solrifen.cslgdx.SHUTTLE_ROUTE";
	    /**
	     * EXTRA_SHUTTLE_START_AND_END:传递到班车线路页面的extra. <br/>
	     */
	    String EXTRA_SHUTTLE_START_AND_END = "shuttle_start_and_end";
  
	    /**
	     * SHUTTLE_BUS_LINE:班车路线跳转. <br/>
	     */
	    String SHUTTLE_BUS_LINE = "com.solrifen.cslgdx.SHUTTLE_BUS";
	 
	}
	
	// 邀请列表
	public static final String SHARE_ACTION = "com.solrifen.cslgdx.action.ShareSettingActivity";
	// 分享界面
	public static final String SHARE_SEND_ACTION = "com.solrifen.cslgdx.action.ShareSendActivity";
	
}
