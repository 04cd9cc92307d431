/*
 * Acts as the app's main screen. It picks a font-size theme, hosts an in-app update dialog in a
 * Compose view and asks for notification permission. It also swaps fragments in main_container
 * when a bottom bar tab is chosen. Launch extras pick the first tab or open another screen, and
 * the menu and Back lead to other activities or back to the home tab. The update controller made
 * in onCreate is also used by onResume and onDestroy. A preference listener, active between
 * onStart and onStop, restarts the activity when the language preference changes.
 */
package com.sellara.calrolix.NewHomeActivity

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.callback2.CallbackRouter
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.sellara.calrolix.Privacy
import com.sellara.calrolix.R
import com.sellara.calrolix.Screens.About
import com.sellara.calrolix.Screens.AskAstro
import com.sellara.calrolix.Screens.Contact
import com.sellara.calrolix.Screens.Feedback
import com.sellara.calrolix.VersionActivity.CheckUpdatedActivity
import com.sellara.calrolix.chatFirestore.astroChat.AstrologersListScreen
import com.sellara.calrolix.forms.AddProfileForm
import com.sellara.calrolix.newFlow.dashboard.DashboardFragOne
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import com.sellara.calrolix.newFlow.widgets.panchang.PanchangTutorialDialog
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.view.AllInOneActivity
import com.sellara.calrolix.view.activity.BlogsItemDetails
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify
import data.AppRepository
import app.binding.HomePageBinding
import profile.dialogs.DismissWarningDialog
import profile.dialogs.ProfileSelectionCallback
import app.bitmap.CalrolixAppHelper
import app.home.seeall.ResultCallback
import app.util.PaymentUtils.Companion.applySavedLocale
import app.drawer.InAppUpdateController
import app.drawer.NavigationFragment
import app.util.PaymentUtils
import app.drawer.NetworkStatusViewModel
import app.drawer.SetupDialogComposable
import app.drawer.ViewModelFactory

