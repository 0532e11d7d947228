/*
 * Stand-in for the Kotlin Android Extensions synthetic views of layout activity_new_login, which
 * the retired compiler plugin used to generate: maps the names NewLogins uses onto the layout's ids.
 */
package kotlinx.android.synthetic.main.activity_new_login

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import com.ixnelin.timesheetassarent.R

val Activity.btnDriver: Button get() = findViewById<Button>(R.id.action_driver)!!
val Activity.btnCustomer: Button get() = findViewById<Button>(R.id.action_customer)!!
val Activity.btnLogin: Button get() = findViewById<Button>(R.id.action_login)!!
val Activity.viewFormDriver: LinearLayout get() = findViewById<LinearLayout>(R.id.view_login_driver)!!
val Activity.viewFormCustomer: LinearLayout get() = findViewById<LinearLayout>(R.id.view_login_customer)!!
val Activity.username: EditText get() = findViewById<EditText>(R.id.username)!!
val Activity.password: EditText get() = findViewById<EditText>(R.id.password)!!
val Activity.pin: EditText get() = findViewById<EditText>(R.id.pin)!!
