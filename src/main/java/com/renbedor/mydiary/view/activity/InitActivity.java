/*
 * Splash screen that waits initTime milliseconds (2000) and then opens MainActivity when no
 * password is stored, or UnlockActivity when one is, closing itself afterwards.
 */
package com.renbedor.mydiary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.renbedor.mydiary.R;
import com.renbedor.mydiary.model.constant.PublicConstant;

public class InitActivity extends AppCompatActivity{

    private int initTime = 2000 ;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        // Read once at creation and captured by the Runnable, so a password saved during the wait
        // is not seen.
        final String password =getSharedPreferences(PublicConstant.SP_NAME_PASSWORD, MODE_PRIVATE).getString(PublicConstant.NAME_PASSWORD, null);
        // Created on the main thread, so the Runnable below runs on the main thread too.
        handler = new Handler() ;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (password == null) {
                    jump(MainActivity.class) ;
                }
                else {
                    jump(UnlockActivity.class) ;
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        },initTime) ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the splash cancels the jump.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 跳转到下个页面
     * @param mclass 需要调转到的页面类
     */
    private void jump(Class mclass) {
        // Any activity class can be passed; no extras are added to the intent.
        Intent intent = new Intent(InitActivity.this, mclass);
        startActivity(intent);
    }
}
