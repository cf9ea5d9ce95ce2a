/*
 * Sign-in screen: the button checks the fields and calls LoginViewModel.login. The observed
 * loginLiveData then either finishes with RESULT_OK or shows the message in a toast.
 */
package com.dravetix.code.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dravetix.code.R

/** Sign in with user name and password; answers RESULT_OK once signed in. */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setTitle(R.string.login_title)
        val viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        val etUserName = findViewById<EditText>(R.id.etUserName)!!
        val etPassword = findViewById<EditText>(R.id.etPassword)!!
        val btnLogin = findViewById<View>(R.id.btnLogin)!!
        btnLogin.setOnClickListener {
            // Only the user name is trimmed; the password is sent exactly as typed.
            val userName = etUserName.text.toString().trim()
            val password = etPassword.text.toString()
            if (userName.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show()
            } else {
                // Keeps a second request from starting until the answer arrives; the observer
                // re-enables the button.
                it.isEnabled = false
                viewModel.login(userName, password)
            }
        }
        // LiveData delivers only while this activity is started, and a new observer receives the
        // latest value already posted.
        viewModel.loginLiveData.observe(this) {
            btnLogin.isEnabled = true
            if (it.success()) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /**
         * If the user leaves without signing in, the caller receives the default RESULT_CANCELED.
         */
        fun startActivityForResult(activity: Activity, requestCode: Int) =
            activity.startActivityForResult(Intent(activity, LoginActivity::class.java), requestCode)
    }
}
