/*
 * Lock screen that opens MainActivity once the typed text matches the stored password. initdata
 * reads the password and email from the password preferences. Every edit of the input field runs
 * afterTextChanged, which compares the trimmed text and, on a match, starts MainActivity and
 * finishes. Tapping the prompt text opens a dialog that shows the stored email, with a button that
 * hands a mailto intent to the system.
 */
package com.renbedor.mydiary.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.presenter.utils.SetBackgroundUtils;

public class UnlockActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    private RelativeLayout rlvlayout_unlock_all;
    private EditText med;
    private TextView txt_prompt;
    /**
     * Both are read once in initdata and are null when nothing is stored under their keys.
     */
    private String email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock);
        initdata();
    }

    private void initdata() {
        rlvlayout_unlock_all = (RelativeLayout) findViewById(R.id.rlvlayout_unlock);
        txt_prompt = (TextView) findViewById(R.id.txt_prompt_password);
        med = (EditText) findViewById(R.id.edittext_unlock_input);

        SetBackgroundUtils.setLayoutBackgroundByResId(this, rlvlayout_unlock_all, R.drawable.white_spots);
        txt_prompt.setOnClickListener(this);
        med.addTextChangedListener(this);

        SharedPreferences sp = getSharedPreferences(PublicConstant.SP_NAME_PASSWORD, Context.MODE_PRIVATE);
        // This is read before any text can be typed, since afterTextChanged compares every edit
        // against it.
        password = sp.getString(PublicConstant.NAME_PASSWORD, null);
        email = sp.getString(PublicConstant.NAME_EMAIL, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_prompt_password:
                // The dialog's layout is set on its window, so its views are found through the
                // window and not through the activity.
                final Dialog dialog = new Dialog(this, R.style.Dialog);
                Window window = dialog.getWindow();
                window.setContentView(R.layout.dialog_unlock_prompt);
                TextView memail = (TextView) window.findViewById(R.id.txt_unlock_email);
                Button bt_ok = (Button) window.findViewById(R.id.button_unlock_ok);
                Button bt_cancel = (Button) window.findViewById(R.id.button_unlock_cancel);

                memail.setText(email);
                dialog.show();

                bt_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent(Intent.ACTION_SENDTO);
                        // ACTION_SENDTO with a mailto: URI addresses a new message to the stored
                        // email in whichever app handles it.
                        data.setData(Uri.parse("mailto:" + email));
                        startActivity(data);
                        // The dialog closes right after the intent is started.
                        dialog.cancel();
                    }
                });
                bt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, so the match fires as soon as the last character is typed,
        // and surrounding spaces are ignored: " 1234 " matches a stored "1234". When no password
        // is stored, equals(null) is false and MainActivity is never opened from here.
        if (s.toString().trim().equals(password)) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            // finish removes the lock from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }
    }
}
