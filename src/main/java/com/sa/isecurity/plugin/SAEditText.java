/*
 * Masked text field whose real value is kept in an SAKbdJniLib object and not in the view; the
 * view only shows one mask string per stored character. initialize must be called first: until
 * then, touches are swallowed and the public methods return null, false, 0 or do nothing. A tap
 * launches SAKbdActivity with display settings in the intent extras, may clear the stored value,
 * redraws the mask and registers a broadcast receiver. That receiver, keyed by the library handle,
 * redraws on UpdateInfo, unregisters on CloseInfo and refocuses on OpenInfo. closeKeyboard sends a
 * "close" command broadcast, and release undoes the registration and frees the library.
 */
package com.sa.isecurity.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SAEditText extends EditText{
	/**
	 * Accepts only intents whose action and SAKbdHandle extra both match this field's library
	 * handle, so several fields can share the same action prefix.
	 */
	private static class SAEditTextReceiver extends BroadcastReceiver {
        final SAEditText outer;
        String actionName;
        int handle;
        String info;
        String updateCommand;
        String closeCommand;
        String openCommand;

        private SAEditTextReceiver(SAEditText saedittext)
        {
            outer = saedittext;
            // For example, handle 7 gives "SAET.ACTION_EDIT.HANDLE_7", the same string
            // registerReceiver puts in its IntentFilter.
            actionName = new StringBuilder(String.valueOf(outer.editActionName)).append("_").append(((SAEditText) (outer)).kbdLib.handle).toString();
            updateCommand = "UpdateInfo";
            closeCommand = "CloseInfo";
            openCommand = "OpenInfo";
        }

        public void onReceive(Context context, Intent intent)
        {
            if(intent.getAction().equals(actionName))
            {
                // A missing extra gives -1, which passes only if getHandle() also returns -1.
                handle = intent.getIntExtra("SAKbdHandle", -1);
                if(handle != outer.kbdLib.getHandle())
                    return;
                info = intent.getStringExtra("SAKbdInfo");
                if(info == null)
                    return;
                // compareTo on the two lower-cased strings makes this a case-insensitive equality
                // test, so "updateinfo" also matches.
                if(info.toLowerCase().compareTo(updateCommand.toLowerCase()) == 0)
                    outer.fillMask();
                if(info.toLowerCase().compareTo(closeCommand.toLowerCase()) == 0)
                {
                    // The receiver is dropped first, and the mask is then redrawn to show the
                    // final length.
                    outer.unregisterReceiver();
                    outer.fillMask();
                }
                if(info.toLowerCase().compareTo(openCommand.toLowerCase()) == 0)
                    outer.showKeyboard();
            }
        }

    }
	
	
	
	
	/**
	 * Stored for starting the keyboard activity, looking up the input method service and
	 * registering receivers.
	 */
	private Context context;
    private String kbdActionName;
    /**
     * Package-private so that the nested receiver can build its action name from it.
     */
    String editActionName;
    private SAEditTextReceiver receiver;
    /**
     * Null until initialize creates it; every public method except release checks initialized
     * before touching it.
     */
    SAKbdJniLib kbdLib;
    private String editName;
    private String maskStr;
    private int textColor;
    private boolean kbdVibrator;
    private boolean initialized;
    private short softkbdView;
    private short softkbdType;
    private boolean clearOnTap;

	{
		// The instance initializer runs before each constructor body, so all three constructors
		// start from these defaults.
		kbdActionName = "SAKBD.ACTION_EDIT.HANDLE";
        editActionName = "SAET.ACTION_EDIT.HANDLE";
        receiver = null;
        kbdLib = null;
        editName = null;
        maskStr = "*";
        textColor = Color.BLACK;
        kbdVibrator = false;
        initialized = false;
        softkbdView = 0;
        softkbdType = 0;
        clearOnTap = true;
	}
	
	public SAEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	public SAEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	public SAEditText(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Installed by initialize; it runs the same tap sequence as onTouchEvent.
	 */
	private void setupTouchListener() {
		OnTouchListener touchlistener = new OnTouchListener() {

            public boolean onTouch(View view, MotionEvent motionevent)
            {
                if(!initialized)
                    return true;
                // Action 1 is MotionEvent.ACTION_UP, so the keyboard opens once per tap, on
                // release.
                if(motionevent.getAction() == 1)
                {
                    Intent intent = new Intent(context, com.sa.isecurity.plugin.SAKbdActivity.class);
                    intent.putExtras(buildKbdExtras());
                    context.startActivity(intent);
                    if(clearOnTap)
                    {
                        kbdLib.clear();
                    }
                    fillMask();
                    registerReceiver();
                }
                // Because the listener returns true, the framework does not go on to this class's
                // onTouchEvent, so EditText's handler is called directly. The caret then goes to
                // the end and the system keyboard is hidden with flag 2 (HIDE_NOT_ALWAYS).
                SAEditText.super.onTouchEvent(motionevent);
                setSelection(length());
                ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 2);
                return true;
            }

        };
		setOnTouchListener(touchlistener);
	}
	
	/**
	 * Does nothing on a second call: it returns true without applying the new attribute set.
	 */
	public final boolean initialize(SAEditTextAttrSet saedittextattrset)
    {
        if(initialized)
        {
            return true;
        } else
        {
            kbdLib = new SAKbdJniLib(saedittextattrset.editTextName);
            setSingleLine();
            setTextColor(saedittextattrset.textColor);
            kbdLib.setSoftkbdType(saedittextattrset.softkbdType);
            kbdLib.setKbdMode(saedittextattrset.kbdMode);
            kbdLib.setLayoutType(saedittextattrset.layoutType);
            kbdLib.setInputType(saedittextattrset.inputType);
            kbdLib.setDisplayMode(saedittextattrset.displayMode);
            kbdLib.setKeyMode(saedittextattrset.keyMode);
            kbdLib.setKbdSize((int) saedittextattrset.kbdSize);
            kbdLib.setMaxLength(saedittextattrset.maxLength);
            editName = saedittextattrset.editTextName;
            textColor = saedittextattrset.textColor;
            kbdVibrator = saedittextattrset.kbdVibrator;
            softkbdView = saedittextattrset.softkbdView;
            softkbdType = saedittextattrset.softkbdType;
            clearOnTap = saedittextattrset.clearOnTap;
            // Turns the single mask char into a one-character string; for example, '*' becomes
            // "*".
            maskStr = String.format("%c", new Object[] {
                Character.valueOf(saedittextattrset.maskChar)
            });
            // The mask reflects whatever length the new library object reports. The listener and
            // the flag are set last, so taps stay ignored until setup is complete.
            fillMask();
            setupTouchListener();
            initialized = true;
            return true;
        }
    }

    /**
     * Clears initialized so the public methods turn into no-ops again; kbdLib itself is not set to
     * null.
     */
    public void release()
    {
        if(receiver != null)
            context.unregisterReceiver(receiver);
        receiver = null;
        kbdLib.release();
        initialized = false;
    }

    /**
     * Keeps at most one receiver; the action string matches the one the receiver checks in
     * onReceive.
     */
    private void registerReceiver()
    {
        if(receiver != null)
        {
            return;
        } else
        {
            String s = (new StringBuilder(String.valueOf(editActionName))).append("_").append(kbdLib.handle).toString();
            receiver = new SAEditTextReceiver(this);
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction(s);
            // From API 33 on, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app;
            // earlier versions use plain registration.
            if(Build.VERSION.SDK_INT >= 33)
                context.registerReceiver(receiver, intentfilter, Context.RECEIVER_NOT_EXPORTED);
            else
                context.registerReceiver(receiver, intentfilter);
            return;
        }
    }

    private void unregisterReceiver()
    {
        if(receiver == null)
        {
            return;
        } else
        {
            context.unregisterReceiver(receiver);
            receiver = null;
            return;
        }
    }

    /**
     * Returns false for Back (4), Home (3), Menu (82) and Search (84), so those go on to other
     * handlers. Every other key is consumed without calling super, so hardware keys never change
     * the text.
     */
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        return (i == 4 || i == 3 || i == 82 || i == 84) ? false : true;
    }

    /**
     * The system keyboard is hidden both on gaining focus (flag 0) and on losing it (flag 2). The
     * cursor is shown only while the field has focus.
     */
    public void onFocusChanged(boolean flag, int i, Rect rect)
    {
        super.onFocusChanged(flag, i, rect);
        if(flag)
        {
            ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 0);
            setCursorVisible(true);
        } else
        {
            ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 2);
            setCursorVisible(false);
        }
    }

    /**
     * Empty, so no context-menu items are added for this view.
     */
    protected void onCreateContextMenu(ContextMenu contextmenu)
    {
    }
    
	public void setHighlightColor(int color) {   
		super.setHighlightColor(color);    
	}
	
    /**
     * The same tap sequence as the touch listener, used when no listener has consumed the event.
     */
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        if(!initialized)
            return true;
        if(motionevent.getAction() == 1)
        {
            Intent intent = new Intent(context, com.sa.isecurity.plugin.SAKbdActivity.class);
            intent.putExtras(buildKbdExtras());
            context.startActivity(intent);
            if(clearOnTap)
                kbdLib.clear();
            fillMask();
            registerReceiver();
        }
        super.onTouchEvent(motionevent);
        setSelection(length());
        ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 2);
        return true;
    }

    /**
     * Packs the display settings into intent extras under fixed keys; the stored value itself is
     * not included.
     */
    private Bundle buildKbdExtras()
    {
        Bundle bundle = new Bundle();
        bundle.putString("saEditTextName", editName);
        bundle.putBoolean("kbdVibrator", kbdVibrator);
        bundle.putString("maskStr", maskStr);
        bundle.putInt("textColor", textColor);
        bundle.putShort("softkbdView", softkbdView);
        bundle.putShort("softkbdType", softkbdType);
        return bundle;
    }

    // Shows one mask character per entered character
    private void fillMask()
    {
        String s = "";
        // getLength() is called again on every pass; for example, length 3 with "*" builds "***".
        for(int i = 0; i < kbdLib.getLength(); i++){  
        	s = s + maskStr;
        }

        setText(s);
        // Keeps the caret after the last mask character.
        setSelection(length());
    }

    private void showKeyboard()
    {
        InputMethodManager inputmethodmanager = (InputMethodManager)context.getSystemService("input_method");
        // Focus is requested first, so showSoftInput has a focused view to attach to; flag 2 is
        // SHOW_FORCED.
        requestFocus();
        inputmethodmanager.showSoftInput(this, 2);
    }

    public final String getInput()
    {
        // Returns null before initialize, and otherwise whatever the library holds, never the mask
        // text.
        if(!initialized)
            return null;
        else
            return kbdLib.getInput();
    }

    public final boolean setKbdValue(String s)
    {
        if(!initialized)
            return false;
        else
            return kbdLib.setKbdValue(s);
    }

    public final boolean verifyValue(String s)
    {
        if(!initialized)
            return false;
        else
            return kbdLib.verifyValue(s);
    }

    public final void clearValue()
    {
        if(!initialized)
        {
            return;
        } else
        {
            // Clears both the stored value and the visible mask.
            kbdLib.clear();
            setText("");
            return;
        }
    }

    public final short getKbdLength()
    {
        // Returns 0 before initialize.
        if(!initialized)
            return 0;
        else
            return kbdLib.getLength();
    }

    /**
     * Like a tap, but never clears the stored value, whatever clearOnTap says.
     */
    public final void openKeyboard()
    {
        if(!initialized)
        {
            return;
        } else
        {
            Intent intent = new Intent(context, com.sa.isecurity.plugin.SAKbdActivity.class);
            intent.putExtras(buildKbdExtras());
            context.startActivity(intent);
            fillMask();
            registerReceiver();
            return;
        }
    }

    public final void closeKeyboard()
    {
        if(!initialized)
        {
            return;
        } else
        {
            Intent intent = new Intent();
            // Targets the keyboard-side action, built from kbdActionName plus the handle.
            // setPackage limits delivery to this app.
            intent.setAction((new StringBuilder(String.valueOf(kbdActionName))).append("_").append(kbdLib.handle).toString());
            intent.putExtra("SAKbdHandle", kbdLib.handle);
            intent.putExtra("SAKbdCommand", "close");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            // Dropped right away, so later broadcasts for this handle no longer redraw the field.
            unregisterReceiver();
            return;
        }
    }

    public final void reset()
    {
        if(!initialized)
        {
            return;
        } else
        {
            // Only the library is reset; the visible mask is not redrawn here.
            kbdLib.reset();
            return;
        }
    }
}
