/*
 * Provides shared helpers for the app: login-type codes, a key string, a formatter for the current
 * time, and per-role menu data. Each role has an icon array and a title array that are paired by
 * index, so position i in one matches position i in the other.
 */
package com.garlaza.pension.util;

import com.garlaza.pension.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Util {
	/**
	 * Login role codes run from 1 to 4 and each maps to one of the four menu array pairs below.
	 */
	public static final int TYPE_LOGIN_MANAGER = 1;
	public static final int TYPE_LOGIN_WORKER = 2;
	public static final int TYPE_LOGIN_CHILDER = 3;
	public static final int TYPE_LOGIN_OLDMAN = 4;
	
	public static final String TAG_TYPE = "tag_login_type";

	
	/**
	 * Builds a new formatter on each call and formats the current time in the default locale,
	 * giving text such as "2020-01-05 14:03:09".
	 */
	public static String nowTime(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		return format.format(calendar.getTime());
	}
	
	/**
	 * Six icons paired with six titles; changing one array means changing its partner so the
	 * lengths and order still match.
	 */
	public static final int[] manager_imgs = new int[]{R.drawable.ic_menu_item1,R.drawable.ic_menu_item2,R.drawable.ic_menu_item3,R.drawable.ic_menu_item4,R.drawable.ic_menu_item5,R.drawable.ic_setting};
	public static final String[] manager_titles = new String[]{"老人情况","老人照护","护工情况","评估管理","老人报警","设置"};
	
	/**
	 * Seven entries, one more than the manager menu.
	 */
	public static final int[] worker_imgs = new int[]{R.drawable.ic_menu_item1,R.drawable.ic_menu_item2,R.drawable.ic_menu_item6,R.drawable.ic_menu_item4,R.drawable.ic_menu_item5,R.drawable.ic_menu_item7,R.drawable.ic_setting};
	public static final String[] worker_titles = new String[]{"老人情况","老人照护","代客下单","评估管理","老人报警","呼叫管理","设置"};
	
	public static final int[] children_imgs = new int[]{R.drawable.ic_menu_item1,R.drawable.ic_menu_item8,R.drawable.ic_menu_item6,R.drawable.ic_menu_item9,R.drawable.ic_menu_item10,R.drawable.ic_setting};
	public static final String[] children_titles = new String[]{"老人照护","缴费情况","消费情况","服务订购","老人定位","设置"};
	
	/**
	 * Two entries, with settings last, as in every role menu here.
	 */
	public static final int [] oldman_imgs = new int[]{R.drawable.ic_menu_item15,R.drawable.ic_setting};
	
	public static final String[] oldman_titles = new String[]{"呼叫护工","设置"};
	
}
