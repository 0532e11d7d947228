/*
 * Runs a two-tab login screen: tapping a tab restyles both tab buttons, swaps the visible form and
 * sets a driver/customer flag, while the login button validates the username and password fields
 * and sends them to the server through ApiService. A successful response is written field by field
 * into SPUser, and only then does the flag pick the driver or customer dashboard to start. The
 * ApiService and SPUser fields must be set in onCreate before any click, because the login
 * callback reads both.
 */
package com.ixnelin.timesheetassarent.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.ixnelin.timesheetassarent.R
import com.ixnelin.timesheetassarent.activity.dashboard.CostumerMainActivity
import com.ixnelin.timesheetassarent.activity.dashboard.DriverMainActivity
import com.ixnelin.timesheetassarent.config.SPUser
import com.ixnelin.timesheetassarent.model.login.User
import com.ixnelin.timesheetassarent.model.login.UserLoginBody
import com.ixnelin.timesheetassarent.network.ApiService
import com.ixnelin.timesheetassarent.network.NetworkModule
import com.ixnelin.timesheetassarent.network.NetworkModule_ProvideRetrofitFactory
import com.ixnelin.timesheetassarent.network.NetworkModule_ProvidesApiServiceFactory
import com.ixnelin.timesheetassarent.service.draftattendance.NetworkStateService

import kotlinx.android.synthetic.main.activity_new_login.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * Login screen with a driver tab and a customer tab; isSelectedDriver records which one is showing
 * and decides which dashboard a successful login opens.
 */
class NewLogins : AppCompatActivity(),View.OnClickListener {

    /**
     * Set once in onCreate. Login dereferences it with !!, so it must be built before the login
     * button can be pressed.
     */
    internal var mApiService: ApiService? = null
    /**
     * Holds the session store that the login callback fills. It is bound to this activity in
     * onCreate.
     */
    internal var mSPUser: SPUser? = null