class HomePage : AllInOneActivity(), ProfileSelectionCallback,
    OnSharedPreferenceChangeListener, ResultCallback{
    /**
     * Set from supportActionBar in onCreate, then shown, hidden and retitled as the tabs change.
     */
    private var actionBar: ActionBar? = null
    lateinit var binding: HomePageBinding

    private lateinit var notificationManager: NotificationManager
    private lateinit var preferences :SharedPreferences
    private var updateManager:InAppUpdateController? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // set theme
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The theme must be set before super.onCreate inflates views. The branches are tried in
        // the order Large, Small, Regular, ExtraLarge. Each one matches either the intent's Theme
        // extra or the saved font_size_type, which is read with a default of Regular. If nothing
        // matches, no theme is set here.
        if ("Large".equals(intent.getStringExtra("Theme"), ignoreCase = true) || "Large"
                .equals(preferences.getString("font_size_type", "Regular"), ignoreCase = true)
        ) setTheme(R.style.Large_fontsize)
        else if ("Small".equals(intent.getStringExtra("Theme"), ignoreCase = true) || "Small"
                .equals(preferences.getString("font_size_type", "Regular"), ignoreCase = true)
        ) setTheme(R.style.Small_fontsize)
        else if ("Regular".equals(intent.getStringExtra("Theme"), ignoreCase = true) || "Regular"
                .equals(preferences.getString("font_size_type", "Regular"), ignoreCase = true)
        ) setTheme(R.style.Regular_fontsize)
        else if ("ExtraLarge".equals(intent.getStringExtra("Theme"), ignoreCase = true) || "ExtraLarge"
                .equals(preferences.getString("font_size_type", "Regular"), ignoreCase = true)
        ) setTheme(R.style.ExtraLarge_fontsize)

        super.onCreate(savedInstanceState)
        binding = HomePageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setup file for In app Update
        // Initialize Repository
        val repository = AppRepository().apply {
            // Inject ConnectivityManager
            connectivityManager =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        // Initialize ViewModel
        val viewModel = ViewModelProvider(this, ViewModelFactory(repository))
            .get(NetworkStatusViewModel::class.java)

        // Initialize State from ViewModel
        val initialState = viewModel.networkStatusFlow.value

        // The controller gets only the current networkStatusFlow value, read once here, and an
        // empty update-type callback.
        val controller = InAppUpdateController(
            context =this,
            activity = this,
            initialIsOnline = initialState,
            onUpdateTypeNeeded = { }
        )
        updateManager = controller
        // The dialog reads the same controller instance that checkForUpdate runs on next.
        binding.contentView.setContent {
            SetupDialogComposable(controller)
        }
        updateManager!!.checkForUpdate()

        notificationManager =
            getSystemService(NotificationManager::class.java)!!

        // If the permission is missing, it is requested with code 1, which
        // onRequestPermissionsResult matches. The channel is then created there, and only if the
        // user grants it. Otherwise the channel is created right here.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1
            )
        }else{
            // Channels exist from Android 8.0. Creating one with an id that already exists does
            // not add a duplicate, so this can run on every launch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
                val notificationChannel = NotificationChannel(
                    "dummy_channel_id",
                    "All Notification",
                    importance
                )
                notificationManager.createNotificationChannel(
                    notificationChannel
                )
            }
        }



        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar!!.setTitle(R.string.bottom_navigation)
            actionBar!!.setDisplayHomeAsUpEnabled(false)
        }

        // Registers this activity with the router. The options menu later calls selectTab on this
        // same router.
        CallbackRouter.getInstance().setTarget(this)

        // The listener is attached before the extras are read, so selecting a tab below runs
        // navigationListener.
        binding.footerView.setOnItemSelectedListener(navigationListener)
        if (intent.extras != null) {
            // Value 1 shows the dashboard, and on a fresh start it also opens AllScreenModify. A
            // missing key reads as 0 and falls to the last branch.
            if (intent.extras!!.getInt("gotToAllScreen") == 1) {
                showFragment(DashboardFragOne())
                applyLightStatusBar()
                actionBar!!.hide()
                if (savedInstanceState == null) {
                    val intent = Intent(this, AllScreenModify::class.java)
                    startActivity(intent)
                    // Resetting the extra to 0 matters when the activity restarts with this same
                    // intent, as the language restart does. Without it, AllScreenModify would open
                    // again.
                    this.intent.putExtra("gotToAllScreen", 0)
                }

            }else if (intent.extras!!.getInt("gotToAllScreen") == 2){
                // Value 2 selects the account tab, and the listener then shows NavigationFragment.
                binding.footerView.setSelectedItemId(R.id.navigation_account)

            }else{
                showFragment(DashboardFragOne())
                applyLightStatusBar()
                actionBar!!.hide()
            }

            // A tab extra of 2 selects the chat tab, and the listener then shows the action bar.
            // This block then hides the bar again and shows a new AstrologersListScreen. The catch
            // covers a missing string resource.
            try {
                val tab = intent.extras!!.getInt("tab")
                if (tab == 2) {
                    binding.footerView.selectedItemId = R.id.navigation_chat
                    actionBar!!.setDisplayHomeAsUpEnabled(false)
                    actionBar!!.title = this.resources.getString(R.string.texts_17)
                    actionBar!!.hide()
                    applyLightStatusBar()
                    showFragment(AstrologersListScreen())
                }
            } catch (e: Resources.NotFoundException) {
            }
        } else {
            // Both branches show the dashboard, so it also replaces any fragment restored from
            // saved state.
            if (savedInstanceState == null) {
                showFragment(DashboardFragOne())
            } else {
                showFragment(DashboardFragOne())
            }
            applyLightStatusBar()
            actionBar!!.hide()



        }
        // The tutorial is shown once. The flag is saved right after show, so the tutorial stays
        // hidden even if it is dismissed at once.
        val isShown = preferences.getBoolean("panchang_widget_tutorial_shown", false)
        if (!isShown) {
            PanchangTutorialDialog().show(supportFragmentManager, "PanchangTutorial")
            preferences.edit().putBoolean("panchang_widget_tutorial_shown", true).apply()
        }


    }

    /**
     * Tells the home page to reload the dashboard when a profile is selected
     */

    override fun onProfileSelected(profile: Profile) {
        // Replacing the fragment with a new instance rebuilds the dashboard from scratch.
        showFragment(DashboardFragOne())
    }

    /**
     * Maps each tab to a new fragment and sets the bars to match. Home and account hide the action
     * bar, while chat shows it with a white status bar. Returning true marks the tapped item as
     * selected.
     */
    private val navigationListener = NavigationBarView.OnItemSelectedListener { item ->
        var selectedFragment: Fragment? = null
        if (item.itemId == R.id.navigation_home) {
            selectedFragment = DashboardFragOne()
            actionBar!!.hide()
            actionBar!!.setTitle(R.string.default_title)
            actionBar!!.setDisplayHomeAsUpEnabled(false)
            applyLightStatusBar()
        } else if (item.itemId == R.id.navigation_account) {
            selectedFragment = NavigationFragment()
            actionBar!!.hide()
            actionBar!!.setTitle(R.string.title)
            actionBar!!.setDisplayHomeAsUpEnabled(false)
            applyLightStatusBar()
        } else if (item.itemId == R.id.navigation_chat) {
            selectedFragment = AstrologersListScreen()
            actionBar!!.show()
            actionBar!!.title = resources.getString(R.string.texts_17)
            actionBar!!.setDisplayHomeAsUpEnabled(false)
            val window = window
            window.statusBarColor = resources.getColor(R.color.white)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        showFragment(selectedFragment!!)
        true
    }

    /**
     * Replaces the container's fragment with a fade and adds no back stack entry, so Back is
     * handled by onBackPressed. commitAllowingStateLoss lets this run even after state was saved,
     * for example from a callback, but the change may then be lost on restore.
     */
    private fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
        transaction.replace(R.id.main_container, fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Used by the home and account tabs. Assigning systemUiVisibility, rather than adding to it,
     * clears any other system UI flags.
     */
    private fun applyLightStatusBar() {
        val window = window
        window.statusBarColor = resources.getColor(R.color.statusbar)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.uv_main_activty, menu)
        return true
    }

    /**
     * The final return true means every item counts as handled, even ids no branch matches.
     * Add_New_Profile, the chart ids, Create_Profile and Privacy do not return early and fall
     * through to it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_feedback) {
            val feedback = Intent(this, Feedback::class.java)
            startActivity(feedback)
            return true
        }
        if (id == R.id.action_Send) {
            // Shares plain text, made from a fixed prefix and this app's package name, with any
            // app that accepts ACTION_SEND.
            val appPackageName = packageName
            val i = Intent()
            i.action = Intent.ACTION_SEND
            i.putExtra(
                Intent.EXTRA_TEXT,
                "Check out the App at: https://play.google.com/store/apps/details?id=" + appPackageName
            )
            i.type = "text/plain"
            startActivity(i)
            return true
        }
        if (id == R.id.action_about) {
            val about = Intent(this, About::class.java)
            startActivity(about)
            return true
        }
        if (id == R.id.action_contact) {
            val contact = Intent(this, Contact::class.java)
            startActivity(contact)
            return true
        } else if (id == R.id.action_update) {
            val check = Intent(this, CheckUpdatedActivity::class.java)
            startActivity(check)
            return true
        }
        if (id == R.id.action_rate) {
            CalrolixAppHelper.showRateDialog(this)
            return true
        }

        if (id == R.id.Add_New_Profile) {
            CallbackRouter.getInstance().selectTab(3)
        }
        if (id == R.id.action_chart || id == R.id.ChartScreen) {
            CallbackRouter.getInstance().selectTab(1)
        }
        if (id == R.id.Create_Profile) {
            val intent = Intent(this, AddProfileForm::class.java)
            intent.setAction("CREATE_NEW_CALROLIX")
            startActivity(intent)
        }
        // Up behaves like the Back override: it leaves from the home tab and otherwise returns to
        // it.
        if (id == android.R.id.home) {
            val selectedId = binding.footerView.selectedItemId
            if (selectedId == R.id.navigation_home) {
                super.onBackPressed() // Default back behavior only if Home tab is selected
            } else {
                binding.footerView.selectedItemId = R.id.navigation_home // Otherwise, go to Home tab
            }
            return true
        }
        if (id == R.id.Ask_Question) {
            // Asking a question needs a profile saved in preferences. Without one,
            // DismissWarningDialog is shown instead.
            if (CommonFunction.getProfileFromPrefs(AnalyticsApplication.appContext) != null) {
                startActivity(Intent(this, AskAstro::class.java))
            } else {
                val dialog = DismissWarningDialog()
                dialog.show(supportFragmentManager, "popup")
            }
            return true
        }
        if (item.itemId == R.id.action_Privacy_policy) {
            val privacy = Intent(this, Privacy::class.java)
            startActivity(privacy)
        }
        return true
    }

    // permission request result method
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 matches the request in onCreate. An empty result array, which an interrupted
        // request gives, counts as denied.
        if (requestCode == 1) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
                    val notificationChannel = NotificationChannel(
                        "dummy_channel_id",
                        "All Notification",
                        importance
                    )


                    notificationManager.createNotificationChannel(
                        notificationChannel
                    )
                }
            }
        }
    }

    /**
     * Opens the blog entry whose id is tagString, passing args as the start options bundle.
     */
    override fun onResult(args: Bundle?, tagString: String?) {
        val intent = Intent(this, BlogsItemDetails::class.java)
        intent.putExtra("id", tagString)
        startActivity(intent, args)
    }

    /**
     * Wraps the base context with the saved locale before any resources load, so a restart picks
     * up the new language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(applySavedLocale(newBase))
    }

    override fun onDestroy() {
        super.onDestroy()
        updateManager?.unregisterListener()

    }

    override fun onResume() {
        super.onResume()
        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS means an update this app started is still
        // running. When the activity returns to the foreground, the immediate flow is restarted
        // with the controller's request code.
        updateManager?.let { controller ->
            controller.appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // Resume the update process if it was stuck
                    controller.appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        controller.activity,
                        controller.REQUEST_UPDATE_ID
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        // From any other tab, Back first returns to home, so two presses are needed to leave.
        if (binding.footerView.selectedItemId == R.id.navigation_home) {
            super.onBackPressed() // Default behavior (Exit app)
        } else {
            binding.footerView.selectedItemId = R.id.navigation_home // Go to Home tab
        }
    }
    /**
     * On a language change the chosen language is saved as the app's locale, then the activity
     * finishes and restarts with its own intent, which reapplies the locale in attachBaseContext.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // If key is null, Kotlin's nullable equals returns false. The fallback "en" applies only
        // when no value is stored.
        if (key.equals("pref_language", ignoreCase = true)) {
            PaymentUtils.setLocale(this, sharedPreferences?.getString(key, "en"))
            val refresh = intent
            finish()
            startActivity(refresh)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so a language change made while this activity is
        // stopped does not restart it.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
    }
}
