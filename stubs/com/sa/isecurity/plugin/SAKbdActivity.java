/*
 * Stand-in for the secure keyboard screen (com.sa.isecurity.plugin.SAKbdActivity). Opened by
 * SAEditText with the extras saEditTextName, kbdVibrator, maskStr, textColor, softkbdView and
 * softkbdType. Shows the masked input and its own keys (softkbdType 2: digits; otherwise digits,
 * letters with a shift key and symbols); each key goes into the SAKbdJniLib store of that edit
 * text, and the edit text is told through the broadcast "SAET.ACTION_EDIT.HANDLE_<handle>"
 * (extras SAKbdHandle, SAKbdInfo "UpdateInfo"). Done or Back sends "CloseInfo" to the edit text
 * and "com.sa.isecurity.plugin.sakbd" to the app, then closes. The broadcast
 * "SAKBD.ACTION_EDIT.HANDLE_<handle>" with SAKbdCommand "close" closes it quietly.
 */
package com.sa.isecurity.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SAKbdActivity extends Activity {

    private static final String[] DIGIT_ROWS = { "123", "456", "789" };
    private static final String[] FULL_ROWS = { "1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm", "!@#$%&*-_." };

    private SAKbdJniLib kbdLib;
    private TextView inputView;
    private String maskStr = "*";
    private boolean vibrate = false;
    private boolean upperCase = false;
    private boolean closed = false;
    private LinearLayout keyArea;
    private BroadcastReceiver commandReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        kbdLib = SAKbdJniLib.find(intent.getStringExtra("saEditTextName"));
        if (kbdLib == null) {
            finish();
            return;
        }
        if (intent.getStringExtra("maskStr") != null) {
            maskStr = intent.getStringExtra("maskStr");
        }
        vibrate = intent.getBooleanExtra("kbdVibrator", false);
        short softkbdType = intent.getShortExtra("softkbdType", (short) 0);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.LTGRAY);
        inputView = new TextView(this);
        inputView.setTextColor(intent.getIntExtra("textColor", Color.BLACK));
        inputView.setGravity(Gravity.CENTER);
        root.addView(inputView);
        keyArea = new LinearLayout(this);
        keyArea.setOrientation(LinearLayout.VERTICAL);
        root.addView(keyArea);
        setContentView(root);
        buildKeys(softkbdType == 2 ? DIGIT_ROWS : FULL_ROWS, softkbdType == 2);
        showInput();

        commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra("SAKbdHandle", -1) == kbdLib.getHandle()
                        && "close".equalsIgnoreCase(intent.getStringExtra("SAKbdCommand"))) {
                    closed = true;
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter("SAKBD.ACTION_EDIT.HANDLE_" + kbdLib.getHandle());
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(commandReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(commandReceiver, filter);
        }
    }

    private void buildKeys(final String[] rows, final boolean digitsOnly) {
        keyArea.removeAllViews();
        for (String row : rows) {
            LinearLayout line = newLine();
            for (int i = 0; i < row.length(); i++) {
                char c = row.charAt(i);
                final char key = upperCase && Character.isLetter(c) ? Character.toUpperCase(c) : c;
                addKey(line, String.valueOf(key), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        typeChar(key);
                    }
                });
            }
            keyArea.addView(line);
        }
        LinearLayout last = newLine();
        if (digitsOnly) {
            addKey(last, "0", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeChar('0');
                }
            });
        } else {
            addKey(last, upperCase ? "abc" : "ABC", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upperCase = !upperCase;
                    buildKeys(rows, false);
                }
            });
        }
        addKey(last, "←", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyFeedback();
                kbdLib.deleteChar();
                update();
            }
        });
        addKey(last, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        keyArea.addView(last);
    }

    private LinearLayout newLine() {
        LinearLayout line = new LinearLayout(this);
        line.setOrientation(LinearLayout.HORIZONTAL);
        return line;
    }

    private void addKey(LinearLayout line, String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        line.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    private void typeChar(char c) {
        keyFeedback();
        if (kbdLib.appendChar(c)) {
            update();
        }
    }

    private void keyFeedback() {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(20);
            }
        }
    }

    private void showInput() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kbdLib.getLength(); i++) {
            sb.append(maskStr);
        }
        inputView.setText(sb.toString());
    }

    private void update() {
        showInput();
        sendToEdit("UpdateInfo");
    }

    private void sendToEdit(String info) {
        Intent intent = new Intent("SAET.ACTION_EDIT.HANDLE_" + kbdLib.getHandle());
        intent.putExtra("SAKbdHandle", kbdLib.getHandle());
        intent.putExtra("SAKbdInfo", info);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        sendToEdit("CloseInfo");
        Intent intent = new Intent("com.sa.isecurity.plugin.sakbd");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commandReceiver != null) {
            unregisterReceiver(commandReceiver);
            commandReceiver = null;
        }
    }
}
