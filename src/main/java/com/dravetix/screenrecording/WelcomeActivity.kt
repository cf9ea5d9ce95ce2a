/*
 * Routes a launch: a process already logged in goes straight to the main screen, any other goes to
 * the permission and login gate.
 */
package com.dravetix.screenrecording

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dravetix.screencapturecore.ScNavigations

class WelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SCApp.isLogin){
            ScNavigations.goActMain()
            finish()
        }else{
            startActivity(Intent(this@WelcomeActivity, RequestPermissionsActivity::class.java))
            // Both branches finish, so this activity never stays on the back stack.
            finish()
        }
    }
}
