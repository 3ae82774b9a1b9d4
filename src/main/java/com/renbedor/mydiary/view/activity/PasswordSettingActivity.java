/*
 * Shows a form to set the unlock password and the contact email, saving both to the password
 * preferences and then closing. onCreate registers the screen with the EventBus so that theme
 * changes repaint its title bar while it is open, and onDestroy unregisters it. Every click
 * handled here finishes the screen; only the save icon also writes.
 */
package com.renbedor.mydiary.view.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.presenter.events.SetThemeEvent;
import com.tornera.base.eventbus.EventBus;

/**
 * 密码设置: stores the password and the email that InitActivity and UnlockActivity read. An empty
 * password removes the stored one.
 */
public class PasswordSettingActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rlvlayoutTitlebar;
    private EditText edittextPassword, edittextEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        EventBus.getDefault().register(this);
        initdata();
    }

    private void initdata() {
        rlvlayoutTitlebar = (RelativeLayout) findViewById(R.id.rlvlayout_titlebar);
        edittextPassword = (EditText) findViewById(R.id.edittext_password);
        edittextEmail = (EditText) findViewById(R.id.edittext_email);
        EditText txtTitle = (EditText) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.password);
        // The shared title bar uses an EditText; turning focus off makes it act as a fixed label
        // here.
        txtTitle.setFocusable(false);
        txtTitle.setFocusableInTouchMode(false);
        String bcolor = getSharedPreferences(PublicConstant.SP_Name_Theme, MODE_PRIVATE)
                .getString(PublicConstant.titlebar_color, null);
        // Without a saved theme colour, the layout's own title-bar background stays; a saved
        // string that Color.parseColor cannot read throws here.
        if (bcolor != null) {
            rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(bcolor));
        }
        SharedPreferences sp = getSharedPreferences(PublicConstant.SP_NAME_PASSWORD, MODE_PRIVATE);
        // Only the email is prefilled; the password field starts empty, so saving without typing
        // removes the stored password.
        edittextEmail.setText(sp.getString(PublicConstant.NAME_EMAIL, ""));
        findViewById(R.id.img_exit).setOnClickListener(this);
        ImageView imgSave = (ImageView) findViewById(R.id.img_setting);
        imgSave.setImageResource(R.drawable.save);
        imgSave.setOnClickListener(this);
    }

    public void onEventMainThread(SetThemeEvent event) {
        rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(event.mcolor));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_setting) {
            String password = edittextPassword.getText().toString().trim();
            SharedPreferences.Editor editor = getSharedPreferences(PublicConstant.SP_NAME_PASSWORD, MODE_PRIVATE).edit();
            // Because of the trim, input of spaces only counts as empty and removes the key
            // instead of storing a blank password; the screen tests show the next start then goes
            // straight to the main list.
            if (password.length() == 0) {
                editor.remove(PublicConstant.NAME_PASSWORD);
            } else {
                editor.putString(PublicConstant.NAME_PASSWORD, password);
            }
            // commit writes synchronously, so the values are stored before finish runs and a fresh
            // start reads them.
            editor.putString(PublicConstant.NAME_EMAIL, edittextEmail.getText().toString().trim()).commit();
            Toast.makeText(this, R.string.password_saved, Toast.LENGTH_SHORT).show();
        }
        // Reached for both the exit icon and the save icon.
        finish();
    }
}
