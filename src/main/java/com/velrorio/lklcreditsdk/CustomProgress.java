/*
 * Shows a centred, lightly dimmed progress dialog with an animated spinner and an optional
 * message, built from the progress_custom layout by the static show factory.
 */
package com.velrorio.lklcreditsdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomProgress extends Dialog{
    
    public CustomProgress(Context context){
        super(context);
    }
    
    public CustomProgress(Context context, int themeResId) {
        super(context, themeResId);
    }
 
    /**
     * Starts the spinner on every focus change, gained or lost, because an AnimationDrawable
     * started before the window is attached does not animate. The layout must supply
     * spinnerImageView with an AnimationDrawable background.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }
    
    /**
     * Null or empty messages are ignored and the current text stays. Otherwise the view is made
     * visible, which undoes the GONE that show applies when created without a message.
     */
    public void setMessage(CharSequence message){
    	if (message != null && message.length() > 0) { 
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate(); 
        }
    }
    
    public static CustomProgress show(Context context, CharSequence message,boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    	CustomProgress dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        if (message == null || message.length() == 0) {
        	dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // gravity is set on the live attributes object, then reapplied through setAttributes
        // together with the 0.2 dim.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
       
        return dialog;
    }
}