    /**
     * Starts true, so a login opens the driver dashboard if neither tab was tapped; only
     * selectedDriver() and selectedCustomer() change it.
     */
    var isSelectedDriver: Boolean = true




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_login)
        // Builds the ApiService by hand from one NetworkModule: the Retrofit factory is passed
        // into the service factory's create, and get() is called once to yield the service.
        val networkModule = NetworkModule()
        mApiService = NetworkModule_ProvidesApiServiceFactory.create(networkModule,
                NetworkModule_ProvideRetrofitFactory.create(networkModule)).get()
        mSPUser = SPUser(this)

        // The activity itself listens to all three buttons, and onClick tells them apart by view
        // id.
        btnDriver.setOnClickListener(this)
        btnCustomer.setOnClickListener(this)
        btnLogin.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when(view?.id){
            btnDriver.id -> {
                selectedDriver()
                }
            btnCustomer.id -> {
                selectedCustomer()
                }

            btnLogin.id -> {
                login()
                }
            }
    }


    /**
     * Mirrors selectedCustomer with the styles swapped. INVISIBLE hides the other form but keeps
     * its layout space, so the screen does not shift when switching tabs.
     */
    fun selectedDriver(){
        btnCustomer.setTextColor(ContextCompat.getColor(applicationContext,R.color.manatee))
        btnCustomer.setBackgroundResource(R.drawable.bg_customer_inactive)

        btnDriver.setTextColor(ContextCompat.getColor(applicationContext,R.color.black))
        btnDriver.setBackgroundResource(R.drawable.bg_driver_active)

        viewFormDriver.visibility = View.VISIBLE
        viewFormCustomer.visibility = View.INVISIBLE

        isSelectedDriver = true

    }
    fun selectedCustomer(){
        btnCustomer.setTextColor(ContextCompat.getColor(applicationContext,R.color.black))
        btnCustomer.setBackgroundResource(R.drawable.bg_customer_active)

        btnDriver.setTextColor(ContextCompat.getColor(applicationContext,R.color.manatee))
        btnDriver.setBackgroundResource(R.drawable.bg_driver_inactive)

        viewFormDriver.visibility = View.INVISIBLE
        viewFormCustomer.visibility = View.VISIBLE

        isSelectedDriver = false
    }


    /**
     * Checks the fields, then asks the server; only a successful login opens a dashboard, which
     * the tab flag picks.
     */
    fun login(){
        // The && short-circuits, so with an empty username validatePassword never runs. Only the
        // username error shows, and focus stays on that field.
        if(validateUsername() && validatePassword()){
            initLoginTask(username.text.toString(), password.text.toString())
        }
    }



    fun attemptLogin() {
        // Reset errors.
        username.error = null
        password.error = null
        pin.error = null

        // Store values at the time of the login attempt.
        val usernameStr = username.text.toString()
        val passwordStr = password.text.toString()
        val pinStr = pin.text.toString()
    }

    /**
     * Trimming first means an input of only spaces, such as "   ", counts as empty and fails. A
     * valid value clears any earlier error.
     */
    fun validateUsername(): Boolean {
        var usernameValue = username.text.toString().trim()
        return if (usernameValue.isEmpty()) {
            username.error = "Kolom ini harus diisi"
            requestFocus(username)
            false
        } else {
            username.error = null
            true
        }
    }

    private fun validatePassword() : Boolean {
        // The trim removes leading and trailing characters at or below a space. For example, "
        // ab12 " trims to "ab12", whose length is 4, so it passes, while "abc" fails.
        if (password.text.toString().trim { it <= ' ' }.isEmpty() || password.text.toString().trim { it <= ' ' }.length < 4) {
            password.error = getString(R.string.error_invalid_password)
            requestFocus(password)
            return false
        }

        password.error = null
        return true
    }

    /**
     * Same rule as validateUsername, applied to the pin field.
     */
    fun validatePin(): Boolean {
        var pinValue = pin.text.toString().trim()
        return if (pinValue.isEmpty()) {
            pin.error = "Kolom ini harus diisi"
            requestFocus(pin)
            false
        } else {
            pin.error = null
            true
        }
    }

    private fun requestFocus(view: View) {
        // The soft keyboard is forced visible only if the view actually took focus.
        if (view.requestFocus()) {
            window.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE )
        }
    }


    private fun showProgress(show: Boolean) {
        var progress = ProgressDialog(this)

        if (show) progress.show() else progress.dismiss()
    }

    /**
     * The call is enqueued, so it runs asynchronously. Retrofit on Android delivers both callbacks
     * on the main thread, so they can show toasts and start activities.
     */
    private fun initLoginTask(mEmail: String, mPassword: String) {
        // launch a network request
        mApiService?.initLogin(UserLoginBody(mEmail, mPassword))!!
                .enqueue(object : Callback<User> {
                    override fun onResponse(call: Call<User>?, response: Response<User>?) {
                        // Any code other than 200, such as 201 or 401, shows the response message
                        // in a long toast and returns without saving anything. A null response
                        // also lands here, because its code reads as null.
                        if (response?.code() != HttpURLConnection.HTTP_OK) {
                            Toast.makeText(applicationContext, response?.message(), Toast.LENGTH_LONG).show()
                            return
                        }
                        // Past the check the response is non-null, so the body is read directly.
                        // Its fields are copied one by one into SPUser, starting with the
                        // logged-in flag.
                        val user = response.body()
                        mSPUser?.setLogin(true)
                        mSPUser?.setKeyUserToken(user.token)
                        mSPUser?.setKeyUserId(user.userId)
                        mSPUser?.setKeyUserRole(user.role)
                        mSPUser?.setKeyUserName(user.username)
                        mSPUser?.setKeyUserAttendanceId(user.attendanceId)
                        mSPUser?.setKeyUserAttendanceStatus(user.attendanceStatus)
                        mSPUser?.setKeyUserAttendanceImage(user.attendanceImage)
                        // The check-in value is converted with
                        // NetworkStateService.formatToMillisecond before it is stored.
                        mSPUser?.setKeyUserAttendanceCheckIn(NetworkStateService.formatToMillisecond(user.attendanceCheckIn))
                        // The flag is read when the response arrives, not when login was pressed.
                        // Switching tabs while the request is in flight therefore changes which
                        // dashboard opens.
                        if(isSelectedDriver){
                            startActivity(Intent(this@NewLogins,DriverMainActivity::class.java))
                        }else{
                            startActivity(Intent(this@NewLogins,CostumerMainActivity::class.java))
                        }
                    }

                    // Runs when no response arrives. It shows a short toast, writes no session
                    // data and leaves the user on this screen.
                    override fun onFailure(call: Call<User>?, t: Throwable?) {
                        Toast.makeText(applicationContext, getString(R.string.error_network_failure), Toast.LENGTH_SHORT).show()
                    }

                })

    }

}
