/*
 * Current-location check that tests either that GPS is on or that location permissions are
 * granted, chosen by type. When the check fails, perform shows a dialog offering to open settings
 * or cancel. The dialog strings come from the LocationPermissionHost's context, and the settings
 * button gets a listener built with the same type code.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.AlertDialog;
import android.content.Context;

import com.obsatro.online.sdk.common.util.GpsUtils;
import com.obsatro.online.sdk.map.ui.R;
import com.obsatro.online.sdk.map.ui.currentlocation.CurrentLocationViewAction;

public final class GpsCurrentLocationAction implements CurrentLocationViewAction {

	// 0 checks that GPS is on, any other value checks the location permissions
	public final int type;
	public LocationPermissionHost dialogHelper;
	public Context context;

	/**
	 * Both branches store the context and create the dialog host in the same way.
	 */
	public GpsCurrentLocationAction(Context context, int type) {
		this.type = type;
		if (type != 1) {
			this.context = context;
			dialogHelper = new LocationPermissionHost(context);
			return;
		}
		this.context = context;
		dialogHelper = new LocationPermissionHost(context);
	}

	@Override
	public boolean isValid() {
		// isValid returns true when the condition is NOT met, meaning the action needs to run;
		// with GPS on, type 0 gives false.
		boolean satisfied;
		switch (type) {
			case 0:
				satisfied = GpsUtils.isGpsOn(this.context);
				break;
			default:
				satisfied = GpsUtils.areGpsPermissionsGranted(this.context);
				break;
		}
		return !satisfied;
	}

	@Override
	public void perform(Context context) {
		// Type 0 asks to turn on location and passes 0 to the settings listener; any other type
		// asks to allow location and passes 1.
		switch (type) {
			case 0:
				new AlertDialog.Builder(context)
						.setMessage(dialogHelper.context.getString(R.string.go_to_settings_turn_on_location_msg))
						.setPositiveButton(dialogHelper.context.getString(R.string.btn_settings),
								new SettingsClickListener(dialogHelper, context, 0))
						.setNegativeButton(dialogHelper.context.getString(R.string.btn_cancel),
								DialogClickListeners.CANCEL_TURN_ON_LOCATION)
						.create().show();
				return;
			default:
				new AlertDialog.Builder(context)
						.setMessage(dialogHelper.context.getString(R.string.go_to_settings_allow_location_msg))
						.setPositiveButton(dialogHelper.context.getString(R.string.btn_settings),
								new SettingsClickListener(dialogHelper, context, 1))
						.setNegativeButton(dialogHelper.context.getString(R.string.btn_cancel),
								DialogClickListeners.CANCEL_ALLOW_LOCATION)
						.create().show();
				return;
		}
	}

}
