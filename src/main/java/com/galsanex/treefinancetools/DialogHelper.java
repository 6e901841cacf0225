/*
 * Builds preconfigured Android dialogs and returns them without showing them, so callers still
 * call show() and dismiss(). Shorter overloads fill in title, message and button labels from
 * string resources and delegate to the fullest overload of the same name. Every dialog ignores the
 * back key and taps outside, except the loading dialog when its four-argument form is given true
 * flags. Otherwise a dialog closes only through its buttons or through caller code.
 */
package com.galsanex.treefinancetools;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogHelper {
	/**
	 * The private constructor allows use only through the static factories.
	 */
	private DialogHelper(){}
	
	public static ProgressDialog loadingDialog(Context context,String message){
		return loadingDialog(context, message, false, false);
	}

	public static ProgressDialog loadingDialog(Context context){
		return loadingDialog(context, context.getString(R.string.galsanex_loading_dialog_message), false, false);
	}
	/**
	 * Builds an indeterminate spinner: cancel governs the back key and canceledOnTouchOut governs
	 * taps outside. If setup throws, the error is printed and the dialog is still returned.
	 */
	public static ProgressDialog loadingDialog(Context context,String message,boolean cancel,boolean canceledOnTouchOut){
		ProgressDialog loadingDialog = new ProgressDialog(context);
		try {
			loadingDialog = new ProgressDialog(context);
			loadingDialog.setCancelable(cancel);
			loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOut);
			loadingDialog.setMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loadingDialog;
	}


	/**
	 * There is no button here, so this upload dialog closes only when the caller dismisses it.
	 */
	public static ProgressDialog progressDialog(Context context){
		return progressDialog(context, context.getString(R.string.galsanex_uploading), null, false);
	}

	/**
	 * Adds a cancel button that calls clickListener, so the user can abort the upload.
	 */
	public static ProgressDialog progressDialog(Context context, DialogInterface.OnClickListener clickListener){
		return progressDialog(context, context.getString(R.string.galsanex_uploading), clickListener, true);
	}

	/**
	 * The horizontal style shows a bar that the caller advances with setProgress while the dialog
	 * is showing.
	 */
	public static ProgressDialog progressDialog(Context context, String message, DialogInterface.OnClickListener clickListener, boolean cancelButtonVisible){
		ProgressDialog loadingDialog = new ProgressDialog(context);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		loadingDialog.setMessage(message);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The cancel label sits in the BUTTON_POSITIVE slot, so the listener receives
		// BUTTON_POSITIVE as its which argument when the user cancels.
		if(cancelButtonVisible)
			loadingDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				context.getResources().getString(R.string.galsanex_dialog_cancle),clickListener);
		return loadingDialog;
	}
	
	public static Dialog confrim(Context context,String msg,DialogInterface.OnClickListener positiveClick,DialogInterface.OnClickListener negativeClick){
		return confrim(context, context.getString(R.string.galsanex_dialog_title), msg, positiveClick, negativeClick);
	}
	
	/**
	 * Supplies the shared OK and cancel labels from resources.
	 */
	public static Dialog confrim(Context context, String title,String msg,DialogInterface.OnClickListener positiveClick,DialogInterface.OnClickListener negativeClick){
		return confrim(context,title,msg,context.getString(R.string.galsanex_dialog_ok),
				context.getString(R.string.galsanex_dialog_cancle),positiveClick,negativeClick);
	}
	
	public static Dialog confrim(Context context, String title, String msg, String okStr, String cancelStr,
			DialogInterface.OnClickListener positiveClick,DialogInterface.OnClickListener negativeClick){
		// The light alert theme is passed explicitly; singleChoiceItems below uses the context's
		// own theme instead.
		AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(okStr, positiveClick);
		builder.setNegativeButton(cancelStr, negativeClick);
		Dialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
	/**
	 * The title resource goes third because alert takes msg before title, unlike confrim.
	 */
	public static AlertDialog alert(Context context,String msg,String okStr,DialogInterface.OnClickListener positiveClick){
		return alert(context, msg,context.getResources().getString(R.string.galsanex_dialog_title), okStr, positiveClick);
	}

	/**
	 * Chains through the four-argument form, which then adds the default title.
	 */
	public static AlertDialog alert(Context context,String msg,DialogInterface.OnClickListener positiveClick){
		return alert(context, msg, context.getResources().getString(R.string.galsanex_dialog_ok), positiveClick);
	}

	public static AlertDialog alert(Context context,String msg,String title,String okStr,DialogInterface.OnClickListener positiveClick){
		AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(okStr, positiveClick);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		return dialog;
	}

	public static AlertDialog singleChoiceItems(Context context, String[] items, DialogInterface.OnClickListener onClickListener){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A checked index of -1 preselects nothing; tapping an item calls onClickListener with its
		// index but leaves the dialog open.
		builder.setSingleChoiceItems(items, -1, onClickListener);
		// A null listener means the cancel button only closes the dialog.
		builder.setNegativeButton(R.string.galsanex_dialog_cancle, null);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		return alertDialog;
	}
}
