/*
 * Dialog that always uses the app's custom dialog style, shows the given layout resource, and
 * cannot be dismissed with back or cancel.
 */
package com.garlaza.pension.widget;

import android.app.Dialog;
import android.content.Context;

import com.garlaza.pension.R;

public class DiyDialog extends Dialog {

	public DiyDialog(Context context, int resView) {
		super(context, R.style.CustomDialog);
		setContentView(resView);
		setCancelable(false);
	}

}
