/*
 * Shows a splash layout whose logo fades in over 2.5 seconds, then opens the Unity player screen
 * and closes itself about two seconds later from a background thread.
 */
package com.Zenbevio.IAP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixdelin.Runningzombies.egame.R;
import com.ixdelin.Runningzombies.egame.UnityPlayerActivity;

public class LoadActivity extends Activity {
    AlphaAnimation enterAnim;
    ImageView img_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Opacity goes from 0, fully transparent, to 1, fully opaque.
        enterAnim = new AlphaAnimation(0.0f, 1.0f);
        enterAnim.setDuration(2500);
        img_logo = findViewById(R.id.img_load);
        img_logo.setAnimation(enterAnim);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(LoadActivity.this, UnityPlayerActivity.class);
                startActivity(intent);
                // Zero for both transitions so the switch from splash to game runs with no
                // animation.
                overridePendingTransition(0, 0);

                // The two-second wait runs on its own thread so the UI thread is not blocked while
                // the game screen starts beneath this one.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2 * 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                }).start();

            }
        });
    }
}
